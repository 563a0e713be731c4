/*
 * Fills HHTextView's voice view, voice row and record button by id, and wires the record and
 * delete buttons to onVoiceClick and onDelVoice. The record button is both a field and a click
 * target, so it is stored twice. Unbind nulls the fields, removes both listeners and throws
 * IllegalStateException if it is called again.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;

public class HHTextView_ViewBinding implements Unbinder {
  private HHTextView target;

  private View viewCreateVoice;

  private View viewDel;

  public HHTextView_ViewBinding(HHTextView target) {
    this(target, target);
  }

  public HHTextView_ViewBinding(final HHTextView target, View source) {
    this.target = target;

    View view;
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voiceView, "field 'mVoiceView'", HHVoiceView.class);
    target.mVoiceLayout = Utils.findRequiredView(source, R.id.voice_layout, "field 'mVoiceLayout'");
    // The description names both uses, so a missing create_voice id reports both in the exception.
    view = Utils.findRequiredView(source, R.id.create_voice, "field 'mCreateVoice' and method 'onVoiceClick'");
    target.mCreateVoice = view;
    viewCreateVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onDelVoice'");
    viewDel = view;
    // Debounced like the record button, so rapid taps do not delete the recording and reopen the
    // recorder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelVoice();
      }
    });
  }

  @Override
  public void unbind() {
    HHTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceView = null;
    target.mVoiceLayout = null;
    target.mCreateVoice = null;

    // Listeners are removed through the held references because the target's fields were already
    // nulled above.
    viewCreateVoice.setOnClickListener(null);
    viewCreateVoice = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
