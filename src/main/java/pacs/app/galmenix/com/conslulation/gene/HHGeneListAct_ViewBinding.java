/*
 * Binds the gene list screen's views by id onto its fields after the parent binding has run, and
 * wires the finish button to onFinish. The click goes through a debouncing listener, so rapid
 * repeated taps do not fire it twice. unbind clears what was set, in reverse order of setup.
 */
package pacs.app.galmenix.com.conslulation.gene;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHGeneListAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHGeneListAct target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View finishView;

  @UiThread
  public HHGeneListAct_ViewBinding(HHGeneListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHGeneListAct_ViewBinding(final HHGeneListAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSelectList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'mSelectList'", RecyclerView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceLabel'", TextView.class);
    // Fails if no view with the finish id exists in the layout.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind() {
    HHGeneListAct target = this.target;
    // A second unbind throws rather than clearing fields on a dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectList = null;
    target.mPriceLabel = null;

    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
