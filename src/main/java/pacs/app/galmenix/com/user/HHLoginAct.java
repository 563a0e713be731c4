/*
 * Runs the login screen. On start it closes itself when asked to through the auto_back extra, or
 * opens the main screen if an account is already logged in. initViews asks for privacy consent,
 * binds a LoginViewModel to the form and logs in through AccountManager, opening the main screen
 * on success. Credentials handed back from another screen with request code 4 fill the form and
 * log in at once. The activity listens on the default EventBus from onCreate to onDestroy and
 * closes on an exit event.
 */
package pacs.app.galmenix.com.user;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.account.DoctorInfoCallback;
import app.galmenix.com.hhsdk.b.AppInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHEvent;
import pacs.app.galmenix.com.binding.ActivityLoginBinding;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.privacy.PrivacyHelper;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.user.viewModel.LoginViewModel;

public class HHLoginAct extends HHActivity {

    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleEvent receives exit events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // auto_back takes precedence: such an intent finishes the screen without checking the
        // login state. Otherwise a logged-in account goes straight to the main screen with
        // need_auto_update set to true.
        if (!handleAutoBack(intent))
            if(AccountManager.getInstance(this).isLogin()) navigateToMain(true);
    }

    @Override
    protected void initViews() {
        // A declined prompt ends the app's task through onPrivacyAgreed; agreeing changes nothing
        // here.
        PrivacyHelper.Companion.alertPrivacy(
                this,
                null,
                getString(R.string.hh_privacy_content),
                AppInfo.appId,
                agreed -> onPrivacyAgreed(agreed)
        );

        setupWindow();
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        viewModel = new LoginViewModel();
        // Debug test builds prefill fixed test credentials; other builds restore only the last
        // login name from AccountCache.
        if(AppInfo.debugMode && AppInfo.isTest()) {
            viewModel.phone.set("17700000000");
            viewModel.password.set("YOUR_TEST_PASSWORD");
        } else {
            viewModel.phone.set(AccountCache.getCacheLoginName(this));
        }
        viewModel.clickListener = view -> onRegister(view);
        binding.setLoginModel(viewModel);
        binding.loginButton.setOnClickListener(view -> onLogin(view));
        binding.findPasswordButton.setOnClickListener(view -> onFindPassword(view));
        requestLoginPermissions();
    }

    /**
     * Like the app's other forms: the keyboard stays hidden until a field is tapped, and the form
     * pans above it.
     */
    private void setupWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void onPrivacyAgreed(boolean agreed) {
        if (!agreed) finishAffinity();
    }

    private void onRegister(View view) {
        UserNavigator.register(this);
    }

    private void onLogin(View view) {
        login2();
    }

    private void onFindPassword(View view) {
        findPassword();
    }

    private void requestLoginPermissions() {
        // Unlike the registration and card screens, this set also includes RECORD_AUDIO.
        String[] reqPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(reqPermissions, 100);
    }

    protected void findPassword() {
        UserNavigator.findPassword(this);
    }

    protected void login2() {
        // canLogin rejects the form before any network call, and the toast reports empty input.
        if (!viewModel.canLogin()) {
            showToast(getString(R.string.hh_login_error_empty));
            return;
        }
        showLoading();
        // Both callbacks dismiss the progress shown above; a failure keeps the user on the form
        // with the error text.
        AccountManager.getInstance(this).login(viewModel.phone.get(), viewModel.password.get(), new DoctorInfoCallback() {
            @Override
            public void onSuccess() {
                HHLoginAct.this.dismissProgress();
                navigateToMain(false);
            }

            @Override
            public void onFail(String error) {
                HHLoginAct.this.dismissProgress();
                showToast(error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The flag is true only on the onCreate path for an account that is already logged in, and
     * false after an explicit login.
     */
    private void navigateToMain(boolean needAutoUpdate) {
        Intent intent = new Intent(this, HHMainAct.class);
        intent.putExtra("need_auto_update", needAutoUpdate);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) return;
        // Request code 4 carries a phone and password back to this screen; they replace the form
        // fields and login starts at once.
        if (requestCode == 4) {
            applyLoginExtras(intent);
        }
    }

    private void applyLoginExtras(Intent intent) {
        if (intent == null) return;
        viewModel.phone.set(intent.getStringExtra("phone"));
        viewModel.password.set(intent.getStringExtra("password"));
        login2();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that reaches this existing instance is checked for auto_back too, but unlike
        // onCreate it never triggers the logged-in redirect.
        handleAutoBack(intent);
    }

    private boolean handleAutoBack(Intent intent) {
        if(intent != null && intent.getBooleanExtra("auto_back", false)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish is called there; event types other than exit are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHEvent event){
        switch (event.getmType()){
            case exit:
                finish();
                break;
        }
    }
}
