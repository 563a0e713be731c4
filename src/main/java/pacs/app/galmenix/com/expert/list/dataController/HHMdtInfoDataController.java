/*
 * Loads one MDT group by the id passed in the Intent and lays it out as a list of headers, the
 * group description and its members. The constructor reads the group id from the expert_id extra,
 * plus an optional HHExpertParam whose order fields the getters expose with null or false
 * defaults. mdtDetail sends the id as group_id through MdtInfoRequest. getMdtInfo must only be
 * called once the inherited mData holds the reply.
 */
package pacs.app.galmenix.com.expert.list.dataController;

import android.content.Context;
import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.ArrayList;

import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.entity.HHExpertListItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.model.HHMdtInfo;
import pacs.app.galmenix.com.expert.list.request.MdtInfoRequest;

public class HHMdtInfoDataController extends HHDataController<HHMdtInfo> {

    private String mMdtId;
    public HHExpertParam mParam;

    public HHMdtInfoDataController(Context context, Intent intent) {
        super(context);
        // Must be non-null by the time mdtDetail runs, since ImmutableMap.of rejects null values.
        mMdtId = intent.getStringExtra("expert_id");
        Serializable s = intent.getSerializableExtra("expert_param");
        if (null != s) {
            mParam = (HHExpertParam)s;
        }
    }

    public String getOldOrderId() {
        return (null != mParam)?mParam.oldOrderId:null;
    }

    public String getOrderId() {
        return (null != mParam)?mParam.orderId:null;

    }

    public boolean isAutoFinish() {
        return (null != mParam)?mParam.autoFinish:false;
    }

    public void mdtDetail(ResultListener listener) {
        ImmutableMap<String, Object> params = ImmutableMap.of(
                "group_id", mMdtId
        );
        request(new MdtInfoRequest(params), listener);
    }

    public ArrayList<HHExpertListItem> getMdtInfo() {
        ArrayList<HHExpertListItem> items = new ArrayList<>();
        items.add(new HHExpertListItem("团队擅长"));
        // Example: a group of three members yields six items, namely two headers, one description
        // item and three members; groupBase and groupMemberList must be non-null.
        items.add(new HHExpertListItem(1, mData.groupBase.descn));
        items.add(new HHExpertListItem("团队成员"));
        for (HHDoctorInfo info : mData.groupMemberList) {
            items.add(new HHExpertListItem(new HHExpertInfo(info)));
        }
        return items;
    }
}
