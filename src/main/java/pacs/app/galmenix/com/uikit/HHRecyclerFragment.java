/*
 * initView binds views through ButterKnife, then sets toolbar visibility, pull to refresh and item
 * taps. refreshWithLoading, stopRefresh and showError drive the loading, done and failed states.
 * They use the status view when the layout has one, and fall back to the swipe spinner or a toast
 * otherwise. Whether the adapter is null is what separates a first load from later ones.
 */
package pacs.app.galmenix.com.uikit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.satusView.ProgressRelativeLayout;

/**
 * List fragment, the fragment side of HHRecyclerAct. Subclasses give the adapter, load their data in
 * onRefresh and handle item clicks.
 */
public abstract class HHRecyclerFragment<T extends BaseQuickAdapter> extends HHFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected Toolbar mToolbar;

    // optional: not every layout contains a status view
    protected ProgressRelativeLayout mStatusView;

    /**
     * Null until setAdapter. refreshWithLoading treats null as a first load.
     */
    protected T adapter;

    @Override
    protected int getLayoutId() {
        // An overriding layout must contain the ids HHRecyclerFragment_ViewBinding requires.
        return R.layout.hh_recycler_layout;
    }

    @Override
    protected void initView(View view) {
        // Must run first: the fields used below are filled by this bind, and a layout missing a
        // required id fails here.
        ButterKnife.bind(this, view);
        mToolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        // A pull calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hh_blue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps reach onItemClick with the adapter position only; the adapter and view arguments
        // are dropped.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(position);
            }
        });
    }

    @Override
    protected void initData() {
    }

    protected abstract boolean isToolbarVisible();

    protected abstract void onItemClick(int position);

    /**
     * Empty by default, so a spinner started by a pull keeps turning until a subclass calls
     * stopRefresh.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Means no adapter has been set yet, not an adapter with no rows.
     */
    protected boolean isAdapterEmpty() {
        return adapter == null;
    }

    protected void setAdapter(T adapter) {
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (mStatusView != null) {
            // Leaves the loading or error page once data is shown.
            mStatusView.showContent();
        }
    }

    /**
     * Before any adapter is set, a status view shows a full-page loader; otherwise the swipe spinner
     * turns. Then onRefresh loads.
     */
    protected void refreshWithLoading() {
        if (mStatusView != null && isAdapterEmpty()) {
            mStatusView.showLoading();
        } else {
            // Also used when the layout has no status view.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Runs synchronously right after the loading indicator is shown.
        onRefresh();
    }

    protected void stopRefresh() {
        // Stops only the swipe spinner; a full-page loader is cleared by setAdapter or replaced by
        // showError.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void showError(String message) {
        if (mStatusView == null) {
            showToast(message);
        } else {
            // Retry calls refreshWithLoading, which shows the full-page loader again only while no
            // adapter is set.
            mStatusView.showError(R.drawable.hh_loading_error, message, view -> refreshWithLoading());
        }
    }

    protected View inflateItemView(int layoutId) {
        // Inflated against the list's parent to get its layout params, but not attached, so the
        // caller decides where the view goes.
        return LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
    }
}
