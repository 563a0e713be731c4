/*
 * Binds HHRecordView's fields to views in its inflated layout and routes taps on the play/stop,
 * cancel and send views to the view's methods. ButterKnife.bind in HHRecordView finds and
 * constructs this class, and unbind() reverses every assignment and listener.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.message.widget.funcView.HHKeyboardRecordView;

public class HHRecordView_ViewBinding implements Unbinder {
  private HHRecordView target;

  private View stopOrPlayView;

  private View cancelView;

  private View sendView;

  /**
   * Uses the view itself as the root to search.
   */
  public HHRecordView_ViewBinding(HHRecordView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is absent, naming the field or method in the message.
   */
  public HHRecordView_ViewBinding(final HHRecordView target, View source) {
    this.target = target;

    View view;
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.stop_or_play, "field 'mImageView' and method 'stopOrPlay'");
    target.mImageView = Utils.castView(view, R.id.stop_or_play, "field 'mImageView'", ImageView.class);
    // Kept so that unbind() can detach the listener later.
    stopOrPlayView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled the
    // current one, so a double tap runs stopOrPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopOrPlay();
      }
    });
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeLabel'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mProgressView'", DonutProgress.class);
    target.mNotify = Utils.findRequiredView(source, R.id.notify, "field 'mNotify'");
    target.mBg = Utils.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mInitView = Utils.findRequiredViewAsType(source, R.id.init_view, "field 'mInitView'", HHKeyboardRecordView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    HHRecordView target = this.target;
    // A second unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
    target.mImageView = null;
    target.mTimeLabel = null;
    target.mProgressView = null;
    target.mNotify = null;
    target.mBg = null;
    target.mInitView = null;

    // Removing the listeners drops their references to target, so these views no longer reach it.
    stopOrPlayView.setOnClickListener(null);
    stopOrPlayView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
