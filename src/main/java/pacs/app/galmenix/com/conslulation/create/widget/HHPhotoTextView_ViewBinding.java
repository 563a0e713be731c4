/*
 * Fills HHPhotoTextView's thumbnail, voice view, voice row and sample-image fields by id, and
 * wires the create_voice and del buttons to onVoiceClick and onDelVoice. The two button views are
 * kept so that unbind can remove their listeners. Unbind nulls every field and throws
 * IllegalStateException if it is called a second time.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;

public class HHPhotoTextView_ViewBinding implements Unbinder {
  private HHPhotoTextView target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View viewCreateVoice;

  private View viewDel;

  public HHPhotoTextView_ViewBinding(HHPhotoTextView target) {
    this(target, target);
  }

  public HHPhotoTextView_ViewBinding(final HHPhotoTextView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch shows up at bind time.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.upload_images, "field 'mThumbnail'", HHThumbnailView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voiceView, "field 'mVoiceView'", HHVoiceView.class);
    target.mVoiceLayout = Utils.findRequiredView(source, R.id.voice_layout, "field 'mVoiceLayout'");
    target.mDemoView = Utils.findRequiredViewAsType(source, R.id.demo, "field 'mDemoView'", HHPhotoDemoView.class);
    view = Utils.findRequiredView(source, R.id.create_voice, "method 'onVoiceClick'");
    viewCreateVoice = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // recorder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target is captured as final so the listener can call into it; the listener stays
        // attached until unbind.
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onDelVoice'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelVoice();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so any later unbind finds null and
    // throws.
    HHPhotoTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mVoiceView = null;
    target.mVoiceLayout = null;
    target.mDemoView = null;

    viewCreateVoice.setOnClickListener(null);
    viewCreateVoice = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
