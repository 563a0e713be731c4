/*
 * Fetches the operations list and keeps it in a static field shared by every instance. After one
 * successful requestOperations, later calls answer the listener at once without a network call.
 * getNotifyMobile reads the first entry's mobile from that cache, so it yields a number only after
 * a successful load.
 */
package pacs.app.galmenix.com.expert.invite.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

public class HHSearchOperationsDC extends HHDataController<HHOperationsResult> {
    private static HHOperationsResult cachedOperations;

    public HHSearchOperationsDC(Context context) {
        super(context);
    }

    public void requestOperations(ResultListener listener){
        // A cache hit reports success with an empty error string.
        if(cachedOperations != null){
            listener.onResult(true,"");
        }else{
            request(new OperationsRequest(),
                    (success,error)->onOperationsResult(listener,success,error));
        }
    }

    private void onOperationsResult(ResultListener listener,boolean success,String error){
        if(success){
            // Only a successful load is cached, so after a failure the field stays null and the
            // next call requests again.
            cachedOperations = mData;
        }
        listener.onResult(success,error);
    }

    public String getNotifyMobile(){
        if(cachedOperations != null &&
                cachedOperations.operations != null &&
                !cachedOperations.operations.isEmpty()){
            return cachedOperations.operations.get(0).mobile;
        }

        // Returns an empty string, never null, when nothing is cached or the list is null or
        // empty.
        return "";
    }
}
