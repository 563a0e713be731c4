/*
 * Builds its four children in code: each corner is inflated detached, given wrap-content params
 * pinned to two parent edges, and then added. setParamData then binds each child to one
 * OverlayInfo, after which the corner follows that object's observable fields.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pacs.app.galmenix.com.binding.DicomParamChildViewBinding;
import pacs.app.galmenix.com.dicom.widget.viewmodel.RoiGroup;

/**
 * The four corner overlays of a viewer window, each an hh_dicom_param_child_view bound to the
 * OverlayInfo of its corner in the window model's RoiGroup.
 */
public class HHDicomParamView extends RelativeLayout {
    private final DicomParamChildViewBinding topLeft;
    private final DicomParamChildViewBinding topRight;
    private final DicomParamChildViewBinding bottomLeft;
    private final DicomParamChildViewBinding bottomRight;

    public HHDicomParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLeft = corner(ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        topRight = corner(ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        bottomLeft = corner(ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM);
        bottomRight = corner(ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
    }

    private DicomParamChildViewBinding corner(int horizontal, int vertical) {
        // Inflated with attachToRoot false so the RelativeLayout rules below can be set before
        // addView; attaching here would use the layout's own params.
        DicomParamChildViewBinding child = DicomParamChildViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For example, ALIGN_PARENT_RIGHT plus ALIGN_PARENT_BOTTOM places the child in the
        // bottom-right corner.
        params.addRule(horizontal);
        params.addRule(vertical);
        addView(child.getRoot(), params);
        return child;
    }

    public void setParamData(RoiGroup group) {
        // Each ObservableField is read once, so replacing an OverlayInfo in the group later does
        // not rebind; call this again after such a change. group and its four fields must be
        // non-null.
        topLeft.setParamModel(group.topLeft.get());
        topRight.setParamModel(group.topRight.get());
        bottomLeft.setParamModel(group.bottomLeft.get());
        bottomRight.setParamModel(group.bottomRight.get());
    }
}
