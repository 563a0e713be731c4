/*
 * Wires HHDicomDetailAct to its layout by looking up each view by ID, storing it in the activity's
 * fields and routing clicks on eight views to the activity's single onClick. Views that get
 * listeners are also kept in this binder's own fields so that unbind can detach them. The
 * constructor needs the layout already inflated, because each required lookup fails when its ID is
 * absent. unbind clears the activity fields and listeners and can run only once.
 */
package pacs.app.galmenix.com.dicom;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.localizer.HHDicomlocalizersView;
import pacs.app.galmenix.com.dicom.widget.window.HHDicomWindowView;
import pacs.app.galmenix.com.media.player.IjkVideoView;
import pacs.app.galmenix.com.uikit.widget.nickSpinner.NiceSpinner;

/**
 * Three of the eight click targets, edit_wc, dicom_menu_clear and dicom_menu_tag, get a listener
 * but no field in the activity.
 */
public class HHDicomDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private HHDicomDetailAct target;

  /**
   * Each view* field exists only so that unbind can remove the click listener it set.
   */
  private View viewExpandBtn;

  private View viewSyncView;

  private View viewSpaceView;

  private View viewAutoPlay;

  private View viewRoi;

  private View viewEditWc;

  private View viewMenuClear;

  private View viewMenuTag;

  public HHDicomDetailAct_ViewBinding(HHDicomDetailAct target) {
    // The window's decor view is the root of the whole activity hierarchy, so lookups reach every
    // view in the layout.
    this(target, target.getWindow().getDecorView());
  }

  public HHDicomDetailAct_ViewBinding(final HHDicomDetailAct target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the ID is missing or the view has
    // the wrong type.
    target.mStudyList = Utils.findRequiredViewAsType(source, R.id.study_list, "field 'mStudyList'", RecyclerView.class);
    // This lookup serves both a field and a click listener, so the view is found once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.expand_btn, "field 'mExpandBtn' and method 'onClick'");
    // castView fails when the found view is not an ImageButton, naming the field in the error.
    target.mExpandBtn = Utils.castView(view, R.id.expand_btn, "field 'mExpandBtn'", ImageButton.class);
    viewExpandBtn = view;
    // The debouncing listener drops a click that arrives before the previous one has finished its
    // frame, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click targets share the activity's onClick, which has to tell them apart by the
        // view's ID.
        target.onClick(p0);
      }
    });
    target.mWindowTop = Utils.findRequiredViewAsType(source, R.id.window_top, "field 'mWindowTop'", HHDicomWindowView.class);
    target.mWindowBottom = Utils.findRequiredViewAsType(source, R.id.window_bottom, "field 'mWindowBottom'", HHDicomWindowView.class);
    target.mLocalizersView = Utils.findRequiredViewAsType(source, R.id.localizer_view, "field 'mLocalizersView'", HHDicomlocalizersView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.body_spinner, "field 'mSpinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.sync_view, "field 'mSyncView' and method 'onClick'");
    target.mSyncView = Utils.castView(view, R.id.sync_view, "field 'mSyncView'", TextView.class);
    viewSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.space_view, "field 'mSpaceView' and method 'onClick'");
    target.mSpaceView = Utils.castView(view, R.id.space_view, "field 'mSpaceView'", TextView.class);
    viewSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View because the field has no narrower type to cast to.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.auto_play, "field 'mAutoPlay' and method 'onClick'");
    target.mAutoPlay = Utils.castView(view, R.id.auto_play, "field 'mAutoPlay'", Button.class);
    viewAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View like mBottomView.
    target.mDicomWindow = Utils.findRequiredView(source, R.id.dicom_window_layout, "field 'mDicomWindow'");
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.roi, "field 'mROIButton' and method 'onClick'");
    target.mROIButton = Utils.castView(view, R.id.roi, "field 'mROIButton'", Button.class);
    viewRoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Click-only binding: the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.edit_wc, "method 'onClick'");
    viewEditWc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dicom_menu_clear, "method 'onClick'");
    viewMenuClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dicom_menu_tag, "method 'onClick'");
    viewMenuTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HHDicomDetailAct target = this.target;
    // A second unbind call fails here rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the object counts as unbound even if a later step fails.
    this.target = null;

    // After this the activity's view fields are null, and any code that uses them after unbind
    // must handle that.
    target.mStudyList = null;
    target.mExpandBtn = null;
    target.mWindowTop = null;
    target.mWindowBottom = null;
    target.mLocalizersView = null;
    target.mSpinner = null;
    target.mSyncView = null;
    target.mSpaceView = null;
    target.mBottomView = null;
    target.mAutoPlay = null;
    target.mDicomWindow = null;
    target.mVideoView = null;
    target.mROIButton = null;
    target.mToolbar = null;

    // The anonymous listeners hold the activity, so removing them stops these views from keeping
    // it alive.
    viewExpandBtn.setOnClickListener(null);
    viewExpandBtn = null;
    viewSyncView.setOnClickListener(null);
    viewSyncView = null;
    viewSpaceView.setOnClickListener(null);
    viewSpaceView = null;
    viewAutoPlay.setOnClickListener(null);
    viewAutoPlay = null;
    viewRoi.setOnClickListener(null);
    viewRoi = null;
    viewEditWc.setOnClickListener(null);
    viewEditWc = null;
    viewMenuClear.setOnClickListener(null);
    viewMenuClear = null;
    viewMenuTag.setOnClickListener(null);
    viewMenuTag = null;
  }
}
