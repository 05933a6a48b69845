/*
 * Checks the privacy policy screen against a flag file in the external files folder. Agreeing
 * writes the flag, opens login and finishes, while refusing finishes without writing it or opening
 * anything. A flag already present sends a launch straight to login. The third test expects
 * createNewFile to return true, so the flag must be absent when each test begins.
 */
package cn.jalveren.cow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.jalveren.cow.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    /**
     * The file name is used as it stands, and the activity must look for the same name in the same
     * folder.
     */
    private final File flag = new File(FileUtils.getExternalFilesDir(RuntimeEnvironment.getApplication()), "firstLunchFlag");

    @Test
    public void showsThePolicyAndAgreeWritesTheFlagAndOpensLogin() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.privacy_policy_web_view);
        // The policy is loaded as data, so its HTML is read back from the last loadDataWithBaseURL
        // call.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("隐私政策") && html.contains("TapTap"));
        // Before the user chooses, no other screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.privacy_policy_agree).performClick();
        assertTrue(flag.exists());
        assertEquals(TapTapLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing after agreeing keeps the policy screen out of the back stack behind login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refuseClosesWithoutOpeningAnything() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        activity.findViewById(R.id.privacy_policy_refuse).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Refusing writes no flag, so the policy is shown again at the next launch.
        assertFalse(flag.exists());
    }

    @Test
    public void aLaunchAfterAgreeingGoesStraightToLogin() throws Exception {
        assertTrue(flag.createNewFile());
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // With the flag present the screen skips the policy and finishes at once.
        assertEquals(TapTapLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
