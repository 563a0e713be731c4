/*
 * Every static factory resolves to ViewDataBinding.inflateInternal or bind with the
 * hh_dicom_window_view layout id and casts the result to this type. The overloads that take no
 * component use DataBindingUtil's default component. The bindable model is stored in a protected
 * field that getViewModel returns and that the abstract setViewModel must fill. Code can reach the
 * views directly through the public final fields without calling findViewById.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

/**
 * Binding for hh_dicom_window_view. It exposes the image view, the loading overlay, the parameter
 * overlay, the vertical seek bar with its wrapper and the position text, and holds a
 * DicomWindowViewModel.
 */
public abstract class DicomViewBinding extends ViewDataBinding {
    public final HHDicomView dicomView;
    public final HHDicomLoadingView loadingView;
    public final VerticalSeekBar seekBar;
    public final HHDicomParamView paramView;
    public final VerticalSeekBarWrapper seekBarWrapper;
    public final TextView positionText;
    /**
     * Filled by the concrete setViewModel. It is null until then, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected DicomWindowViewModel mViewModel;

    /**
     * The subclass locates the six views and passes them in this exact order. This constructor
     * only stores them after the base class records the root and the local field count.
     */
    protected DicomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HHDicomView dicomView, HHDicomLoadingView loadingView, VerticalSeekBar seekBar,
        HHDicomParamView paramView, VerticalSeekBarWrapper seekBarWrapper, TextView positionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dicomView = dicomView;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
        this.paramView = paramView;
        this.seekBarWrapper = seekBarWrapper;
        this.positionText = positionText;
    }
    /**
     * The concrete binding decides which model fields it observes and how a change reaches the
     * views.
     */
    public abstract void setViewModel(DicomWindowViewModel viewModel);
    public DicomWindowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot is forwarded unchanged. When it is false, root only supplies layout parameters.
     */
    public static DicomViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DicomViewBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_window_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes a null parent with no attach, so the caller must add the returned root view to a
     * hierarchy itself.
     */
    public static DicomViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DicomViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (DicomViewBinding)ViewDataBinding.inflateInternal(inflater, pacs.app.galmenix.com.R.layout.hh_dicom_window_view, null, false, bindingComponent);
    }
    /**
     * Binds an existing view inflated from hh_dicom_window_view, using the default component.
     */
    public static DicomViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed here must match the layout the view came from.
     */
    @Deprecated
    public static DicomViewBinding bind(View view, Object bindingComponent) {
        return (DicomViewBinding)bind(bindingComponent, view, pacs.app.galmenix.com.R.layout.hh_dicom_window_view);
    }

}
