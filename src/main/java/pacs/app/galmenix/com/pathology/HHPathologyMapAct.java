/*
 * Shows a pathology viewer web page for the HHPDetailModel passed in the "data" extra, titled from
 * the "title" extra. The model is packed into the para value of the URL built by
 * PathologyHelper.getMapUrl. A progress bar follows page loading and hides once loading reaches
 * 100.
 */
package pacs.app.galmenix.com.pathology;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.net.URLEncoder;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pathology.model.HHPDetailModel;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHPathologyMapAct extends HHActivity {
    WebView mWebView;
    ProgressBar progressBar;
    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        initActionBar();
        KeyboardUtils.configWeb(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is set INVISIBLE rather than GONE, so it keeps its space and the layout
                // does not shift when loading ends.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        // This is null if the extra is missing; Gson then writes the JSON literal null, and the
        // page still loads with that value.
        HHPDetailModel mData = (HHPDetailModel) getIntent().getSerializableExtra("data");
        // Any exception, including an unsupported encoding, is caught and ignored, so the web view
        // stays blank with no message.
        try {
            // The detail model is handed to the viewer as URL-encoded JSON, then Base64-encoded
            String url = PathologyHelper.getMapUrl(StringUtils.base64(URLEncoder.encode(new Gson().toJson(mData), "UTF-8")));
            // The full viewer URL, including the encoded model, is written to the log at error
            // level.
            Logger.e(url);
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhpathology_map;
    }
}
