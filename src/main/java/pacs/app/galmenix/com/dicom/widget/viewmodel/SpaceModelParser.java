/*
 * Converts a space model's backslash-separated DICOM strings into a Transform3D: position becomes
 * the origin, pixel spacing becomes the spacing, and six orientation values become the row and
 * column directions. A blank or short string leaves the matching part at its default instead of
 * failing. Non-numeric parts throw NumberFormatException from Float.parseFloat.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.text.TextUtils;

import pacs.app.galmenix.com.dicom.core.geometry.Point3D;
import pacs.app.galmenix.com.dicom.core.geometry.Transform3D;
import pacs.app.galmenix.com.dicom.model.HHDicomSpaceModel;

/**
 * Parse spatial information from a DICOM space model.
 */

class SpaceModelParser {
    static Transform3D parseSpace(HHDicomSpaceModel hhDicomSpaceModel) {
        Transform3D space = new Transform3D();
        space.origin = parseVector3(hhDicomSpaceModel.position);
        space.spacing = parseVector2(hhDicomSpaceModel.pixelSpacing);

        //parse orientation
        if(TextUtils.isEmpty(hhDicomSpaceModel.orientation)) {
            return space;
        }
        // The regex matches one backslash, the DICOM multi-value separator; e.g. 1\0\0\0\1\0 gives
        // row (1,0,0) and column (0,1,0). Values past the sixth are ignored.
        String[] value = hhDicomSpaceModel.orientation.split("\\\\");
        if(value.length < 6) {
            return space;
        }

        Point3D xOrientation = new Point3D();
        xOrientation.x = Float.parseFloat(value[0]);
        xOrientation.y = Float.parseFloat(value[1]);
        xOrientation.z = Float.parseFloat(value[2]);
        space.rowDirection = xOrientation;

        Point3D yOrientation = new Point3D();
        yOrientation.x = Float.parseFloat(value[3]);
        yOrientation.y = Float.parseFloat(value[4]);
        yOrientation.z = Float.parseFloat(value[5]);
        space.columnDirection = yOrientation;

        return space;
    }

    private static Point3D parseVector3(String vector) {
        Point3D point = new Point3D();

        if(TextUtils.isEmpty(vector)) {
            return point;
        }

        String value[] = vector.split("\\\\");
        if(value.length < 3) {
            return point;
        }

        point.x = Float.parseFloat(value[0]);
        point.y = Float.parseFloat(value[1]);
        point.z = Float.parseFloat(value[2]);

        return point;
    }

    private static Point3D parseVector2(String vector) {
        Point3D point = new Point3D();

        if(TextUtils.isEmpty(vector)) {
            return point;
        }

        String value[] = vector.split("\\\\");
        if(value.length < 2) {
            return point;
        }

        // Only the first two values are read, e.g. 0.5\0.5 gives x 0.5 and y 0.5; z is not set.
        point.x = Float.parseFloat(value[0]);
        point.y = Float.parseFloat(value[1]);
        return point;
    }
}
