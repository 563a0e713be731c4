/*
 * Fills HHRecyclerFragment's view fields from the inflated layout by id, and clears them again on
 * unbind. The recycler, swipeLayout and toolbar ids are required; status is optional. A layout
 * used with this fragment must therefore contain the three required ids with the matching view
 * types.
 */
package pacs.app.galmenix.com.uikit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.satusView.ProgressRelativeLayout;

public class HHRecyclerFragment_ViewBinding implements Unbinder {
  private HHRecyclerFragment target;

  public HHRecyclerFragment_ViewBinding(HHRecyclerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing status id leaves mStatusView null, which HHRecyclerFragment checks before each
    // use.
    target.mStatusView = Utils.findOptionalViewAsType(source, R.id.status, "field 'mStatusView'", ProgressRelativeLayout.class);
  }

  @Override
  public void unbind() {
    HHRecyclerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mStatusView = null;
  }
}
