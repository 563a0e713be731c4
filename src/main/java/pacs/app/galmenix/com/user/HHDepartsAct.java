/*
 * Lists the departments of one hospital for selection and returns the tapped one to the caller.
 * Departments come from an HHDepartDC built from the launching intent. If it already holds data
 * the list is shown at once; otherwise it is fetched for the intent's hospital_id behind a loading
 * indicator. Pull-to-refresh is disabled, and a failed fetch shows a toast and closes the screen.
 */
package pacs.app.galmenix.com.user;

import android.content.Intent;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHSubDept;

import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;
import pacs.app.galmenix.com.user.adapter.HHSelectAdapter;
import pacs.app.galmenix.com.user.data.HHDepartDC;

public class HHDepartsAct extends HHRecyclerAct {
    @Override
    protected HHDataController createDataController() {
        return newDepartController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The casts to HHDepartDC hold because createDataController returns newDepartController().
        if (((HHDepartDC) dataController).haveData()) {
            showDepartList(false);
        } else {
            showLoading();
            Intent intent = getIntent();
            String hospital_id = intent.getStringExtra("hospital_id");
            ((HHDepartDC)dataController).depart(hospital_id, (result, msg) -> onDepartResult(result, msg));
        }
    }

    private void onDepartResult(boolean result, String msg){
        dismissProgress();
        if (result) showDepartList(true);
        else {
            showToast(msg);
            finish();
        }
    }

    protected HHDepartDC newDepartController() {
        return new HHDepartDC(this, getIntent());
    }

    /**
     * RESULT_OK is returned even when getDept yields null. The intent then has no select_depart,
     * and callers that null-check it apply nothing.
     */
    @Override
    protected void onItemClicked(int position) {
        HHSubDept dept = ((HHDepartDC) dataController).getDept(position);
        Intent intent = new Intent();
        if (dept != null) intent.putExtra("select_depart", dept);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        Logger.e("no refresh");
    }

    private void showDepartList(boolean scrollToFirst) {
        HHSelectAdapter adapter = new HHSelectAdapter(((HHDepartDC) dataController).getDepartTitles(scrollToFirst));
        bindAdapter(adapter);
    }
}
