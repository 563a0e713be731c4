/*
 * Holds the service part of an order and formats its experts for display.
 */
package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The service asked for: how it is provided, the department, the experts, and whether the viewer
 * joined it on invitation (isinvite 1).
 */
public class HHOrderServiceModel implements Serializable {
    public String provideType;
    public int deptId;
    public int subDeptId;
    public int isinvite;
    public ArrayList<HHDoctorInfo> expertList;

    public boolean isInvite() {
        // Only exactly 1 counts; 0, 2 or any other value is not an invitation.
        return isinvite == 1;
    }

    public boolean haveExpertList() {
        return expertList != null && !expertList.isEmpty();
    }

    /**
     * "专家：name  |  hospital" for one expert, "MDT团队：name、name" for an MDT order.
     */
    public String getExpertInfo(boolean isMdt) {
        if (!haveExpertList()) return "";
        // A non-MDT order shows only the first expert, in the form getDoctorInfo builds.
        if (!isMdt) return "专家：" + expertList.get(0).getDoctorInfo();
        StringBuilder names = new StringBuilder();
        for (HHDoctorInfo expert : expertList) {
            if (names.length() > 0) names.append("、");
            // A nameless member still gets its separator, so the names A, null, B give
            // "MDT团队：A、、B".
            names.append(TextUtils.isEmpty(expert.name) ? "" : expert.name);
        }
        return "MDT团队：" + names;
    }
}
