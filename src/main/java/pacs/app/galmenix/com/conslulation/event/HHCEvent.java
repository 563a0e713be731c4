/*
 * Event value with a type and either an integer value or a message; each constructor sets only the
 * fields it takes, leaving the others at their defaults.
 */
package pacs.app.galmenix.com.conslulation.event;

public class HHCEvent {
    public HHCEvent(HHCEventType type, int value) {
        this.type = type;
        this.value = value;
    }

    public HHCEvent(HHCEventType type, String message) {
        this.type = type;
        this.message = message;
    }

    public HHCEvent(HHCEventType type) {
        this.type = type;
    }

    public HHCEventType type;
    public String message;
    public int value;
}
