/*
 * The update details sit in a nested object, so check versionUpdate for null before reading
 * downloadUrl.
 */
package app.galmenix.com.hhsdk.model;

/**
 * Version check reply: versionUpdate is absent, or has an empty downloadUrl, when the app is
 * current.
 */
public class HHVersionModel {
    public VersionUpdate versionUpdate;

    public static class VersionUpdate {
        public String downloadUrl;
        public String updateTips;
    }
}
