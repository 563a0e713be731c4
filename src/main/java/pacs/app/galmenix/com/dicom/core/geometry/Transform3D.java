/*
 * Groups the spacing, origin and row and column direction vectors Geometry3D uses; checkData
 * requires all four to be set.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

public class Transform3D {
    public Point3D spacing;
    public Point3D origin;
    public Point3D rowDirection;
    public Point3D columnDirection;

    public boolean checkData() {
        return isNonNull(spacing) && isNonNull(origin) &&
                isNonNull(rowDirection) && isNonNull(columnDirection);
    }

    private boolean isNonNull(Object obj) {
        return obj != null;
    }
}
