/*
 * Binds HHBrokerAct's name and toolbar views by id into its package-visible fields and routes
 * clicks on the phone view to target.call() through a debouncing listener. unbind reverses this
 * and may run only once.
 */
package pacs.app.galmenix.com.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHBrokerAct_ViewBinding implements Unbinder {
  private HHBrokerAct target;

  /**
   * Held so that unbind can remove the click listener it set.
   */
  private View phoneView;

  public HHBrokerAct_ViewBinding(HHBrokerAct target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HHBrokerAct_ViewBinding(final HHBrokerAct target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.phone, "method 'call'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    HHBrokerAct target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mToolbar = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
