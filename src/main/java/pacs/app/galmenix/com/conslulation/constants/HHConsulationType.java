package pacs.app.galmenix.com.conslulation.constants;

/**
 * Values of an order's "orderType" field.
 */
public enum HHConsulationType {
    BINGLI("BINGLI");

    public final String mValue;

    HHConsulationType(String value) {
        this.mValue = value;
    }
}
