package pacs.app.galmenix.com.expert.list.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.util.List;

/**
 * One titled group of an expert list; type "MDT" marks an MDT team, whose members are listed.
 */
public class HHExpertBaseModel {
    public String title;
    public String type;
    public List<HHDoctorInfo> data;

    public boolean isMdt() {
        return TextUtils.equals(type, "MDT");
    }
}
