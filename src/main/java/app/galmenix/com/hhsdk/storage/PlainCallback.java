/*
 * Reports that work with no result finished, or passes the exception that stopped it.
 */
package app.galmenix.com.hhsdk.storage;

public interface PlainCallback {
    void onSuccess();

    void onFailure(Exception e);
}
