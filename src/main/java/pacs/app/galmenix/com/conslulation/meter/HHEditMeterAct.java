/*
 * Hosts a web page for editing a form given by URL and exchanges data with it over a JavaScript
 * bridge. The page is loaded with the common API parameters appended. Once loading reaches full
 * progress, any content passed in the intent is handed to the page's fillData handler. When the
 * page calls saveCallback, the data is posted on the event bus together with the page URL, and the
 * screen closes.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.galmenix.com.hhsdk.net.ApiConfig;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHEditMeterAct extends HHActivity {
    private MeterBridgeWebClient jsBridge;
    private String url;
    private String content;

    /**
     * These views are package-visible so the view binding class can assign them.
     */
    Toolbar mToolbar;
    WebView mWebView;
    ProgressBar progressBar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        KeyboardUtils.configWeb(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                progressBar.setProgress(progress);
                // Prefill runs only at full progress, after the page has loaded.
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                    fillData();
                } else progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                setTitle(s);
            }
        });
        jsBridge = new MeterBridgeWebClient(mWebView);
        jsBridge.registerHandler("saveCallback", (data, callback) -> onSaveCallback(data,callback));
        mWebView.setWebViewClient(jsBridge);
        loadPage();
    }

    private void onSaveCallback(Object bridgedata, BridgeWebClient.Callback callback) {
        saveResult(bridgedata);
    }

    private void loadPage() {
        url = getIntent().getStringExtra("url");
        content= getIntent().getStringExtra("content");
        String webUrl = url + "?" + ApiConfig.commonParams(null);
        if(!TextUtils.isEmpty(webUrl))
            mWebView.loadUrl(webUrl);

    }

    private void saveResult(Object data) {
        // Null data from the page is ignored and the screen stays open; otherwise the data's
        // string form is posted along with the page URL.
        if(data != null) {
            EventBus.getDefault().post(new HHCreateEventData(url,data.toString()));
            finish();
        }
    }

    private void fillData() {
        if(!TextUtils.isEmpty(content))
            jsBridge.callHandler("fillData",content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meter_edit_layout;
    }
}
