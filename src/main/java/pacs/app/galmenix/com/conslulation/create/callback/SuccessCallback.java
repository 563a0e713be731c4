/*
 * Single-method callback signalling that an operation completed, carrying no result.
 */
package pacs.app.galmenix.com.conslulation.create.callback;

public interface SuccessCallback {
    void onSuccess();
}
