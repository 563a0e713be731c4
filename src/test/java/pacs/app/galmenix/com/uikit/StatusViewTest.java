/*
 * Checks how list screens switch between a full-page loader, an error with a retry button, and
 * their content. One test drives a payment list activity through refresh, error, retry and bind.
 * The other hosts a small fragment subclass in a plain FragmentActivity and counts its onRefresh
 * calls, showing that both the first load and retry go through it. Visibility is read from the
 * shared status view ids and from the swipe layout that hosts the list.
 */
package pacs.app.galmenix.com.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pay.HHImmundPayAct;

/**
 * The list screens' loading / error / content switching (HHRecyclerAct and HHRecyclerFragment on the
 * default hh_recycler_layout with its status view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusViewTest {

    @Test
    public void listScreenShowsLoadingThenErrorWithRetryThenContent() {
        HHImmundPayAct act = Robolectric.buildActivity(HHImmundPayAct.class).setup().get();
        // The swipe layout is hidden while the status view covers the page, and shown again once
        // content is bound.
        View swipe = act.findViewById(R.id.swipeLayout);

        // Refreshing hides the swipe layout and shows the progress indicator.
        act.refreshData();
        assertEquals(View.GONE, swipe.getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.status_progress).getVisibility());

        // The error text replaces the loader, and the retry button appears.
        act.showError("网络错误");
        assertEquals("网络错误", ((TextView) act.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.status_progress).getVisibility());
        View retry = act.findViewById(R.id.status_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retry goes straight back to the loading state.
        retry.performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.status_progress).getVisibility());

        // Binding an adapter, here one with no rows, brings the list back and hides the status
        // text.
        act.bindAdapter(new RowAdapter());
        assertEquals(View.VISIBLE, swipe.getVisibility());
        assertFalse(act.findViewById(R.id.status_text).isShown());
    }

    @Test
    public void listFragmentBindsTheDefaultLayoutAndRetriesThroughOnRefresh() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // commitNow attaches the fragment synchronously, so its views and first load exist before
        // the assertions run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the toolbar follows isToolbarVisible(); the first load shows the full-page loader
        assertEquals(View.GONE, fragment.mToolbar.getVisibility());
        // The first load came from initData calling refreshWithLoading, which called onRefresh
        // once.
        assertEquals(1, fragment.refreshes);
        assertTrue(fragment.mStatusView.findViewById(R.id.status_progress).isShown());

        fragment.showError("加载失败");
        fragment.mStatusView.findViewById(R.id.status_retry).performClick();
        // Retry from the error state calls onRefresh again, so the count goes from one to two.
        assertEquals(2, fragment.refreshes);

        fragment.setAdapter(new RowAdapter());
        assertTrue(fragment.mRecyclerView.isShown());
        assertFalse(fragment.isAdapterEmpty());
    }

    /**
     * A minimal list fragment: it loads with the full-page loader on start, hides the toolbar, and
     * only counts refreshes instead of fetching anything.
     */
    public static class ListFragment extends HHRecyclerFragment<RowAdapter> {
        /**
         * The number of onRefresh calls, read by the test.
         */
        int refreshes;

        @Override
        protected void initData() {
            refreshWithLoading();
        }

        @Override
        protected boolean isToolbarVisible() {
            return false;
        }

        @Override
        protected void onItemClick(int position) {
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }
    }

    /**
     * An adapter with no rows and an empty convert, used only so a list can be bound.
     */
    static class RowAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
        RowAdapter() {
            // Uses the platform's one-line list item layout and an empty backing list.
            super(android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, String item) {
        }
    }
}
