/*
 * Backs the wallet home screen with observable fields and click listeners for data binding.
 * bindInfo stores an HHWalletHomeInfo and fills the total balance, withdrawable amount and point
 * text from it; the listeners and withdrawal checks read that stored info later. Card status taps
 * and failed withdrawal checks show AlertDialogs whose buttons open either the certification
 * screen (request code 100) or the score page in the in-app browser. openCashConfirm starts the
 * cash confirm screen (request code 101) with the settling balance and a chosen bank.
 * buildHistoryUrl builds the income history link for the signed-in doctor, picking the test or
 * production host through AppInfo.isTest().
 */
package pacs.app.galmenix.com.user.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.b.AppInfo;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletHomeInfo;

public class WalletHomeViewModel extends BaseObservable {
    public ObservableField<String> totalMoney = new ObservableField<>();
    public ObservableField<String> canTakeMoney = new ObservableField<>();
    public ObservableField<String> pointInfo = new ObservableField<>();
    public ObservableBoolean scoreVisible = new ObservableBoolean();
    private HHWalletHomeInfo walletInfo;              //用户钱包详情
    private Activity activity;

    WalletHomeViewModel(Activity activity, HHWalletHomeInfo wallet) {
        this.activity = activity;
        bindInfo(wallet);
    }

    public View.OnClickListener certifyClickListener = view -> {
        // Passes false, so the certification screen opens in full mode rather than card-only mode.
        openCertify(false);
    };

    public View.OnClickListener faqClickListener = view -> {
        BrowserLauncher.web(activity, "https://sec.health-portal.example/faq/npacs.html#income");
    };

    public View.OnClickListener statusClickListener = view -> {
        handleCardStatus();
    };

    public View.OnClickListener agreementClickListener = view -> {
        // The current time in milliseconds is appended as a query value, so each tap opens a
        // different URL.
        BrowserLauncher.web(activity, "https://sec.health-portal.example/legaldoc/shared_economic_agreement.html?a=" + System.currentTimeMillis());
    };

    public View.OnClickListener cardClickListener;

    /**
     * Does nothing until bindInfo has stored a wallet with loginInfo. The three status checks are
     * separate ifs, not else-if, so each predicate that returns true runs its own action. A passed
     * card opens the score page directly. A failed card offers adding a card (card-only
     * certification) or going to the score page. A card under review shows a notice whose button
     * also opens the score page.
     */
    private void handleCardStatus() {
        if (walletInfo == null || walletInfo.loginInfo == null)
            return;
        if (walletInfo.loginInfo.passCard()) {
            BrowserLauncher.web(activity, walletInfo.scoreURL);
        }
        if (walletInfo.loginInfo.failCard()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(R.string.hh_store_card_fail)
                    .setPositiveButton(R.string.hh_store_add_card, (dialogInterface, i) -> {
                        onAddCardClick(dialogInterface, i);
                    })
                    .setNegativeButton(R.string.hh_store_go, (dialogInterface, i) -> {
                        openScoreFromFailDialog(dialogInterface, i);
                    }).show();
        }
        if (walletInfo.loginInfo.ceringCard()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(R.string.hh_store_card_ing)
                    .setNegativeButton(R.string.hh_i_known, (dialogInterface, i) -> {
                        openScoreFromCeringDialog(dialogInterface, i);
                    }).show();
        }
    }

    private void onAddCardClick(DialogInterface dialogInterface, int i) {
        // Passes true as onlyCard to the certification screen, unlike the other certify entry
        // points in this class.
        openCertify(true);
    }

    private void openScoreFromFailDialog(DialogInterface dialogInterface, int i) {
        BrowserLauncher.web(activity, walletInfo.scoreURL);
    }

    private void openScoreFromCeringDialog(DialogInterface dialogInterface, int i) {
        BrowserLauncher.web(activity, walletInfo.scoreURL);
    }

    /**
     * wallet and wallet.account must be non-null. The constructor calls this once, and it can be
     * called again to refresh the fields.
     */
    void bindInfo(HHWalletHomeInfo wallet) {
        walletInfo = wallet;
        totalMoney.set(String.valueOf(wallet.account.allMoneyWithPrepbalance));
        canTakeMoney.set(activity.getString(R.string.hh_wallet_can_take, wallet.account.settlingbalance));
        // The point text is set only when a score balance is present. Otherwise the earlier value
        // stays, so a refresh with an empty balance keeps the old text.
        if (!TextUtils.isEmpty(walletInfo.scoreBalance)) {

            pointInfo.set(activity.getString(R.string.hh_wallet_point_info, wallet.scoreBalance));
        }
        // The score entry is shown only when a score URL exists, which is the URL the card status
        // actions open.
        scoreVisible.set(!TextUtils.isEmpty(wallet.scoreURL));
    }

    /**
     * Checks run in this order: card ID length (15 or 18 characters), then wallet present, then
     * certification passed. A failed certification offers a retry; any other state shows the
     * server's tips. The card ID check is skipped when the wallet or its loginInfo is not
     * set.
     */
    boolean canWithdraw() {

        // Example: a cardId of 16 characters shows the missing-card dialog and returns false even
        // if certification has passed, because this check runs before isCertPassed.
        if (hasInfo() && walletInfo.loginInfo != null && (walletInfo.loginInfo.cardId == null || walletInfo.loginInfo.cardId.isEmpty() || (walletInfo.loginInfo.cardId.length() != 15 && walletInfo.loginInfo.cardId.length() != 18))) {
            showNullCardDialog();
            return false;
        }
        if (!hasInfo()) return false;
        if (isCertPassed()) return true;
        if (isCertFailed()) showCertifyDialog();
        else showTips();
        return false;
    }

    private void showTips() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(walletInfo.tips)
                .setNegativeButton(R.string.hh_i_known, null)
                .show();
    }

    private void onCerRetry(DialogInterface dialogInterface, int i) {
        openCertify(false);
    }

    private void showCertifyDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(walletInfo.tips)
                .setPositiveButton(R.string.hh_wallet_alert_cer, (dialogInterface, i) -> {
                    onCerRetry(dialogInterface, i);
                })
                .setNegativeButton(R.string.hh_cancel, null)
                .show();
    }

    private void onNullCardCertify(DialogInterface dialogInterface, int i) {
        openCertify(false);
    }

    private void showNullCardDialog() {
        new AlertDialog.Builder(activity).setTitle(R.string.hh_alert_tips)
                .setMessage(activity.getString(R.string.hh_null_card_id))
                .setPositiveButton(R.string.hh_wallet_alert_cer, (dialogInterface, i) -> {
                    onNullCardCertify(dialogInterface, i);
                })
                .setNegativeButton(R.string.hh_cancel, null)
                .show();
    }

    /**
     * The loginInfo goes in the "cer" extra together with the onlyCard flag. walletInfo must
     * already be set. Request code 100 tells this result apart from the cash confirm screen's 101.
     */
    private void openCertify(boolean onlyCard) {
        Intent intent = new Intent(activity, HHWalletCerAct.class);
        intent.putExtra("cer", walletInfo.loginInfo);
        intent.putExtra("onlyCard", onlyCard);
        activity.startActivityForResult(intent, 100);
    }

    void openCashConfirm(HHBankInfo info) {
        Intent intent = new Intent(activity, HHCashConfirmAct.class);
        // The amount sent is the settling balance, the same value shown in canTakeMoney.
        intent.putExtra("money", walletInfo.account.settlingbalance);
        intent.putExtra("bank", info);
        activity.startActivityForResult(intent, 101);
    }

    private boolean hasInfo() {
        return walletInfo != null;
    }

    private boolean isCertPassed() {
        if (hasLoginInfo()) {
            return walletInfo.loginInfo.passCer();
        }
        return false;
    }

    private boolean isCertFailed() {
        if (hasLoginInfo())
            return walletInfo.loginInfo.cerFail();
        return false;
    }

    /**
     * When this returns false, isCertPassed and isCertFailed both return false, so canWithdraw
     * falls through to showTips.
     */
    private boolean hasLoginInfo() {
        return walletInfo.loginInfo != null && hasInfo();
    }

    /**
     * The year is read once, when the class is initialized, and stays fixed for the life of the
     * process. buildHistoryUrl appends the doctor id and a timestamp to it.
     */
    private static final String prodHistoryUrl = "https://wx.health-portal.example/wechat_order/dist/index.html#/ihistory/" + Calendar.getInstance().get(Calendar.YEAR) + "/";
    private static final String testHistoryUrl = "https://test.health-portal.example/wechat_order/dist/index.html#/ihistory/" + Calendar.getInstance().get(Calendar.YEAR) + "/";

    static String buildHistoryUrl(Context context) {
        // Needs a signed-in doctor. Example: with doctorid 42 at time 1700000000000 the result is
        // the prefix followed by "42?random=1700000000000".
        return (AppInfo.isTest() ? testHistoryUrl : prodHistoryUrl) + AccountManager.getInstance(context).getmDoctorInfo().doctorid + "?random=" + System.currentTimeMillis();
    }
}
