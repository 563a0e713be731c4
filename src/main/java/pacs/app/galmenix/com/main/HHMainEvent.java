package pacs.app.galmenix.com.main;

/**
 * Asks the main screen to load the unread flag again.
 */
public class HHMainEvent {
}
