/*
 * Wallet home screen built on a data-binding layout. On create it sets up the binding, then loads
 * wallet info through HHWalletHomeDataController and news through HHNewsDataController. The first
 * successful wallet load creates a WalletHomeViewModel with a card click handler. Later loads
 * rebind that same model to the fresh data. A card click, when canWithdraw allows it, fetches the
 * cash bank info and passes it to openCashConfirm. Any RESULT_OK coming back from an activity
 * started here reloads the wallet info. The detail menu item opens the history URL in the browser.
 */
package pacs.app.galmenix.com.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHNewsDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHNewsModel;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.WalletHomeBinding;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.user.wallet.data.HHWalletHomeDataController;

public class HHWalletHomeAct extends HHBindActivity {

    private WalletHomeBinding binding;
    private WalletHomeViewModel viewModel;
    private HHWalletHomeDataController dataController;
    private ResultListener walletInfoCallback = (isOK,error)->onWalletInfoResult(isOK,error);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        // The binding must exist before initData, because the wallet and news callbacks write into
        // it.
        this.initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hh_wallet_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_detail) {
            BrowserLauncher.web(this, WalletHomeViewModel.buildHistoryUrl(this.getApplicationContext()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initBinding() {
        // The layout id comes from createProgressHud, which a subclass can override to use a
        // different layout.
        binding = DataBindingUtil.setContentView(this, createProgressHud());
        // This placeholder stays until a wallet load succeeds and the view model is bound.
        binding.balanceText.setText(R.string.hh_loading);
        setupToolbar(binding.toolbar);
        binding.pointsText.setText(StringUtils.formatHtml(getString(R.string.hh_cash_protocol_tip)));
    }

    protected void initData() {
        this.dataController = new HHWalletHomeDataController(this);
        loadWalletInfo();
        new HHNewsDataController(this).getNews(model->onNewsLoaded(model));
    }

    private void onNewsLoaded(HHNewsModel model) {
        showNews(model);
    }

    private void onWalletInfoResult(boolean isOK, String error){
        if(isOK){
            // Creating the model only once means the card click handler is attached once. Later
            // reloads only push the new dataController.mData into it.
            if(viewModel == null){
                viewModel = new WalletHomeViewModel(this, dataController.mData);
                viewModel.cardClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored when the view model says withdrawal is not allowed.
                        if (viewModel.canWithdraw()) {
                            loadCashBankInfo();
                        }
                    }
                };
            }else{
                viewModel.bindInfo(dataController.mData);
            }
            binding.setViewModel(viewModel);
        }else{
            showToast(error);
        }
    }

    private void showNews(HHNewsModel model){
        // A null news model leaves the broadcast view unchanged.
        if(model != null) {
            binding.broadcastView.setContent(model.content);
        }
    }

    private void loadWalletInfo() {
        dataController.getWalletInfo(walletInfoCallback);
    }

    private void loadCashBankInfo() {
        showProgress(null);
        dataController.getCashBankInfo((isOK,err)->onCashBankResult(isOK,err));
    }

    private void onCashBankResult(boolean isOK, String error){
        dismissProgress();
        // mCashBankInfo is read only after getCashBankInfo reports success.
        if(isOK) viewModel.openCashConfirm(dataController.mCashBankInfo);
        else showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result reloads the wallet info and refreshes
        // the view model.
        if (resultCode == Activity.RESULT_OK) {
            loadWalletInfo();
        }
    }

    protected int createProgressHud() {
        return R.layout.hh_wallet_home_layout;
    }
}
