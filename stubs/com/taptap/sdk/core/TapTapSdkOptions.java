// Stand-in for the TapTap SDK, which can't be had here: the client settings, kept but not used.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    private final String clientId;
    private final String clientToken;
    private final int region;
    private boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
