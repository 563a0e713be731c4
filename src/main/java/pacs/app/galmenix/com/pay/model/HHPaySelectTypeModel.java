/*
 * Holds only that page's URL, null until the reply fills it.
 */
package pacs.app.galmenix.com.pay.model;

/**
 * The page that takes the payment in the chosen way.
 */
public class HHPaySelectTypeModel {
    public String pay_url;
}
