/*
 * Connects HHImageBrowser's view fields and click handlers to its layout. The views are looked up
 * by id, with required lookups and type casts, and the save and close buttons get debounced
 * listeners that call onSave and onClose. unbind clears the fields and listeners and throws if it
 * is called a second time.
 */
package pacs.app.galmenix.com.media.image;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.image.widget.HHackyViewPager;

public class HHImageBrowser_ViewBinding implements Unbinder {
  private HHImageBrowser target;

  private View saveView;
  private View closeView;

  public HHImageBrowser_ViewBinding(HHImageBrowser target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HHImageBrowser_ViewBinding(final HHImageBrowser target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'mViewPager'", HHackyViewPager.class);
    target.mNumberPages = Utils.findRequiredViewAsType(source, R.id.pages_number, "field 'mNumberPages'", TextView.class);
    // The save view is both the mSaveBtn field and the target of the onSave listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'onSave'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", ImageButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    HHImageBrowser target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNumberPages = null;
    target.mSaveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
