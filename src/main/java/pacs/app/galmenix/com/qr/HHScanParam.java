/*
 * Serializable, so the whole request can reach the scan screen as one extra. The nested enum picks
 * which action the scan triggers.
 */
package pacs.app.galmenix.com.qr;

import java.io.Serializable;

/**
 * What the scan screen is for: its title, the notice it shows, the order, and whether the scanned
 * code asks the PC to reply for the order or to print it.
 */
public class HHScanParam implements Serializable {
    public enum HHScanType {
        pcReply,
        print
    }

    public String mTitle;
    public String mNotifyStr;
    public String mOderId;
    public HHScanType mType;
}
