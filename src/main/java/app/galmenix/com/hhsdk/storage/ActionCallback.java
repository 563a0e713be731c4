/*
 * Outcome of an asynchronous store action; ObjectCache calls it from its pool thread.
 */
package app.galmenix.com.hhsdk.storage;

public interface ActionCallback {
    void onSuccess();

    void onFailure(Exception e);
}
