/*
 * Hosts one DICOM image pane made of a parameter overlay, the image view, a loading indicator and
 * a vertical seek bar, all fed by one bound DicomWindowViewModel. Moving the seek bar scrolls the
 * view model to that index. If the view model's config is marked dirty, a dialog first decides
 * whether stored configs are reset or a series download is started. Callbacks from the image view
 * (image size, window width/level, tapped point) go to the view model. The registered
 * WindowListener hears about selection, user drags and 3D points so other panes can follow. The
 * image callbacks, spaceModel and syncSpace expect a view model to be bound already.
 */
package pacs.app.galmenix.com.dicom.widget.window;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.galmenix.com.hhsdk.utils.ViewUtils;

import butterknife.ButterKnife;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.DicomViewBinding;
import pacs.app.galmenix.com.dicom.core.geometry.Geometry3D;
import pacs.app.galmenix.com.dicom.core.geometry.Point3D;
import pacs.app.galmenix.com.dicom.core.geometry.Transform3D;
import pacs.app.galmenix.com.dicom.widget.HHDicomLoadingView;
import pacs.app.galmenix.com.dicom.widget.HHDicomParamView;
import pacs.app.galmenix.com.dicom.widget.HHDicomView;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;

public class HHDicomWindowView extends RelativeLayout implements HHDicomView.Listener,DicomWindowApi {
    HHDicomParamView mParamView;

    HHDicomView mDicomView;

    HHDicomLoadingView mLoadingView;

    VerticalSeekBar mSeekBar;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so applyScroll reports to
     * the listener only for drags, not for setProgress calls from code.
     */
    private boolean touching;
    private DicomWindowViewModel viewModel;
    private WindowListener listener;

    DicomViewBinding binding;

    public HHDicomWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching and then added by hand, so the binding root becomes this
        // layout's single child.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.hh_dicom_window_view, this, false);
        addView(binding.getRoot());
        ButterKnife.bind(this);
        mDicomView.listener = this;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes are ignored until a view model with an inner view model is
                // bound.
                if (viewModel == null || viewModel.viewModel == null) return;
                if (!viewModel.viewModel.configDirty) {
                    applyScroll(false, false, progress);
                    return;
                }
                // The flag is cleared before the dialog opens, so further progress changes while
                // it is showing scroll straight away and the dialog appears once per dirty flag.
                viewModel.viewModel.configDirty = false;
                // Not cancelable, so one button must be pressed. Both then apply the progress
                // captured here with enableDownload true: Cancel resets the stored configs and OK
                // posts a series download.
                new AlertDialog
                        .Builder(getContext())
                        .setTitle(R.string.hh_alert_tips)
                        .setMessage(R.string.hh_tip_user_cache_dicom_config)
                        .setNegativeButton(R.string.hh_cancel, (dialog, which) -> {
                            useCachedConfig(progress, dialog, which);
                        })
                        .setPositiveButton(R.string.hh_ok, (dialog, which) -> {
                            useDefaultConfig(progress, dialog, which);
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }

            private void useCachedConfig(int progress, DialogInterface dialog, int which) {
                applyScroll(true, true, progress);
            }

            private void useDefaultConfig(int progress, DialogInterface dialog, int which) {
                applyScroll(true, false, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                touching = false;
            }
        });
    }

    /**
     * Shared by the plain seek bar path (false, false) and both dialog buttons. It resets configs
     * or queues a download, scrolls the view model, notifies the listener on drags and clears the
     * image view's drawing.
     */
    private void applyScroll(boolean enableDownload, boolean useCacheConfig, int progress) {
        boolean forward = false;
        if (viewModel != null) {
            if (useCacheConfig) {
                viewModel.resetLastDicomConfig();
                viewModel.viewModel.resetConfig();
            }else if(enableDownload) {
                mLoadingView.post(()->{downloadSeries();});
            }
            // Computed before scroll moves the load index, for example load index 4 and progress 7
            // give forward true, and progress 4 gives false.
            forward = progress - viewModel.getLoadIndex()>0?true:false;
            viewModel.scroll(progress);
        }
        if(listener!=null&&touching) {
            listener.onScroll(this.getId(), progress, forward);
        }
        // Cleared on every scroll so anything drawn for the previous index is not left over the
        // new one.
        clearDraw();
    }

    private void downloadSeries() {
        viewModel.autoDownload();
    }

    /**
     * The old view model is destroyed before being replaced, and an active point display
     * (pointVisible) is carried over by switching the new model into space mode.
     */
    public void setViewModel(DicomWindowViewModel dicomViewModel) {
        if (viewModel != null) {
            viewModel.destory();
            if(viewModel.viewModel.pointVisible.get()) {
                dicomViewModel.spaceModel(true);
            }
        }
        viewModel = dicomViewModel;
        // Pushes the model's own stored window width and level back into it before the views are
        // attached.
        viewModel.updateDicomWW(viewModel.windowWidth, viewModel.windowLevel);
        mParamView.setParamData(dicomViewModel.roiGroup);
        mDicomView.setViewModel(viewModel.viewModel);
        mLoadingView.setViewModel(dicomViewModel.loadingModel);
        binding.setViewModel(dicomViewModel);
        // Posted so the download starts after the current binding work has finished on the UI
        // thread.
        mLoadingView.post(()->{
            startAutoDownload();
        });
        // Goes back to the first index; when the old progress was nonzero this fires
        // onProgressChanged and scrolls the new model to 0 without telling the listener, because
        // touching is false.
        mSeekBar.setProgress(0);
    }

    private void startAutoDownload() {
        viewModel.autoDownload();
    }

    //interface
    public Bitmap getDicomImage() {
        return ViewUtils.getCacheBitmapFromView(mDicomView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch inside the pane selects it first; returning super keeps normal dispatch so the
        // children still get the event.
        seleted();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onImageSize(int width, int height) {
        viewModel.updateImageinfo(width, height);
        // Size is stored before loading is prepared, which may rely on it.
        viewModel.prepareLoadDicomFile();
    }

    @Override
    public void onChangeWW(int ww, int wl) {
        viewModel.updateDicomWW(ww, wl);
    }

    @Override
    public void onSpace(android.graphics.Point point) {
        Transform3D info = viewModel.getCurrentSpaceInfo();
        // With no spatial info for the current image, the tap is dropped.
        if(info!=null&&listener!=null) {
            listener.onSpace(this.tagId(), Geometry3D.get3dCoordinate(point, info));
        }
    }

    @Override
    public DicomWindowViewModel syncViewModel() {
        return viewModel;
    }

    //windowapi
    @Override
    public void setViewVisibility(int visibility) {
        this.setVisibility(visibility);
    }

    @Override
    public void addListener(WindowListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean haveBindViewmodel() {
        return viewModel!=null;
    }

    @Override
    public void bindViewModel(DicomWindowViewModel viewModel) {
        setViewModel(viewModel);
    }

    @Override
    public void seleted() {
        this.setBackgroundResource(R.drawable.hh_dicom_window_selected_bg);
        if(listener!=null) {
            listener.onSelected(tagId());
        }
    }

    @Override
    public void unSelected() {
        this.setBackgroundResource(R.drawable.hh_dicom_window_unselect_bg);
    }

    @Override
    public int tagId() {
        // The tag is the view's Android id, so setTagId also changes getId(), which onScroll
        // reports.
        return this.getId();
    }

    @Override
    public void setTagId(int id) {
        this.setId(id);
    }

    @Override
    public void scroll(int index,boolean forward) {
        if(viewModel!=null) {
            int loadIndex = viewModel.getLoadIndex();
            int newIndex = forward?loadIndex+1:loadIndex-1;
            int result = newIndex<0?0:newIndex;
            viewModel.playIndex.set(result);
        }
    }

    @Override
    public void reDraw() {
        mDicomView.reDraw();
    }

    @Override
    public void clearDraw() {
        mDicomView.clearDraw();
    }

    @Override
    public void spaceModel(boolean isSpace) {
        viewModel.spaceModel(isSpace);
    }

    @Override
    public void syncSpace(Point3D point3D) {
        // Picks the slice whose space is nearest the point by name; an empty name means no match
        // and nothing changes.
        String name = Geometry3D.minLengName(point3D, viewModel.getAllSpace());
        if(!TextUtils.isEmpty(name)) {
            //处理点位; a slice without orientation gets no point
            Transform3D space = viewModel.getSpaceInfoByName(name);
            if (space.checkData()) mDicomView.drawPoint(Geometry3D.get2DPoint(point3D, space));
            //处理进度
            viewModel.syncProgressByName(name);
        }
    }

    @Override
    public void destroy() {
        // Does nothing when no view model is bound.
        if(viewModel!=null) {
            viewModel.destory();
        }
    }

}
