/*
 * Adds save-button wiring on top of HHRecyclerAct_ViewBinding for HHWalletCerAct. The superclass
 * binds its own views first, then this class makes save_btn call onSave through a debouncing
 * listener. unbind detaches this class's listener, then calls the superclass unbind.
 */
package pacs.app.galmenix.com.user.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHWalletCerAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHWalletCerAct target;

  private View saveView;

  public HHWalletCerAct_ViewBinding(HHWalletCerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHWalletCerAct_ViewBinding(final HHWalletCerAct target, View source) {
    // The superclass binding runs first, so the base views are assigned before the save button is
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSave'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this class's target reference is cleared here; super.unbind below handles its own.
    target = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
