/*
 * View binding for HHSelectExpertAct. The constructor finds the search bar, recycler view, divider
 * and toolbar by id and assigns them to the activity's fields. The search bar also gets a click
 * listener that calls search, and the department button gets one that calls onSelectDepart. Both
 * listeners are debouncing, so rapid repeat taps are dropped. unbind clears the fields and
 * listeners and throws if it is called a second time.
 */
package pacs.app.galmenix.com.expert.select;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHSelectExpertAct_ViewBinding implements Unbinder {
  private HHSelectExpertAct target;

  private View searchBarView;

  private View selectDepartButton;

  public HHSelectExpertAct_ViewBinding(HHSelectExpertAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHSelectExpertAct_ViewBinding(final HHSelectExpertAct target, View source) {
    this.target = target;

    View view;
    // One lookup serves two roles. The same view becomes the mSearchBar field and the click target
    // for search.
    view = Utils.findRequiredView(source, R.id.hh_create_search_bar, "field 'mSearchBar' and method 'search'");
    // castView checks that the view found is a TextView and fails with the quoted description if
    // it is not.
    target.mSearchBar = Utils.castView(view, R.id.hh_create_search_bar, "field 'mSearchBar'", TextView.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.hh_create_recycleview, "field 'mRecycleView'", RecyclerView.class);
    // The divider is stored as a plain View with no cast, since only its visibility is changed.
    target.mLineView = Utils.findRequiredView(source, R.id.hh_expert_liner, "field 'mLineView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.hh_select_direciton_btn, "method 'onSelectDepart'");
    // Kept only so unbind can remove the listener. The activity has no field for this button.
    selectDepartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDepart();
      }
    });
  }

  @Override
  public void unbind() {
    HHSelectExpertAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail at the check above.
    this.target = null;

    target.mSearchBar = null;
    target.mRecycleView = null;
    target.mLineView = null;
    target.mToolbar = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    selectDepartButton.setOnClickListener(null);
    selectDepartButton = null;
  }
}
