/*
 * Shows a searchable list of experts under a header with department selector, tags and banner,
 * using HHFindExpertDC for experts and HHDepartDC for departments. A refresh first loads
 * departments when the expert controller asks for them, passes the default department on, and only
 * then requests experts. The callbacks stop the refresh spinner and either render the list or show
 * an error. The first successful load builds the adapter and header once; later loads only replace
 * data. Changing the provider type from the toolbar goes through a popup and a confirm dialog,
 * then updates the controller, the title and the list.
 */
package pacs.app.galmenix.com.expert.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertAdapter;
import pacs.app.galmenix.com.expert.list.dataController.HHDepartDC;
import pacs.app.galmenix.com.expert.list.dataController.HHFindExpertDC;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertHomeHeader;
import pacs.app.galmenix.com.expert.list.view.ListPopup;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.tagView.TagModel;
import pacs.app.galmenix.com.utils.TextWidthUtil;

public class HHFindExpertAct extends HHRecyclerAct implements HHExpertHomeHeader.HeaderActionListener {
    protected HHExpertHomeHeader homeHeader;
    private int statusBarHeight = 0;
    /**
     * Held in fields so each refresh passes the same listener instead of building a new lambda.
     */
    private ResultListener deptCallback = (success, error) -> onDeptListLoaded(success, error);
    private ResultListener expertCallback = (success, error) -> onExpertListLoaded(success, error);
    /**
     * Assigned only as a side effect of newFindExpertDC; a subclass overriding that method must
     * still set it, or onRefresh and initHomeHeader dereference null.
     */
    private HHDepartDC departDC;
    private ListPopup typePopup;

    /**
     * Injected by the view binding from R.id.pop_menu and used as the anchor for the type popup.
     */
    View mPopParent;

    @Override
    protected HHDataController createDataController() {
        return newFindExpertDC();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only taps on a child view with id more react here; they swap the list for the full
        // expert section via showAllExperts.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.more == view.getId()) {
                    showAllExperts();
                }
            }
        });
        // Cached so the header, built later on the first successful load, can be offset below the
        // status bar.
        statusBarHeight = TextWidthUtil.getStatusBarHeight(this);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
        setTitle(((HHFindExpertDC) dataController).getTitleRes());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The null check keeps menu preparation from failing if it runs before the controller
        // exists; the type menu appears only when the switch is not hidden and a type is set.
        if (dataController != null && !((HHFindExpertDC) dataController).hiddenSwitch() && ((HHFindExpertDC) dataController).haveType()) {
            getMenuInflater().inflate(R.menu.hh_change_provide_type, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_change == item.getItemId()) {
            showTypePopup();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showTypePopup() {
        // The popup and its listener are built once and reused; only the option list is rebuilt on
        // each show.
        if (typePopup == null) {
            typePopup = new ListPopup(this, R.layout.hh_pop_list_auto);
            typePopup.setAuto();
            typePopup.addListener(position -> onTypePicked(position));
        }
        ArrayList<String> types = Lists.newArrayList(getResources().getStringArray(R.array.hh_provideType_group_only));
        typePopup.show(mPopParent, types);
    }

    private void onTypePicked(int postion) {
        typePopup.dismiss();
        String type = ProvideTypeHelper.getTypeByPosition(postion);
        // An empty type or the one already active is ignored, so the dialog only appears for a
        // real change.
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, ((HHFindExpertDC) dataController).mType)) {
            showChangeTypeDialog(type);
        }
    }

    private void showChangeTypeDialog(String type) {
        // The cancel button has no listener and just closes the dialog; only the confirm button
        // applies the new type.
        new AlertDialog.Builder(this)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(R.string.hh_change_provide_tips)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_change_provide_sure, (dialog, which) -> updateProvideType(type, dialog, which))
                .show();
    }

    @Override
    public void onDepart(HHDeptModel deptModel) {
        ((HHFindExpertDC) dataController).updateDeptList(deptModel);
        refreshData();
    }

    @Override
    public void onTag(TagModel data) {
        // Tag id 0 reloads the normal list; any other id runs a search by that tag's name and id.
        if (data.id == 0) {
            refreshData();
        } else {
            searchByTag(data.name, data.id);
        }
    }

    @Override
    public void onSearch() {
        Log.e("HHFindExpertAct-----", "onSearch");
        ExpertNavigator.search(this, ((HHFindExpertDC) dataController).mParam, ((HHFindExpertDC) dataController).mType);
    }

    /**
     * dialog and which are unused; they exist to match the dialog click listener shape.
     */
    private void updateProvideType(String type, DialogInterface dialog, int which) {
        ((HHFindExpertDC) dataController).updateType(type);
        setTitle(((HHFindExpertDC) dataController).getTitleRes());
        refreshData();
    }

    protected HHFindExpertDC newFindExpertDC() {
        departDC = new HHDepartDC(this);
        return new HHFindExpertDC(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        // Guards against a missing adapter or no item at that position, such as a header tap.
        if (adapter == null || adapter.getItem(position) == null) return;
        HHExpertInfo expert = ((HHExpertItem) adapter.getItem(position)).getExpertInfo();
        if (expert != null)
            ExpertNavigator.expertDetail(this, expert, ((HHFindExpertDC) dataController).mParam,
                    ((HHFindExpertDC) dataController).mType);
    }

    @Override
    public void onRefresh() {
        // When departments are needed, the expert request is chained from onDeptListLoaded instead
        // of running now.
        if (((HHFindExpertDC) dataController).needLoadDeptList())
            departDC.requestAllDept(((HHFindExpertDC) dataController).mType, deptCallback);
        else
            loadExpertList();
    }

    private void loadExpertList() {
        ((HHFindExpertDC) dataController).requestExpertList(expertCallback);
    }

    private void onDeptListLoaded(boolean success, String error) {
        if (success) {
            ((HHFindExpertDC) dataController).updateDeptList(departDC.getDefaultModel());
            loadExpertList();
        } else {
            // The spinner is stopped here because the expert callback, which normally stops it,
            // will not run.
            mSwipeRefreshLayout.setRefreshing(false);
            showError(error);
        }
    }

    private void onExpertListLoaded(boolean success, String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            showExpertList();
        } else {
            showError(error);
        }

    }

    private void showExpertList() {
        ((HHFindExpertDC) dataController).addLocalTag();
        // false gives the normal view; showAllExperts asks for the true form when more is tapped.
        ArrayList<HHExpertItem> items = ((HHFindExpertDC) dataController).getExpertSection(false);
        // First success builds adapter and header; later successes only replace the items, keeping
        // the header.
        if (isAdapterNull()) {
            HHExpertAdapter adapter = new HHExpertAdapter(items);
            adapter.hiddenType(((HHFindExpertDC) dataController).haveType());
            initHomeHeader();
            adapter.addHeaderView(homeHeader);
            bindAdapter(adapter);
        } else {
            ((HHExpertAdapter) adapter).setNewData(items);
        }
        showContent();
        // homeHeader is created only in the first branch, so these calls rely on the adapter
        // having been built here.
        homeHeader.setTags(((HHFindExpertDC) dataController).mTags);
        homeHeader.setupBannerView(((HHFindExpertDC) dataController).getBannerList());
    }

    private void initHomeHeader() {
        homeHeader = new HHExpertHomeHeader(this, null);
        homeHeader.setOffset(statusBarHeight);
        // With the switch hidden no department list is shown; otherwise the cast assumes
        // departDC.mData holds the department result.
        if (((HHFindExpertDC) dataController).hiddenSwitch())
            homeHeader.hiddenSwitch();
        else
            homeHeader.setData(((HHAllDepartModel) departDC.mData).deptList);
        homeHeader.setListener(this);
        homeHeader.showDepartSelect(true);
    }

    private void showAllExperts() {
        ((HHExpertAdapter) adapter).setNewData(((HHFindExpertDC) dataController).getExpertSection(true));
    }


    private void searchByTag(String tag, long id) {
        // Set by hand because a tag search is not started by a swipe gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        ((HHFindExpertDC) dataController).searchExpertByTag(id, tag, (success, msg) -> onSearchResult(success, msg));
    }

    private void onSearchResult(boolean success, String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            ((HHExpertAdapter) adapter).setNewData(((HHFindExpertDC) dataController).getExpertSection(false));
        } else {
            // A failed search only shows a toast and leaves the current list, unlike load errors
            // which use showError.
            showToast(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from a child screen closes this one and reports OK upward, whatever the
        // request code.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
