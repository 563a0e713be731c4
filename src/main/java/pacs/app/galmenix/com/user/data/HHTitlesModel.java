/*
 * The data of a TitleRequest reply, which is parsed as HHModel<HHTitlesModel>; either field stays
 * null when the reply lacks it.
 */
package pacs.app.galmenix.com.user.data;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;

/**
 * The title list (doctorInfo.doctorCategryList) and the standard departments used as orientations.
 */
public class HHTitlesModel {
    public HHDoctorInfo doctorInfo;
    public ArrayList<HHSubDept> standardDeptList;
}
