/*
 * Sets the table top at 255, so lookup returns 256 entries.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

public class Lookup8Table extends LookupTable {

    public Lookup8Table() {

    }

    @Override
    public int getMaxValue() {
        return 255;
    }
}
