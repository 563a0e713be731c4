/*
 * Holds the expert id and the ordering parameters passed in through an Intent, loads that expert's
 * details and shapes them into titled sections. The constructor reads the extras once; when an
 * HHExpertParam is present, its type overrides the P_type extra. expertDetail sends the id as
 * expert_id through ExpertInfoRequest. getDetailList must only be called once the inherited mData
 * holds the doctor.
 */
package pacs.app.galmenix.com.expert.list.dataController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.ArrayList;

import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.entity.HHExpertDetailSection;
import pacs.app.galmenix.com.expert.list.request.ExpertInfoRequest;

public class HHExpertDetailDataController extends HHDataController<HHDoctorInfo> {

    private String mExpertId;
    public String mType;
    public HHExpertParam mParam;

    public HHExpertDetailDataController(Context context, Intent intent) {
        super(context);
        // With a null intent the id, type and param all stay null.
        if (null == intent) {
            return;
        }
        mExpertId = intent.getStringExtra("expert_id");
        mType = intent.getStringExtra("P_type");
        Serializable s = intent.getSerializableExtra("expert_param");
        if (null != s) {
            mParam = (HHExpertParam)s;
            mType = mParam.type;
        }
    }

    /**
     * The three param getters fall back to null or false when no HHExpertParam came in.
     */
    public String getOldOrderId() {
        return (null != mParam)?mParam.oldOrderId:null;
    }

    public String getOrderId() {
        return (null != mParam)?mParam.orderId:null;
    }

    public boolean isAutoFinish() {
        return (null != mParam)?mParam.autoFinish:false;
    }

    public void expertDetail(ResultListener listener) {
        // ImmutableMap.of throws NullPointerException on a null value, so mExpertId must be set.
        ImmutableMap<String, Object> params = ImmutableMap.of(
                "expert_id", mExpertId
        );
        request(new ExpertInfoRequest(params), listener);
    }

    public ArrayList<HHExpertDetailSection> getDetailList() {
        // The result always has four entries: a header and the speciality text, then a header and
        // the introduction.
        ArrayList<HHExpertDetailSection> sections = new ArrayList<HHExpertDetailSection>();
        sections.add(new HHExpertDetailSection(true, "擅长"));
        sections.add(new HHExpertDetailSection(mData.speciality));
        sections.add(new HHExpertDetailSection(true, "履历"));
        sections.add(new HHExpertDetailSection(mData.introduction));
        return sections;
    }

    public boolean haveSelectType() {
        return !TextUtils.isEmpty(mType);
    }
}
