/*
 * Shows one expert's detail page and starts consultation orders from it. initData triggers
 * onRefresh, which loads the detail through HHExpertDetailDataController. onExpertDetailLoaded
 * then builds the adapter with a header, sets the title and decides which of the four bottom
 * buttons show. Button clicks go through startCheck, which asks HHCheckExpertDataController to
 * check the expert; its callback, forwardToCreate, attaches the old order id and opens the create
 * screen. The toolbar fades in as the list scrolls.
 */
package pacs.app.galmenix.com.expert.list;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHExpButtonItemModel;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.expert.ExpertNavigator;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.list.adapter.HHExpertInfoAdapter;
import pacs.app.galmenix.com.expert.list.dataController.HHCheckExpertDataController;
import pacs.app.galmenix.com.expert.list.dataController.HHExpertDetailDataController;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHExpertInfoHeader;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHExpertDetailAct extends HHRecyclerAct
        implements ObservableScrollViewCallbacks{

    Button mConsulationBtn;
    View mBottomView;
    Button mCVideoBtn;
    Button mCFeidaoBtn;
    Button mShuzhongBtn;


    /**
     * Scroll distance in pixels (120dp) over which the toolbar goes from transparent to fully
     * opaque.
     */
    private int headerHeight;
    private int headerColor;

    /**
     * Kept as a field so each refresh passes the same listener instance to expertDetail.
     */
    private ResultListener detailCallback = this::onExpertDetailLoaded;

    @Override
    protected void initData() {
        super.initData();
        // Both values are set before onRefresh and before any scroll callback, since
        // onScrollChanged divides by headerHeight.
        headerHeight = AppUtils.dip2px(120,this);
        headerColor = ContextCompat.getColor(this,R.color.hh_expert_header_blue);

        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolbar(mToolbar);
        setTitle("");

        // The toolbar and its title start fully transparent; onScrollChanged raises their alpha as
        // the user scrolls.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.transparent));

        ((ObservableRecyclerView)mRecyclerView).setScrollViewCallbacks(this);
    }

    protected HHExpertDetailDataController createDetailDataController(){
        return new HHExpertDetailDataController(this,getIntent());
    }

    @Override
    protected HHDataController createDataController() {
        return createDetailDataController();
    }

    @Override
    protected void onItemClicked(int position) {

    }

    /**
     * If the server supplied expert buttons, the first one's url opens in the browser instead of a
     * check. Otherwise the type chosen earlier is used, falling back to the expert's normal type.
     * This needs the detail data to be loaded.
     */
    protected void consultationClick(){
        if(((HHExpertDetailDataController) dataController).mData.hasExpertButtons()){
            HHExpButtonItemModel itemModel = ((HHExpertDetailDataController) dataController).mData.buttonList.get(0);
            BrowserLauncher.web(this,itemModel.url,itemModel.title);
        }else {
            if (((HHExpertDetailDataController) dataController).haveSelectType()) {
                startCheck(((HHExpertDetailDataController) dataController).mType);
            } else {
                startCheck(new HHExpertInfo(((HHExpertDetailDataController) dataController).mData).getTypeViewmodel().getNormalType());
            }
        }
    }

    protected void videoClick(){
        startCheck("video");
    }

    protected void feidaoClick(){
        startCheck("feidao");
    }

    protected void shuzongClick(){
        startCheck("shuzhong_bingli");
    }

    /**
     * Builds a new check controller per click. When request parameters exist, their department ids
     * replace those from the expert data. The order id from the detail controller ties the check
     * to the current order.
     */
    private void startCheck(String type){
        HHCheckExpertDataController dataController = new HHCheckExpertDataController(this);
        HHExpertInfo info = new HHExpertInfo(((HHExpertDetailDataController) this.dataController).mData);
        HHExpertParam param = ((HHExpertDetailDataController) this.dataController).mParam;
        if (param != null) {
            info.deptId = param.deptId;
            info.subDeptId = param.subDeptId;
        }

        dataController.checkExpert(info,((HHExpertDetailDataController) this.dataController).getOrderId(),type,this::forwardToCreate);
    }

    /**
     * Runs once the check returns a model; the old order id is attached before navigation so the
     * create screen receives it.
     */
    private void forwardToCreate(HHCheckExpertModel model,String type){
        model.oldOrderId = ((HHExpertDetailDataController) this.dataController).getOldOrderId();
        ExpertNavigator.forward2Create(this,model,type);
    }

    @Override
    public void onRefresh() {
        ((HHExpertDetailDataController) dataController).expertDetail(detailCallback);
    }

    private void onExpertDetailLoaded(boolean success,String error){
        // Stops the refresh spinner on both outcomes, before showing the data or the error.
        mSwipeRefreshLayout.setRefreshing(false);
        if(success){
            showExpertDetail();
        }else{
            showError(error);
        }
    }

    /**
     * Builds a new adapter and header on every load, so a refresh replaces the rows instead of
     * appending to them.
     */
    private void showExpertDetail() {
        HHExpertInfoAdapter adapter = new HHExpertInfoAdapter(((HHExpertDetailDataController) dataController).getDetailList());
        HHExpertInfoHeader header = new HHExpertInfoHeader(this);
        HHExpertInfo expertInfo = new HHExpertInfo(((HHExpertDetailDataController) dataController).mData);
        header.setData(expertInfo);

        adapter.addHeaderView(header);
        bindAdapter(adapter);

        mToolbar.setTitle(((HHExpertDetailDataController) dataController).mData.name);

        // An offline expert gets a disabled consultation button labelled with the status
        // description, and the other three buttons are left untouched. updateButtons runs only for
        // online experts.
        mConsulationBtn.setEnabled(expertInfo.online);
        if(!expertInfo.online){
            mConsulationBtn.setText(expertInfo.expertStatusDesc);
            mConsulationBtn.setVisibility(View.VISIBLE);
        }else {
            updateButtons(expertInfo);
        }

        mBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Three cases, in priority order. Server-supplied buttons win. With no type chosen earlier,
     * each button follows its flag in the type view model. With a chosen type, only that type's
     * button is made visible and the rest keep their state; for example, mType "video" shows
     * mCVideoBtn, and an unlisted type changes nothing.
     */
    private void updateButtons(HHExpertInfo expertInfo){
       if(expertInfo.hasExpertButtons()){
           showExpertButtons(expertInfo.buttonList);
       }else if(!((HHExpertDetailDataController) dataController).haveSelectType()) {
           HHExpertTypeView.TypeViewModel viewModel = expertInfo.getTypeViewmodel();
            mConsulationBtn.setVisibility(viewModel.normal.get() ? View.VISIBLE : View.GONE);
            mCFeidaoBtn.setVisibility(viewModel.feidao.get() ? View.VISIBLE : View.GONE);
            mCVideoBtn.setVisibility(viewModel.video.get() ? View.VISIBLE : View.GONE);
            mShuzhongBtn.setVisibility(viewModel.shuzhongBingli.get() ? View.VISIBLE : View.GONE);

            // Immuno and gene test both reuse mConsulationBtn with the create-for-check label, so
            // they make it visible even when the normal flag has just hidden it.
            if(viewModel.immuno.get()){
               showCreateForCheckButton();
           }

            if(viewModel.geneTest.get()){
                showCreateForCheckButtonFallback();
            }
        }else{
           switch (((HHExpertDetailDataController) dataController).mType) {
               case "normal":
                   mConsulationBtn.setVisibility(View.VISIBLE);
                   break;
               case "feidao":
                   mCFeidaoBtn.setVisibility(View.VISIBLE);
                   break;
               case "video":
                   mCVideoBtn.setVisibility(View.VISIBLE);
                   break;
               case "shuzhong_bingli":
                   mShuzhongBtn.setVisibility(View.VISIBLE);
                   break;
               case "immuno":
                   showCreateForCheckButton();
                   break;
               case "gene_test":
                   showCreateForCheckButtonFallback();
                   break;
           }
        }
    }

    private void showCreateForCheckButton(){
        mConsulationBtn.setText(R.string.hh_create_for_check_btn);
        mConsulationBtn.setVisibility(View.VISIBLE);
    }

    private void showCreateForCheckButtonFallback(){
        mConsulationBtn.setText(R.string.hh_create_for_check_btn);
        mConsulationBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first server button is shown, as the consultation button's label, and
     * consultationClick opens that same first item. The list is reached here only after
     * hasExpertButtons.
     */
    private void showExpertButtons(List<HHExpButtonItemModel> items){
        mConsulationBtn.setVisibility(View.VISIBLE);
        mCFeidaoBtn.setVisibility(View.GONE);
        mCVideoBtn.setVisibility(View.GONE);
        mShuzhongBtn.setVisibility(View.GONE);
        //先展示一个

        HHExpButtonItemModel item = items.get(0);
        mConsulationBtn.setText(item.title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from a screen opened here is passed back, and this page closes without an
        // exit animation. Other results are ignored.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finishNoAnimation();
        }
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
        // Pull-to-refresh works only while the list is scrolled to the very top.
        mSwipeRefreshLayout.setEnabled(i == 0);

        // Alpha grows linearly with scroll and is capped at 1. For example, with headerHeight
        // 360px, a scroll of 180 gives 0.5 and any scroll of 360 or more gives 1.
        float alpha = Math.min(1, (float) i / headerHeight);
        mToolbar.setBackgroundColor(AppUtils.getColorWithAlpha(alpha, headerColor));

        int colorWhite = ContextCompat.getColor(this,android.R.color.white);
        mToolbar.setTitleTextColor(AppUtils.getColorWithAlpha(alpha, colorWhite));
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhexpert_detail;
    }
}
