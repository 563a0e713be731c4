/*
 * Receives the orientation name whose localizer line should be shown.
 */
package pacs.app.galmenix.com.dicom.localizer;

public interface LocalizerLineListener {
    void updateLine(String orientation);
}
