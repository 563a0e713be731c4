/*
 * Binds the form browser's toolbar, pager and tab strip from a view tree to the activity's fields,
 * and clears them again on unbind.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHMeterBrowserAct_ViewBinding implements Unbinder {
  private HHMeterBrowserAct target;

  public HHMeterBrowserAct_ViewBinding(HHMeterBrowserAct target) {
    // With no explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HHMeterBrowserAct_ViewBinding(HHMeterBrowserAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
    // quoted field name appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HHMeterBrowserAct target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
