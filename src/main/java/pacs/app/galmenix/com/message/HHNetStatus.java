/*
 * Each helper tests for one constant, so success answers false to both.
 */
package pacs.app.galmenix.com.message;

/**
 * Where a message stands on the network: sent (or received), failed, or on its way.
 */
public enum HHNetStatus {
    success,
    fail,
    sending;

    public boolean sending() {
        return this == sending;
    }

    public boolean error() {
        return this == fail;
    }
}
