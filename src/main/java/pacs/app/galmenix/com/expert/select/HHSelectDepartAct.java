/*
 * Screen that loads all departments through HHDepartDC, shows a progress indicator while waiting,
 * and fills the department view when loading succeeds. It shows a toast with the message when
 * loading fails. When a screen started from here returns RESULT_OK, it passes RESULT_OK back to
 * its own caller and closes.
 */
package pacs.app.galmenix.com.expert.select;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.dataController.HHDepartDC;
import pacs.app.galmenix.com.expert.list.view.HHDepartDirectView;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHSelectDepartAct extends HHActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhselect_depart;
    }

    HHDepartDirectView mSelectDepartViw;

    Toolbar mToolbar;

    HHDepartDC mDepartController;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
    }

    @Override
    protected void initData() {
        super.initData();
        mDepartController = new HHDepartDC(this);
        showProgress(null);
        // Passing null as the first argument asks for the full department list. The callback runs
        // onDepartLoaded with a success flag and a message.
        mDepartController.requestAllDept(null, this::onDepartLoaded);
    }

    private void onDepartLoaded(boolean success, String msg) {
        dismissProgress();
        if (success) {
            showDepartList();
        } else showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. Only the result code decides whether this screen closes and
        // forwards RESULT_OK.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishNoAnimation();
        }
    }

    void doNextStep() {

    }

    void doCancel() {
        finish();
    }

    void showDepartList() {
        // Reads the controller's mData, which holds the loaded departments only after a successful
        // request.
        mSelectDepartViw.setData(mDepartController.mData);
    }
}
