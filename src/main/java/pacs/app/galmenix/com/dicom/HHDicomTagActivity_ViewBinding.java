/*
 * Binds the image view and drawing canvas of HHDicomTagActivity by ID and routes clicks on the
 * undo, paint and tag buttons to its onClick. Each button is kept in a private field so that
 * unbind can remove its listener. The constructor needs the layout already inflated, because a
 * missing ID or wrong view type makes the required lookup fail. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package pacs.app.galmenix.com.dicom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.widget.HHDicomCanvasView;

import uk.co.senab.photoview.PhotoView;

public class HHDicomTagActivity_ViewBinding implements Unbinder {
  private HHDicomTagActivity target;

  private View viewUndo;

  private View viewPaint;

  private View viewTag;

  public HHDicomTagActivity_ViewBinding(HHDicomTagActivity target) {
    // The decor view is the root of the whole window, so every ID in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HHDicomTagActivity_ViewBinding(final HHDicomTagActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the view is missing or is not a PhotoView, naming the field in the
    // message.
    target.mTagImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mTagImageView'", PhotoView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", HHDicomCanvasView.class);
    // Click-only binding: the buttons are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.undo, "method 'onClick'");
    viewUndo = view;
    // The debouncing listener drops a click that arrives before the previous one has finished its
    // frame, so a double tap does not undo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paint, "method 'onClick'");
    viewPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag, "method 'onClick'");
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HHDicomTagActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null after unbind.
    target.mTagImageView = null;
    target.mDrawer = null;

    // Removing the listeners breaks the link from each button back to the activity.
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewPaint.setOnClickListener(null);
    viewPaint = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
  }
}
