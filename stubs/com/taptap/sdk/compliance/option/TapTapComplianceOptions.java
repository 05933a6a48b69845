// Stand-in for the TapTap SDK, which can't be had here: the compliance settings, which the
// stand-in has no use for.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
