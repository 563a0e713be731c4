/*
 * Lists experts matching a search through HHSearchDataController, which is built from the
 * launching intent. initData calls refreshData, and onRefresh runs the search. The first
 * successful load builds the adapter; later loads only replace its data. Choosing a department
 * updates the controller and the header tag, then reloads. Tapping an expert opens its details.
 */
package pacs.app.galmenix.com.expert.search;

import android.content.Intent;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertAdapter;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.ListPopup;
import pacs.app.galmenix.com.expert.search.data.HHSearchDataController;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHSearchResultAct extends HHRecyclerAct {

    protected HHSearchHeaderView headerView;
    private ListPopup departPopup;

    @Override
    protected HHDataController createDataController() {
        return createSearchController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    protected HHSearchDataController createSearchController() {
        return new HHSearchDataController(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        HHExpertAdapter adapter = (HHExpertAdapter) this.adapter;
        HHExpertItem item = (HHExpertItem) adapter.getItem(position);
        HHExpertInfo expert = item.getExpertInfo();
        if (expert != null) {
            // The controller's parameter and type go along with the expert, so the detail screen
            // keeps the same search context.
            ExpertNavigator.expertDetail(this, expert, ((HHSearchDataController)dataController).mParam, ((HHSearchDataController)dataController).mType);
        }
    }

    @Override
    public void onRefresh() {
        ((HHSearchDataController)dataController).search((suc, msg)-> onSearchResult(suc, msg));
    }

    /**
     * The refresh spinner stops either way. On failure the list keeps its old content and msg is
     * shown.
     */
    private void onSearchResult(boolean suc, String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (suc) {
            updateList();
        } else {
            showToast(msg);
        }
    }

    private void updateList() {
        // The adapter is built only once, and the header or empty view is chosen then from the
        // first result count. For example, a first load with 0 experts gets the empty view and no
        // header, and a later refresh that does find experts still adds none.
        if (isAdapterNull()) {
            HHExpertAdapter adapter = new HHExpertAdapter(((HHSearchDataController) dataController).getExpertSection(true));
            adapter.hiddenType(true);
            if (adapter.getItemCount() > 0) {
                adapter.addHeaderView(createHeaderView());
            } else {
                adapter.setEmptyView(inflateView(R.layout.hh_search_empty_layout));
            }
            ((HHSearchDataController)dataController).initSearchDepart();
            bindHeaderTag();
            bindAdapter(adapter);
        } else {
            ((HHExpertAdapter)adapter).setNewData(((HHSearchDataController) dataController).getExpertSection(true));
        }
    }

    private View createHeaderView() {
        HHSearchHeaderView headerView = new HHSearchHeaderView(this, null);
        headerView.setSearchKey(((HHSearchDataController) dataController).getSearchKey());
        headerView.filterListener = new HHSearchHeaderView.FilterListener() {
            @Override
            public void onFilterDepart() {
                showDepartPopup();
            }

            @Override
            public void onFilterTag() {

            }
        };
        headerView.hiddenDirLayout();
        // Tapping the search bar ends this screen with RESULT_CANCELED, which HHSearchAct does not
        // take as a final choice.
        headerView.searchListener = () -> {
            finishWithResult();
        };
        this.headerView = headerView;
        return headerView;
    }

    private void finishWithResult() {
        setResult(RESULT_CANCELED);
        finishNoAnimation();
    }

    private void showDepartPopup() {
        // The department names are read from the controller on each show, while the popup object
        // itself is reused.
        getDepartPopup().addListener(index -> onDepartSelected(index))
                .showDropDown(headerView, ((HHSearchDataController) dataController).getDepartNames());

    }

    private void onDepartSelected(int index) {
        ((HHSearchDataController)dataController).updateDepart(index);
        bindHeaderTag();
        refreshData();
    }

    private void bindHeaderTag() {
        // headerView stays null when the first load was empty and no header was built, so the tag
        // update is skipped then.
        if (headerView != null) {
            headerView.bindDataForTag(((HHSearchDataController) dataController).getSelectDepartName(), "");
        }
    }

    private ListPopup getDepartPopup() {
        if (departPopup == null) {
            departPopup = new ListPopup(this);
        }
        return departPopup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on: the data is handed back up and this screen closes without
        // animation.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishNoAnimation();
        }
    }
}
