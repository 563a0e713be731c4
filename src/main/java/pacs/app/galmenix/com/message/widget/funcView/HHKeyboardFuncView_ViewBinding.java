/*
 * Assigns HHKeyboardFuncView's mRecyclerView from the R.id.recycler view found under the source
 * view and clears that field again on unbind. The one-argument constructor searches the view
 * itself, so its layout must already be inflated.
 */
package pacs.app.galmenix.com.message.widget.funcView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHKeyboardFuncView_ViewBinding implements Unbinder {
  private HHKeyboardFuncView target;

  @UiThread
  public HHKeyboardFuncView_ViewBinding(HHKeyboardFuncView target) {
    this(target, target);
  }

  @UiThread
  public HHKeyboardFuncView_ViewBinding(HHKeyboardFuncView target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HHKeyboardFuncView target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
