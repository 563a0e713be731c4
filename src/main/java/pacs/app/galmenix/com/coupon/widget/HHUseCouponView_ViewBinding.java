/*
 * ButterKnife binding for HHUseCouponView. The constructor assigns the recycler field and routes
 * clicks on the cancel view to cancel(), and unbind clears both again. Views are found under the
 * given source, and a missing view id makes the lookup fail.
 */
package pacs.app.galmenix.com.coupon.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHUseCouponView_ViewBinding implements Unbinder {
  private HHUseCouponView target;

  private View cancelView;

  @UiThread
  public HHUseCouponView_ViewBinding(HHUseCouponView target) {
    this(target, target);
  }

  @UiThread
  public HHUseCouponView_ViewBinding(final HHUseCouponView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener drops taps that arrive right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HHUseCouponView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
