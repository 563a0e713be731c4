/*
 * Butter Knife binding that fills HHRecyclerAct's list, refresh layout, container and toolbar
 * fields, plus the optional status view, from its views. On unbind it sets all five fields to
 * null.
 */
package pacs.app.galmenix.com.uikit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.satusView.ProgressRelativeLayout;

public class HHRecyclerAct_ViewBinding implements Unbinder {
  private HHRecyclerAct target;

  public HHRecyclerAct_ViewBinding(HHRecyclerAct target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HHRecyclerAct_ViewBinding(HHRecyclerAct target, View source) {
    this.target = target;

    // These four ids are required, so binding throws if the layout lacks any of them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This lookup is optional: mStatusView becomes null when the layout has no status id, and
    // HHRecyclerAct checks for null before each use.
    target.mStatusView = Utils.findOptionalViewAsType(source, R.id.status, "field 'mStatusView'", ProgressRelativeLayout.class);
  }

  @Override
  public void unbind() {
    HHRecyclerAct target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mView = null;
    target.mToolbar = null;
    target.mStatusView = null;
  }
}
