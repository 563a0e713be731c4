/*
 * Header above the expert list: a banner, a search button, up to three department quick buttons
 * with a popup for the rest, and a row of sub-department tags with a popup for overflow. Choices
 * reach a HeaderActionListener as department, tag or search events. The header keeps its own copy
 * of the departments, whose order changes when one is picked from the popup, plus the selected
 * index that colors the buttons. tagModels is shared between the tag row and the tag popup.
 * setData must run before department clicks or the department popup.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.galmenix.com.hhsdk.model.HHSubDept;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.youth.banner.Banner;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.expert.list.model.HHBannerList;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.uikit.tagView.TagModel;
import pacs.app.galmenix.com.uikit.tagView.TagView;
import pacs.app.galmenix.com.utils.BannerUtils;

public class HHExpertHomeHeader extends FrameLayout {
    @BindView(R.id.depart_layout)
    View mDepartLayout;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tags)
    TagView mTagView;
    @BindView(R.id.top_depart)
    View mTopDepart;
    @BindView(R.id.first)
    Button mFirstBtn;
    @BindView(R.id.second)
    Button mSecondBtn;
    @BindView(R.id.third)
    Button mThirdBtn;
    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.more_depart)
    View mMoreBtn;
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Filled in button order, so a button's position here equals the department index it selects.
     */
    private ArrayList<Button> departButtons = Lists.newArrayList();
    private TagPopup tagMoreDialog;
    private DepartPopup departDialog;
    private HHBannerList bannerList;

    /**
     * Starts at 0, so the first button is highlighted and tapping it does nothing until another
     * button is chosen.
     */
    private int selectedDepartIndex = 0;
    private HeaderActionListener listener;
    private ArrayList<HHDeptModel> departs;
    private ArrayList<TagModel> tagModels;
    /**
     * Applied only when a popup is first created; later setOffset calls don't reach an existing
     * popup.
     */
    private int dialogOffset = 0;

    public HHExpertHomeHeader(Context context) {
        super(context, null);
        initViews();
    }

    public HHExpertHomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOffset(int offset){
        this.dialogOffset = offset;
    }

    public void hiddenSwitch() {
        mTagView.setVisibility(GONE);
        mDepartLayout.setVisibility(GONE);
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.hh_expert_home_header, this);
        ButterKnife.bind(this);
        departButtons.add(mFirstBtn);
        departButtons.add(mSecondBtn);
        departButtons.add(mThirdBtn);
        mTagView.setOnTagClickListener((tag, index) -> onTagClicked(tag, index));
    }

    private void onTagClicked(TagModel tag, int index){
        // The overflow tag opens the full popup instead of selecting a tag.
        if(tag.isMore()) {
            showTagMore();
            return;
        }
        selectTag(tag);
    }

    @OnClick(R.id.search)
    protected void onSearch(){
        if(listener != null) listener.onSearch();
    }

    @OnClick(R.id.more_depart)
    protected void onMoreDepart(){
        showDepartSelect(false);
    }


    public void showDepartSelect(boolean needDelay) {
        // Nothing happens before setData has supplied the departments.
        if(mTopDepart == null || departs == null) return;
        if (needDelay) {
            // Delayed by 100 ms through the view's message queue.
            postDelayed(() -> showDepartDialog(), 100);
        } else {
            getDepartDialog().show(mTopDepart);
        }
    }

    private void showDepartDialog() {
        getDepartDialog().show(mTopDepart);
    }

    @OnClick(R.id.first)
    protected void onFirstClick(){
        selectDepart(0);
    }

    @OnClick(R.id.second)
    protected void onSecondClick(){
        selectDepart(1);
    }

    @OnClick(R.id.third)
    protected void onThirdClick(){
        selectDepart(2);
    }

    /**
     * The listener is called before the index changes, and repeated taps on the selected button
     * are ignored.
     */
    private void selectDepart(int index){
        if(index == selectedDepartIndex) return;
        if(listener != null) listener.onDepart(departs.get(index));
        selectedDepartIndex = index;
        refreshDepartColors();
    }

    public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tags from the sub-departments, showing at most three lines plus an overflow
     * tag; the first tag is colored blue.
     */
    public void setTags(ArrayList<HHSubDept> depts) {
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.hh_bg_f6);
        int textColor = ContextCompat.getColor(getContext(), R.color.hh_black_646464);
        mTagView.maxLines = 3;
        mTagView.showMore = true;

        ArrayList<TagModel> newTags = Lists.newArrayList();
        for (HHSubDept dept : depts) {
            TagModel model = new TagModel(dept.name);
            model.backgroundColor = backgroundColor;
            model.radius = 3;
            model.id = dept.id;
            model.textColor = textColor;
            newTags.add(model);
        }
        if (!newTags.isEmpty()) {
            newTags.get(0).textColor = ContextCompat.getColor(getContext(), R.color.hh_blue);
        }
        // The same list instance goes to the tag view and later to the popup, so reordering in
        // moveTagToFront is seen by both.
        tagModels = newTags;
        mTagView.addTags(newTags);
    }

    /**
     * Works on a copy, so reordering never touches the caller's list. With no departments all
     * three buttons are hidden and the colors are left as they were.
     */
    public void setData(ArrayList<HHDeptModel> depts){
        copyDeparts(depts);
        if(departs.isEmpty()) {
            mFirstBtn.setVisibility(GONE);
            mSecondBtn.setVisibility(GONE);
            mThirdBtn.setVisibility(GONE);
            return;
        }
        bindDepartButtons();
        refreshDepartColors();
    }

    private void bindDepartButtons() {
        // The more button appears only with more than three departments.
        mMoreBtn.setVisibility(departs.size() > 3 ? VISIBLE : GONE);
        if(departs.isEmpty()) return;
        mFirstBtn.setVisibility(VISIBLE);
        mSecondBtn.setVisibility(departs.size() > 1 ? VISIBLE : GONE);
        mThirdBtn.setVisibility(departs.size() > 2 ? VISIBLE : GONE);
        mFirstBtn.setText(departs.get(0).name);
        if(departs.size() > 1) mSecondBtn.setText(departs.get(1).name);
        if(departs.size() > 2) mThirdBtn.setText(departs.get(2).name);
    }

    private void copyDeparts(ArrayList<HHDeptModel> real){
        departs = Lists.newArrayList();
        for(HHDeptModel d : real){
            departs.add(d);
        }
    }

    /**
     * Colors the button at selectedDepartIndex blue and the others black.
     */
    private void refreshDepartColors(){
        for(Button btn : departButtons){
            if(selectedDepartIndex == departButtons.indexOf(btn)){
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.hh_blue));
            }else{
                btn.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            }
        }
    }

    private void showTagMore(){
        getTagMoreDialog().show(mLine);
    }

    private void selectTag(TagModel model) {
        if(listener != null) listener.onTag(model);
        mTagView.select(model);
    }

    /**
     * Created once, but given the current tags each time so it shows any reordering.
     */
    private TagPopup getTagMoreDialog(){
        if(tagMoreDialog == null) {
            tagMoreDialog = new TagPopup(getContext());
            tagMoreDialog.setOffset(dialogOffset);
            tagMoreDialog.setOnTagClickListener((tag, index) -> handleTagClick(tag,index));
        }
        tagMoreDialog.bindData(tagModels);
        return tagMoreDialog;
    }

    private void handleTagClick(TagModel model, int index){
        selectTag(model);
        moveTagToFront(model);
    }

    /**
     * The chosen tag turns blue and moves to the front, and the row is rebuilt from the reordered
     * list.
     */
    private void moveTagToFront(TagModel model){
        model.textColor = ContextCompat.getColor(getContext(), R.color.hh_blue);
        tagModels.remove(model);
        tagModels.add(0, model);
        mTagView.addTags(tagModels);
    }

    private DepartPopup getDepartDialog(){
        if(departDialog == null) {
            departDialog = new DepartPopup(getContext());
            departDialog.setOffset(dialogOffset);
            departDialog.setOnSelectListener((m) -> setSelectDepart(m));
        }
        // Given the current order and selection every time it is shown.
        departDialog.setDepartList(departs, selectedDepartIndex);
        return departDialog;
    }

    /**
     * Moves the chosen department to the front so it lands on the first button.
     * selectedDepartIndex is forced to 1 so that selectDepart(0) passes its same-index check and
     * always notifies, even when the first department is picked again. For example, [A, B, C, D]
     * with D picked gives [D, A, B, C], and D is shown and highlighted on the first button.
     */
    private void setSelectDepart(HHDeptModel model){
        departs.remove(model);
        departs.add(0, model);
        selectedDepartIndex = 1;
        selectDepart(0);
        bindDepartButtons();
    }


    /**
     * Hidden when there is no banner list or it has no banner. Otherwise the list is kept for
     * clicks, images are set when present, and then the banner is configured, given its click
     * handler and started.
     */
    public void setupBannerView(HHBannerList list) {
        if (list == null || !list.isHaveBanner()) {
            mBanner.setVisibility(GONE);
            return;
        }
        mBanner.setVisibility(VISIBLE);
        this.bannerList = list;
        ArrayList<String> banners = list.getBigBanners();
        if (banners != null) {
            mBanner.setImages(banners);
        }
        BannerUtils.BannerConfigurator.config(mBanner);
        mBanner.setOnBannerListener(pos -> openBanner(pos));
        mBanner.start();
    }

    /**
     * Opens the forward link for the tapped position through BrowserLauncher; a null link means no
     * action.
     */
    private void openBanner(int index) {
        if (bannerList == null) return;
        String url = bannerList.getForwardUrl(index);
        if (url != null) {
            BrowserLauncher.web(getContext(), url);
        }
    }

    /**
     * Callbacks for tag, department and search choices; each one is skipped when no listener is
     * set.
     */
    public interface HeaderActionListener{
        void onTag(TagModel tag);
        void onDepart(HHDeptModel dept);
        void onSearch();
    }
}
