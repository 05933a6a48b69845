// Stand-in for the TapTap SDK, which can't be had here: the outcome of a sign-in.
package com.taptap.sdk.kit.internal.callback;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onFail(TapTapException exception);

    void onCancel();
}
