/*
 * Describes one series and answers how many files it has and whether it is DSA.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;

/**
 * One series: its number, thumbnail, default window (ww, wl), its slice files with their
 * geometry, or, for a DSA series, its videos.
 */
public class HHDicomSeriesModel {
    /** more slices than this are not loaded on the phone */
    private static final int MAX_DCM_COUNT = 1000;

    public int seriesid;
    public String thumbnail;
    public int ww;
    public int wl;
    public ArrayList<String> dcm;
    public ArrayList<HHDicomSpaceModel> dcmlist;
    public ArrayList<HHDsaVideo> video;

    public boolean isDsa() {
        // A series counts as DSA once it has any video, whatever its dcm list holds.
        return video != null && !video.isEmpty();
    }

    public int getDsaNumber() {
        return video == null ? 0 : video.size();
    }

    public int getDcmCount() {
        return dcm == null ? 0 : dcm.size();
    }

    public boolean isSuperSizeFile() {
        // The test is strictly greater than the limit: 1000 slices still count as normal, while
        // 1001 is too large. A null dcm list counts as 0.
        return getDcmCount() > MAX_DCM_COUNT;
    }
}
