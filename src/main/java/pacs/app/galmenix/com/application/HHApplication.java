/*
 * Application entry point that runs once per process. It installs MultiDex, then in onCreate runs
 * app configuration and the SDK, NIM and TIM set-up in that order. It registers the incoming-call
 * observer in the main process only and starts Bugly crash reporting last.
 */
package pacs.app.galmenix.com.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.b.AppInfo;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.Bugly;

import pacs.app.galmenix.com.avchat.AvChatAcceptor;
import pacs.app.galmenix.com.avchat.NimSdkInitializer;
import pacs.app.galmenix.com.avchat.trtc.tim.TimInitializer;

public class HHApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load during
        // start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化Application配置
        AppInitializer.config(getApplicationContext());
        SdkBootstrap.init(this);
        NimSdkInitializer.init(this);
        TimInitializer.init(this);

        // Other processes of the app skip call observation.
        if (NIMUtil.isMainProcess(this)) {
            registerIncomingCallObserver(true);
        }

        initBugly();
    }

    private void initBugly() {
        // AppInitializer.config sets debugMode to false earlier in onCreate.
        if (AppInfo.debugMode) return;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppInfo.debugMode);
    }

    /**
     * register set to true adds the observer and false removes it. Each incoming call is forwarded
     * to AvChatAcceptor with this application as the context.
     */
    private void registerIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(data -> {
            onIncomingCall(data);
        }, register);
    }

    private void onIncomingCall(AVChatData data) {
        AvChatAcceptor.accept(this, data);
    }
}
