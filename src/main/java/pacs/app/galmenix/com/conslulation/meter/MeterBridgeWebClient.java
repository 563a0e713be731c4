/*
 * Adds nothing to BridgeWebClient; it only passes the web view through.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.webkit.WebView;

public class MeterBridgeWebClient extends BridgeWebClient {
    public MeterBridgeWebClient(WebView webView) {
        super(webView);
    }
}
