// Stand-in for the TapTap SDK, which can't be had here: a local account.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String unionId;
    private final String accessToken;

    TapTapAccount(String unionId, String accessToken) {
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }
}
