// Stand-in for the TapTap SDK, which can't be had here: a local account.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String unionId;

    TapTapAccount(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}
