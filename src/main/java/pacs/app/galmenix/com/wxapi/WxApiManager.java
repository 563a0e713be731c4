/*
 * Holds one process-wide IWXAPI, created and registered with the app id on the first share call,
 * and uses it to open a WeChat mini program. openMini builds a launch request whose path is
 * pages/index/index followed by a query string. That query carries the SDK product id, the cached
 * account UUID, a token derived from the UUID, the order id, the destination and the platform.
 */
package pacs.app.galmenix.com.wxapi;

import android.content.Context;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.storage.SpStore;
import app.galmenix.com.hhsdk.d.StringUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.util.HashMap;

public class WxApiManager {

    private static WxApiManager instance;
    private IWXAPI api;

    private WxApiManager(Context ctx) {
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    public IWXAPI getApi() {
        return api;
    }

    public static WxApiManager share(Context ctx) {
        synchronized (WxApiManager.class) {
            if (null == instance) {
                Context appCxt;
                // The application context is kept when one exists, so the static instance is not
                // tied to whichever Activity or receiver called first.
                if (null != ctx.getApplicationContext()) {
                    appCxt = ctx.getApplicationContext();
                } else {
                    appCxt = ctx;
                }
                instance = new WxApiManager(appCxt);
            }
            return instance;
        }
    }

    /**
     * The launch result arrives later as a type-19 response in WXEntryActivity.onResp.
     */
    public void openMini(Context ctx, String to, String famId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        req.path = MiniProgramLinkBuilder.buildPath(ctx, to, famId);
        api.sendReq(req);
    }

    private static class MiniProgramLinkBuilder {

        static String buildPath(Context ctx, String to, String famId) {
            String ret;
            SpStore.check(ctx);
            long uuid = AccountCache.getCacheUUID();
            String token = TokenHelper.computeToken(uuid);
            HashMap pairs = new HashMap<>();
            pairs.put("sdkProductId", "YOUR_SDK_PRODUCT_ID");
            pairs.put("uuid", String.valueOf(uuid));
            pairs.put("token", token);
            pairs.put("famOrderId", famId);
            pairs.put("to", to);
            pairs.put("actionSource", AppInfo.platform);
            String linkString = StringUtils.createLinkString(pairs, false);
            ret = "pages/index/index?" + linkString;
            return ret;
        }
    }

    private static class TokenHelper {
        static String computeToken(long uuid) {
            String ret;
            String salt = "YOUR_SDK_TOKEN_SALT";
            // The UUID is appended in decimal; for example, uuid 42 signs the salt followed by
            // "42".
            String toSign = salt + String.valueOf(uuid);
            byte[] enced = DigestUtils.md5(toSign);
            // The 16-byte MD5 digest becomes a 32-character lowercase hex string.
            ret = new String(Hex.encodeHex(enced));
            return ret;
        }
    }
}
