// Stand-in for the TapTap SDK, which can't be had here: keeps the app's context for the other
// stand-in classes and does nothing else.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    private static Context context;

    private TapTapSdk() {
    }

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
        TapTapSdk.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
