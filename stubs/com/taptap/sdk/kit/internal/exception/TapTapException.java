// Stand-in for the TapTap SDK, which can't be had here: a failed sign-in.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public TapTapException(String message) {
        super(message);
    }
}
