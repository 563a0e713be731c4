/*
 * Runs the card-binding and withdraw screens on their own against the ApiServerRule server, each
 * built from the intent its caller would send. The input screen formats, looks up and saves a
 * card. The confirm screen applies for the money and starts the success screen for a result. That
 * result code is then passed back by hand so the confirm screen closes too.
 */
package pacs.app.galmenix.com.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pay.PaySteps;
import pacs.app.galmenix.com.user.wallet.data.model.HHBankInfo;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;

/**
 * Binding a bank card (HHCerInputAct looks the bank up, then saves the card) and withdrawing
 * (HHCashConfirmAct applies, HHCashSuccessAct closes both).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void aBankCardIsGroupedByFourLookedUpAndSaved() {
        PaySteps.logIn("13800000001");
        // An empty value extra opens the input with no card filled in.
        Intent intent = new Intent().putExtra("type", "BANK").putExtra("value", "");
        HHCerInputAct screen = Robolectric.buildActivity(HHCerInputAct.class, intent).setup().get();
        TextView input = screen.findViewById(R.id.input);
        input.setText("6222021001122334455");
        // Setting the text runs the screen's formatting: 19 digits come back as four groups of
        // four and one of three, with spaces between.
        assertEquals("6222 0210 0112 2334 455", input.getText().toString());

        PaySteps.tap(screen.findViewById(R.id.save_btn));
        PaySteps.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("中国工商银行", result.getStringExtra("name"));
        // The result carries the digits without spaces, and the bank name the screen looked up
        // from the number.
        assertEquals("6222021001122334455", result.getStringExtra("value"));
        JsonObject doctor = api.server.state.find("doctors", "doctorid", "1001");
        assertEquals("6222021001122334455", doctor.get("bacctid").getAsString());
        // The server stored the card for the logged-in doctor together with the bank's id and the
        // holder's name.
        assertEquals("ICBC", doctor.get("bacctbankid").getAsString());
        assertEquals("王明", doctor.get("bacctname").getAsString());
    }

    @Test
    public void aWithdrawIsAppliedForAndConfirmed() {
        PaySteps.logIn("13800000002");
        HHBankInfo bank = new HHBankInfo();
        bank.bankinfo = new HHWalletCertificate();
        bank.bankinfo.bacctbank = "中国工商银行";
        bank.bankinfo.bacctid = "6222021001122334455";
        Intent intent = new Intent().putExtra("money", 3200.5f).putExtra("bank", bank);
        HHCashConfirmAct confirm = Robolectric.buildActivity(HHCashConfirmAct.class, intent).setup().get();
        // The float is shown with two decimals, 3200.5 as 3200.50; the bank line gives the bank
        // name and the card's last four digits, 4455.
        assertEquals("提现金额：3200.50元", ((TextView) confirm.findViewById(R.id.money)).getText().toString());
        assertEquals("中国工商银行(4455)", ((TextView) confirm.findViewById(R.id.bank_info)).getText().toString());

        PaySteps.tap(confirm.findViewById(R.id.confirm));
        PaySteps.until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(HHCashSuccessAct.class.getName(), next.getComponent().getClassName());
        assertEquals(0, api.server.state.find("wallets", "doctorid", "1002").get("settlingbalance").getAsDouble(), 0);

        HHCashSuccessAct success = Robolectric.buildActivity(HHCashSuccessAct.class, next).setup().get();
        PaySteps.tap(success.findViewById(R.id.success));
        assertTrue(success.isFinishing());
        // The success screen's result code is carried back by hand; the confirm screen then
        // finishes with RESULT_OK itself.
        shadowOf(confirm).receiveResult(next, shadowOf(success).getResultCode(), null);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }
}
