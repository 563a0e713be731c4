/*
 * Connects HHCerInputAct to its layout. It assigns the XEditText input and the toolbar, and makes
 * the save button call onSave through a debouncing listener that drops rapid repeat clicks. unbind
 * nulls both fields and removes the listener. A second unbind throws IllegalStateException instead
 * of running again.
 */
package pacs.app.galmenix.com.user.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;

import pacs.app.galmenix.com.R;

public class HHCerInputAct_ViewBinding implements Unbinder {
  private HHCerInputAct target;

  private View saveView;

  public HHCerInputAct_ViewBinding(HHCerInputAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHCerInputAct_ViewBinding(final HHCerInputAct target, View source) {
    this.target = target;

    View view;
    // If the view with this id is missing or is not an XEditText, the lookup fails with an error
    // naming mEditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mEditText'", XEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSave'");
    // Kept only so unbind can detach the click listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    HHCerInputAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the guard above catches any later unbind.
    this.target = null;

    target.mEditText = null;
    target.mToolbar = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
