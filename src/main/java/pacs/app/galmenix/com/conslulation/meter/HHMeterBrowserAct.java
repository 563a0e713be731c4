/*
 * Shows the forms listed in the intent as swipeable pages, one web fragment per form, under a
 * scrollable tab strip titled with each form's description. The pager is filled before the tabs
 * are linked to it, so the tabs are built from the adapter's pages.
 */
package pacs.app.galmenix.com.conslulation.meter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.adapter.FragmentTabAdapter;

public class HHMeterBrowserAct extends HHActivity {

    Toolbar mToolbar;
    ViewPager mViewPager;
    TabLayout mTabLayout;

    @Override
    protected void initViews() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupToolbar(mToolbar);
        setupPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    /** The tab of the page the pager opened on is the selected one. */
    private void setupTabs() {
        TabLayout.Tab tab = mTabLayout.getTabAt(mViewPager.getCurrentItem());
        if (tab != null) tab.select();
    }

    private void setupPager(ViewPager pager) {
        ArrayList<HHCaseImageModel> meters = (ArrayList<HHCaseImageModel>) getIntent().getSerializableExtra("meters");
        // Without a meters extra, the pager gets no adapter and the tab strip stays empty.
        if (meters == null) return;
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        for (HHCaseImageModel meter : meters)
            adapter.addFragment(HHMeterFragment.newInstance(meter.imageurl, meter.content), meter.imagedesc);
        // A single form gets no tab strip.
        if (meters.size() == 1) mTabLayout.setVisibility(View.GONE);
        pager.setAdapter(adapter);
        int index = getIntent().getIntExtra("index", 0);
        // The starting page comes from the index extra, which defaults to 0, and is ignored when
        // it is past the last form.
        if (index < meters.size()) pager.setCurrentItem(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhmeter_browser;
    }
}
