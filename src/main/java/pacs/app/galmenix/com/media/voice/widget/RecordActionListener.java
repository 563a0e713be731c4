/*
 * Callbacks for a recording screen's cancel, send and control-button actions.
 */
package pacs.app.galmenix.com.media.voice.widget;

public interface RecordActionListener {
    void onCancel();
    void onSend();
    void onControlClick();
}
