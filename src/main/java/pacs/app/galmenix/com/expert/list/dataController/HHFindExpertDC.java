/*
 * Drives the expert list: it holds the provide type, the optional order parameters and the chosen
 * department, requests experts, and flattens the reply into list items and tags. The constructor
 * takes the type and the HHExpertParam from the Intent, with the param's type winning, and turns a
 * missing type into an empty string. The department must be set through updateDeptList before
 * searchExpertByTag is called, while requestExpertList sends department 0 when none is set. Once a
 * reply is in the inherited mData, getExpertSection, addLocalTag and getBannerList read from it.
 */
package pacs.app.galmenix.com.expert.list.dataController;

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

import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHBannerList;
import pacs.app.galmenix.com.expert.list.model.HHExpertBaseModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;
import pacs.app.galmenix.com.expert.list.request.ExpertListByStandardRequest;
import pacs.app.galmenix.com.expert.list.request.ExpertListRequest;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHFindExpertDC extends HHDataController<HHExpertListModel> {

    private HHDeptModel mDeptModel;
    public HHExpertParam mParam;
    public String mType;

    public ArrayList<HHSubDept> mTags;
    public HHFindExpertDC(Context context, Intent intent) {
        super(context);
        // The intent must be non-null, because it is read before any check.
        Serializable s = intent.getSerializableExtra("expert_param");
        mType = intent.getStringExtra("P_type");
        if (null != s) {
            mParam = (HHExpertParam)s;
            mType = mParam.type;
            // A resubmitted order keeps its departments (ConsultationRouter.reSubmit).
            mParam.deptId = intent.getIntExtra("deptId", 0);
            mParam.subDeptId = intent.getIntExtra("subDeptId", 0);
        }
        // After construction mType is never null, only empty or set.
        if (TextUtils.isEmpty(mType)) {
            mType = "";
        }
    }

    /**
     * Keeps mParam.type in step so the type travels with the param object.
     */
    public void updateType(String type) {
        mType = type;
        if (null != mParam) {
            mParam.type = mType;
        }
    }

    public String getOrderId() {
        return (null != mParam)?mParam.orderId:null;
    }

    /**
     * Stays true until updateDeptList is given a non-null model.
     */
    public boolean needLoadDeptList() {
        return (null == mDeptModel);
    }
    public void updateDeptList(HHDeptModel deptModel) {
        mDeptModel = deptModel;
    }

    public void requestExpertList(ResultListener listener) {
        ImmutableMap<String, Object> params;
        int id = 0;
        // Department 0 is sent when none is chosen or when hiddenSwitch is on; for example, type
        // immuno with department 12 chosen still sends standardDeptid 0.
        if (null != mDeptModel && !hiddenSwitch()) {
            id = mDeptModel.id;
        }
        // provideType is added only for a non-empty type.
        if (TextUtils.isEmpty(mType)) {
            params = ImmutableMap.of(
                    "standardDeptid", id
            );
        } else {
            params = ImmutableMap.of(
                    "standardDeptid", id,
                    "provideType", mType
            );
        }
        request(new ExpertListByStandardRequest(params), listener);
    }

    public void searchExpertByTag(long subDeptId, String subDeptName, ResultListener listener) {
        ImmutableMap<String, Object> params;
        // mDeptModel must already be set, and subDeptName must be non-null, since ImmutableMap.of
        // rejects null values.
        params = ImmutableMap.of(
                "standardDeptId", mDeptModel.id,
                "subDeptId", subDeptId,
                "subDeptName", subDeptName
        );

        // Without a type, the first argument to ExpertListRequest is null rather than an empty
        // map.
        ImmutableMap<String, Object> paramsPrompt = null;
        if (!TextUtils.isEmpty(mType)) {
            paramsPrompt = ImmutableMap.of(
                    "provideType", mType
            );
        }

        request(new ExpertListRequest(paramsPrompt, params), listener);
    }

    // Item types: 0 = section title, 1 = expert, 2 = "more" entry of an MDT group.
    // Unless flat, an MDT group shows only its first member.
    public ArrayList<HHExpertItem> getExpertSection(boolean flat) {
        // Requires a loaded mData; a null dataList gives an empty list. Example, not flat: an MDT
        // group of three yields a title, its first member and one more item. The same group with
        // flat yields a title and three experts, and a group of one member yields no more item.
        ArrayList<HHExpertItem> sections = Lists.newArrayList();
        if (null == mData.dataList) return sections;
        for (HHExpertBaseModel expertBase : mData.dataList) {
            sections.add(new HHExpertItem(0, expertBase.title));
            // A group with null data still adds its title item.
            if (null == expertBase.data) continue;
            if (flat || !expertBase.isMdt()) {
                for (HHDoctorInfo info : expertBase.data) {
                    sections.add(new HHExpertItem(1, new HHExpertInfo(info, mType)));
                }
            }else {
                if (!expertBase.data.isEmpty()) {
                    sections.add(new HHExpertItem(1,
                            new HHExpertInfo(expertBase.data.get(0), mType)));
                }
                if (expertBase.data.size() >= 2) {
                    sections.add(new HHExpertItem(2));
                }
            }
        }
        return sections;
    }

    public void addLocalTag() {
        // When the reply has tags, mTags is the same list as mData.tagList, so the inserted entry
        // shows there too; each call inserts another leading entry.
        if (null == mData.tagList) {
            mTags = Lists.newArrayList();
        } else {
            mTags = mData.tagList;
        }
        // Only the name is set on the leading entry; its other fields keep HHSubDept defaults.
        HHSubDept subDept = new HHSubDept();
        subDept.name = "全部";
        mTags.add(0, subDept);
    }

    public int getTitleRes() {
        return ProvideTypeHelper.getExpertTitle(mType);
    }

    public boolean haveType() {
        return !TextUtils.isEmpty(mType);
    }

    /**
     * True only for the types gene_test and immuno; requestExpertList then ignores the chosen
     * department.
     */
    public boolean hiddenSwitch() {
        return haveType()
                && (TextUtils.equals(mType, "gene_test")
                || TextUtils.equals(mType, "immuno"));
    }

    public HHBannerList getBannerList() {
        return mData.bannerList;
    }
}
