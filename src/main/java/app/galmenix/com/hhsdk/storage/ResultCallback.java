/*
 * Delivers a finished task's result of type T, or the exception that stopped it.
 */
package app.galmenix.com.hhsdk.storage;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
