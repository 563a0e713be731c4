/*
 * Extends the parent screen's binding for the consultation detail screen. The parent constructor
 * binds its own views first, then this class adds the menu, the message keyboard and two notice
 * views. unbind clears these four fields before handing over to the parent, which reverses the
 * order of binding.
 */
package pacs.app.galmenix.com.conslulation;

import android.view.View;

import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class HHConsulationDetailAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHConsulationDetailAct target;

  public HHConsulationDetailAct_ViewBinding(HHConsulationDetailAct target) {
    // The lookup starts at the decor view, so it covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public HHConsulationDetailAct_ViewBinding(HHConsulationDetailAct target, View source) {
    // super must run first, as Java requires, and it binds the views declared by the parent
    // screen.
    super(target, source);

    this.target = target;

    target.mDetailMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mDetailMenu'", HHDetailMenuLayout.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.keyboard_bar, "field 'mKeyBoard'", HHMessageKeyboard.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notify_view, "field 'mNotifyView'", HHNotifyView.class);
    target.mNotifyBingli = Utils.findRequiredViewAsType(source, R.id.notify_bingli, "field 'mNotifyBingli'", HHNotifyView.class);
  }

  @Override
  public void unbind() {
    HHConsulationDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call fails on the check above.
    this.target = null;

    target.mDetailMenu = null;
    target.mKeyBoard = null;
    target.mNotifyView = null;
    target.mNotifyBingli = null;

    // The parent unbinds last and applies its own check for a repeated call to its own target.
    super.unbind();
  }
}
