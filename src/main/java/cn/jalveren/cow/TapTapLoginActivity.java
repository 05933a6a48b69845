/*
 * Sets up the TapTap SDK and its compliance module, then moves on to MainActivity once a
 * compliance check reports code 500. A check is started from two places: at once for an account
 * already signed in, or after a successful login from the button. Both paths end in the single
 * registered callback. Login asks only for the public_profile scope. Failure and cancel just show
 * a toast and leave the player here.
 */
package cn.jalveren.cow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

public class TapTapLoginActivity extends
        AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.game_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TapTapSdkOptions options = new TapTapSdkOptions(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_TOKEN",
                0);

        TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(
                true,
                true
        );

        // Logging is switched off on the options before they go to init, so the setting applies.
        options.setEnableLog(false);
        TapTapSdk.init(TapTapLoginActivity.this,options,complianceOptions);
        // The callback is registered before any startup call below, so the result of the first
        // check reaches it.
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, @NonNull Map<String, ?> map) {
                // Any other code leaves the player on this screen, where the login button can
                // start another check.
                if (code==500){
                    startGame();
                }
            }
        });
        // An account that is already signed in goes straight to the compliance check with its
        // union ID. The login button works either way, so a failed check can be retried.
        TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapTapAccount!=null){
            TapTapCompliance.startup(TapTapLoginActivity.this,tapTapAccount.getUnionId());
        }
        Button login=findViewById(R.id.game_login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }
    /**
     * Finishing this screen keeps Back in MainActivity from returning to login.
     */
    private void startGame(){
        startActivity(new Intent(TapTapLoginActivity.this,MainActivity.class));
        finish();
    }

    /**
     * Opens the TapTap login flow with the public_profile scope. The three callbacks handle
     * success, failure and cancel.
     */
    private void login(){
        TapTapLogin.loginWithScopes(TapTapLoginActivity.this,
                new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
                    @Override
                    public void onSuccess(TapTapAccount tapTapAccount) {
                        Toast.makeText(TapTapLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // The account is read back from the SDK, not from the callback argument.
                        // If it is null, no compliance check starts and the player stays here.
                        TapTapAccount currentAccount = TapTapLogin.getCurrentTapAccount();
                        if (currentAccount!=null){
                            String unionId = currentAccount.getUnionId();
                            TapTapCompliance.startup(TapTapLoginActivity.this,unionId);
                        }
                    }
                    @Override
                    public void onFail(TapTapException e) {
                        // Nothing else changes, so the player can simply press login again.
                        Toast.makeText(TapTapLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCancel() {
                        Toast.makeText(TapTapLoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
