/*
 * success() turns the int into a flag.
 */
package pacs.app.galmenix.com.pay.model;

/**
 * The pay status poll's reply: ispay above 0 once the order is paid.
 */
public class HHPayCheckSuccessModel {
    public int ispay;

    public boolean success() {
        // For example, 0 or a negative value means not yet paid, and 1 means paid.
        return ispay > 0;
    }
}
