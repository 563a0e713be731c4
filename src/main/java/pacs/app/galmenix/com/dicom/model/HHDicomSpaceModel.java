/*
 * Holds one slice's geometry as raw strings; the window model keys them by name and parses each
 * into a Transform3D.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * The geometry of one slice file, as DICOM writes it (values separated by "\"): image position,
 * pixel spacing and orientation.
 */
public class HHDicomSpaceModel {
    public String name;
    public String position;
    public String pixelSpacing;
    public String orientation;
}
