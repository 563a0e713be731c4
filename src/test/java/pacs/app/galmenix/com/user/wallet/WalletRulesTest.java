package pacs.app.galmenix.com.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.pay.PaySteps;
import pacs.app.galmenix.com.user.wallet.data.HHCashDataController;
import pacs.app.galmenix.com.user.wallet.data.HHWalletCerDataController;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;

/**
 * The rules the wallet's certification and withdraw steps rest on, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletRulesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private Application app;

    private void logIn(String phone) {
        app = PaySteps.logIn(phone);
    }

    @Test
    public void theBankCardShowsInGroupsOfFourAndTheIdCardMustBe15Or18Long() {
        logIn("13800000001");
        HHWalletCertificate certificate = new HHWalletCertificate();
        certificate.bacctid = "6222021001122334455";
        certificate.bacctbank = "中国工商银行";
        certificate.cardId = "11010119800101001";
        certificate.cardurl2 = "http://127.0.0.1/card.jpg";
        HHWalletCerDataController form = new HHWalletCerDataController(app, certificate);

        assertEquals("银行卡：6222 0210 0112 2334 455", form.createItems(false).get(1).t);
        assertFalse(form.isCardIdOK());
        assertFalse(form.cerInfoComplate(false));
        form.updateCardId("110101800101001");
        assertTrue(form.isCardIdOK());
        form.updateCardId("110101198001010011");
        assertTrue(form.cerInfoComplate(false));
    }

    @Test
    public void aCardNumberIsToldByItsBankAndAnUnknownOneIsRefused() {
        logIn("13800000001");
        HHWalletCerDataController input = new HHWalletCerDataController(app);
        Reply known = new Reply();
        input.getBankName("6217001234567890", known);
        assertTrue(known.await().reason, known.success);
        assertEquals("中国建设银行", input.getBankNameFromInfo());
        assertEquals("CCB", input.getBankId());

        Reply unknown = new Reply();
        input.getBankName("9999001234567890", unknown);
        assertFalse(unknown.await().success);
        assertEquals("无法识别该银行卡，请核对卡号", unknown.reason);
    }

    @Test
    public void aWithdrawTakesAllTheWithdrawableMoneyOnce() {
        logIn("13800000002");
        HHCashDataController cash = new HHCashDataController(app);
        Reply first = new Reply();
        cash.confirm(first);
        assertTrue(first.await().reason, first.success);
        JsonObject wallet = api.server.state.find("wallets", "doctorid", "1002");
        assertEquals(0, wallet.get("settlingbalance").getAsDouble(), 0);
        assertEquals(3200.5, api.server.state.table("withdrawals").get(0).get("amount").getAsDouble(), 0);

        Reply second = new Reply();
        cash.confirm(second);
        assertFalse(second.await().success);
        assertEquals("暂无可提现金额", second.reason);
    }
}
