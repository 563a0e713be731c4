/*
 * Binds HHEditCardAct's toolbar and card view by id into its package-visible fields; unbind clears
 * them and throws if called a second time.
 */
package pacs.app.galmenix.com.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.widget.HHUserCardView;

public class HHEditCardAct_ViewBinding implements Unbinder {
  private HHEditCardAct target;

  public HHEditCardAct_ViewBinding(HHEditCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with the given field description when the id is absent or the
   * view has another type, so both views must exist in the layout.
   */
  public HHEditCardAct_ViewBinding(HHEditCardAct target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", HHUserCardView.class);
  }

  @Override
  public void unbind() {
    HHEditCardAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCardView = null;
  }
}
