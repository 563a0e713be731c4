/*
 * Loads all hospitals or searches them by name, and turns the list into display names. It also
 * remembers which position was picked, so the chosen HHospital can be read back later.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.model.HHospital;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.data.request.HospitalListRequest;

public class HHospitalDataController extends HHDataController<ArrayList<HHospital>> {
    /**
     * When true, the trailing prompt row is left out of getHospitalNames.
     */
    public boolean isFromEdit = false;
    private int mIndex;

    public HHospitalDataController(Context context) {
        super(context);
    }

    public void requestHospitalList(ResultListener listener) {
        // Empty country, province and city filters are sent to request the unfiltered list.
        super.request(new HospitalListRequest(ImmutableMap.of("country", "", "province", "", "city", "")), listener);
    }

    public void search(String text, ResultListener listener) {
        super.request(new HospitalSearchRequest(ImmutableMap.of("name", text)), listener);
    }

    /**
     * A valid index is remembered in mIndex and its hospital id is returned. An index at or past
     * the end returns null and keeps the earlier mIndex. For example, with 2 hospitals, the prompt
     * row at index 2 yields null.
     */
    public String getSelectId(int selectIndex) {
        String futureId = null;
        if (mData != null && selectIndex < mData.size()) {
            mIndex = selectIndex;
            futureId = mData.get(selectIndex).hospitalid;
        }
        return futureId;
    }

    /**
     * Returns the hospital at the last index accepted by getSelectId. mIndex starts at 0, so
     * before any selection this is the first hospital.
     */
    public HHospital getCacheIndex() {
        if (mData != null && mIndex < mData.size()) {
            return mData.get(mIndex);
        }
        return null;
    }

    /**
     * mData must be loaded before this is called. The prompt row is added last, so hospital
     * positions match mData indexes.
     */
    public ArrayList<String> getHospitalNames() {
        ArrayList<String> list = Lists.newArrayList();
        for (HHospital model : mData) {
            list.add(model.name);
        }
        if (!isFromEdit) {
            list.add(mContext.getString(R.string.hh_hospital_empty_notify));
        }
        return list;
    }

    /**
     * Searches hospitals by name without attaching user info, and parses the reply as HHModel
     * wrapping an ArrayList of HHospital.
     */
    private static class HospitalSearchRequest extends BaseRequest {

        HospitalSearchRequest(ImmutableMap<String, Object> map) {
            super(null, map);
        }

        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<ArrayList<HHospital>>>() {
            }.getType();
        }

        @Override
        public String serverApiPath() {
            return "/api/doctor/search/hospital";
        }

        @Override
        public boolean needUserInfo() {
            return false;
        }
    }
}
