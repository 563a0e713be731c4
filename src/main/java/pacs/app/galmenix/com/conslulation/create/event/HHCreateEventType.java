/*
 * Names the kinds of creation events that HHCreateEventData carries in its type field.
 */
package pacs.app.galmenix.com.conslulation.create.event;

public enum  HHCreateEventType {
    photo,
    video,
    delMedia,
    immuno,
    url,
    gene,
    delGene,
}
