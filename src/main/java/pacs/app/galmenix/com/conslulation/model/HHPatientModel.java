/*
 * Holds the patient fields of an order and builds the one-line summary the detail page shows. The
 * two has-checks only test whether the linked fields are non-empty.
 */
package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient of an order. patientimage holds the DICOM upload choice as JSON (HHDicomInfoModel);
 * patientdirs and patientBingli name the patient's images and pathology once the order has them.
 */
public class HHPatientModel implements Serializable {
    public String patientname;
    public int patientage;
    /** "男" or "女" */
    public String patientsex;
    public String patientphone;
    public String patientCode;
    public String patientCardId;
    public String patientimage;
    public String patientdirs;
    public String patientBingli;
    public ArrayList<HHCaseImageModel> caseImageList;

    /**
     * The patient line of the detail page, e.g. "张三，45岁，男"; the requesting doctor also sees
     * the phone number.
     */
    public String patientInfo(boolean requestMode) {
        // Starts with the name, or "患者" when it is empty, then adds each present part after a "，".
        // An age of 0 is dropped, so a nameless patient of unknown age with sex 女 gives "患者，女".
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(patientname) ? "患者" : patientname);
        if (patientage > 0) builder.append("，").append(patientage).append("岁");
        if (!TextUtils.isEmpty(patientsex)) builder.append("，").append(patientsex);
        // The phone is added only in requestMode; other viewers never see it in this line.
        if (requestMode && !TextUtils.isEmpty(patientphone)) builder.append("，").append(patientphone);
        return builder.toString();
    }

    public boolean hasDicom() {
        return !TextUtils.isEmpty(patientdirs);
    }

    public boolean hasBingLi() {
        return !TextUtils.isEmpty(patientBingli);
    }
}
