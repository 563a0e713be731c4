/*
 * Builds and sends the expert search request, then reshapes the parsed HHSearchResult in mData
 * into list items and department tabs. The constructor takes the keyword and provide type from the
 * launching Intent. Callers then call search, and after a response they read results through
 * getExpertSection or getExpertNoSection. Department tabs work in a fixed order. initSearchDepart
 * must run first, because it stores mFirstDepartInfo, which getDepartNames, getSelectDepartName
 * and updateDepart read. updateDepart sets standardDeptId, and the next search sends it.
 */
package pacs.app.galmenix.com.expert.search.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHSubDept;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;

import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.entity.HHExpertSectionEntity;
import pacs.app.galmenix.com.expert.list.model.HHExpertBaseModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHSearchDataController extends HHDataController<HHSearchResult> {
    private String mKey;
    /**
     * Provide type sent as provideType. It is left out when empty.
     */
    public String mType;
    public HHExpertParam mParam;
    private HHAllDepartModel mFirstDepartInfo;
    /**
     * Selected department id. Only values above zero are sent, so 0 means no department filter.
     */
    public int standardDeptId;

    public HHSearchDataController(Context context, Intent intent) {
        super(context);
        mKey = intent.getStringExtra("key");
        // A serialized expert_param extra overrides this P_type value with its own type.
        mType = intent.getStringExtra("P_type");
        Serializable ser = intent.getSerializableExtra("expert_param");
        if (null != ser) {
            mParam = (HHExpertParam) ser;
            mType = mParam.type;
        }
    }

    public void search(ResultListener listener) {
        search(false, listener);
    }

    /**
     * Request params carry provideType, plus itemType "doctor" when hasDoc is true. The global
     * params come from buildParams. For example, with hasDoc false and an empty mType, the params
     * map is empty and only the keyword and sortKey are sent.
     */
    public void search(boolean hasDoc, ResultListener listener) {
        String docstr = null;
        if (hasDoc) {
            docstr = "doctor";
        }
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        if (!TextUtils.isEmpty(mType))
            builder.put("provideType", mType);
        if (!TextUtils.isEmpty(docstr)) builder.put("itemType", docstr);
        HHSearchListRequest request = new HHSearchListRequest(builder.build(), buildParams());
        request(request, listener);
    }

    private ImmutableMap<String, Object> buildParams() {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        // Guava's ImmutableMap rejects null values, so mKey must be non-null before searching.
        builder.put("keyword", mKey);
        builder.put("sortKey", "all");
        if (standardDeptId > 0) builder.put("standardDeptId", standardDeptId);
        return builder.build();
    }

    /**
     * Flattens each result group into a header item (type 0) followed by doctor items (type 1). A
     * group with a null doctor list yields only its header. When a group is collapsed and has two
     * or more doctors, a type 2 item follows the first doctor.
     */
    public ArrayList<HHExpertItem> getExpertSection(boolean needSeprate) {
        ArrayList<HHExpertItem> experts = Lists.newArrayList();
        if (null == mData.dataList) return experts;
        for (HHExpertBaseModel data : mData.dataList) {
            experts.add(new HHExpertItem(0, data.title));
            if (null == data.data) continue;
            // Unless separated, an MDT group shows only its first doctor, plus one extra item when it has more
            if (!needSeprate && data.isMdt()) {
                if (!data.data.isEmpty())
                    experts.add(new HHExpertItem(1, new HHExpertInfo(data
                            .data.get(0), mType)));
                if (data.data.size() >= 2)
                    experts.add(new HHExpertItem(2));
            } else {
                for (HHDoctorInfo d : data.data) {
                    experts.add(new HHExpertItem(1, new HHExpertInfo(d, mType)));
                }
            }
        }
        return experts;
    }

    /**
     * Returns every doctor from every group as plain entities without headers. Groups with a null
     * doctor list are skipped.
     */
    public ArrayList<HHExpertSectionEntity> getExpertNoSection() {
        ArrayList<HHExpertSectionEntity> experts = new ArrayList<>();
        for (HHExpertBaseModel base : mData.dataList) {
            if (null == base.data) continue;
            for (HHDoctorInfo d : base.data) {
                experts.add(new HHExpertSectionEntity(new HHExpertInfo(d, mType)));
            }
        }
        return experts;
    }

    /**
     * Inserts an "all departments" entry at index 0, then puts an "all" sub-department (id 0) at
     * the front of each department's sub-list. It creates empty sub-lists where they are null. The
     * returned model shares mData.deptList itself rather than a copy. Each call inserts the
     * entries again, and mFirstDepartInfo keeps the model from the first call only.
     */
    public HHAllDepartModel initSearchDepart() {
        HHAllDepartModel model = new HHAllDepartModel();
        mData.deptList.add(0, createAllDeptModel());
        for (HHDeptModel deptModel : mData.deptList) {
            if (null == deptModel.deptList) deptModel.deptList = new ArrayList<>();
            deptModel.deptList.add(0, createAllSubDept());
        }
        model.deptList = mData.deptList;
        if (null == mFirstDepartInfo) mFirstDepartInfo = model;
        return model;
    }

    public ArrayList<String> getDepartNames() {
        ArrayList<String> deptNames = new ArrayList<>();
        // Tab titles follow the first-call department order, so tab index i maps to deptList index
        // i in updateDepart.
        for (HHDeptModel dept : mFirstDepartInfo.deptList) {
            deptNames.add(dept.name);
        }
        return deptNames;
    }

    public String getSelectDepartName() {
        for (HHDeptModel dept : mFirstDepartInfo.deptList) {
            if (dept.id == standardDeptId) return dept.name;
        }
        // An empty string is returned when no department id matches standardDeptId.
        return "";
    }

    private HHSubDept createAllSubDept() {
        HHSubDept subDept = new HHSubDept();
        subDept.id = 0;
        subDept.name = "全部";
        return subDept;
    }

    private HHDeptModel createAllDeptModel() {
        HHDeptModel deptModel = new HHDeptModel();
        deptModel.name = "全部科室";
        deptModel.deptList = new ArrayList<>();
        return deptModel;
    }

    public void updateDepart(int firstTabIndex) {
        if (null == mFirstDepartInfo) return;
        // Out-of-range tab indexes leave standardDeptId unchanged. For example, with 5
        // departments, index 5 is ignored.
        if (mFirstDepartInfo.deptList.size() <= firstTabIndex) return;
        standardDeptId = mFirstDepartInfo.deptList.get(firstTabIndex).id;
    }

    public void updateKey(String key) {
        this.mKey = key;
    }

    public String getSearchKey() {
        return mKey;
    }

    public boolean haveType() {
        return !TextUtils.isEmpty(mType);
    }
}
