/*
 * Serializable bundle of account, score, tip and certificate data, parsed from the account-info
 * reply.
 */
package pacs.app.galmenix.com.user.wallet.data.model;

import java.io.Serializable;

public class HHWalletHomeInfo implements Serializable {
    public HHWalletAccount account;
    public String scoreBalance;
    public String scoreURL;
    public String tips;
    public HHWalletCertificate loginInfo;
}
