// Stand-in for the TapTap SDK, which can't be had here: the client settings, which the stand-in
// has no use for.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    public TapTapSdkOptions(String clientId, String clientToken, int region) {
    }

    public void setEnableLog(boolean enableLog) {
    }
}
