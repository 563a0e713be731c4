/*
 * Exercises the privacy consent dialog that the login activity shows on a fresh install. Stored
 * consent is cleared before each test. The first test refuses, gets a separate confirmation
 * dialog, and goes back to the consent. It then refuses twice more, which closes the login screen.
 * The second test follows a clickable span to the agreement browser, then agrees and checks that
 * the next login screen shows no new dialog.
 */
package pacs.app.galmenix.com.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.privacy.browser.HHBrowserAct;
import pacs.app.galmenix.com.privacy.config.HHRouteKeys;
import pacs.app.galmenix.com.user.HHLoginAct;

/** The consent dialog on the first login screen, its refusal dialog and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Before
    public void firstStart() {
        // a new install: the consent is kept in a static cache of the preferences, which outlives a test
        PrivacyHelper.Companion.resetPrivacyState(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refusingIsAskedAgainThenClosesTheApp() {
        HHLoginAct login = Robolectric.buildActivity(HHLoginAct.class).setup().get();
        // getLatestDialog returns the most recently shown dialog, so the consent must be the only
        // dialog shown during setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.not_agree).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Refusing opens a second dialog rather than changing the first one.
        assertNotSame(consent, sure);
        assertEquals(login.getString(R.string.hh_not_agree_tip), ((TextView) sure.findViewById(R.id.content)).getText().toString());

        // In the confirmation dialog, the agree button means going back to the consent, which is
        // still showing underneath.
        sure.findViewById(R.id.agree).performClick();
        assertFalse(sure.isShowing());
        assertTrue(consent.isShowing());
        assertFalse(login.isFinishing());

        consent.findViewById(R.id.not_agree).performClick();
        // The confirmation is fetched anew because each refusal opens its own dialog. Refusing
        // there dismisses the consent and finishes the login activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theLinksOpenTheAgreementsAndAgreeingIsRemembered() {
        HHLoginAct login = Robolectric.buildActivity(HHLoginAct.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The test expects at least two clickable spans, the second covering the privacy policy
        // title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Calling onClick directly has the same effect as tapping the linked text.
        links[1].onClick(content);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(HHBrowserAct.class.getName(), page.getComponent().getClassName());
        // The page id is read through the route key's extra name, the same key the dialog uses to
        // build the intent.
        assertEquals("99999", page.getStringExtra(HHRouteKeys.PID.getKey()));

        consent.findViewById(R.id.agree).performClick();
        assertFalse(consent.isShowing());
        // Had agreeing not been remembered, this second login activity would show a new dialog,
        // and the latest dialog would no longer be the first consent.
        Robolectric.buildActivity(HHLoginAct.class).setup();
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }
}
