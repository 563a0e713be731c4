/*
 * Carries one upload result from the uploader to its caller. It has no logic and does not check
 * its fields.
 */
package pacs.app.galmenix.com.media;

/**
 * The upload server's reply to one file: its storage key and the upload time. filePath is not on
 * the wire; the uploader sets it to the local file that was sent.
 */
public class HHUploadResponse {
    public String file_key;
    public long time;
    public String filePath;
}
