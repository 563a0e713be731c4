/*
 * Single-field data holder for one DSA video entry.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * One DSA video; name is its address.
 */
public class HHDsaVideo {
    public String name;
}
