/*
 * In-app web page screen. It reads the URL and an optional fixed title from the launching intent,
 * loads the page in a WebView and shows a progress bar while loading. Titles reported by the page
 * replace the toolbar title only when no fixed title was passed. The back key moves back through
 * the WebView history before it closes the screen.
 */
package pacs.app.galmenix.com.browser;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHBrowserAct extends HHActivity {

    protected WebView mWebview;

    ProgressBar progressBar;
    /**
     * Fixed title taken from the hh_title extra; when it is non-empty it takes priority over
     * titles the page reports.
     */
    String customTitle;
    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        configWebView();
        bindWebListeners();
        if (TextUtils.isEmpty(customTitle)) {
            setTitle(getString(R.string.hh_loading));
        }
    }

    private void configWebView() {
        KeyboardUtils.configWeb(mWebview);
    }

    private void bindWebListeners() {
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden only at 100, so every new load makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);//设置响应后的title
                updateTitle(title);
            }
        });
    }

    protected void updateTitle(String title) {
        if (TextUtils.isEmpty(customTitle)) {
            setTitle(title);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        String webUrl = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(webUrl)) {
            mWebview.loadUrl(webUrl);
        }
        // updateTitle checks this field, so a fixed title takes priority over a page title that
        // arrives later.
        customTitle = getIntent().getStringExtra("hh_title");
        if (!TextUtils.isEmpty(customTitle)) {
            setTitle(customTitle);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // While there is history, back steps one page back instead of closing the screen.
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return false;
            } else {
                finish();
                return true;
            }
        }
        // Keys other than back return false, which reports them as not handled.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhbrowser;
    }
}
