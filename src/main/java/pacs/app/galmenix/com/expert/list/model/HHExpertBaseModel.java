/*
 * A titled group of doctors, classified as MDT or not by its first entry alone.
 */
package pacs.app.galmenix.com.expert.list.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.util.List;

/**
 * One titled group of an expert list.
 */
public class HHExpertBaseModel {
    public String title;
    public List<HHDoctorInfo> data;

    /**
     * A group of MDT teams: its entries carry team ids ("MDT..."), the rule HHExpertInfo uses for
     * one entry.
     */
    public boolean isMdt() {
        if (data == null || data.isEmpty()) return false;
        HHDoctorInfo first = data.get(0);
        // doctorid is used when present, otherwise MDTId; for example, an empty doctorid with
        // MDTId "MDT12" marks the group as MDT.
        String id = TextUtils.isEmpty(first.doctorid) ? first.MDTId : first.doctorid;
        return !TextUtils.isEmpty(id) && id.startsWith("MDT");
    }
}
