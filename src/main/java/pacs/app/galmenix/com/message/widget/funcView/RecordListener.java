/*
 * Callbacks for starting and stopping a recording; HHKeyboardRecordView calls onStart when its
 * start button is tapped.
 */
package pacs.app.galmenix.com.message.widget.funcView;

public interface RecordListener {
    void onStart();

    void onStop();
}
