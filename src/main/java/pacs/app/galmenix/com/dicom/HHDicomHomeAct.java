/*
 * Lists DICOM studies, using an HHDicomDataController that is set up from the intent's orderId or
 * the doctor's hospital id. A pull to refresh asks the controller for the list. Its callback then
 * shows the empty text, creates the adapter or swaps its data, sets the toolbar title to the
 * hospital name and stops the refresh indicator. Tapping a row selects it in the controller and
 * opens HHDicomDetailAct, passing the controller's mDicomParam as the "model_path" extra.
 */
package pacs.app.galmenix.com.dicom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.adapter.HHDicomListAdapter;
import pacs.app.galmenix.com.dicom.datacontroller.HHDicomDataController;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHDicomHomeAct extends HHRecyclerAct {
    @Override
    protected HHDataController createDataController() {
        // Builds the controller and stores it in dataController as a side effect, then returns the
        // same object.
        return initDataController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshData();
    }
    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mToolbar.setBackgroundResource(R.color.hh_theme_black);
    }

    protected HHDicomDataController initDataController() {
        this.dataController = new HHDicomDataController(this);
        String orderId = getIntent().getStringExtra("orderId");
        String hospitalId = null;
        // The hospital id is used only when no orderId came in and doctor info is loaded, so both
        // parameters can reach initParam as null.
        if (TextUtils.isEmpty(orderId) && AccountManager.getInstance(this).getmDoctorInfo() != null) {
            hospitalId = AccountManager.getInstance(this).getmDoctorInfo().hospitalid;
        }
        ((HHDicomDataController) (this.dataController)).initParam(orderId, hospitalId);
        return ((HHDicomDataController) this.dataController);
    }

    @Override
    protected void onItemClicked(int position) {
        ((HHDicomDataController) dataController).forDetail(position);
        openDetail();
    }

    private void loadHomeList() {
        ((HHDicomDataController) this.dataController).requestHomelist((isSuccess, errMsg) -> onHomeListLoaded(isSuccess, errMsg));
    }

    private void onHomeListLoaded(boolean isSuccess, String errMsg) {
        if (isSuccess) {
            updateTitle();
        } else {
            showError(errMsg);
        }
        // The refresh indicator is stopped whether the request succeeded or failed.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void updateTitle() {
        showList();
        getSupportActionBar().setTitle(((HHDicomDataController) this.dataController).getHospitalName());
    }

    private void showList() {
        // An empty list shows the empty message and leaves the adapter unchanged; otherwise the
        // adapter is created once and then refreshed with setNewData.
        if (((HHDicomDataController) this.dataController).emptyList()) {
            showEmpty(getString(R.string.hh_dicom_empty));
        } else if (isAdapterNull()) {
            bindAdapter(new HHDicomListAdapter(((HHDicomDataController) (this.dataController)).getHomeDicomList()));
        } else {
            ((HHDicomListAdapter)adapter).setNewData(((HHDicomDataController) (this.dataController)).getHomeDicomList());
        }
    }

    private void openDetail() {
        // Any exception while building or starting the intent is printed and shown as a toast
        // instead of ending the screen.
        try {
            Intent intent = new Intent(this, HHDicomDetailAct.class);
            intent.putExtra("model_path", ((HHDicomDataController) (this.dataController)).mDicomParam);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.toString());
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the whole home list.
        this.loadHomeList();
    }
}
