/*
 * Logs the app user into the NIM messaging service and keeps the resulting LoginInfo in
 * ObjectCache under "nim_login_info". login reads the account cache and gets its answer through
 * this object's RequestCallback methods. A success enables notifications and writes the cache
 * asynchronously, while a failure is only logged. getCacheInfo, getAccount and loginOut read that
 * cache, so they may not see a fresh login until the asynchronous write completes.
 */
package pacs.app.galmenix.com.avchat;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.account.HHLoginModel;
import app.galmenix.com.hhsdk.cache.ObjectCache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;

public class NimLoginManager implements RequestCallback<LoginInfo> {

    private static NimLoginManager instance;

    public static NimLoginManager getInstance() {
        if (instance == null) instance = new NimLoginManager();
        return instance;
    }

    public void login() {
        HHLoginModel model = AccountCache.getLoginModel();
        // Without a saved login model or a video token there is nothing to log in with, so no
        // request is sent and no callback fires.
        if (model == null || TextUtils.isEmpty(model.videoToken))
            return;

        // The account name is the user's uuid converted to text, and the video token serves as the
        // token.
        LoginInfo info = new LoginInfo(String.valueOf(model.uuid), model.videoToken);
        NIMSDK.getAuthService().login(info).setCallback(this);
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        try {
            enableNotification();
            ObjectCache.putAsync("nim_login_info", loginInfo, null);
            Logger.e("NIM login success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int i) {

        Logger.e("NIM login onFailed" + i);
    }

    @Override
    public void onException(Throwable throwable) {
        Logger.e("NIM login onException");
    }

    public LoginInfo getCacheInfo() {
        try {
            return ObjectCache.get("nim_login_info", LoginInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void loginOut() {
        // Logout runs only when a cached login exists, and the cache entry is deleted after the
        // SDK logout.
        if (getCacheInfo() != null) {
            NIMSDK.getAuthService().logout();
            ObjectCache.deleteAsync("nim_login_info", null);
        }
    }

    private void enableNotification() {
        NIMClient.toggleNotification(true);
    }

    public String getAccount() {
        LoginInfo info = getCacheInfo();
        return info != null ? info.getAccount() : "";
    }
}
