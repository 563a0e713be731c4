package pacs.app.galmenix.com.dicom.core.geometry;

/**
 * A point or direction vector in 3D space.
 */
public class Point3D {
    /**
     * A new instance is (0, 0, 0).
     */
    public float x;
    public float y;
    public float z;

}
