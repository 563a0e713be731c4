/*
 * Holds the order's flat fields plus nested patient, doctor, service, message and component
 * objects, and derives flags from them. Every helper handles a missing nested object by returning
 * false or an empty string, so callers need not null-check patient, orderService or orderMessage
 * first. String checks use TextUtils.equals, which treats null as unequal to any literal.
 */
package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderCompomentModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One consultation order as the server sends it (Gson fills it by field name, so the field names
 * are the wire format) and as the create form, the drafts and the screens hand it on.
 */
public class HHConsulationModel implements Serializable {
    public String orderid;
    public String doctorid;
    public String expertid;
    /** see HHConsulationState: -1 draft, 0 submitted, ... */
    public int state;
    public String orderStatusTips;
    /** normal, video, feidao, shuzhong_bingli, gene_test, immuno */
    public String provideType;
    /** the video, operation or visit time, in ms */
    public long provideTime;
    public long createtime;
    public boolean isVideoFinish;
    /** above 0 once paid */
    public int ispay;
    public float needPayMoney;
    public float payMoney;
    public float price;
    public String priceAlias;
    public boolean hidePrice;
    public boolean needInsuranceInfo;
    public String feidaoName;
    public String feidaoTime;
    public String pay_no;
    public String signiture;
    public HHPayParamte payParamte;
    public String objective;
    public String currentDescn;
    /** COMMON, MDT, DEPT or BINGLI (HHConsulationType) */
    public String orderType;
    /** the platform the order was made on ("android", "wmp" for the WeChat mini program) */
    public String actionSource;
    public String serviceExpertName;
    public String doctorname;
    public String hospitalname;
    public String doctorUuid;
    public boolean submitBingli;
    /** 1 when the requesting doctor may still ask */
    public int isask;
    public HHPatientModel patient;
    public HHDoctorInfo doctor;
    public HHOrderServiceModel orderService;
    public HHOrderMessageModel orderMessage;
    public HHOrderCompomentModel orderComponent;
    public ArrayList<HHOrderAskModel> orderaskList;

    /**
     * An exact, case-sensitive match; a null orderType is neither MDT nor DEPT.
     */
    public boolean isMdt() {
        return TextUtils.equals(orderType, "MDT");
    }

    public boolean isSameDept() {
        return TextUtils.equals(orderType, "DEPT");
    }

    /**
     * Whether experts were invited into the order.
     */
    public boolean haveInvite() {
        return orderService != null && orderService.isInvite();
    }

    public boolean isPaySuccess() {
        // Any positive ispay counts as paid; 0 and negative values do not.
        return ispay > 0;
    }

    /**
     * An order whose price is hidden is not paid in the app.
     */
    public boolean skipPay() {
        return hidePrice;
    }

    public boolean normalOrder() {
        // A null or empty provideType counts as normal, the same as the literal "normal".
        return TextUtils.isEmpty(provideType) || TextUtils.equals(provideType, "normal");
    }

    /**
     * The order carries DICOM studies, so the requesting doctor is reminded to upload them.
     */
    public boolean needNotifyDicom() {
        // Depends only on patientdirs being non-empty; the upload choice stored in patientimage is
        // not consulted.
        return patient != null && patient.hasDicom();
    }

    /**
     * The requesting doctor and the (first) expert work in the same hospital.
     */
    public boolean isLocalHospital() {
        // Returns false unless both hospital ids are known. A doctor hospital "12" and a first
        // expert "12" give true, and later experts are ignored.
        if (doctor == null || TextUtils.isEmpty(doctor.hospitalid)) return false;
        if (orderService == null || !orderService.haveExpertList()) return false;
        return TextUtils.equals(doctor.hospitalid, orderService.expertList.get(0).hospitalid);
    }

    public boolean fromWMP() {
        return TextUtils.equals(actionSource, "wmp");
    }

    /**
     * The video call of the order runs over TRTC when the order carries a Tencent token.
     */
    public boolean fromTrtc() {
        // An empty token means the call does not run over TRTC, even when orderMessage is present.
        return orderMessage != null && !TextUtils.isEmpty(orderMessage.tencentToken);
    }

    public boolean haveMessageTips() {
        return orderMessage != null && !TextUtils.isEmpty(orderMessage.msg);
    }

    /**
     * The hospital of the chosen expert, shown after the expert's name in the request list.
     */
    public String getGroupName() {
        // Returns an empty string rather than null when there is no expert or the first expert has
        // no hospital, so the result can be concatenated directly.
        if (orderService == null || !orderService.haveExpertList()) return "";
        String hospital = orderService.expertList.get(0).hospital;
        return hospital == null ? "" : hospital;
    }

    /**
     * The insurance form was filled: insured name, operation date and the patient's card id.
     */
    public boolean insuranceData() {
        // All three must be non-empty; a missing patient makes the form count as unfilled.
        return !TextUtils.isEmpty(feidaoName) && !TextUtils.isEmpty(feidaoTime)
                && patient != null && !TextUtils.isEmpty(patient.patientCardId);
    }
}
