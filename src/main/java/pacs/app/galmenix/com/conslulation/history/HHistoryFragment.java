/*
 * Shows one history group's consultations as sectioned list rows. The group travels in the
 * fragment arguments under "type". onCreate reads it back, and initData then builds the controller
 * and starts the first load. Each finished load either creates the adapter, with an empty view, or
 * replaces its rows. Tapping a draft first fetches its full detail and then opens the editor. Any
 * other row goes straight to the detail screen.
 */
package pacs.app.galmenix.com.conslulation.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.adapter.HHConsulationListAdapter;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment;

public class HHistoryFragment extends HHRecyclerFragment<HHConsulationListAdapter> {

    private HHistoryDataController dataController;
    private HHGroup group;

    /**
     * The group is passed through arguments, so the fragment can be recreated with the same group.
     */
    public static HHistoryFragment newInstance(HHGroup t) {
        HHistoryFragment fragment = new HHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", t);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the group stays null, and the controller built later cannot switch on
        // it.
        if (bundle != null) {
            group = (HHGroup)bundle.getSerializable("type");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The controller and the first load are created only once per fragment instance, even if
        // initData runs again.
        if (dataController == null) {
            dataController = new HHistoryDataController(getContext(), group);
            refreshWithLoading();
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onItemClick(int position) {
        Activity activity = getActivity();
        if (activity == null) { return; }

        HHConsListSectionModel model = (HHConsListSectionModel) adapter.getItem(position);
        // Rows without a consultation in t are ignored.
        if (model.t == null) { return; }

        if (model.t.isDraft()) {
            // Drafts need their full order loaded before the edit screen can open.
            openDetail(((ConsulationListConverter) model.t).orderId);
        } else {
            ConsulationListConverter model1 = (ConsulationListConverter) model.t;
            ConsultationRouter.forward2Detail(getActivity(), model1.orderId, model1.provideType, true);
        }
    }

    private void openDetail(String orderId) {
        showProgress();
        final HHConsulationDetailController controller = new HHConsulationDetailController(orderId, getContext());
        // The controller is captured in the callback so its loaded data can be read there.
        controller.requestDetail((success, msg)->onDetailLoaded(controller, success, msg));
    }

    private void onDetailLoaded(HHConsulationDetailController controller, boolean succuess, String msg) {
        dismissProgress();
        if (succuess) {
            // On success mData is cast to the detail model, and its order goes to the edit screen.
            ConsultationRouter.forwardEditConsulation(getActivity(), ((HHConsulationDetailModel) controller.mData).order);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onRefresh() {
        dataController.request((success, msg)-> onListLoaded(success, msg));
    }

    private void onListLoaded(boolean success, String msg) {
        // The pull spinner stops for both outcomes; only failures show the message.
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            createProgressHud();
        } else {
            showToast(msg);
        }
    }

    private void createProgressHud() {
        // The first successful load creates the adapter and its empty view; later loads keep the
        // adapter and swap its data.
        if (isAdapterEmpty()) {
            HHConsulationListAdapter adapter = new HHConsulationListAdapter(buildSections());
            View emptyView = inflateItemView(R.layout.hh_list_empty_layout);
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            setAdapter(adapter);
        } else {
            ((HHConsulationListAdapter)adapter).setNewData(buildSections());
        }
    }

    private ArrayList<HHConsListSectionModel> buildSections(){
        // The flag is false only for the request group; the converter's use of it is defined
        // there.
        return ConsulationListConverter.convertData(dataController.getConsulationList(), group != HHGroup.request);
    }
}
