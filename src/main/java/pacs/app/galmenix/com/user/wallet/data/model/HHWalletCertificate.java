/*
 * Carries bank-account and card-check data for the wallet, and derives display text and status
 * tests from it. The integer check fields are read as 1, 0 or -1.
 */
package pacs.app.galmenix.com.user.wallet.data.model;

import android.text.TextUtils;

import java.io.Serializable;

public class HHWalletCertificate implements Serializable {

    public String bacctbank;
    public String bacctbankid;
    public String cardId;
    public String cardurl2;
    public String bacctid;
    public String bankicon;
    public int iscardcheck;
    public int isBacctbranchidCheck;

    /**
     * Returns the last four characters only when bacctid is longer than four, so "12345678" gives
     * "5678", while an empty id or one of four characters or fewer gives "".
     */
    public String getBankLastNumber() {
        if (TextUtils.isEmpty(bacctid)) return "";
        if (bacctid.length() > 4) {
            return bacctid.substring(bacctid.length() - 4);
        }
        return "";
    }

    public String getBankInfo() {
        return bacctbank + "(" + getBankLastNumber() + ")";
    }

    public boolean passCer() {
        return isBacctbranchidCheck == 1 && passCard();
    }

    public boolean cerFail() {
        return isBacctbranchidCheck == 0 || -1 == iscardcheck;
    }

    public boolean passCard() {
        return 1 == iscardcheck;
    }

    public boolean failCard() {
        return -1 == iscardcheck;
    }

    public boolean ceringCard() {
        return iscardcheck == 0;
    }
}
