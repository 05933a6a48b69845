/*
 * Plays the opening story as a typewriter animation, then lets the player leave with the play
 * button at any point. One handler callback reposts itself, using the index field as shared
 * progress between runs.
 */
package cn.jalveren.cow;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

public class StoryActivity extends AppCompatActivity {

   private TextView game_story_content;

   String story="在城市的喧嚣中，你总是感到一丝空虚。直到有一天，一封泛黄的信件打破了平静。信中提到，你继承了祖父在绿野镇的农场。祖父，那个你从未见过的神秘老人，留给你一片荒废的土地和一个未解之谜。你决定踏上这段旅程，寻找祖父的足迹，重建这片土地。";
    /**
     * Counts the characters shown so far; it survives between posted runs.
     */
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.game_story);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Button play=findViewById(R.id.story_play);
        game_story_content=findViewById(R.id.game_story_content);
        // Leaving early is allowed; the pending callback then sees isDestroyed() and stops.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Typewriter effect: reveal one more character every 150 ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rescheduling stops once the whole text is shown or the screen is destroyed.
                // A story of N characters takes about N × 150 ms to finish.
                if (index<story.length() && !isDestroyed()){
                    // index 0 shows the first character; when index reaches length − 1 the whole
                    // story shows.
                    String substring = story.substring(0, index + 1);

                    game_story_content.setText(substring);
                    index++;
                    // Each step posts the same Runnable again on a fresh Handler tied to the main
                    // thread's looper.
                    new Handler().postDelayed(this, 150);
                }
            }
        },150);
    }
}
