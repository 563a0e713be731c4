/*
 * Opens URLs in one of two ways: in the in-app HHBrowserAct, with the URL and an optional title
 * passed as extras, or in whatever external app handles a VIEW intent.
 */
package pacs.app.galmenix.com.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class BrowserLauncher {
    public static void web(Context context, String url) {
        web(context, url, null);
    }

    public static void web(Context context, String url, String title) {
        final Intent intent = new Intent(context, HHBrowserAct.class);
        intent.putExtra("web_url", url);
        // An empty title is not sent, so the browser screen falls back to the title the page
        // reports.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("hh_title", title);
        }
        context.startActivity(intent);
    }

    public static void systemWeb(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
