/*
 * Home list of consultations. It loads data through a lazily created HHConsListDataController,
 * converts the data into sections and shows them, and it refreshes on pull or when an HHListEvent
 * arrives. The fragment registers on the EventBus in onCreate and unregisters in onDestroy, and it
 * ignores events until the first successful load has produced sections. Tapping a row either opens
 * the consultation detail or, for drafts, fetches the detail first and then opens the editor. The
 * toolbar's history item opens past consultations for the current doctor's group.
 */
package pacs.app.galmenix.com.conslulation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.dataController.HHConsListDataController;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.main.HHMainHelp;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment;

public class HHConsulationFragment extends HHRecyclerFragment<HHConsulationListAdapter> {

    public static HHConsulationFragment newInstance() {
        return new HHConsulationFragment();
    }

    HHConsListDataController listDataController;
    /**
     * Kept in a field, so every refresh passes the same callback to requestList.
     */
    private ResultListener requestCallback = (b, s) -> onListLoaded(b, s);
    ArrayList<HHConsListSectionModel> sections;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mToolbar.setTitle(R.string.hh_consulation_home_title);
        mToolbar.inflateMenu(R.menu.hh_history_menu);
        // All toolbar menu clicks go to one handler, which opens history whatever item was tapped.
        mToolbar.setOnMenuItemClickListener(item -> onMenuItemClick(item));

    }

    private boolean onMenuItemClick(MenuItem item) {
        ConsultationRouter.history(getContext(), getGroup(), hasBingliben());
        // Returning false marks the click as not consumed.
        return false;
    }

    @Override
    protected boolean isToolbarVisible(){
        return true;
    }

    @Override
    protected void initData() {
        ConsulationUtils.registeAccount(getContext());
        // Creates the controller before any refresh needs it.
        getListController();
        // The list loads only when no adapter exists yet, so returning to a list that is already
        // built does not reload it.
        if (adapter == null) {
            refreshWithLoading();
        }
    }

    ////////////////////////////// data //////////////////////////////

    private HHConsListDataController getListController() {
        if (listDataController == null) {
            listDataController = new HHConsListDataController(getContext());
        }
        return listDataController;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hh_consultation_list_layout;
    }


    ///////////////////////// EVent /////////////////////
    public void onSearchClick(View view) {
        // Search receives the list data held by the controller, that is, what the last load
        // fetched.
        ConsultationRouter.forwardSearch(getContext(), listDataController.mData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onItemClick(int position) {
        openItem(position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHListEvent event) {
        // sections stays null until the first successful load, so events that arrive earlier are
        // dropped.
        if (event == null || sections == null) return;
        if (event.fromNormal()) {
            // A Reload event fetches the whole list again instead of patching one section.
            if (event.mType == HHListEventType.Reload) {
                refreshWithLoading();
                return;
            }
            // updateSection edits sections in place; the flag it returns asks for a scroll to the
            // top.
            boolean top = ConsulationListConverter.updateSection(sections, event, getContext());
            adapter.notifyDataSetChanged();
            if (top) {
                // The scroll is posted 10 ms later, so it runs after the notified change.
                mRecyclerView.postDelayed(() -> scrollToTop(), 10);
            }
        }
    }

    private void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    //////////////////////////////////////// 加载数据 //////////////////////////////
    @Override
    public void onRefresh() {
        getListController().requestList(requestCallback);
    }


    private void onListLoaded(boolean statue, String message) {
        // The refresh indicator stops on success and on failure alike.
        stopRefresh();
        if (statue) {
            // Posting defers rebuilding the sections and the adapter to the view's main-thread
            // queue, after this callback has returned.
            mRecyclerView.post(()->createProgressHud());
        } else {
            showError(message);
        }
    }

    void createProgressHud() {
        sections = ConsulationListConverter.createData(getListController().mData);
        // The first load creates the adapter and adds the empty view; later loads put the new data
        // into the existing adapter.
        if (isAdapterEmpty()) {
            HHConsulationListAdapter adapter = new HHConsulationListAdapter(sections);
            addEmptyView(adapter);
            setAdapter(adapter);
        } else {
            ((HHConsulationListAdapter) adapter).setNewData(sections);
            if (mStatusView != null) mStatusView.showContent();
        }
        // Unread counts are checked again after every list build.
        HHMainHelp.checkUnRead();
    }

    private void addEmptyView(HHConsulationListAdapter adapter) {
        try {
            // The empty view is set only when the load that creates the adapter returns no
            // sections.
            if(sections.isEmpty()){
                adapter.setEmptyView(inflateItemView(R.layout.hh_list_empty_layout));
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    void openItem(int position) {
        // Each section entry's t holds the row's model; a tap on a row whose t is null is ignored.
        ConsulationListConverter model = sections.get(position).t;
        if (model == null) return;
        if (model.isDraft()) {
            openDraft(model.orderId);
        } else {
            ConsultationRouter.forward2Detail(getContext(), model.orderId, model.provideType, false);
        }
    }


    //////////////////////////////// draft /////////////////////////////////////
    private void openDraft(String orderId) {
        showProgress();
        // A new controller is created for each draft, and the lambda keeps a reference so the
        // callback can read the data it loaded.
        HHConsulationDetailController controller = new HHConsulationDetailController(orderId, getContext());
        controller.requestDetail((b, s) -> onDetailLoaded(controller, b, s));
    }

    /*
     * 拉去草稿详情回调
     */
    private void onDetailLoaded(HHConsulationDetailController controller, boolean b, String message) {
        dismissProgress();
        if (b) {
            // On success the controller's data is cast to the detail model, and its order opens in
            // the edit screen.
            ConsultationRouter.forwardEditConsulation(getActivity(), ((HHConsulationDetailModel) controller.mData).order);
        } else {
            showToast(message);
        }
    }

    //////////////////////////////////////// assist /////////////////////////////
    private HHGroup getGroup() {
        HHDoctorInfo doctor = AccountManager.getInstance(getContext()).getmDoctorInfo();
        // A doctor not flagged as normal belongs to the response group; a missing doctor record or
        // a normal doctor falls through to the request group.
        if (doctor != null && !doctor.normalDoctor()) {
            return HHGroup.response;
        }
        return HHGroup.request;
    }


    private boolean hasBingliben() {
        return getListController().haveBingliben();
    }
}
