/*
 * Process-wide sender that hands each request and its listener to the request method inherited
 * from HHDataController.
 */
package pacs.app.galmenix.com.conslulation.reply.sender;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.net.BaseRequest;

public class HHMessageSender extends HHDataController<Object>{
    private static HHMessageSender instance;
    /**
     * Creates the single instance on the first call, preferring the application context so that no
     * activity is held. Later calls ignore their context and return the same instance.
     */
    public static HHMessageSender createSender(Context context) {
        if (instance == null) {
            instance = new HHMessageSender(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public HHMessageSender(Context context) {
        super(context);
    }

    public void send(BaseRequest config, ResultListener listener) {
        request(config, listener);
    }
}
