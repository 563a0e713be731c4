/*
 * Drives the signed-in doctor's home tab: a header with the doctor's info, a sectioned list of
 * entries and a logout footer. initData builds the list from the doctor info cached in
 * AccountManager. When that info is absent, it checks the stored login and fetches the info,
 * calling initData again on success, or closes the activity if there is no login. Row taps open
 * screens through UserNavigator, while the online and same-hospital switches call
 * HHUserStatusDataController and, on success, copy its mCacheStatus back into the cached doctor
 * info. The header is rebound on each resume.
 */
package pacs.app.galmenix.com.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.galmenix.com.hhsdk.storage.SpStore;
import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.account.DoctorInfoCallback;
import app.galmenix.com.hhsdk.account.HHLoginModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.dicom.HHDicomHomeAct;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment;
import pacs.app.galmenix.com.user.adapter.HHUserHomeAdapter;
import pacs.app.galmenix.com.user.config.HHUserItemType;
import pacs.app.galmenix.com.user.data.HHUserStatusDataController;
import pacs.app.galmenix.com.user.viewModel.DoctorInfoViewModel;
import pacs.app.galmenix.com.user.viewModel.HHUserHomeSetion;
import pacs.app.galmenix.com.user.viewModel.UserItemViewModel;
import pacs.app.galmenix.com.user.widget.HHUserView;

/**
 * user module
 */

public class HHUserFragment extends HHRecyclerFragment<HHUserHomeAdapter> {

    public static HHUserFragment newInstance() {
        return new HHUserFragment();
    }

    private HHUserView headerView;
    private HHUserStatusDataController statusController;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mToolbar.setTitle(R.string.hh_user_home_title);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off; the list is only rebuilt by initData.
        mSwipeRefreshLayout.setEnabled(false);
        ArrayList<HHUserHomeSetion> items = buildSettingItems();
        // An empty list means there is no cached doctor info, since buildSettingItems returns an
        // empty list in that case, so the info is fetched first.
        if (items == null || items.isEmpty()) {
            createProgressHud();
            return;
        }
        // The first build attaches the header and footer with a new adapter. Later builds, such as
        // the one after a fetch, only replace the rows so these views aren't added twice.
        if (isAdapterEmpty()) {
            HHUserHomeAdapter adapter = new HHUserHomeAdapter(items, (isOpen, model) -> onItemSwitched(isOpen, model));
            adapter.addHeaderView(createHeaderView());
            adapter.addFooterView(createFooterView());
            setAdapter(adapter);
        } else {
            adapter.setNewData(items);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding here makes the header show whatever doctor info is cached at the time the tab
        // returns.
        bindHeader();
    }

    private void createProgressHud() {
        // SpStore is initialized before AccountCache is read.
        SpStore.init(getContext());
        HHLoginModel loginModel = AccountCache.getLoginModel();
        // Without a stored login the hosting activity is closed and a toast shown instead of
        // requesting doctor info.
        if (loginModel == null && getActivity() != null) {
            getActivity().finish();
            showToast("\u5e10\u53f7\u9519\u8bef\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55");
            return;
        }
        AccountManager.getInstance(getContext()).autoRequestDoctorInfo(loginModel, new DoctorInfoCallback() {
            @Override
            public void onSuccess() {
                // Re-enters initData, which now finds the cached info and builds the list.
                initData();
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    private ArrayList<HHUserHomeSetion> buildSettingItems() {
        HHDoctorInfo mInfo = AccountManager.getInstance(getContext()).getmDoctorInfo();
        // An empty list signals initData to fetch the info.
        if (mInfo == null) return Lists.newArrayList();
        ArrayList<HHUserHomeSetion> items = Lists.newArrayList();
        items.add(new HHUserHomeSetion(true, ""));
        UserItemViewModel broker = new UserItemViewModel(getString(R.string.hh_user_broker), HHUserItemType.broker);
        broker.notifyText = getString(R.string.hh_user_broker_notify);
        items.add(new HHUserHomeSetion(broker));
        items.add(new HHUserHomeSetion(true, ""));
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_money), HHUserItemType.money)));
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_coupon), HHUserItemType.coupon)));
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_card), HHUserItemType.card)));
        items.add(new HHUserHomeSetion(true, ""));
        // The inner entry appears only when the doctor info has this property.
        if (mInfo.containsProperties("KEYAN_HOSPTIAL_INTERNAL")) {
            items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_inner), HHUserItemType.inner)));
        }
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_dicom), HHUserItemType.dicom)));
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_bingli), HHUserItemType.bingli)));
        items.add(new HHUserHomeSetion(true, ""));
        // The online and same-hospital switches are built only for doctors that normalDoctor()
        // rejects.
        if (!mInfo.normalDoctor()) {
            UserItemViewModel online = new UserItemViewModel(getString(R.string.hh_user_online), HHUserItemType.online);
            // An expertstatus of 0 means online; for example, 1 gives a switch shown off with
            // enabled false.
            boolean isOn = mInfo.expertstatus == 0;
            online.updateState(isOn);
            online.enabled = isOn;
            items.add(new HHUserHomeSetion(online));
            UserItemViewModel hospitalModel = new UserItemViewModel(getString(R.string.hh_user_same_hospital), HHUserItemType.sameHospital);
            // Both the enabled flag and the switch state come from sameHospitalVisible().
            hospitalModel.enabled = mInfo.sameHospitalVisible();
            hospitalModel.updateState(hospitalModel.enabled);
            items.add(new HHUserHomeSetion(hospitalModel));
            items.add(new HHUserHomeSetion(true, ""));
        }
        items.add(new HHUserHomeSetion(new UserItemViewModel(getString(R.string.hh_user_set), HHUserItemType.setting)));
        items.add(new HHUserHomeSetion(true, ""));
        return items;
    }

    private View createHeaderView() {
        // The parent is passed only for layout params and not attached, because the adapter adds
        // the view itself.
        View result = LayoutInflater.from(getContext()).
                inflate(R.layout.hh_user_home_header_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Kept so bindHeader can refresh it on resume; it is bound once now so the first display
        // already has data.
        headerView = (HHUserView) result.findViewById(R.id.header);
        bindHeader();
        return result;
    }

    private View createFooterView() {
        View result = LayoutInflater.from(getContext()).
                inflate(R.layout.hh_user_home_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // A tap anywhere on the footer opens the logout confirmation.
        result.setOnClickListener(v -> onRetryClick(v));
        return result;
    }

    private void onRetryClick(View v) {
        showLogoutDialog();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        logout();
    }

    private void showLogoutDialog() {
        // Only the positive button acts, calling reLogin; the null negative listener just closes
        // the dialog.
        new AlertDialog.Builder(getContext()).setTitle(R.string.hh_alert_tips).
                setMessage(R.string.hh_exit_login_notify).setPositiveButton(R.string.hh_ok, (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton(R.string.hh_cancel, null).show();
    }

    private void logout() {
        AppUtils.reLogin(getContext());
    }

    @Override
    protected void onItemClick(int position) {
        HHUserHomeSetion set = adapter.getItem(position);
        UserItemViewModel item = set.t;
        // Rows without a model are ignored. The online and sameHospital types have no case here
        // because they act through onItemSwitched.
        if (item == null) return;
        switch (item.type) {
            case setting:
                UserNavigator.setting(getContext());
                break;
            case broker:
                UserNavigator.openBroker(getContext());
                break;
            case bingli:
                UserNavigator.pathology(getContext());
                break;
            case inner:
                UserNavigator.inner(getContext());
                break;
            case money:
                UserNavigator.wallet(getContext());
                break;
            case coupon:
                UserNavigator.coupon(getContext());
                break;
            case dicom:
                openDicom();
                break;
            case card:
                UserNavigator.openCard(getContext());
                break;
        }
    }

    private void onItemSwitched(boolean isOpen, UserItemViewModel item) {
        // The adapter calls this when a row's switch changes; other types do nothing.
        switch (item.type) {
            case online:
                setOnline(isOpen);
                break;
            case sameHospital:
                setSameHospital(isOpen);
                break;
        }
    }

    //online
    private void setOnline(boolean isOpen) {
        showProgress();
        // Progress stays up until the controller's callback.
        getStatusController().online(isOpen, (isSuccess, m) -> onOnlineUpdated(isSuccess, m));
    }

    private void onOnlineUpdated(boolean isSuccess, String m) {
        dismissProgress();
        if (isSuccess) {
            // On success the controller's mCacheStatus is written back so later list builds read
            // the new value. On failure nothing is written back.
            saveExpertStatus();
        } else {
            showToast(m);
        }
    }

    //同医院
    private void setSameHospital(boolean isOpen) {
        showProgress();
        getStatusController().sameHospital(isOpen, (isSuccess, m) -> {
            onHospitalUpdated(isSuccess, m);
        });
    }

    private void onHospitalUpdated(boolean isSuccess, String m) {
        dismissProgress();
        if (isSuccess) {
            saveHospitalVisible();
        } else {
            showToast(m);
        }
    }

    private void saveHospitalVisible() {
        HHDoctorInfo mInfo = AccountManager.getInstance(getContext()).getmDoctorInfo();
        // Requires cached doctor info to exist, since the field is set without a null check.
        mInfo.ishospitalvisible = getStatusController().mCacheStatus;
    }

    private void saveExpertStatus() {
        AccountManager.getInstance(getContext()).getmDoctorInfo().expertstatus = getStatusController().mCacheStatus;
    }

    private HHUserStatusDataController getStatusController() {
        // Created lazily and reused, so the mCacheStatus read after a callback comes from the same
        // instance that made the request.
        if (statusController == null) statusController = new HHUserStatusDataController(getContext());
        return statusController;
    }

    private void openDicom() {
        Intent intent = new Intent(getContext(), HHDicomHomeAct.class);
        startActivity(intent);
    }

    private void bindHeader() {
        if (headerView != null) {
            // A fresh view model is built on each bind, reading current data.
            DoctorInfoViewModel infoModel = new DoctorInfoViewModel(getContext());
            headerView.bindModel(infoModel);
        }
    }
}
