/*
 * One flat row type serves both studies and series; fields that a row's type does not use keep
 * their defaults.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * One row of the study list: a study (type 0: id, date) or a series (type 1: its thumbnail path,
 * slice or video count, series id, and its place: studyIndex and, in orientation, its index in
 * the study).
 */
public class DicomSeriesItem {
    public int type;
    public String id;
    public String date;
    public int studyIndex;
    public int orientation;
    public String path;
    public int dcmCount;
    public int seriesid;

    /**
     * "study/series", the form DicomSeriesAdapter.updateSelectId builds.
     */
    public String createId() {
        // Joins the two indexes with a slash: studyIndex 2 and orientation 5 give "2/5".
        return studyIndex + "/" + orientation;
    }
}
