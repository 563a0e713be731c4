/*
 * Converts between pixel positions on an image plane and 3D patient coordinates using a
 * Transform3D's origin, spacing and row and column direction vectors. get3dCoordinate and
 * get2DPoint are inverse mappings when the directions are unit length and perpendicular, apart
 * from truncation to whole pixels. minLengName picks the named transform whose origin lies closest
 * to a 3D point.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

import android.graphics.Point;

import java.util.Map;

/**
 * Mapping between image points and 3D coordinates.
 */

public class Geometry3D {
    public static double length(Point3D p1, Point3D p2) {
        if (p1 == null || p2 == null) return 0;
        return Math.sqrt(Math.pow((p1.x - p2.x), 2)
                + Math.pow((p1.y - p2.y), 2)
                + Math.pow((p1.z - p2.z), 2));
    }

    // 世界坐标系(WCS)
    // =  患者坐标系    =
    // =  成像坐标系    (FCS)
    // =  投影坐标系(PCS)
    public static Point3D get3dCoordinate(Point image, Transform3D transform) {
        // An incomplete transform yields a point with all coordinates 0. Example: origin
        // (10,20,30), spacing 0.5 by 0.5, row (1,0,0), column (0,1,0) and pixel (4,6) give x 2, y
        // 3 and the point (12,23,30).
        Point3D p3d = new Point3D();
        if (!transform.checkData()) {
            return p3d;
        }
        float x = image.x * transform.spacing.x;
        float y = image.y * transform.spacing.y;

        p3d.x = transform.origin.x + x * transform.rowDirection.x + y * transform.columnDirection.x;
        p3d.y = transform.origin.y + x * transform.rowDirection.y + y * transform.columnDirection.y;
        p3d.z = transform.origin.z + x * transform.rowDirection.z + y * transform.columnDirection.z;

        return p3d;
    }

    // Projects a 3D coordinate back onto the image plane
    public static Point get2DPoint(Point3D p3d, Transform3D transform) {

        Point px = new Point();
        // 0020,0032
        // Observer的参考坐标原点和CS的偏移
        float embedded_x = p3d.x - transform.origin.x;
        float embedded_y = p3d.y - transform.origin.y;
        float embedded_z = p3d.z - transform.origin.z;
        // v X O-P ([i,j]  x,y的标量投影row,column方向行列)(px.x:row(0..row),px.y:col(0..col))
        float x = embedded_x * transform.rowDirection.x + embedded_y * transform.rowDirection.y + embedded_z * transform.rowDirection.z;
        // v Y O-P(Y就是row,col组成的图像平面上的列column方向)
        float y = embedded_x * transform.columnDirection.x + embedded_y * transform.columnDirection.y + embedded_z * transform.columnDirection.z;

        //重建后坐标/spacing = DIcom坐标
        x /= transform.spacing.x;  // 0 .. row
        y /= transform.spacing.y; // 0 .. col

        // The cast truncates toward zero, so -0.4 and 0.9 both become 0.
        px.x = (int) x;
        px.y = (int) y;
        return px;
    }

    // 距离最短的名字
    public static String minLengName(Point3D current_3d, Map<String, Transform3D> transformMap) {
        // Returns null for null input or an empty map; ties keep the entry met first in iteration
        // order, and an entry with a null origin counts as distance 0.
        double mindis = 0, c = 0;
        String mindis_key = null;
        if (current_3d == null || transformMap == null) return mindis_key;

        for (Map.Entry<String, Transform3D> other : transformMap.entrySet()) {
            c = Geometry3D.length(current_3d, other.getValue().origin);
            if (mindis_key == null) mindis = Double.MAX_VALUE;

            if (mindis > c) {
                mindis = c;
                mindis_key = other.getKey();
            }
        }
        return mindis_key;
    }
}
