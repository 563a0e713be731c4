/*
 * Screen that shows one history tab per group, each tab holding its own list fragment. The
 * "bingliben" extra decides which groups appear, and the "index" extra picks the opening tab. Any
 * child screen that returns RESULT_OK closes this screen too.
 */
package pacs.app.galmenix.com.conslulation.history;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.adapter.FragmentTabAdapter;

public class HHistoryAct extends HHActivity{
    Toolbar mToolbar;
    ViewPager mViewPager;
    TabLayout mTabLayout;

    @Override
    protected void initViews() {
        setupToolbar(this.mToolbar);
        setupPager(this.mViewPager);
        // The tabs are linked after the pager has its adapter, so they take their titles from the
        // fragments added there.
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        this.mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        onReady();
    }

    protected void setupPager(ViewPager v) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        boolean showBingli = getIntent().getBooleanExtra("bingliben", false);
        HHGroup[] items = HHGroup.historyTypes(showBingli);
        for (HHGroup item : items) {
            HHistoryFragment fragment = HHistoryFragment.newInstance(item);
            adapter.addFragment(fragment, item.getGroupTitle());
        }

        v.setAdapter(adapter);
        // Defaults to the first tab; an index past the last tab is left to the pager to handle.
        v.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is treated alike; only the result code matters.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhistory;
    }
}
