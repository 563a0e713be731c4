/*
 * Shows the withdrawal-success screen. Its button sets RESULT_OK and closes it, and
 * HHCashConfirmAct then finishes in turn.
 */
package pacs.app.galmenix.com.user.wallet;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHCashSuccessAct extends HHActivity {
    Toolbar mToolbar;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhcash_success;
    }

    protected void onSuccess(){
        setResult(Activity.RESULT_OK);
        finish();
    }
}
