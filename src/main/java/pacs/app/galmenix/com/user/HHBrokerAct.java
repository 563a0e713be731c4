/*
 * Shows the name of the doctor's agent manager from the cached doctor info and lets the user phone
 * that manager. The view fields and the click on the phone view are wired by
 * HHBrokerAct_ViewBinding.
 */
package pacs.app.galmenix.com.user;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHBrokerAct extends HHActivity {
    TextView mName;

    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        HHDoctorInfo doctorInfo = AccountManager.getInstance(this).getmDoctorInfo();
        // Without logged-in doctor info or an assigned manager, the name view keeps its layout
        // default.
        if (doctorInfo == null || doctorInfo.agentManager == null) return;
        mName.setText(doctorInfo.agentManager.name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_broker_layout;
    }

    /**
     * Invoked from the debounced click on the phone view; it reads the doctor info again and does
     * nothing when there is no manager.
     */
    protected void call() {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(this).getmDoctorInfo();
        if (doctorInfo == null || doctorInfo.agentManager == null) return;
        AppUtils.call(this, doctorInfo.agentManager.phoneno);
    }
}
