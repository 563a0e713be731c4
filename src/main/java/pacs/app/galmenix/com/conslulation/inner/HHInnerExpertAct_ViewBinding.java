/*
 * Wires HHInnerExpertAct's views inside the given root. It finds the required bottom view and
 * attaches a debounced click on the consult button that calls onNext. unbind undoes this.
 */
package pacs.app.galmenix.com.conslulation.inner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHInnerExpertAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHInnerExpertAct target;

  private View consultButton;

  public HHInnerExpertAct_ViewBinding(HHInnerExpertAct target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public HHInnerExpertAct_ViewBinding(HHInnerExpertAct target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomView = Utils.findRequiredView(source, R.id.hh_expert_linear, "field 'mBottomView'");
    View view;
    view = Utils.findRequiredView(source, R.id.hh_expert_list_consulate, "method 'onNext'");
    consultButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    HHInnerExpertAct target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;

    consultButton.setOnClickListener(null);
    consultButton = null;

    // Superclass bindings are released last, after this class's fields.
    super.unbind();
  }
}
