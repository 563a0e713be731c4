/*
 * Shows the user's inner consultation orders in a pull-to-refresh list, with a menu action for
 * creating a new one. A swipe runs onRefresh, which asks the HHInnerDataController for the list;
 * onListResult then turns its mData into section rows through
 * ConsulationListConverter.convertInner and shows them. The activity registers on the default
 * EventBus in initData and unregisters in onDestroy, and while registered it patches rows in place
 * from HHListEvent. Tapping a row opens the order's detail screen, or for a draft it first fetches
 * the full order and then opens the edit screen.
 */
package pacs.app.galmenix.com.conslulation.inner;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;
import pacs.app.galmenix.com.conslulation.inner.data.HHInnerDataController;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHInnerListAct extends HHRecyclerAct {
    /**
     * Kept as a field so every refresh hands the controller the same method reference.
     */
    private ResultListener resultCallback = this::onListResult;

    @Override
    protected HHDataController createDataController() {
        // Goes through the protected factory below, so a subclass can supply its own controller.
        return newInnerDataController();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers before the first load so no list event is missed; the matching unregister in
        // onDestroy releases the activity from the default bus.
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        addDivider();
        // Any child-view click in any row opens the inner history screen; the position is not
        // used.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultationRouter.innerHistory(HHInnerListAct.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the adapter notifications on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHListEvent event) {
        // Drops null events and events from the normal list, so only inner-list updates reach this
        // screen.
        if (null == event || event.fromNormal()) return;
        // Before the first successful load there is no adapter, so the event is dropped and the
        // next refresh brings the current data.
        if (isAdapterNull()) return;
        // updateSection edits the adapter's own backing list under HHGroup.innerRequest; when it
        // returns true the list is redrawn and scrolled to the top, otherwise it is only redrawn.
        if (ConsulationListConverter.updateSection((ArrayList<HHConsListSectionModel>) ((HHConsulationListAdapter) adapter).getData()
                , event, this, HHGroup.innerRequest)) {
            ((HHConsulationListAdapter) adapter).notifyDataSetChanged();
            // Posting the scroll instead of calling it directly runs it on a later message, after
            // the data change has been dispatched.
            mRecyclerView.postDelayed(this::scrollToTop, 10);
        } else {
            ((HHConsulationListAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Uses the application context, so the controller does not keep a reference to this activity.
     */
    protected HHInnerDataController newInnerDataController() {
        return new HHInnerDataController(getApplicationContext());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.hh_inner_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the create action is consumed here; any other item goes to the superclass.
        if (R.id.action_new == item.getItemId()) {
            ConsultationRouter.createInner(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onItemClicked(int position) {
        // The row at this position is a section model, and its t field holds the order entry; a
        // null t means there is nothing to open.
        ConsulationListConverter item = ((HHConsListSectionModel) ((HHConsulationListAdapter) adapter).getItem(position)).t;
        if (null == item) return;
        // A draft needs the full order before it can be edited, so it is fetched first; any other
        // row opens the detail screen by its id.
        if (item.isDraft()) {
            openDraft(item.orderId);
        } else {
            ConsultationRouter.innerDetail(this, item.orderId);
        }
    }

    private void openDraft(String orderId) {
        showLoading();
        HHConsulationDetailController controller = new HHConsulationDetailController(orderId,getApplicationContext());
        // The lambda captures the controller so the result handler can read the fetched mData.
        controller.requestDetail((b, s) -> onDetailResult(controller, b, s));
    }

    private void onDetailResult(HHConsulationDetailController controller, boolean b, String s) {
        // The progress view is dismissed on both outcomes; on success mData is read as an
        // HHConsulationDetailModel and its order is passed to the edit screen.
        dismissProgress();
        if (b) ConsultationRouter.editInner(this, ((HHConsulationDetailModel) controller.mData).order);
        else showToast(s);
    }

    @Override
    public void onRefresh() {
        ((HHInnerDataController) dataController).requestList(resultCallback);
    }

    private void onListResult(boolean b, String result) {
        // The refresh spinner is stopped whether the request succeeded or failed.
        mSwipeRefreshLayout.setRefreshing(false);
        if (b) showList();
        else showToast(result);
    }

    private void showList() {
        ArrayList<HHConsListSectionModel> datas = ConsulationListConverter.convertInner(((HHInnerDataController) dataController).mData);
        // The first load creates and binds the adapter and later loads replace its data, so the
        // adapter checks in handleEvent pass from then on.
        if (isAdapterNull()) bindAdapter(new HHConsulationListAdapter(datas));
        else ((HHConsulationListAdapter) adapter).setNewData(datas);
    }
}
