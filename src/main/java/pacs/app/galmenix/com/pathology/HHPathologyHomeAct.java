/*
 * Entry screen for pathology. On refresh it requests the home data, sets the hospital name as
 * title, and shows the groups in a two-column staggered grid, or an empty message when the
 * controller reports no entries. Tapping a group asks HHPathologyDC for a detail intent and sends
 * it to HHPathologyDetailAct. The controller gets the launching intent, which
 * PathologyHelper.pathology fills with optional orderId and hospitalid extras.
 */
package pacs.app.galmenix.com.pathology;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pathology.adapter.HHPHomeAdapter;
import pacs.app.galmenix.com.pathology.dataController.HHPathologyDC;
import pacs.app.galmenix.com.pathology.model.HHPGroupModel;
import pacs.app.galmenix.com.pathology.model.HHPHomeModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHPathologyHomeAct extends HHRecyclerAct {
    @Override
    protected HHDataController createDataController() {
        return createPathologyDC();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Two columns here, while the detail screen keeps the base layout and adds a divider.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    protected HHPathologyDC createPathologyDC() {
        return new HHPathologyDC(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        String name = ((HHPGroupModel) ((HHPHomeAdapter) adapter).getItem(position)).name;
        Intent intent = ((HHPathologyDC) dataController).getDetailIntent(name);
        // setClass sets the target screen and keeps whatever extras the controller put on the
        // intent.
        intent.setClass(this, HHPathologyDetailAct.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        ((HHPathologyDC) dataController).requestHome((success, message) -> onHomeLoaded(success, message));
    }

    private void onHomeLoaded(boolean suc, String msg) {
        // The spinner is stopped on both outcomes; a failure shows the message through showError.
        mSwipeRefreshLayout.setRefreshing(false);
        if (suc) {
            refreshHome();
        } else {
            showError(msg);
        }
    }

    private void refreshHome() {
        // The title is set before the empty check, so the hospital name shows even when there are
        // no groups.
        setTitle(((HHPHomeModel) ((HHPathologyDC) dataController).mData).hospital);
        if (((HHPathologyDC) dataController).emptyList()) {
            showEmpty(getString(R.string.hh_pathology_empty));
            // Returning early leaves an existing adapter and its old rows as they were.
            return;
        }

        if (isAdapterNull()) {
            bindAdapter(new HHPHomeAdapter(((HHPHomeModel) ((HHPathologyDC) dataController).mData).list));
        } else {
            ((HHPHomeAdapter) adapter).setNewData(((HHPHomeModel) ((HHPathologyDC) dataController).mData).list);
        }
    }
}
