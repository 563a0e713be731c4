/*
 * Holds one global ExceptionListener that GsonRequest calls on a 401 status. addObserver replaces
 * any earlier observer, and clear() removes it.
 */
package app.galmenix.com.hhsdk.net;

public class ErrorNotifier {

    private static ExceptionListener observer;

    public static void addObserver(ExceptionListener ob) {
        observer = ob;
    }

    /**
     * Does nothing when no observer is registered.
     */
    public static void notifyError(int status, String reason) {
        if (observer != null) {
            observer.onException(status, reason);
        }
    }

    public static void clear() {
        observer = null;
    }

}
