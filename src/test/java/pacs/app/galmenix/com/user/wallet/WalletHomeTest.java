/*
 * Exercises the wallet home for two accounts on the ApiServerRule server. open logs in through
 * PaySteps, builds HHWalletHomeAct, finds its binding from the toolbar view and waits until the
 * withdraw button has a click listener. A certified account's tap starts the confirm screen for a
 * result. An uncertified one gets a dialog, then the certification form. That form's bank row and
 * photo are filled by feeding results back with receiveResult, since no other activity really
 * runs.
 */
package pacs.app.galmenix.com.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServerRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.WalletHomeBinding;
import pacs.app.galmenix.com.pay.PaySteps;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;

/**
 * The wallet home (HHWalletHomeAct): a certified doctor's withdraw goes to the confirm step with
 * the whole withdrawable money and the bound card; an uncertified one is sent to the certification
 * form: the bank row opens the card input, the photo comes from the gallery, then it saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletHomeTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private WalletHomeBinding open(String phone) {
        PaySteps.logIn(phone);
        HHWalletHomeAct screen = Robolectric.buildActivity(HHWalletHomeAct.class).setup().get();
        // DataBindingUtil.findBinding finds the binding from any view inside its layout, so the
        // toolbar only serves as a known view of that page.
        WalletHomeBinding page = DataBindingUtil.findBinding(screen.findViewById(R.id.toolbar));
        PaySteps.until(page.settingsButton::hasOnClickListeners);
        assertEquals("提现", page.settingsButton.getText().toString());
        return page;
    }

    @Test
    public void aCertifiedDoctorWithdrawsTheWithdrawableMoneyToTheBoundCard() {
        WalletHomeBinding page = open("13800000002");
        assertEquals("积分：1500", page.balanceText.getText().toString());
        Activity screen = (Activity) page.getRoot().getContext();

        PaySteps.tap(page.settingsButton);
        // peek leaves the intent queued for the next line to take; polling covers a start that
        // happens after the tap returns.
        PaySteps.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HHCashConfirmAct.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);
        // The money extra is a float and is compared with a delta of 0, so it must be exactly
        // 3200.5.
        assertEquals(3200.5f, next.intent.getFloatExtra("money", 0), 0);
        assertEquals("中国工商银行", ((HHBankInfo) next.intent.getSerializableExtra("bank")).bankinfo.bacctbank);
    }

    @Test
    public void anUncertifiedDoctorIsSentToBindACardAndPhoto() throws Exception {
        WalletHomeBinding page = open("13800000001");
        Activity home = (Activity) page.getRoot().getContext();
        PaySteps.tap(page.settingsButton);
        // On this branch the tap shows a dialog instead of starting a screen; Robolectric keeps
        // the latest dialog shown.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先绑定银行卡", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        PaySteps.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent certify = shadowOf(home).getNextStartedActivityForResult().intent;
        // The default of true makes this fail when the extra is missing, so onlyCard must be sent
        // and be false.
        assertFalse(certify.getBooleanExtra("onlyCard", true));

        HHWalletCerAct form = Robolectric.buildActivity(HHWalletCerAct.class, certify).setup().get();
        RecyclerView rows = form.findViewById(R.id.recycler);
        // The RecyclerView lays its rows out after setup, so the holder for position 1, the bank
        // row, is awaited.
        PaySteps.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        PaySteps.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        IntentForResult input = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(HHCerInputAct.class.getName(), input.intent.getComponent().getClassName());
        assertEquals("BANK", input.intent.getStringExtra("type"));

        Intent entered = new Intent().putExtra("type", "BANK").putExtra("name", "中国工商银行")
                .putExtra("value", "6222021001122334455");
        // The card input screen never runs; its answer is fed back as RESULT_OK with the bank name
        // and the bare digits.
        shadowOf(form).receiveResult(input.intent, Activity.RESULT_OK, entered);
        // The row shows the card grouped by four: the 19 digits become four groups of four and one
        // of three.
        PaySteps.until(() -> rows.findViewHolderForAdapterPosition(1) != null && "银行卡：6222 0210 0112 2334 455"
                .equals(((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)).getText().toString()));

        // the certificate photo from the gallery, uploaded; then the form is complete
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PaySteps.tap(form.findViewById(R.id.photo));
        ListView choices = form.findViewById(R.id.dialogplus_list);
        PaySteps.until(() -> choices.getChildCount() > 0);
        // performItemClick on position 0 picks the first choice, which must start an
        // ACTION_GET_CONTENT request.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(form.getCacheDir(), "card.png");
        // A real 40x30 PNG is written to the cache dir, so the Uri handed back points at a
        // readable image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is answered later; the success toast marks its end, after which the doctor
        // row on the server must hold cardurl2.
        PaySteps.until(() -> form.getString(R.string.hh_wallet_cer_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.server.state.find("doctors", "doctorid", "1001").has("cardurl2"));
        PaySteps.tap(form.findViewById(R.id.save_btn));
        // Save is checked right after the tap, with no polling.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
