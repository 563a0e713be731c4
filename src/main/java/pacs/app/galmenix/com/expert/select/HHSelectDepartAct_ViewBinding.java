/*
 * View binding for HHSelectDepartAct. The constructor looks up the department view and toolbar by
 * id and stores them in the activity's fields. It wires the next and cancel buttons to doNextStep
 * and doCancel through debouncing listeners, which drop rapid repeat clicks. unbind reverses all
 * of this. It must be called at most once, because a second call throws.
 */
package pacs.app.galmenix.com.expert.select;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHDepartDirectView;

public class HHSelectDepartAct_ViewBinding implements Unbinder {
  private HHSelectDepartAct target;

  private View nextButton;

  private View cancelButton;

  public HHSelectDepartAct_ViewBinding(HHSelectDepartAct target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HHSelectDepartAct_ViewBinding(final HHSelectDepartAct target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view with that id is missing, naming the field or method
    // in the message.
    target.mSelectDepartViw = Utils.findRequiredViewAsType(source, R.id.hh_select_view, "field 'mSelectDepartViw'", HHDepartDirectView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.hh_select_depart_next_btn, "method 'doNextStep'");
    // The button is kept so unbind can detach its listener.
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.hh_select_depart_cancel_btn, "method 'doCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCancel();
      }
    });
  }

  @Override
  public void unbind() {
    HHSelectDepartAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail with the exception above.
    this.target = null;

    target.mSelectDepartViw = null;
    target.mToolbar = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
