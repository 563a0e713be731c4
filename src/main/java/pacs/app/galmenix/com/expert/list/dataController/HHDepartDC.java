/*
 * Loads the department list, picking the request by provide type, and exposes its first entry as
 * the default. With no type a plain DeptListRequest is sent; otherwise the type goes out as
 * provideType in an AllDeptAndSubRequest.
 */
package pacs.app.galmenix.com.expert.list.dataController;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.expert.select.request.AllDeptAndSubRequest;
import pacs.app.galmenix.com.expert.select.request.DeptListRequest;

public class HHDepartDC extends HHDataController<HHAllDepartModel> {

    public HHDepartDC(Context context) {
        super(context);
    }

    public void requestAllDept(String type, ResultListener listener) {
        // A null type and an empty type both take the request without parameters.
        if (TextUtils.isEmpty(type)) {
            request(new DeptListRequest(), listener);
        } else {
            ImmutableMap<String, Object> params;
            params = ImmutableMap.of(
                    "provideType", type
            );
            request(new AllDeptAndSubRequest(params), listener);
        }
    }

    public HHDeptModel getDefaultModel() {
        // Returns null until mData holds a list with at least one department, so callers must
        // handle null.
        if ((null == mData) ||
                (null == mData.deptList) ||
                mData.deptList.isEmpty()) {
            return null;
        }
        return mData.deptList.get(0);
    }
}
