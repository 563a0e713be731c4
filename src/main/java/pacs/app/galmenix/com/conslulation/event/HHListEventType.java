/*
 * Three constants with no data; the order to act on travels in HHListEvent.mModel.
 */
package pacs.app.galmenix.com.conslulation.event;

/**
 * What a list event asks of the consultation lists: load again, rebuild or insert one row, or
 * remove one row.
 */
public enum HHListEventType {
    Reload,
    Update,
    Del
}
