/*
 * Runs TapTapLoginActivity against the stub TapTap SDK, whose sign-in answers at once: success
 * must start MainActivity and finish the screen, failure must show a toast and start nothing.
 */
package cn.jalveren.cow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taptap.sdk.login.TapTapLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapTapLoginActivityTest {
    /**
     * If nothing was started, started is null and getComponent throws a NullPointerException
     * rather than an assertion error.
     */
    private static void assertStartsGame(TapTapLoginActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginStartsTheGameAndASignedInAccountSkipsTheClick() {
        TapTapLoginActivity first = Robolectric.buildActivity(TapTapLoginActivity.class).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        first.findViewById(R.id.game_login_button).performClick();
        assertStartsGame(first);

        // The first sign-in left a union id in the stub's preferences, so this second activity
        // must start the game on setup without a click.
        assertStartsGame(Robolectric.buildActivity(TapTapLoginActivity.class).setup().get());
    }

    @Test
    public void aFailedLoginShowsAToastAndStartsNothing() {
        TapTapLoginActivity activity = Robolectric.buildActivity(TapTapLoginActivity.class).setup().get();
        // Set after setup so the click below, not setup, takes the single failure.
        TapTapLogin.failNextLogin();
        activity.findViewById(R.id.game_login_button).performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
