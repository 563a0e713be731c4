/*
 * Connects HHCashConfirmAct to its layout. It looks up the money, bank icon, bank info and toolbar
 * views by id and assigns them to the activity's fields. It also puts a DebouncingOnClickListener
 * on the confirm button that calls onConfirm. unbind undoes this by nulling the fields and
 * removing the listener. A second call to unbind throws IllegalStateException.
 */
package pacs.app.galmenix.com.user.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHCashConfirmAct_ViewBinding implements Unbinder {
  private HHCashConfirmAct target;

  private View confirmView;

  public HHCashConfirmAct_ViewBinding(HHCashConfirmAct target) {
    // With no root given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public HHCashConfirmAct_ViewBinding(final HHCashConfirmAct target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only to describe the field in the error raised if the id is missing
    // or has the wrong type.
    target.mMoneyInfo = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyInfo'", TextView.class);
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.bank_info, "field 'mBankInfo'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    // The button is kept so that unbind can detach its listener later.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    HHCashConfirmAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails at the
    // guard above.
    this.target = null;

    target.mMoneyInfo = null;
    target.mBankIcon = null;
    target.mBankInfo = null;
    target.mToolbar = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
