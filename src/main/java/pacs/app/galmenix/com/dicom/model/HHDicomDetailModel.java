/*
 * Holds one folder's study listing and turns its server folder into a prefix for file paths.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;

/**
 * One folder's studies ("listall"), with the hospital, the patient and the folder's place on the
 * DICOM server (dicomdir), under which its files are fetched.
 */
public class HHDicomDetailModel {
    public String hospital;
    public String patient;
    public String patientsex;
    public String patientage;
    public String dicomdir;
    public ArrayList<HHDicomStudyModel> study;

    /**
     * The folder as a path prefix: file names are appended to it.
     */
    public String getDicomDirInServer() {
        // Adds a trailing slash only when it is missing: "a/b" becomes "a/b/", "a/b/" stays as it
        // is, and null stays null.
        if (dicomdir == null || dicomdir.endsWith("/")) return dicomdir;
        return dicomdir + "/";
    }
}
