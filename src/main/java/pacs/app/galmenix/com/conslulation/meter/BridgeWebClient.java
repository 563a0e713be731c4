/*
 * Connects native code and page script in both directions. registerHandler fills a name-to-handler
 * map, and send looks up a handler there when the page calls in. callHandler runs a guarded call
 * of a window function. Handlers must be registered before the page calls send, because an unknown
 * name is dropped.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between the app and a meter's web page. The app calls the page's function
 * window.NAME(data) with callHandler; the page calls the app through the JavaScript object
 * HHBridge: HHBridge.send(name, data, callbackName) hands data to the handler registered under
 * name, and the handler's answer goes to the page's window.callbackName.
 */
public class BridgeWebClient extends WebViewClient {
    /** What the page is told back. */
    public interface Callback {
        void onCallBack(String data);
    }

    /** A handler of the page's calls. */
    public interface BridgeHandler {
        void handler(Object data, Callback callback);
    }

    private final WebView webView;
    /**
     * A plain HashMap that send reads on the bridge thread; registering a name again replaces the
     * earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebClient(WebView webView) {
        this.webView = webView;
        // Exposes this object to page script as HHBridge; only methods marked
        // @JavascriptInterface, here send, are visible to the page.
        webView.addJavascriptInterface(this, "HHBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data) {
        // The window.NAME&&window.NAME(...) guard does nothing when the page has not defined the
        // function. JSONObject.quote turns data into a quoted, escaped JS string, so a"b arrives
        // as "a\"b".
        webView.loadUrl("javascript:window." + name + "&&window." + name + "(" + JSONObject.quote(data) + ")");
    }

    /** Called by the page (on the bridge's thread): the handler runs on the main thread. */
    @JavascriptInterface
    public void send(String name, String data, String callbackName) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) return;
        // Posting to the WebView moves the handler onto the main thread. Its answer goes back
        // through callHandler, and without a callbackName the answer is discarded.
        webView.post(() -> handler.handler(data, answer -> {
            if (callbackName != null) callHandler(callbackName, answer);
        }));
    }
}
