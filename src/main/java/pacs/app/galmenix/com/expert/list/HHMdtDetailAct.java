/*
 * Shows the detail of an MDT group: a member list with a header built from the group's base info,
 * plus bottom buttons for consultation, video and feidao requests. HHMdtInfoDataController loads
 * the detail; the callback stops the spinner, then builds or refreshes the adapter and sets the
 * buttons from the group's online state and type flags. Each button calls checkExpertType with its
 * type string, which builds an expert from the group base, checks it through
 * HHCheckExpertDataController and forwards to the create screen. The toolbar starts transparent
 * and fades to the header color as the list scrolls.
 */
package pacs.app.galmenix.com.expert.list;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.adapter.HHMdtInfoAdapter;
import pacs.app.galmenix.com.expert.list.dataController.HHCheckExpertDataController;
import pacs.app.galmenix.com.expert.list.dataController.HHMdtInfoDataController;
import pacs.app.galmenix.com.expert.list.entity.HHExpertListItem;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.model.HHMdtInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertInfoHeader;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHMdtDetailAct extends HHRecyclerAct implements ObservableScrollViewCallbacks {

    /**
     * Scroll distance in pixels over which the toolbar fades in; stays 0 until initData sets it to
     * 120dp.
     */
    private int fadeDistance = 0;
    private int headerColor;

    Button mConsulationBtn;
    View mBottomView;
    Button mCVideoBtn;
    Button mCFeidaoBtn;

    @Override
    protected HHDataController createDataController() {
        return newMdtInfoDataController();
    }

    protected HHMdtInfoDataController newMdtInfoDataController() {
        return new HHMdtInfoDataController(this, getIntent());
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        setSupportActionBar(mToolbar);
        initActionBar();
        // Toolbar background and title start fully transparent; onScrollChanged fades them in.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.transparent));
        ((ObservableRecyclerView) mRecyclerView).setScrollViewCallbacks(this);
    }

    @Override
    protected void initData() {
        super.initData();
        fadeDistance = AppUtils.dip2px(120.0F, this);
        headerColor = ContextCompat.getColor(this, R.color.hh_expert_header_blue);
        onRefresh();
    }


    @Override
    protected void onItemClicked(int position) {
        // No null check on the item, so a tap must map to a real list item of type
        // HHExpertListItem.
        HHExpertInfo info = ((HHExpertListItem) ((HHMdtInfoAdapter) adapter).getItem(position)).expertInfo;
        if (info != null) {
            ExpertNavigator.expertDetail(this, info, ((HHMdtInfoDataController) dataController).mParam, null);
        }
    }

    protected void consulationClick() {
        checkExpertType("normal");
    }

    protected void videoClick() {
        checkExpertType("video");
    }

    protected void feidaoClick() {
        checkExpertType("feidao");
    }


    private void checkExpertType(String type) {
        // A fresh expert is built from the group base on each tap; department ids are copied from
        // the launch parameter only when one exists.
        HHExpertInfo info = new HHExpertInfo(((HHMdtInfo) ((HHMdtInfoDataController) dataController).mData).groupBase);
        HHExpertParam param = ((HHMdtInfoDataController) dataController).mParam;
        if (param != null) {
            info.deptId = param.deptId;
            info.subDeptId = param.subDeptId;
        }
        HHCheckExpertDataController controller = new HHCheckExpertDataController(this);
        controller.checkExpert(info, ((HHMdtInfoDataController) dataController).getOrderId(), type,
                (model, msg) -> onCheckExpertResult(model, msg));
    }

    private void onCheckExpertResult(HHCheckExpertModel model, String error) {
        forwardToCreate(model, error);
    }

    private void forwardToCreate(HHCheckExpertModel check, String error) {
        // The old order id is attached to the check result before navigating, and any error text
        // is forwarded for the create screen to handle.
        check.oldOrderId = ((HHMdtInfoDataController) dataController).getOldOrderId();
        ExpertNavigator.forward2Create(this, check, error);
    }

    @Override
    public void onRefresh() {
        ((HHMdtInfoDataController) dataController).mdtDetail((success, msg) -> onMdtInfoLoaded(success, msg));
    }

    private void onMdtInfoLoaded(boolean success, String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (success)
            showMdtInfo();
        else
            showError(error);
    }

    private void showMdtInfo() {
        HHExpertInfo mExpert = new HHExpertInfo(((HHMdtInfo) ((HHMdtInfoDataController) dataController).mData).groupBase);
        if (isAdapterNull()) {
            HHMdtInfoAdapter adapter = new HHMdtInfoAdapter(((HHMdtInfoDataController) dataController).getMdtInfo());
            HHExpertInfoHeader header = new HHExpertInfoHeader(this);
            header.setData(mExpert);
            adapter.addHeaderView(header);
            bindAdapter(adapter);
        } else {
            ((HHMdtInfoAdapter) adapter).setNewData(((HHMdtInfoDataController) dataController).getMdtInfo());
        }

        // Offline groups get a disabled consultation button showing the status text and no video
        // or feidao buttons; online groups show those two per the type flags.
        mConsulationBtn.setEnabled(mExpert.online);
        mConsulationBtn.setVisibility(View.VISIBLE);
        //专家不在线时只显示状态
        if (!mExpert.online) {
            mConsulationBtn.setText(mExpert.expertStatusDesc);
            mCFeidaoBtn.setVisibility(View.GONE);
            mCVideoBtn.setVisibility(View.GONE);
        } else {
            //类型
            HHExpertTypeView.TypeViewModel typeModel = mExpert.getTypeViewmodel();
            mCFeidaoBtn.setVisibility(typeModel.feidao.get() ? View.VISIBLE : View.GONE);
            mCVideoBtn.setVisibility(typeModel.video.get() ? View.VISIBLE : View.GONE);
        }
        mBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhexpert_detail;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Pull-to-refresh is allowed only at the top, so a downward drag mid-list scrolls rather
        // than refreshes.
        mSwipeRefreshLayout.setEnabled(scrollY == 0);
        // Alpha grows linearly and is capped at 1: at scrollY equal to half of fadeDistance (60dp
        // worth) alpha is 0.5, and at 120dp or more it is 1.
        float alpha = Math.min(1, (float) scrollY / fadeDistance);
        mToolbar.setBackgroundColor(AppUtils.getColorWithAlpha(alpha, headerColor));
        int defTitleColor = ContextCompat.getColor(this, android.R.color.white);
        mToolbar.setTitleTextColor(AppUtils.getColorWithAlpha(alpha, defTitleColor));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 reports OK without data, 1002 forwards the child's data; any other request code
        // still closes the screen without setting a result here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    setResult(RESULT_OK);
                    break;
                case 1002:
                    setResult(RESULT_OK, data);
                    break;
            }
            finish();
        }
    }

    /**
     * Left empty; only scroll position changes matter to this screen.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
