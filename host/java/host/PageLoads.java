/*
 * Makes WebView loads under Robolectric report their progress. Both load paths keep Robolectric's
 * record of the load, which Screen reads back, and then reportLoad posts one task to the main
 * looper. That task calls the view client's onPageStarted, the chrome client's onProgressChanged
 * with 100, and the view client's onPageFinished, in that order. The clients are read when the
 * task runs, not when the load was asked for.
 */
package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * The phone's web engine as far as the console host plays it: a page the app loads (a URL, or HTML
 * given as data) reports its load to the WebView's clients (started, progress 100, finished) once
 * the main looper runs. A javascript: URL runs script in the shown page and loads none, so it
 * reports nothing. No page script runs here (the host's js command plays the page's calls), and no
 * page title is read.
 */
@Implements(WebView.class)
public class PageLoads extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (!url.startsWith("javascript:")) reportLoad(url);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // A data load without a base URL reports about:blank as its page.
        reportLoad(baseUrl == null ? "about:blank" : baseUrl);
    }

    private void reportLoad(String url) {
        // Posting rather than calling directly means the app hears nothing until the main looper
        // runs past its current task.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Each client is checked on its own, so a view that has only one of the two still
            // hears its part.
            if (getWebViewClient() != null) getWebViewClient().onPageStarted(view, url, null);
            if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(view, 100);
            if (getWebViewClient() != null) getWebViewClient().onPageFinished(view, url);
        });
    }
}
