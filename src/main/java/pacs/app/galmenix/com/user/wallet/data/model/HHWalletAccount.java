/*
 * Serializable wallet balances as two public floats, set and read directly as plain fields.
 */
package pacs.app.galmenix.com.user.wallet.data.model;

import java.io.Serializable;

/**
 * The wallet's money: the whole balance (prepaid part included) and what can be withdrawn now.
 */
public class HHWalletAccount implements Serializable {
    public float allMoneyWithPrepbalance;
    public float settlingbalance;
}
