/*
 * Event value object carrying one Type; exit is the only type defined.
 */
package pacs.app.galmenix.com.application;

public class HHEvent {
    public enum Type {
        exit
    }

    private Type mType;

    public HHEvent(Type type) {
        mType = type;
    }

    public Type getmType() {
        return mType;
    }
}
