/*
 * Plain data holder for one study as the DICOM listing returns it, with its series nested inside.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;

/**
 * One study: its ids, description, date, the localizer (scout) image's file name, whether its
 * files are on the DICOM server (havedcm 1; above 0 they are cached), and its series.
 */
public class HHDicomStudyModel {
    public String studyid;
    public String studyinstanceid;
    public String studydesc;
    public String studydate;
    public String localizername;
    public int havedcm;
    public ArrayList<HHDicomSeriesModel> series;

    /**
     * Returns localizername as stored, with no fallback when it is null.
     */
    public String getLocalizerName() {
        return localizername;
    }
}
