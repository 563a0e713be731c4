/*
 * Data of the /orderlist/unread reply: a single flag for whether the red mark shows.
 */
package app.galmenix.com.hhsdk.model;

public class HHUnReadModel {
    public boolean isShowRed;
}
