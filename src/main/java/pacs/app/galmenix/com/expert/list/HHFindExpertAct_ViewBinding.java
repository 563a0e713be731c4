/*
 * Butter Knife binding that finds R.id.pop_menu, stores it in mPopParent, and clears that field on
 * unbind.
 */
package pacs.app.galmenix.com.expert.list;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHFindExpertAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHFindExpertAct target;

  @UiThread
  public HHFindExpertAct_ViewBinding(HHFindExpertAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHFindExpertAct_ViewBinding(HHFindExpertAct target, View source) {
    super(target, source);

    this.target = target;

    target.mPopParent = Utils.findRequiredView(source, R.id.pop_menu, "field 'mPopParent'");
  }

  @Override
  public void unbind() {
    HHFindExpertAct target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopParent = null;

    super.unbind();
  }
}
