/*
 * Declares what a DICOM display pane offers its container: visibility, one listener, selection
 * state, an integer id, stepping through images, redraw control, view-model binding, and following
 * a shared 3D point across panes.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import pacs.app.galmenix.com.dicom.core.geometry.Point3D;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

public interface DicomWindowApi {
    void setViewVisibility(int visibility);

    void addListener(WindowListener listener);

    void seleted();

    void unSelected();

    int tagId();

    void setTagId(int id);

    void scroll(int index,boolean forward);

    void clearDraw();

    void reDraw();

    boolean haveBindViewmodel();

    void bindViewModel(DicomWindowViewModel viewModel);

    DicomWindowViewModel syncViewModel();

    void spaceModel(boolean isSpace);

    void syncSpace(Point3D point3D);

    void destroy();
}
