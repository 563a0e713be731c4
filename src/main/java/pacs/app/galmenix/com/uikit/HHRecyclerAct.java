/*
 * Base list screen built on a RecyclerView inside a SwipeRefreshLayout, with an optional status
 * view for loading, empty and error states. Subclasses supply a data controller, created in
 * initData, and call bindAdapter when data arrives; until then isAdapterNull is true. refreshData
 * shows the loading state and then calls onRefresh, which subclasses implement to fetch data.
 * stopRefresh, showContent, showEmpty and showError report the outcome, and each status call falls
 * back or does nothing when the layout has no status view.
 */
package pacs.app.galmenix.com.uikit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.satusView.ProgressRelativeLayout;

public abstract class HHRecyclerAct<T extends BaseQuickAdapter, D extends HHDataController> extends HHActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RelativeLayout mView;
    protected Toolbar mToolbar;

    // optional: not every layout contains a status view
    protected ProgressRelativeLayout mStatusView;

    protected T adapter;
    protected D dataController;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        // This activity itself answers pull-to-refresh through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hh_blue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps reach onItemClicked through the touch listener, with the item's adapter position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(position);
            }
        });
    }

    protected void addDivider() {
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller is created after initViews, so subclasses can rely on the views when
        // building it.
        dataController = createDataController();
    }

    protected void bindAdapter(T adapter) {
        this.adapter = adapter;
        // A null adapter is stored but not set on the RecyclerView, and the status view switches
        // to content either way.
        if (this.adapter != null) {
            onBeforeBindAdapter();
            mRecyclerView.setAdapter(this.adapter);
        }
        showContent();
    }

    protected void onBeforeBindAdapter() {

    }

    protected void showContent() {
        if (mStatusView != null) {
            mStatusView.showContent();
        }
    }

    protected View inflateView(int layoutID) {
        // Inflating against the RecyclerView's parent, without attaching, gives the view that
        // parent's layout params without adding it anywhere.
        return getLayoutInflater().inflate(layoutID, ((ViewGroup) mRecyclerView.getParent()), false);
    }

    protected void showEmpty(String hint) {
        if (mStatusView != null) {
            mStatusView.showEmpty(R.drawable.hh_consulation_empty, hint);
        }
    }

    protected void refreshData() {
        // For example, the first load with a status view shows the full-screen loading state. Any
        // later refresh, or a layout without a status view, shows the swipe spinner instead.
        if (mStatusView != null && isAdapterNull()) {
            mStatusView.showLoading();
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    protected void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void showError(String message) {
        if (mStatusView == null) {
            showToast(message);
        } else {
            // The retry action reruns refreshData, which shows full-screen loading again if no
            // adapter is bound yet.
            mStatusView.showError(R.drawable.hh_loading_error, message, view -> refreshData());
        }
    }

    protected boolean isAdapterNull() {
        return adapter == null;
    }

    protected abstract void onItemClicked(int position);

    @Override
    protected int getLayoutId() {
        // This is the default layout. An overriding layout must still contain the recycler,
        // swipeLayout, view and toolbar ids that the binding requires.
        return R.layout.hh_recycler_layout;
    }

    protected abstract D createDataController();
}
