/*
 * Exists so that the reply's outer object maps onto its data field.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * A downloaded slice file: the JSON wraps the slice in "data".
 */
public class HHDicomJsonFile {
    public HHDicomFile data;
}
