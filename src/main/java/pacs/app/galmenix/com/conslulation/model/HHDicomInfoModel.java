/*
 * Parsed from the patient's patientimage JSON. Only the upload channel has logic: isSelf is true
 * just for "0", so both "" and "1" read as not uploaded by the doctor.
 */
package pacs.app.galmenix.com.conslulation.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The DICOM part of an order (stored as JSON in the patient's patientimage): how the studies
 * come ("" none, "0" the doctor uploads them, "1" they are fetched with the exam data), the exam
 * dates ("date￥number"), types (CT, DSA, MR, PET-CT, OTHER) and regions.
 */
public class HHDicomInfoModel {
    public String dicomUploadChannel;
    public ArrayList<String> dicomDates;
    public ArrayList<String> dicomTypes;
    public String dicomRegions;

    public boolean isSelf() {
        return TextUtils.equals(dicomUploadChannel, "0");
    }
}
