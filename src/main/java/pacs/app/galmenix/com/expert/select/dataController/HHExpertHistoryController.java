/*
 * Fetches the doctors previously requested for a given provide type. The type falls back to
 * "normal" when it is empty, both when the request is built and in getCreateType. The request's
 * success flag and message pass straight through to the caller's ResultListener.
 */
package pacs.app.galmenix.com.expert.select.dataController;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import pacs.app.galmenix.com.expert.select.request.ExpertHistoryRequest;

public class HHExpertHistoryController extends HHDataController<ArrayList<HHDoctorInfo>> {

    public String mType = "normal";

    public HHExpertHistoryController(Context context, String type) {
        super(context);
        mType = type;
    }

    public void requestHistoryExpert(ResultListener listener) {
        // Guava's ImmutableMap.of rejects null values, so a null or empty type is replaced before
        // the map is built.
        if (TextUtils.isEmpty(mType)) mType = "normal";
        ImmutableMap<String,Object> p = ImmutableMap.of("provideType",mType);
        request(new ExpertHistoryRequest(p), (b, s) -> notifyResult(listener, b, s));
    }

    private static void notifyResult(ResultListener listener, boolean b, String s) {
        listener.onResult(b, s);
    }

    /**
     * Applies the same fallback as requestHistoryExpert but leaves mType unchanged.
     */
    public String getCreateType() {
        if(TextUtils.isEmpty(mType)) return "normal";
        return mType;
    }
}
