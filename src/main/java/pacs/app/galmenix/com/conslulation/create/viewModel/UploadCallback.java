/*
 * Callback pair that VoiceViewModel fires: onSuccess when an upload result matches its path,
 * onFail when a failure report does.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

public interface UploadCallback {

    void onSuccess();

    void onFail();
}
