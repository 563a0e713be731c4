package pacs.app.galmenix.com.main;

import am.widget.basetabstrip.BaseTabStrip;
import am.widget.gradienttabstrip.GradientTabStrip;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.net.ErrorNotifier;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppInitializer;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHMainAct extends HHActivity implements BaseTabStrip.OnItemClickListener, ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    GradientTabStrip mTab;


    MainPagerAdapter pagerAdapter;
    HHMainHelp helper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhmain;
    }

    @Override
    protected void initViews() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        mTab.setAdapter(pagerAdapter);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mTab.bindViewPager(mViewPager);
        mTab.setOnItemClickListener(this);

        initActionBar();

        //注册信鸽推送
        registerPush();
    }


    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        initHelper();

        if (getIntent().getBooleanExtra("need_auto_update", false)) {
            AccountManager.getInstance(this).autoLogin();
        }

        ErrorNotifier.addObserver((code, errorMsg) -> {
            handleStatus(code, errorMsg);
        });


        selectDefaultTab();
    }

    /**
     * 所有状态的异常通知，可以统一处理
     */
    private void handleStatus(int status, String err) {
        switch (status) {
            case 401:
                reLogin();
                break;
        }
    }

    private void initHelper() {
        helper = new HHMainHelp(this);
        helper.initData();
        helper.registeUnRead(show -> {
            refreshTabRed(show);
        });
    }


    private void refreshTabRed(boolean show) {
        if (pagerAdapter != null) {
            pagerAdapter.setTagEnabled(show);
            mTab.requestLayout();
            mTab.invalidate();
        }
    }

    @Override
    public void onDoubleClick(int position) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onSelectedClick(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.getUnReadFlag();
    }


    private void selectDefaultTab() {
       if (!helper.normalDoctor()) {
           mTab.performClick(MainTabs.CONSULATION_TAB);
       }
    }

    private void reLogin() {
        AppUtils.reLogin(this);
    }

    private void registerPush() {
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    private long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
               return handleBackPress();
        }
        return false;
    }

    private boolean handleBackPress() {
        if (lastBackPressTime == 0 ||
                (System.currentTimeMillis() - lastBackPressTime > 2000)) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.hh_exit_app, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            exitApp();
        }
        return false;
    }

    private void exitApp() {
        AppUtils.exitApp(this);
    }

    @Override
    public void finish() {
        AppInitializer.exit();
        super.finish();
    }

    @Override
    public void onDestroy() {
        AppInitializer.exit();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() != MainTabs.CONSULATION_TAB) {
                mViewPager.postDelayed(()->{
                    selectConsulationTab();
                }, 10);
            }
        }
    }

    private void selectConsulationTab() {
        mTab.performClick(MainTabs.CONSULATION_TAB);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHMainEvent e) {
        if (e == null) return;
        helper.getUnReadFlag();
    }
}
