/*
 * Receives a server status and its error message from ErrorNotifier.
 */
package app.galmenix.com.hhsdk.net;

public interface ExceptionListener {
    void onException(int status, String reason);
}
