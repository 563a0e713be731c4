/*
 * Wraps an inflated data-binding layout. Once setViewModel hands over the AnnotationInfo, that
 * object's observable fields refresh the layout without further calls from this class.
 */
package pacs.app.galmenix.com.dicom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pacs.app.galmenix.com.binding.DicomLoadingLayoutBinding;
import pacs.app.galmenix.com.dicom.widget.viewmodel.AnnotationInfo;

/**
 * The download progress of a window's series previews: hh_dicom_loading_layout bound to the
 * window model's AnnotationInfo.
 */
public class HHDicomLoadingView extends FrameLayout {
    private final DicomLoadingLayoutBinding binding;

    public HHDicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The third argument, true, attaches the inflated layout to this FrameLayout at once, so
        // no addView is needed.
        binding = DicomLoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setViewModel(AnnotationInfo model) {
        binding.setLoadingModel(model);
    }
}
