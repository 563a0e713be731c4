/*
 * Data holder pairing one team entry with its member entries, both as HHDoctorInfo.
 */
package pacs.app.galmenix.com.expert.list.model;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.util.List;

/**
 * An MDT team: the team itself (name, description, price) and its members.
 */
public class HHMdtInfo {
    public HHDoctorInfo groupBase;
    public List<HHDoctorInfo> groupMemberList;
}
