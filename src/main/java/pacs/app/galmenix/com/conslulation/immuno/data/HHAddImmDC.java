/*
 * Data controller typed to HHImmunoList whose getImmList sends an HHImmunoListRequest through the
 * inherited request call and reports the outcome to the given listener.
 */
package pacs.app.galmenix.com.conslulation.immuno.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoList;

public class HHAddImmDC extends HHDataController<HHImmunoList> {

    public HHAddImmDC(Context context) {
        super(context);
    }

    public void getImmList(ResultListener listener){
        request(new HHImmunoListRequest(),listener);
    }
}
