/*
 * Wires a TrtcChatAct to its layout. The constructor looks up each required view by id and stores
 * it in the activity's fields. It also attaches debounced click listeners that send cancel,
 * audio-switch, camera-switch and hang-up taps to the activity's handler methods. unbind reverses
 * this by clearing the fields and listeners, and it may be called only once per binding.
 */
package pacs.app.galmenix.com.avchat.trtc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.wiget.HHAvCallProfileView;
import pacs.app.galmenix.com.avchat.wiget.HHAvConsulationInfoView;

public final class TrtcChatAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which treats null here as a sign that it was already called.
   */
  private TrtcChatAct target;

  /**
   * This and the next three views are kept so unbind can detach the click listeners set on them.
   */
  private View cancelView;

  private View voiceView;

  private View changeView;

  private View handUpView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public TrtcChatAct_ViewBinding(TrtcChatAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrtcChatAct_ViewBinding(final TrtcChatAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with the id; the quoted text names the field
    // or method in that error.
    target.mIncoming = Utils.findRequiredView(source, R.id.incoming_layout, "field 'mIncoming'");
    target.mChating = Utils.findRequiredView(source, R.id.chating_layout, "field 'mChating'");
    target.mChatingMenu = Utils.findRequiredView(source, R.id.bottom_control, "field 'mChatingMenu'");
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onCancel'");
    // castView checks that the found view is a Button and fails with a similar message if it is
    // not.
    target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", Button.class);
    cancelView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    target.mCallingBottom = Utils.findRequiredView(source, R.id.calling_bottom, "field 'mCallingBottom'");
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.header_info, "field 'mProfile'", HHAvCallProfileView.class);
    view = Utils.findRequiredView(source, R.id.voice, "field 'mSwitchbtn' and method 'onSwitchAudio'");
    target.mSwitchbtn = Utils.castView(view, R.id.voice, "field 'mSwitchbtn'", Button.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchAudio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'mSwitchCamera' and method 'onSwitchCamera'");
    target.mSwitchCamera = Utils.castView(view, R.id.change, "field 'mSwitchCamera'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera(p0);
      }
    });
    target.mAudioUI = Utils.findRequiredView(source, R.id.audio_layout, "field 'mAudioUI'");
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'mAudioName'", TextView.class);
    target.mAudioIcon = Utils.findRequiredViewAsType(source, R.id.doctor_icon, "field 'mAudioIcon'", ImageView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'mTimeLabel'", TextView.class);
    target.mConsulationView = Utils.findRequiredViewAsType(source, R.id.consulation_detail, "field 'mConsulationView'", HHAvConsulationInfoView.class);
    // The hang-up view has no field; it is looked up only to attach onHandUp.
    view = Utils.findRequiredView(source, R.id.hand_up, "method 'onHandUp'");
    handUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrtcChatAct target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIncoming = null;
    target.mChating = null;
    target.mChatingMenu = null;
    target.mCancelBtn = null;
    target.mCallingBottom = null;
    target.mProfile = null;
    target.mSwitchbtn = null;
    target.mSwitchCamera = null;
    target.mAudioUI = null;
    target.mAudioName = null;
    target.mAudioIcon = null;
    target.mTimeLabel = null;
    target.mConsulationView = null;

    // Removing the listeners stops the views from calling back into the released activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    handUpView.setOnClickListener(null);
    handUpView = null;
  }
}
