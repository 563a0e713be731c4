package pacs.app.galmenix.com.main;

import am.widget.gradienttabstrip.GradientTabStrip;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHMainAct_ViewBinding implements Unbinder {
  private HHMainAct target;

  public HHMainAct_ViewBinding(HHMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HHMainAct_ViewBinding(HHMainAct target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hh_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.hh_tab, "field 'mTab'", GradientTabStrip.class);
  }

  @Override
  public void unbind() {
    HHMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
  }
}
