/*
 * Shows one DICOM study. initData loads the study detail for the request in the intent; then the
 * thumbnail list is filled and the default series is shown, either in the image windows or, for a
 * series flagged as video, in a lazily created video player. Toolbar buttons and menu items are
 * passed to DicomSyncManager, which drives the top and bottom image windows, and setLocalizerMode
 * switches the surrounding bars between the normal and the multi-window layouts.
 * dataController.showDsa records whether video is showing, and the window menu items are blocked
 * while it is set. EventBus events re-enable the ROI and play buttons.
 */
package pacs.app.galmenix.com.dicom;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.adapter.DicomSeriesAdapter;
import pacs.app.galmenix.com.dicom.datacontroller.HHDetailDataController;
import pacs.app.galmenix.com.dicom.core.loader.DicomDownloader;
import pacs.app.galmenix.com.dicom.localizer.HHDicomlocalizersView;
import pacs.app.galmenix.com.dicom.video.DsaVideoPlayer;
import pacs.app.galmenix.com.dicom.request.HHDicomRequestParam;
import pacs.app.galmenix.com.dicom.sync.DicomSyncManager;
import pacs.app.galmenix.com.dicom.widget.viewmodel.DicomWindowViewModel;
import pacs.app.galmenix.com.dicom.widget.window.DicomWindowApi;
import pacs.app.galmenix.com.dicom.widget.window.HHDicomWindowView;
import pacs.app.galmenix.com.media.player.IjkVideoView;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.widget.nickSpinner.NiceSpinner;

public class HHDicomDetailAct extends HHActivity{

    Toolbar mToolbar;
    RecyclerView mStudyList;
    ImageButton mExpandBtn;
    NiceSpinner mSpinner;
    View mDicomWindow;
    HHDicomWindowView mWindowTop;
    HHDicomWindowView mWindowBottom;
    HHDicomlocalizersView mLocalizersView;
    IjkVideoView mVideoView;

    Button mROIButton;
    Button mAutoPlay;

    /**
     * Created in initViews; the click, menu, back and destroy handlers all use it.
     */
    private DicomSyncManager windowManager;

    TextView mSyncView;
    TextView mSpaceView;
    View mBottomView;
    private HHDetailDataController dataController;

    /**
     * Reach it only through getVideoPlayer, which creates it on first use; showDicomWindow reads
     * the field directly so that it doesn't create a player just to hide it.
     */
    private DsaVideoPlayer videoPlayer;

    static {
        // Runs once when the class is loaded; if the native library can't be found, an
        // UnsatisfiedLinkError stops the activity from being created.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void initData(){
        // The extra must hold an HHDicomRequestParam; any other type throws ClassCastException
        // here.
        HHDicomRequestParam request = (HHDicomRequestParam) getIntent().getSerializableExtra("model_path");
        dataController = new HHDetailDataController(this, request);
        showLoading();

        // The progress shown above is dismissed in onDetailLoaded, whether the request succeeds or
        // fails.
        dataController.requestDetail((result, err) -> onDetailLoaded(result, err));
    }

    private void onDetailLoaded(boolean result, String err) {
        dismissProgress();
        if (result) {
            // bindData runs first; then showStudyList reads the study and window view models from
            // the controller.
            dataController.bindData();
            showStudyList();
        } else {
            showToast(err);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered first in onDestroy, so handleEvent gets no events after
        // the activity is torn down.
        EventBus.getDefault().register(this);
        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onReady();
    }

    @Override
    protected void onResume() {
        // getVideoPlayer creates the player if needed, so resume, pause and release always have an
        // object to act on, even when no video was shown.
        getVideoPlayer().resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        getVideoPlayer().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Ends the shared downloader's work together with this screen, then destroys the window
        // manager and releases the player.
        DicomDownloader.getInstance(getApplicationContext()).destory();
        windowManager.destroy();
        getVideoPlayer().release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hh_dicom_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        mStudyList.setLayoutManager(new LinearLayoutManager(this));
        setTitle("");
        mSpinner.attachDataSource(Arrays.asList(getResources().getStringArray(R.array.dicom_body_type)));
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        ArrayList<DicomWindowApi> windows = new ArrayList<>();
        windows.add(mWindowTop); windows.add(mWindowBottom);
        windowManager = new DicomSyncManager(windows);
        windowManager.localizer = mLocalizersView;
        // The study list starts visible, so the expand button starts selected to match
        // toggleStudyList.
        mExpandBtn.setSelected(true);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handler can update the buttons
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHDicomEvent event){
        switch (event.eventType){
            //动画播放到最后一帧时，停止播放
            case dicomAutoStopPlay:
                if(mAutoPlay != null) {
                    resetAutoPlayButton();
                }
                break;
            case dicomDrawSuccess:
                // Re-enables the ROI button that the roi click disabled, so a second ROI can't
                // start before the first draw is reported.
                mROIButton.setEnabled(true);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhdicom_detail;
    }

    @OnClick({R.id.space_view, R.id.roi, R.id.sync_view, R.id.auto_play, R.id.edit_wc, R.id.expand_btn, R.id.dicom_menu_tag, R.id.dicom_menu_clear})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.dicom_menu_tag:
                showDicomTag();
                break;
            case R.id.edit_wc:
                editWindowCenter();
                break;
            case R.id.sync_view:
                toggleSync();
                break;
            case R.id.space_view:
                toggleSpace();
                break;
            case R.id.roi:
                // Stays disabled until a dicomDrawSuccess event comes back through handleEvent.
                mROIButton.setEnabled(false);
                windowManager.clickRoi();
                break;
            case R.id.auto_play:
                //如果返回true，则表示此时处于动画播放状态
                boolean loop = windowManager.autoPlayClick();
                if(loop){
                    mAutoPlay.setText(R.string.dicom_menu_stop_play);
                    mAutoPlay.setCompoundDrawables(null, loadIconDrawable(R.drawable.hh_dicom_menu_icon_pause), null, null);
                }else{
                    resetAutoPlayButton();
                }
                break;
            case R.id.expand_btn:
                toggleStudyList();
                break;
            case R.id.dicom_menu_clear:
                windowManager.clearDraw();
                break;
        }
    }

    private void toggleStudyList(){
        // The list is shown when it is gone and hidden otherwise. The button's selected state
        // follows visibility.
        boolean show = mStudyList.getVisibility() == View.GONE;
        mStudyList.setVisibility(show ? View.VISIBLE : View.GONE);
        mExpandBtn.setSelected(show);
    }

    private void resetAutoPlayButton(){
        mAutoPlay.setText(R.string.dicom_menu_auto_play);
        mAutoPlay.setCompoundDrawables(null, loadIconDrawable(R.drawable.hh_dicom_menu_icon_play), null, null);
    }

    private Drawable loadIconDrawable(int resId){
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size.
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void showDicomTag(){
        DicomTagLauncher.dicomTag(this, mWindowTop.getDicomImage());
    }

    private void toggleSync(){
        //判读当前是否处理联动状态，true则表示设置联动
        boolean lock = windowManager.lock();
        mSyncView.setText(lock ? R.string.dicom_multi_sync_title : R.string.dicom_multi_unsync_title);
    }

    private void toggleSpace(){
        // space() returns the new state; the label gets the blue background while it is on and a
        // transparent one otherwise.
        boolean space = windowManager.space();
        int bgColor = R.color.hh_blue;
        if(!space) bgColor = android.R.color.transparent;
        mSpaceView.setBackgroundColor(ContextCompat.getColor(this, bgColor));
    }

    private void editWindowCenter(){
        windowManager.editWC(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_dicom_multiwindow:
                // While video is showing, the window menu items are consumed but do nothing.
                if(dataController.showDsa) return true;
                setLocalizerMode(windowManager.multiWindowClick());
                break;
            case R.id.action_dicom_position:
                if(dataController.showDsa) return true;
                showLocalizer();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the two handled items as consumed; all other items go to the
        // superclass.
        return true;
    }

    private void showLocalizer() {
        String localizerName = windowManager.getLocalizerName();
        // A series without a localizer name shows a toast and leaves the layout unchanged.
        if(TextUtils.isEmpty(localizerName)){
            showToast("此序列无定位线");
            return;
        }
        mLocalizersView.setVisibility(View.VISIBLE);
        mLocalizersView.setLocalizerImageUrl(windowManager.getLocalizerUrl());
        setLocalizerMode(windowManager.localizersClick());
        // Hidden after setLocalizerMode, which may have shown it, so the sync label stays hidden
        // while localizers are shown.
        mSyncView.setVisibility(View.GONE);
        // The localizer data loads asynchronously, and onLocalizersLoaded handles the result.
        loadLocalizers(localizerName);
    }

    /**
     * When lMode is true, the sync label shows, the space label shows if space info exists, and
     * the bottom bar and action bar hide. False reverses this and also hides the space label.
     */
    private void setLocalizerMode(boolean lMode){
        mSyncView.setVisibility(lMode ? View.VISIBLE : View.GONE);
        boolean space = windowManager.haveSpaceInfo();
        //如果没有space的信息，隐藏space view
        if(space) mSpaceView.setVisibility(lMode ? View.VISIBLE : View.GONE);
        else mSpaceView.setVisibility(View.GONE);

        mBottomView.setVisibility(lMode ? View.GONE : View.VISIBLE);
        if(lMode) getSupportActionBar().hide();
        else getSupportActionBar().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; any other key returns false without going to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return handleBackPressed();
        }
        return false;
    }

    private boolean handleBackPressed(){
        boolean mutli = windowManager.isShowMultiWindow();
        // In multi-window mode, back leaves that mode and hides the localizer view instead of
        // closing, and the false return leaves the event unconsumed.
        if(mutli){
            setLocalizerMode(windowManager.multiWindowClick());
            mLocalizersView.setVisibility(View.GONE);
            return false;
        }
        finish();
        return true;
    }

    private void showStudyList(){
        // A thumbnail tap passes its section and row to loadDicomWindow.
        mStudyList.setAdapter(new DicomSeriesAdapter(dataController.getStudyViewModel(), (section, row) -> onThumbnailClick(section, row)));
        DicomWindowViewModel model = dataController.getDicomWindowViewModel(getApplicationContext());
        // enabled marks a series that plays as video. The default series plays by its sid;
        // otherwise the top window shows it.
        if(model.enabled) {
            showVideoPlayer();
            getVideoPlayer().play(dataController.getAllDsaUrl(dataController.getDefaultLoadSid()));
        }else{
            mWindowTop.setViewModel(model);
        }
    }

    private void onThumbnailClick(int section, int row) {
        loadDicomWindow(section, row);
    }

    private void loadDicomWindow(int section, int row){
        DicomWindowViewModel model = dataController.getDicomWindowVMByIndex(section, row, getApplicationContext());
        if(model.enabled){
            showVideoPlayer();
            // Releases the current video before the new series starts playing.
            getVideoPlayer().release();
            getVideoPlayer().play(dataController.getAllDsaUrl(section, row));
        }else{
            showDicomWindow();
            windowManager.setDicomWindowModel(model);
        }
    }

    private void showDicomWindow(){
        mDicomWindow.setVisibility(View.VISIBLE);
        // The bottom bar stays hidden while the multi-window layout is showing.
        mBottomView.setVisibility(windowManager.isShowMultiWindow() ? View.GONE : View.VISIBLE);
        mSpinner.setVisibility(View.VISIBLE);
        // Clearing showDsa re-enables the window menu items.
        dataController.showDsa = false;
        if(videoPlayer != null){
            getVideoPlayer().setVisible(false);
        }
    }

    private void onSpinnerItemSelected(int position){
        // The spinner position is the index in the dicom_body_type array and is passed as is to
        // choose the window preset.
        windowManager.updateDicomConfig(DicomUrls.getWindowPreset(position));
    }

    private DsaVideoPlayer getVideoPlayer(){
        if(videoPlayer == null){
            videoPlayer = new DsaVideoPlayer(this);
        }
        return videoPlayer;
    }

    private void showVideoPlayer(){
        getVideoPlayer().setVideoView(mVideoView);
        getVideoPlayer().setVisible(true);
        // The action bar is shown again in case localizer mode hid it.
        getSupportActionBar().show();
        mDicomWindow.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mSpinner.setVisibility(View.GONE);
        // Setting showDsa makes onOptionsItemSelected ignore the window menu items.
        dataController.showDsa = true;
    }

    private void loadLocalizers(String url){
        showProgress(null);
        dataController.requestLocalizers(url, this, (result, err) -> onLocalizersLoaded(result, err));
    }

    private void onLocalizersLoaded(boolean result, String err) {
        dismissProgress();
        if (result) {
            showLocalizersData();
        } else {
            showToast(err);
        }
    }

    private void showLocalizersData(){
        boolean have = dataController.haveLocalizerData();
        // Missing data only shows a toast; the list is still handed to the view, and the sync
        // check still runs.
        if(!have) showToast("没有定位线数据");
        //添加的localizers数据
        mLocalizersView.localizers = dataController.mLocalizerDatas;
        boolean can = mLocalizersView.canSyncLine();
        // Localizer lines are synced automatically only when the view's canSyncLine check passes.
        if(can){
            windowManager.autoSyncLocalizer();
        }
    }
}
