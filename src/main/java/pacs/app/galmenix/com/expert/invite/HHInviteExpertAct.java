/*
 * Lets the user search experts for an order and invite one of them. Searches go through
 * HHSearchDataController. Each successful search then asks HHSearchOperationsDC for operations
 * data, whose contact number feeds the footer or the empty view. Tapping an online row selects it,
 * and the invite button sends the selected doctor id through HHInviteDC. On success, the expert's
 * name is added to InviteCache and a message is returned to the caller with RESULT_OK.
 */
package pacs.app.galmenix.com.expert.invite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.invite.data.HHInviteDC;
import pacs.app.galmenix.com.expert.invite.data.HHSearchOperationsDC;
import pacs.app.galmenix.com.expert.invite.data.InviteCache;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertListAdapter;
import pacs.app.galmenix.com.expert.list.entity.HHExpertSectionEntity;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.search.data.HHSearchDataController;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.uikit.widget.HHSearchBar;

public class HHInviteExpertAct extends HHRecyclerAct {

    private HHInviteDC inviteDataController;
    private HHSearchOperationsDC operationsDataController;
    /**
     * One listener instance is reused for every search.
     */
    private ResultListener searchCallback = (s, s2) -> onSearchResult(s, s2);

    /**
     * Both views are bound by HHInviteExpertAct_ViewBinding and shown once a search returns rows.
     */
    View mBottom;
    View mLineView;

    @Override
    protected HHDataController createDataController() {
        return createSearchController();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only taps on a row's intro view open the expert detail; other child clicks are ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.hh_expert_list_intro) {
                    onItemIntroClick(position);
                }
            }
        });
        // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Besides returning the search controller, this creates the operations and invite controllers,
     * so those fields are set only after createDataController has run. The invite controller keeps
     * the "orderId" extra of the launching Intent.
     */
    protected HHSearchDataController createSearchController() {
        operationsDataController = new HHSearchOperationsDC(this);
        inviteDataController = new HHInviteDC(this, getIntent().getStringExtra("orderId"));
        return new HHSearchDataController(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        // Closing the keyboard first means a tap on the list also ends typing in the search bar.
        KeyboardUtils.closeSoftKeyboard(this);
        // Rows with a null t ignore taps. Only online experts (offline rows are greyed out) toggle the selection.
        if (((HHExpertSectionEntity) ((HHExpertListAdapter) adapter).getItem(position)).t == null) return;
        if (((HHExpertSectionEntity) ((HHExpertListAdapter) adapter).getItem(position)).t.online)
            ((HHExpertListAdapter) adapter).updateSelect(position);
    }

    /**
     * Called from the bound invite button. Without an adapter nothing happens, and without a
     * selection a toast asks for one.
     */
    protected void onInvite() {
        if (isAdapterNull()) return;
        if (((HHExpertListAdapter) adapter).haveSelect()) {
            inviteSelected();
        } else {
            showToast(getString(R.string.hh_select_expert_empty));
        }
    }

    @Override
    public void onRefresh() {
        // The outcome goes to onSearchResult. The spinner is stopped later, either there on
        // failure or after the operations request.
        KeyboardUtils.closeSoftKeyboard(this);
        ((HHSearchDataController) dataController).search(true, searchCallback);
    }

    private void onSearchResult(boolean success, String msg) {
        if (success) {
            updateExpertList();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            showToast(msg);
        }
    }

    /**
     * With no rows, the adapter, bottom bar and line are left as they were. The first non-empty
     * result creates the adapter with the search bar as its header, and later results replace its
     * data. The operations request runs in every case, and its result decides between the empty
     * view and the footer.
     */
    private void updateExpertList() {
        ArrayList<HHExpertSectionEntity> models = ((HHSearchDataController) dataController)
                .getExpertNoSection();
        if (!models.isEmpty()) {
            mBottom.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
            if (isAdapterNull()) {
                HHExpertListAdapter adapter = new HHExpertListAdapter(models);
                adapter.addHeaderView(createSearchBar());
                bindAdapter(adapter);
            } else {
                ((HHExpertListAdapter) adapter).setNewData(((HHSearchDataController) dataController)
                        .getExpertNoSection());
            }
        }
        loadOperations();
    }

    /**
     * The bar starts without focus and shows the current search key as its hint. A new keyword
     * updates the key and reruns the search.
     */
    private View createSearchBar() {
        HHSearchBar searchBar = new HHSearchBar(this);
        searchBar.removeFocus();
        searchBar.searchListener = s -> onKeywordChanged(s);
        searchBar.setHint(((HHSearchDataController) dataController).getSearchKey());
        return searchBar;
    }

    private void onKeywordChanged(String key) {
        ((HHSearchDataController) dataController).updateKey(key);
        refreshData();
    }

    /**
     * t may be null for a row without an expert, in which case expertDetail does nothing. The
     * current search parameter and type are forwarded to the detail screen.
     */
    void onItemIntroClick(int position) {
        ExpertNavigator.expertDetail(this, ((HHExpertSectionEntity) ((HHExpertListAdapter) adapter).getItem(position)).t
                , ((HHSearchDataController) dataController).mParam
                ,((HHSearchDataController) dataController).mType);
    }

    private void loadOperations() {
        operationsDataController.requestOperations((s, s2) -> onOperationsResult(s, s2));
    }

    /**
     * After a successful search, this is where the refresh spinner stops, whether or not the
     * operations request succeeded.
     */
    private void onOperationsResult(boolean success, String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (success) {
            updateEmptyState();
        }
    }

    /**
     * No adapter here means no search has returned rows yet, so an empty adapter shows the notify
     * view. Otherwise the same text is added as a footer, but only while the adapter has no footer
     * layout.
     */
    private void updateEmptyState() {
        if (isAdapterNull()) {
            HHExpertListAdapter adapter = new HHExpertListAdapter(new ArrayList<>());
            adapter.setEmptyView(createEmptyView());
            bindAdapter(adapter);
        } else if (((HHExpertListAdapter) adapter).getFooterLayout() == null) {
            ((HHExpertListAdapter) adapter).addFooterView(createFooterView());
        }
    }

    private View createFooterView() {
        View view = inflateView(R.layout.hh_invite_expert_footer);
        bindNotifyText((TextView) view.findViewById(R.id.text));
        return view;
    }

    protected View createEmptyView() {
        View view = inflateView(R.layout.hh_search_empty_layout);
        bindNotifyText((TextView) view.findViewById(R.id.text));
        return view;
    }

    private void bindNotifyText(TextView textView) {
        textView.setText(StringUtils.formatHtml(getNotifyText()));
        textView.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        callNotifyMobile();
    }

    private void callNotifyMobile() {
        String mobile = operationsDataController.getNotifyMobile();
        if (!TextUtils.isEmpty(mobile)) {
            AppUtils.call(this, mobile);
        }
    }

    /**
     * Without a notify mobile number the text is empty, and tapping it does nothing because
     * callNotifyMobile also skips an empty number.
     */
    private String getNotifyText() {
        String mobile = operationsDataController.getNotifyMobile();
        if (!TextUtils.isEmpty(mobile)) {
            return getString(R.string.hh_invite_empty_notify, mobile);
        }
        return "";
    }

    /**
     * onInvite calls this only after haveSelect, so a selected expert is expected here.
     */
    private void inviteSelected() {
        HHExpertInfo info = ((HHExpertListAdapter) adapter).getSelectInfo();
        showLoading();
        inviteDataController.invite(info.doctorId, (s, s2) -> onInviteResult(s, s2));
    }

    /**
     * The selection is read again after the request. The name is cached for HHInviteHomeAct's
     * history before the activity returns.
     */
    private void onInviteResult(boolean success, String msg) {
        dismissProgress();
        if (success) {
            InviteCache.addCache(((HHExpertListAdapter) adapter).getSelectInfo().name);
            onInviteSuccess();
        } else {
            showToast(msg);
        }
    }

    /**
     * The "invite" extra holds the formatted tip with the expert's name. HHInviteHomeAct forwards
     * this result to its own caller.
     */
    private void onInviteSuccess() {
        showCenteredToast(getString(R.string.hh_invite_success));
        Intent intent = new Intent();
        intent.putExtra("invite"
                , getString(R.string.hh_invite_tips, ((HHExpertListAdapter) adapter).getSelectInfo().name));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_expert_list;
    }
}
