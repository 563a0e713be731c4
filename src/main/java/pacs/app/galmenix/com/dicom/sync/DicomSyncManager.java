/*
 * Coordinates a group of DICOM viewing windows that report their events back to this manager
 * through WindowListener. Windows get tags counting up from 1000, and the selected window is
 * tracked by tag. Editing actions such as window level, ROI, auto-play and clearing drawings go to
 * the selected window. Separate mode flags control behaviour. Multi-window mode shows the extra
 * windows and gives any window without a view model a clone of the first window's model. The lock
 * flag, true at start, stops scrolling from being mirrored. Space mode is pushed to every window.
 * Localizer mode turns scroll frames into localizer-line updates. The first window in the list is
 * treated as the primary one throughout.
 */
package pacs.app.galmenix.com.dicom.sync;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.WindowLevel;
import pacs.app.galmenix.com.dicom.core.geometry.Point3D;
import pacs.app.galmenix.com.dicom.localizer.LocalizerLineListener;
import pacs.app.galmenix.com.dicom.widget.WindowEditor;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;
import pacs.app.galmenix.com.dicom.widget.window.DicomWindowApi;
import pacs.app.galmenix.com.dicom.widget.window.WindowListener;

public class DicomSyncManager implements WindowListener {
    private ArrayList<DicomWindowApi> windows = Lists.newArrayList();
    private boolean multiWindowOn;
    public LocalizerLineListener localizer;
    private boolean locked = true;
    private boolean spaceOn;
    /**
     * 1000 is the tag the constructor gives to the first window, so the first window starts out
     * selected.
     */
    private int selectedTag = 1000;
    private boolean localizerMode;
    private WindowEditor inputView;

    /**
     * Tags go up by one in list order; for example three views get 1000, 1001 and 1002. Each view
     * is also registered so its events reach this manager.
     */
    public DicomSyncManager(ArrayList<DicomWindowApi> views) {
        int tag = 1000;
        for (DicomWindowApi view : views) {
            view.setTagId(tag);
            view.addListener(this);
            this.windows.add(view);
            tag++;
        }
    }

    /**
     * Windows added here are not given a tag or registered as listeners.
     */
    public void addWindowView(ArrayList<DicomWindowApi> views) {
        this.windows.addAll(views);
    }

    public boolean space() {
        this.spaceOn = !this.spaceOn;
        applySpace();
        return this.spaceOn;
    }

    private void applySpace() {
        for (DicomWindowApi window : windows) {
            window.spaceModel(this.spaceOn);
        }
    }

    /**
     * While locked (the starting state), onScroll does not copy frames to other windows.
     */
    public boolean lock() {
        locked = !locked;
        return locked;
    }

    /**
     * Toggling multi-window always leaves localizer mode. Turning it off also forces space mode
     * off and pushes that to every window.
     */
    public boolean multiWindowClick() {
        multiWindowOn = !multiWindowOn;
        localizerMode = false;
        bindWindowsToSelected();
        // 如果关闭了组合,空间模式也要关闭
        if (!multiWindowOn) {
            // 关闭空间模式
            spaceOn = false;
            applySpace();
        }
        return multiWindowOn;
    }

    /**
     * Forces multi-window mode on without calling bindWindowsToSelected, so window visibility and
     * view models are not changed here.
     */
    public boolean localizersClick() {
        multiWindowOn = true;
        localizerMode = true;
        // 点击定位相交线之后，就把第一个窗口设置为选中
        windows.get(0).seleted();
        return multiWindowOn;
    }

    /**
     * Reads from the first window; an empty window list makes ArrayList.get throw.
     */
    public String getLocalizerName() {
        return windows.get(0).syncViewModel().localizerFileName;
    }

    public String getLocalizerUrl() {
        return windows.get(0).syncViewModel().getLocalizerUrl();
    }

    /**
     * Does nothing with one window or none. Otherwise the first window becomes selected, and the
     * others are shown or hidden to match multi-window mode. Windows that already have a view
     * model keep it; only unbound windows get a clone of the first window's model.
     */
    private void bindWindowsToSelected() {
        // ui init
        if (this.windows.size() > 1) {
            DicomWindowApi selectedView = windows.get(0);
            DicomWindowViewModel win = selectedView.syncViewModel();
            int visible = View.VISIBLE;
            selectedView.seleted();
            selectedTag = selectedView.tagId();
            if (!multiWindowOn) {
                visible = View.GONE;
            }
            for (int i = 1; i < this.windows.size(); i++) {
                DicomWindowApi window = this.windows.get(i);
                window.setViewVisibility(visible);
                if (!window.haveBindViewmodel()) {
                    window.bindViewModel(win.cloneSelf());
                }
            }
        }
    }

    public void setDicomWindowModel(DicomWindowViewModel viewModel) {
        DicomWindowApi selected = findSelectedWindow();
        if (selected != null) {
            selected.bindViewModel(viewModel);
        }
    }

    public DicomWindowViewModel getSelectedViewModel() {
        DicomWindowApi selected = findSelectedWindow();
        if (selected != null) {
            return selected.syncViewModel();
        }
        return null;
    }

    /**
     * A linear scan by tag. It returns null when no window has selectedTag, and the public callers
     * then do nothing or return a fallback.
     */
    private DicomWindowApi findSelectedWindow() {
        DicomWindowApi selected = null;
        for (DicomWindowApi window : windows) {
            if (window.tagId() == selectedTag) {
                selected = window;
                break;
            }
        }
        return selected;
    }

    /**
     * With no selected window this returns a level of 0 and 0, so the editor still has values to
     * show.
     */
    public WindowLevel getSelectedDicomConfig() {
        DicomWindowApi selected = findSelectedWindow();
        if (selected != null) {
            return selected.syncViewModel().getCurrentDicomConfig();
        }
        return new WindowLevel(0, 0);
    }

    public void updateDicomConfig(WindowLevel config) {
        DicomWindowApi window = findSelectedWindow();
        if (window != null) {
            window.syncViewModel().updateDicomConfig(config);
        }
    }

    /**
     * Keeps the editor in inputView so onWcConfirmed can read the typed values later. A dialog
     * must therefore be built through here before a confirmation arrives.
     */
    public View getInputView(Context context) {
        inputView = new WindowEditor(context, getSelectedDicomConfig());
        return inputView.getView();
    }

    public void editWC(Context context) {
        View view = getInputView(context);
        new AlertDialog.Builder(context).setTitle(R.string.dicom_edit_wc_title)
                .setView(view)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_ok, (dialog, which) -> {
                    onWcConfirmed(dialog, which);
                })
                .show();
    }

    /**
     * The dialog is closed before the new window level is applied to the selected window.
     */
    private void onWcConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        updateDicomConfig(inputView.getInputConfig());
    }

    /**
     * Returns false when no window is selected; otherwise returns whatever the selected view
     * model's autoPlay reports.
     */
    public boolean autoPlayClick() {
        DicomWindowApi selected = findSelectedWindow();
        return selected != null && selected.syncViewModel().autoPlay();
    }

    /**
     * A first click makes the ROI visible. Later clicks, with the ROI already showing, redraw the
     * window instead.
     */
    public void clickRoi() {
        DicomWindowApi selected = findSelectedWindow();
        if (selected != null && selected.syncViewModel().viewModel != null) {
            if (selected.syncViewModel().viewModel.roiVisible.get()) {
                selected.reDraw();
            } else {
                selected.syncViewModel().viewModel.roiVisible.set(true);
            }
        }
    }

    public void clearDraw() {
        DicomWindowApi selected = findSelectedWindow();
        if (selected != null) {
            selected.clearDraw();
        }
    }

    public boolean isShowMultiWindow() {
        return multiWindowOn;
    }

    /**
     * The selected tag is always updated. Other windows are deselected only in multi-window mode,
     * because outside it the extra windows are hidden.
     */
    @Override
    public void onSelected(int tag) {
        this.selectedTag = tag;
        if (!multiWindowOn) return;
        for (DicomWindowApi win : windows) {
            if (win.tagId() != tag) {
                win.unSelected();
            }
        }
    }

    /**
     * Localizer mode takes priority and ignores which window scrolled. Otherwise the frame is
     * copied only when multi-window is on and the lock is off, and the window that scrolled is
     * skipped.
     */
    @Override
    public void onScroll(int tag, int frame, boolean userAction) {
        // 定位相交线模式
        if (localizerMode) {
            updateLocalizerLine(frame);
            return;
        }
        if (multiWindowOn && !locked) {
            for (DicomWindowApi win : windows) {
                if (win.tagId() != tag) {
                    win.scroll(frame, userAction);
                }
            }
        }
    }

    /**
     * Space changes are sent to every other window whatever the mode flags are.
     */
    @Override
    public void onSpace(int tag, Point3D value) {
        for (DicomWindowApi win : this.windows) {
            if (win.tagId() != tag) {
                win.syncSpace(value);
            }
        }
    }

    /**
     * The frame is used as an index into the first window's file names, so it must be within that
     * list. The localizer field must be set from outside before this runs.
     */
    private void updateLocalizerLine(int frame) {
        String sop = windows.get(0).syncViewModel().fileNames.get(frame);
        localizer.updateLine(sop);
    }

    public void autoSyncLocalizer() {
        DicomWindowViewModel win = windows.get(0).syncViewModel();
        localizer.updateLine(win.getCurrentFileName());
    }

    @Override
    public void syncViewModel() {
    }

    /**
     * True only if every window has a view model with space models. An empty window list also
     * gives true.
     */
    public boolean haveSpaceInfo() {
        for (DicomWindowApi win : this.windows) {
            if (win.syncViewModel() == null || win.syncViewModel().spaceModels == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Destroys every window and empties the list, so later calls that read the first window will
     * throw.
     */
    public void destroy() {
        localizer = null;
        for(DicomWindowApi window : windows) {
            window.destroy();
        }
        windows.clear();
    }
}
