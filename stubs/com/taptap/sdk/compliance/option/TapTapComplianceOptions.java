// Stand-in for the TapTap SDK, which can't be had here: the compliance settings, kept but not
// used.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    private final boolean showSwitchAccount;
    private final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
