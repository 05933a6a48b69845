// Stand-in for the TapTap SDK, which can't be had here: a sign-in makes a local account with a new
// union id and keeps it in the app's preferences as the current account. A test can make the next
// sign-in fail or be cancelled.
package com.taptap.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    private enum Outcome { SUCCESS, FAIL, CANCEL }

    private static Outcome nextOutcome = Outcome.SUCCESS;

    private TapTapLogin() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("taptap_account", Context.MODE_PRIVATE);
    }

    public static TapTapAccount getCurrentTapAccount() {
        String unionId = preferences(TapTapSdk.getContext()).getString("union_id", null);
        return unionId == null ? null : new TapTapAccount(unionId);
    }

    /**
     * Calls back before returning, with no sign-in screen, unlike the real SDK, which answers only
     * after the user confirms the sign-in.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        Outcome outcome = nextOutcome;
        nextOutcome = Outcome.SUCCESS;
        if (outcome == Outcome.FAIL) {
            callback.onFail(new TapTapException("login failed"));
        } else if (outcome == Outcome.CANCEL) {
            callback.onCancel();
        } else {
            TapTapAccount account = new TapTapAccount(UUID.randomUUID().toString());
            preferences(activity).edit().putString("union_id", account.getUnionId()).apply();
            callback.onSuccess(account);
        }
    }

    public static void failNextLogin() {
        nextOutcome = Outcome.FAIL;
    }

    public static void cancelNextLogin() {
        nextOutcome = Outcome.CANCEL;
    }
}
