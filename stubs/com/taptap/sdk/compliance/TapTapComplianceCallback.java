// Stand-in for the TapTap SDK, which can't be had here: the answer of the compliance check.
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, ?> extras);
}
