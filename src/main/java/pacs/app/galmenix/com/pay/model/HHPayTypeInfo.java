/*
 * A plain holder; neither string is checked, so either may be null.
 */
package pacs.app.galmenix.com.pay.model;

/**
 * One pay way of the gateway: its icon and its code.
 */
public class HHPayTypeInfo {
    public String icon_url;
    public String pay_code;
}
