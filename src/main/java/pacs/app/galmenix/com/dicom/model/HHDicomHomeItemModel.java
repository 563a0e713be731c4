/*
 * A folder entry with accessors for its study names that tolerate a null list.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the DICOM listing: its name (the path of its detail), a thumbnail and the names
 * of its studies.
 */
public class HHDicomHomeItemModel {
    public String name;
    public String url;
    public ArrayList<String> study;

    public boolean hasStudy() {
        return study != null && !study.isEmpty();
    }

    public int studyCount() {
        return study == null ? 0 : study.size();
    }

    public List<String> studyData() {
        // A null list yields a new empty list, while a present list is returned itself, so changes
        // to it change this model.
        return study == null ? new ArrayList<>() : study;
    }
}
