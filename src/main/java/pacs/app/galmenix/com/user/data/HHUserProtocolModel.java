/*
 * The data of a ProtocolRequest reply, parsed as HHModel<HHUserProtocolModel>.
 */
package pacs.app.galmenix.com.user.data;

/**
 * An agreement page: its HTML content.
 */
public class HHUserProtocolModel {
    public String content;
}
