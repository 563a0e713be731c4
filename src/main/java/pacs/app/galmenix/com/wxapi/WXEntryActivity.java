/*
 * Receives callbacks from the WeChat SDK by passing the launching or new intent to the shared
 * IWXAPI, which then calls onReq or onResp on this activity. A response of type 19 brings
 * HHMainAct to the front with need_auto_update set to true. Every response closes this activity.
 */
package pacs.app.galmenix.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.weixin_result);
        try {
            boolean dealed = WxApiManager.share(this).getApi().handleIntent(getIntent(), this);
            // The activity closes at once when the intent holds nothing the SDK recognises.
            if (!dealed) finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored so that later getIntent calls return it instead of the one that
        // launched the activity.
        setIntent(intent);
        WxApiManager.share(this).getApi().handleIntent(intent, this);
        Log.e("WX", "weixin onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("WX", "weixin onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: response to a mini program launch
        if (baseResp.getType() == 19) {
            Log.e("WX", "weixin resp from wx");
            Intent intent = new Intent(this, HHMainAct.class);
            intent.putExtra("need_auto_update", true);
            // CLEAR_TOP together with SINGLE_TOP reuses an HHMainAct already in the task, removes
            // the activities above it and delivers this intent to its onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
