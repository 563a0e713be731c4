/*
 * Fetches the news model through the base request path and passes it to a NewsListener. Only
 * successful results are forwarded, and failures produce no callback.
 */
package app.galmenix.com.hhsdk.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.c.NewsRequest;
import app.galmenix.com.hhsdk.model.HHNewsModel;

public class HHNewsDataController extends HHDataController<HHNewsModel> {

    public HHNewsDataController(Context context) {
        super(context);
    }

    public interface NewsListener {
        void onNews(HHNewsModel news);
    }

    public void getNews(final NewsListener listener) {
        request(new NewsRequest(), new ResultListener() {
            @Override
            public void onResult(boolean result, String reason) {
                handleNews(listener, result, reason);
            }
        });
    }

    /**
     * reason is dropped. When result is false, the listener is never called.
     */
    private void handleNews(NewsListener listener, boolean result, String reason) {
        if (result) {
            // mData was set by the base class just before this callback, so it holds this
            // response's model.
            listener.onNews(mData);
        }
    }
}
