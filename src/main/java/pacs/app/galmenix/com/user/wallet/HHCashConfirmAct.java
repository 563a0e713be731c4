/*
 * Shows a withdrawal amount and a bank card taken from the launching intent, and submits the
 * withdrawal through HHCashDataController when the user confirms. The view fields and the confirm
 * click are wired in by HHCashConfirmAct_ViewBinding. A successful submit opens HHCashSuccessAct
 * for a result. When that screen reports RESULT_OK, this activity also sets RESULT_OK and
 * finishes, so success passes back to whoever opened it.
 */
package pacs.app.galmenix.com.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.user.wallet.data.HHCashDataController;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;
import pacs.app.galmenix.com.utils.ClickUtils;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHCashConfirmAct extends HHActivity {
    TextView mMoneyInfo;
    ImageView mBankIcon;
    TextView mBankInfo;
    Toolbar mToolbar;

    private HHCashDataController dataController;
    /**
     * A single listener, created with the activity, routes every controller result into
     * onConfirmResult.
     */
    private ResultListener dataCallback = (isOK,error)->onConfirmResult(isOK,error);

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);
        // If the "money" extra is missing, the amount shows as 0.
        float money = getIntent().getFloatExtra("money", 0);
        mMoneyInfo.setText(getString(R.string.hh_wallet_cash_money, money));

        // The caller must put a "bank" extra holding an HHBankInfo with a non-null bankinfo,
        // because the next line dereferences it without a check.
        HHBankInfo bankInfo = (HHBankInfo) getIntent().getSerializableExtra("bank");
        ImageLoader.getInstance().displayImage(bankInfo.bankinfo.bankicon, mBankIcon, ImageOptions.getImageloadOptions());
        mBankInfo.setText(bankInfo.bankinfo.getBankInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhcash_confirm;
    }

    @Override
    protected void initData() {
        super.initData();
        dataController = new HHCashDataController(this);
    }

    protected void onConfirm(){
        // Taps that ClickUtils reports as too fast are dropped, so a burst of taps cannot send
        // more than one confirm request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        showProgress(null);
        dataController.confirm(dataCallback);
    }
    private void onConfirmResult(boolean isOK, String error){
        // The progress indicator is closed on both outcomes, before the success screen opens or
        // the error toast shows.
        dismissProgress();
        if(isOK) startSuccessActivity();
        else showToast(error);
    }

    private void startSuccessActivity() {
        Intent i = new Intent(this, HHCashSuccessAct.class);
        // Request code 100 is never checked on return; onActivityResult reacts only to the result
        // code.
        startActivityForResult(i, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the cancel sent when the user backs out of the success screen,
        // leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
