// Stand-in for the TapTap SDK, which can't be had here: the anti-addiction check always answers
// 500, play allowed, to the registered callback.
package com.taptap.sdk.compliance;

import android.content.Context;

import java.util.Collections;

public class TapTapCompliance {
    public static final int PLAY_ALLOWED = 500;

    private static TapTapComplianceCallback callback;

    private TapTapCompliance() {
    }

    public static void registerComplianceCallback(TapTapComplianceCallback callback) {
        TapTapCompliance.callback = callback;
    }

    /**
     * Answers at once, ignoring userId; the real SDK checks first.
     */
    public static void startup(Context context, String userId) {
        if (callback != null) {
            callback.onComplianceResult(PLAY_ALLOWED, Collections.emptyMap());
        }
    }
}
