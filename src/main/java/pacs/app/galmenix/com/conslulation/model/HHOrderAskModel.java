/*
 * Holds one thread entry and answers simple questions about it. These cover its avatar, whether it
 * is withdrawn or an immuno or DICOM entry, and whether it carries voice or pictures. The
 * contentType checks are exact matches, so null or any other value makes all of them false.
 */
package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of an order's thread: who wrote it (doctor, role 1 the requesting doctor, 2 the
 * expert), its status (HHReplyType / HHMessageStatus codes), text, voice key, pictures, and a
 * contentType for special entries: "dicom", "immuno", "videotime", "videofinish", "pay", and
 * "redo" for a withdrawn entry.
 */
public class HHOrderAskModel implements Serializable {
    public int status;
    public int role;
    public HHDoctorInfo doctor;
    public String comments;
    public long createtime;
    public String contentSound;
    public String contentType;
    public boolean showUpdateProvideTime;
    public ArrayList<HHCaseImageModel> caseImageList;

    public String avatorUrl() {
        // With no doctor the caller gets null, not an empty string.
        return doctor == null ? null : doctor.SqureUrl();
    }

    public boolean redoComments() {
        return TextUtils.equals(contentType, "redo");
    }

    public boolean isImmund() {
        return TextUtils.equals(contentType, "immuno");
    }

    public boolean isDicom() {
        return TextUtils.equals(contentType, "dicom");
    }

    public boolean haveVoice() {
        return !TextUtils.isEmpty(contentSound);
    }

    public boolean haveImage() {
        // An empty picture list counts the same as none.
        return caseImageList != null && !caseImageList.isEmpty();
    }
}
