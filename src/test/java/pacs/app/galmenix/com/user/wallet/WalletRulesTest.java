/*
 * Checks HHWalletCerDataController's id-card rule directly, with no screen. A 17-character id
 * fails, while 15 and 18 characters pass. A certificate whose card number and photo URL are
 * already set counts as complete only once its id passes.
 */
package pacs.app.galmenix.com.user.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.user.wallet.data.HHWalletCerDataController;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;

/**
 * The rule the wallet's certification rests on: the id card's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletRulesTest {

    @Test
    public void theIdCardMustBe15Or18Long() {
        HHWalletCertificate certificate = new HHWalletCertificate();
        certificate.bacctid = "6222021001122334455";
        certificate.cardId = "11010119800101001";
        certificate.cardurl2 = "http://127.0.0.1/card.jpg";
        HHWalletCerDataController form = new HHWalletCerDataController(RuntimeEnvironment.getApplication(), certificate);

        assertFalse(form.isCardIdOK());
        assertFalse(form.cerInfoComplate(false));
        form.updateCardId("110101800101001");
        assertTrue(form.isCardIdOK());
        form.updateCardId("110101198001010011");
        assertTrue(form.cerInfoComplate(false));
    }
}
