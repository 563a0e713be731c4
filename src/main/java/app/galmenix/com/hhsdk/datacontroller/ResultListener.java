/*
 * Callback for a finished request: true with null reason on success, false with an error message
 * otherwise.
 */
package app.galmenix.com.hhsdk.datacontroller;

public interface ResultListener {
    void onResult(boolean result, String reason);
}
