/*
 * Holds the department list for a hospital. The list comes either from the "all_DEPARTS" intent
 * extra or from the department search request. It also turns that list into display titles and
 * maps a picked position back to its HHSubDept.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;
import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.model.HHSubDept;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHDepartDC extends HHDataController<ArrayList<HHSubDept>> {
    public HHDepartDC(Context context, Intent intent) {
        super(context);
        // With no intent or no extra, mData is left as the base class set it, and callers use
        // haveData to decide whether to call depart.
        if (intent == null) return;
        Serializable temp = intent.getSerializableExtra("all_DEPARTS");
        if (temp != null) {
            mData = (ArrayList<HHSubDept>) temp;
        }
    }

    public boolean haveData() {
        return mData != null;
    }

    public void depart(String hospitalId, ResultListener listener) {
        super.request(new DepartRequest(ImmutableMap.of("hospitalid", hospitalId)), listener);
    }

    /**
     * Titles follow mData order, with an optional prompt row appended at the end. For example,
     * with 3 departments and isAdd true, the list has 4 entries, and the prompt sits at index 3.
     */
    public ArrayList<String> getDepartTitles(boolean isAdd) {
        ArrayList<String> list = Lists.newArrayList();
        if (haveData()) {
            for (HHSubDept model : mData) {
                list.add(model.name);
            }
        }
        if (isAdd) {
            list.add(mContext.getString(R.string.hh_depart_empty_notify));
        }
        return list;
    }

    /**
     * Returns null for an index at or past the end, which includes the appended prompt row. In the
     * example above, index 3 gives null.
     */
    public HHSubDept getDept(int index) {
        if (mData != null && index < mData.size()) {
            return mData.get(index);
        }
        return null;
    }

    /**
     * Queries departments by "hospitalid" without attaching user info, and parses the reply as
     * HHModel wrapping an ArrayList of HHSubDept.
     */
    private static class DepartRequest extends BaseRequest {
        DepartRequest(ImmutableMap<String, Object> args) {
            super(null, args);
        }

        @Override
        public Type parserJsonType() {
            // The anonymous TypeToken subclass keeps the full generic type, which a plain class
            // literal would lose.
            return new TypeToken<HHModel<ArrayList<HHSubDept>>>() {
            }.getType();
        }

        @Override
        public String serverApiPath() {
            return "/api/doctor/search/department";
        }

        @Override
        public boolean needUserInfo() {
            return false;
        }
    }

}
