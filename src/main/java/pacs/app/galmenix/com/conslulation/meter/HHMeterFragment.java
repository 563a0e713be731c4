/*
 * Shows one form page in a web view inside a pager. Once the page finishes loading, it passes the
 * page the saved content through the bridge's renderView handler. The URL and content travel in
 * the fragment arguments. The page itself is loaded lazily, and the pageLoaded flag keeps a later
 * lazy load from reloading a finished page.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHFragment;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHMeterFragment extends HHFragment {
    /**
     * These views are package-visible so the view binding class can assign them.
     */
    WebView mWebview;
    ProgressBar progressBar;
    private String url;
    private String content;
    private MeterBridgeWebClient bridge;
    private boolean pageLoaded;

    public static HHMeterFragment newInstance(String url, String content) {
        HHMeterFragment fragment = new HHMeterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Empty content is not stored, so content reads back as null and no render call is made.
        if (!TextUtils.isEmpty(content)) bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            content = bundle.getString("content");
        }
    }

    @Override
    protected void onLazyLoad() {
        if (!pageLoaded && !TextUtils.isEmpty(url)) mWebview.loadUrl(url);
    }

    @Override
    protected void initView(View rootView) {
        // Views are bound before the web view is set up, since every later step uses mWebview and
        // progressBar.
        ButterKnife.bind(this,rootView);
        KeyboardUtils.configWeb(mWebview);
        bridge = new MeterBridgeWebClient(mWebview);
        mWebview.setWebViewClient(bridge);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                    pageLoaded = true;
                    if (!TextUtils.isEmpty(content)) bridge.callHandler("renderView", content);
                } else progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_meter_layout;
    }

    @Override
    protected void initData() {

    }
}
