/*
 * Lists the groups of one pathology path and opens the map viewer for a tapped group.
 * HHPathologyDC is built from the launching intent, which HHPathologyHomeAct fills through
 * getDetailIntent, and its mPath becomes the title. A refresh calls requestGroupDetail, and a tap
 * calls requestPathDetail. Each result comes back through a callback that first stops the spinner
 * or progress dialog, then updates the list, opens HHPathologyMapAct, or shows the error message.
 */
package pacs.app.galmenix.com.pathology;

import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.pathology.adapter.HHPDetailAdapter;
import pacs.app.galmenix.com.pathology.dataController.HHPathologyDC;
import pacs.app.galmenix.com.pathology.model.HHPGroupModel;
import pacs.app.galmenix.com.pathology.model.HHPHomeModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHPathologyDetailAct extends HHRecyclerAct {
    @Override
    protected HHDataController createDataController() {
        return createPathologyDC();
    }

    @Override
    protected void initViews() {
        super.initViews();
        addDivider();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
        setTitle(((HHPathologyDC) dataController).mPath);
    }

    protected HHPathologyDC createPathologyDC() {
        return new HHPathologyDC(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        // The name is read before the asynchronous request, so the callback uses the tapped
        // group's name even if the list is replaced meanwhile.
        String name = ((HHPGroupModel) ((HHPDetailAdapter) adapter).getItem(position)).name;
        // The progress dialog stays up until onDetailLoaded dismisses it, whatever the outcome.
        showProgress(null);
        ((HHPathologyDC) dataController).requestPathDetail(((HHPGroupModel) ((HHPDetailAdapter) adapter).getItem(position)).name, (success, message) -> onDetailLoaded(name, success, message));
    }

    /**
     * On success the map screen opens with the controller's mPDetailModel and the group name. On
     * failure only a toast with the message is shown and the screen stays.
     */
    private void onDetailLoaded(String name, boolean suc, String msg) {
        dismissProgress();
        if (suc) {
            startMapActivity(name);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onRefresh() {
        ((HHPathologyDC) dataController).requestGroupDetail((success, message) -> onGroupLoaded(success, message));
    }

    private void onGroupLoaded(boolean suc, String msg) {
        // The pull-to-refresh spinner is stopped on both outcomes before the result is handled.
        mSwipeRefreshLayout.setRefreshing(false);
        if (suc) {
            refreshDetailList();
        } else {
            showError(msg);
        }
    }

    private void refreshDetailList() {
        // The first successful load creates and binds the adapter; later loads only replace its
        // list.
        if (isAdapterNull()) {
            bindAdapter(new HHPDetailAdapter(((HHPHomeModel) ((HHPathologyDC) dataController).mData).list));
        } else {
            ((HHPDetailAdapter) adapter).setNewData(((HHPHomeModel) ((HHPathologyDC) dataController).mData).list);
        }
    }

    private void startMapActivity(String title) {
        Intent intent = new Intent(this, HHPathologyMapAct.class);
        // HHPathologyMapAct reads this back with getSerializableExtra and casts it to
        // HHPDetailModel, so the key names must stay in step with that screen.
        intent.putExtra("data", ((HHPathologyDC) dataController).mPDetailModel);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
