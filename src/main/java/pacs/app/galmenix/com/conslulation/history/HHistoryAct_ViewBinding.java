/*
 * Binds the history screen's toolbar, pager and tab bar by id onto its fields. unbind nulls those
 * fields and may run only once.
 */
package pacs.app.galmenix.com.conslulation.history;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHistoryAct_ViewBinding implements Unbinder {
  private HHistoryAct target;

  @UiThread
  public HHistoryAct_ViewBinding(HHistoryAct target) {
    // Binds against the whole window, so the views are looked up anywhere in the screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHistoryAct_ViewBinding(HHistoryAct target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HHistoryAct target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
