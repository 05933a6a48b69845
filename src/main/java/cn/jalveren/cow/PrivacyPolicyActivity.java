/*
 * Shows the bundled HTML privacy policy in a WebView with Refuse and Agree buttons. Agreeing opens
 * the TapTap login screen, writes a marker file and closes this screen. Refusing just closes it.
 * On later launches the marker file already exists, so onCreate goes straight to login. The
 * marker's presence, not its content, records consent.
 */
package cn.jalveren.cow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.jalveren.cow.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.game_privacy_policy);

        // EdgeToEdge lets content draw under the system bars, so the root view is padded by their
        // insets. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The marker sits in the directory FileUtils reports for this context; the agree button
        // reuses the same path.
        String firstLunchMessageFilePath = FileUtils.getExternalFilesDir(this) + "/firstLunchFlag";
        File file = new File(firstLunchMessageFilePath);
        // startTapTapLogin rewrites the marker and calls finish(), which only schedules closing,
        // so the rest of onCreate still runs.
        if (file.exists()) {
            startTapTapLogin(firstLunchMessageFilePath);
        }
        WebView webView = findViewById(R.id.privacy_policy_web_view);
        InputStream inputStream = null;
        try {
            inputStream = getResources().openRawResource(R.raw.privacy_policy);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            // readLine drops line breaks, so lines are joined with no separator; text split across
            // two lines ends up run together.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            // With a null base URL the page is loaded from this string alone, as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
        } catch (Exception e) {
            Log.e("MainActivity", "Error loading HTML file", e);
        } finally {
            // On success the reader has already closed this stream. This second close matters when
            // reading fails part way.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e("MainActivity", "Error closing InputStream", e);
                }
            }
            // The buttons are wired inside finally, so they still work when the policy fails to
            // load.
            Button refuse = findViewById(R.id.privacy_policy_refuse);
            Button agree = findViewById(R.id.privacy_policy_agree);
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTapTapLogin(firstLunchMessageFilePath);
                }
            });
        }
    }

    /**
     * The login screen is started before the marker is written. A write failure is only printed,
     * so the policy shows again on the next launch.
     */
    private void startTapTapLogin(String filePath) {
        startActivity(new Intent(this, TapTapLoginActivity.class));
        File messageFile = new File(filePath);
        try (FileOutputStream fileOutputStream = new FileOutputStream(messageFile)) {
            fileOutputStream.write("|请勿删除此文件!!!first lunch flag!!!请勿删除此文件|".getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }


}
