/*
 * Inner expert picker that loads the expert list into HHInnerExpertAdapter on refresh and selects
 * an item when it is tapped. The consult button needs a selection. It builds an HHExpertInfo from
 * the selected doctor info, runs HHCheckExpertDataController.checkExpert, and passes the returned
 * model to the inner consultation creation route. The bottom view is made visible after each
 * successful list load. When a started screen returns RESULT_OK, this screen finishes too.
 */
package pacs.app.galmenix.com.conslulation.inner;

import android.content.Intent;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import butterknife.BindView;
import butterknife.OnClick;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.inner.adapter.HHInnerExpertAdapter;
import pacs.app.galmenix.com.conslulation.inner.data.HHInnerExpertDataController;
import pacs.app.galmenix.com.expert.list.dataController.HHCheckExpertDataController;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

/*
 * 内转诊-选择专家列表
 * */
public class HHInnerExpertAct extends HHRecyclerAct {

    @BindView(R.id.hh_expert_linear)
    View mBottomView;

    @Override
    protected HHDataController createDataController() {
        return createExpertDataController();
    }



    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list once when the screen opens.
        refreshData();
    }

    protected HHInnerExpertDataController createExpertDataController() {
        return new HHInnerExpertDataController(getApplicationContext());
    }

    @Override
    protected void onItemClicked(int position) {
        // adapter is null until the first successful load, so taps before then are ignored.
        if(adapter != null){
            ((HHInnerExpertAdapter)adapter).select(position);
        }
    }

    @OnClick(R.id.hh_expert_list_consulate)
    protected void onNext(){
        if(adapter != null && ((HHInnerExpertAdapter)adapter).haveSelected()){
            submitSelectedExpert();
        } else {
            showToast(getString(R.string.hh_select_expert_inner));
        }
    }

    private void submitSelectedExpert(){
        HHExpertInfo info = new HHExpertInfo( ((HHInnerExpertAdapter)adapter).getSelectedDocInfo());
        // Only the expert info is passed; the two other arguments are null.
        new HHCheckExpertDataController(this).checkExpert(
                info,
                null,
                null,
                this::onCheckExpertResult
        );
    }

    private void onCheckExpertResult(HHCheckExpertModel model,String msg){
        ConsultationRouter.createInnerConsulation(this,model);
    }
    /*-------------start data operation ---------- */
    private ResultListener expertListCallback = this::onExpertListResult;

    /**
     * Each refresh passes the same expertListCallback field, so results always reach
     * onExpertListResult.
     */
    @Override
    public void onRefresh() {
        ((HHInnerExpertDataController) dataController).requestExpertlist(expertListCallback);
    }

    private void onExpertListResult(boolean success, String msg) {
        // The refresh indicator stops for both outcomes; a failure shows the message and keeps the
        // current list.
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            showExpertList();
        } else {
            showToast(msg);
        }
    }

    private void showExpertList() {
        mBottomView.setVisibility(View.VISIBLE);
        // The first success binds a new adapter; later ones swap the controller's data into the
        // existing adapter.
        if (isAdapterNull()) {
            bindAdapter(new HHInnerExpertAdapter(((HHInnerExpertDataController) dataController).mData));
        } else {
            ((HHInnerExpertAdapter) adapter).setNewData(((HHInnerExpertDataController) dataController).mData);
        }
    }
    /*-------------end data operation ------------ */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the screen open.
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhinner_expert;
    }
}
