/*
 * Registers the WeChat app id again with the shared IWXAPI each time this receiver gets a
 * broadcast, creating that API on first use.
 */
package pacs.app.galmenix.com.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeixinRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        WxApiManager.share(ctx).getApi().registerApp("YOUR_WX_APP_ID");

    }
}
