/*
 * Sets the table top at 65535, so lookup returns 65536 entries.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

public class Lookup16Table extends LookupTable {

    public Lookup16Table() {

    }

    @Override
    public int getMaxValue() {
        return 65535;
    }
}
