/*
 * haveNewMsg is true for any positive count; zero or a negative count means nothing unread.
 */
package pacs.app.galmenix.com.conslulation.model;

/**
 * How many MDT discussion messages the viewer has not read yet.
 */
public class HHMdtMsgCountModel {
    public int count;

    public boolean haveNewMsg() {
        return count > 0;
    }
}
