/*
 * Hosts a payment web page in a WebView and turns what that page does into an activity result.
 * initData adds the shared API parameters to the web_url extra and loads it, and the two web
 * clients then watch each navigation and each page title. A navigation starting with "quit", or a
 * title that starts with "quit" and ends with "success", finishes with RESULT_OK. Back with no
 * history, or the toolbar home button, finishes with RESULT_CANCELED. HHWebPayAct_ViewBinding
 * fills the three view fields, and initViews needs them set.
 */
package pacs.app.galmenix.com.pay;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.galmenix.com.hhsdk.net.ApiConfig;

import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHWebPayAct extends HHActivity {

    WebView mWebView;
    ProgressBar progressBar;
    Toolbar mToolbar;


    @Override
    protected void initViews() {
        setTitle(R.string.hh_loading);
        setupToolbar(mToolbar);
        KeyboardUtils.configWeb(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The payment page navigates to a "quit..." address when it is done
                if (url.startsWith("quit")) {
                    finishWithSuccess();
                    return false;
                }
                // URLUtil rejects some strings; returning false hands these back to the WebView
                // instead of loading them here.
                if (!URLUtil.isValidUrl(url)) {
                    return false;
                }
                // Valid URLs load in this same WebView, and the bar stays shown until
                // onProgressChanged reports 100.
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Only a full 100 hides the bar; any lower value, such as 40 on a new page, shows
                // it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setTitle(title);
                // The page title also carries the payment result, so every title is passed to
                // checkPayResult.
                checkPayResult(title);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhweb_pay;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("web_url");
        // If the extra is missing, the WebView loads nothing.
        if (null != url) {
            String commonParams = ApiConfig.commonParams(null);
            // The shared parameters are joined with & when the URL already has a query, so
            // pay?id=1 becomes pay?id=1&params, and with ? otherwise.
            if (url.contains("?")) {
                url += "&" + commonParams;
            } else {
                url += "?" + commonParams;
            }
            Logger.e("url ---->" + url);
            mWebView.loadUrl(url);
        }
    }

    // A page title of the form "quit...success" reports a completed payment
    private void checkPayResult(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.startsWith("quit")) {
                if (title.endsWith("success")) {
                    finishWithSuccess();
                }
            }
        }
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first, and only when there is none does it
            // cancel the payment.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            } else {
                finishWithCancel();
                return true;
            }
        }
        return false;
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithCancel();
                return true;
        }
        return false;
    }
}
