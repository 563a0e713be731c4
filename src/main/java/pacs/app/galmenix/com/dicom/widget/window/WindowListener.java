/*
 * Callbacks a pane uses to report selection, user scrolls and tapped 3D points, each keyed by pane
 * id.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import pacs.app.galmenix.com.dicom.core.geometry.Point3D;

public interface WindowListener {
    void syncViewModel();
    void onScroll(int id,int index,boolean forward);
    void onSelected(int id);
    void onSpace(int id, Point3D point3D);
}
