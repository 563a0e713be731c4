/*
 * Single callback reporting that a message send succeeded.
 */
package pacs.app.galmenix.com.message;

public interface SendCallback {
    void onSendSuccess();
}
