/*
 * Shows the inner consultation history list and requests the history when the screen opens. A
 * successful result is converted with ConsulationListConverter.convertHostoryInner into section
 * rows. Those rows are either bound to a new adapter with an empty-state view or swapped into the
 * existing one. Tapping a row whose item model is present opens that order's detail through the
 * history route, and failures only show a toast.
 */
package pacs.app.galmenix.com.conslulation.inner;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;
import pacs.app.galmenix.com.conslulation.inner.data.HHInnerHistoryDataController;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHInnerHistoryAct extends HHRecyclerAct {

    @Override
    protected HHDataController createDataController() {
        return createHistoryDataController();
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
    }

    protected HHInnerHistoryDataController createHistoryDataController() {
        return new HHInnerHistoryDataController(getApplicationContext());
    }

    @Override
    protected void onItemClicked(int position) {
        // Taps before the first successful load are ignored, because no adapter exists yet.
        if(!isAdapterNull()){
            ConsulationListConverter model = ((HHConsListSectionModel)((HHConsulationListAdapter) adapter).getItem(position)).t;
            // When the row's t is null, nothing opens.
            if(model != null){
                ConsultationRouter.innerDetailFromHistory(this,model.orderId);
            }
        }
    }

    /*-------------start data operation ---------- */
    @Override
    public void onRefresh() {
        ((HHInnerHistoryDataController) dataController).requestHistory(this::onHistoryResult);
    }

    private void onHistoryResult(boolean success, String msg) {
        // The refresh indicator stops for both outcomes; a failed request leaves the current rows
        // as they were.
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            showHistoryList();
        } else {
            showToast(msg);
        }
    }

    private void showHistoryList() {
        if (isAdapterNull()) {
            HHConsulationListAdapter adapter = new HHConsulationListAdapter(
                    buildHistoryList()
            );
            // The empty view is set only here; later refreshes reuse this adapter through
            // setNewData.
            adapter.setEmptyView(inflateView(R.layout.hh_list_empty_layout));
            bindAdapter(adapter);
        } else {
            ((HHConsulationListAdapter) adapter).setNewData(buildHistoryList());
        }
    }

    /**
     * Reads the controller's mData on each call, so the rows reflect the latest successful
     * response.
     */
    private ArrayList<HHConsListSectionModel> buildHistoryList() {
        return ConsulationListConverter.convertHostoryInner(
                ((HHInnerHistoryDataController) dataController).mData
        );
    }
}
