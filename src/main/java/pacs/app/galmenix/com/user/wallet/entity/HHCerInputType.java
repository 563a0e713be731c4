/*
 * Names which certificate field is being entered and maps each kind to a string code, a title
 * resource and a hint resource. Default falls back to the app name for both resources.
 */
package pacs.app.galmenix.com.user.wallet.entity;

import pacs.app.galmenix.com.R;

public enum HHCerInputType {
    Bank,
    CardId,
    Default;

    public String getStringType() {
        switch (this) {
            case Bank :
                return "BANK";
            case CardId:
                return "CardId";
            default:
                return "Default";
        }
    }

    public int getTitle() {
        switch (this) {
            case Bank:
                return R.string.hh_wallet_bank_title;
            case CardId:
                return R.string.hh_wallet_card_title;
            default:
                return R.string.app_name;
        }
    }

    public int getHint() {
        switch (this) {
            case Bank:
                return R.string.hh_wallet_bank_hint;
            case CardId:
                return R.string.hh_wallet_card_hint;
            default:
                return R.string.app_name;
        }
    }

    /**
     * Reverses getStringType, so convertType(Bank.getStringType()) is Bank. Matching is
     * case-sensitive, so "bank" or any unknown code gives Default, and a null type throws because
     * a String switch calls hashCode.
     */
    static public HHCerInputType convertType(String type) {
        switch (type) {
            case "BANK":
                return Bank;
            case "CardId":
                return CardId;
            default:
                return Default;
        }
    }
}
