/*
 * onCreate posts a delayed message to the handler field. handleMessage ignores the message
 * contents and calls goToLogin, which starts HHLoginAct and finishes this activity, so Back does
 * not return to it.
 */
package pacs.app.galmenix.com;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import pacs.app.galmenix.com.user.HHLoginAct;

/**
 * Launch screen: shows the splash layout for two seconds, then opens the login screen.
 */

public class HHLaunchAct extends AppCompatActivity {

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            goToLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhlaunch);
        // The what value 1 is never read; 2000 ms is the splash delay.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private void startLoginAndFinish() {
        startActivity(new Intent(this, HHLoginAct.class));
        finish();
    }

    // 用户链接登陆页面
    private void goToLogin() {
        startLoginAndFinish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }
}
