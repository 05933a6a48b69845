/*
 * Checks that StoryActivity types its story out one letter per step of the Robolectric main
 * looper's clock and finishes when play is tapped.
 */
package cn.jalveren.cow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
    @Test
    public void theStoryIsTypedOutLetterByLetterAndPlayCloses() {
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.game_story_content);
        int letters = activity.story.length();

        // For a 20-letter story this idles 2850 ms and expects 19 letters, then 150 ms more for
        // all 20, so letter k must appear at 150·k ms, not earlier or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150L * (letters - 1)));
        assertEquals(activity.story.substring(0, letters - 1), content.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(activity.story, content.getText().toString());

        activity.findViewById(R.id.story_play).performClick();
        assertTrue(activity.isFinishing());
    }
}
