/*
 * A serializable holder whose only content is the HHWalletCertificate in bankinfo.
 */
package pacs.app.galmenix.com.user.wallet.data.model;

import java.io.Serializable;

/**
 * The bank card withdrawals go to (or the bank a card number belongs to).
 */
public class HHBankInfo implements Serializable {
    public HHWalletCertificate bankinfo;
}
