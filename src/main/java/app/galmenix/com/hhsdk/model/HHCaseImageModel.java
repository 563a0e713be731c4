/*
 * Media entry whose type tests go by file extension: endsWithAny lowers the path, drops any query
 * string and compares the suffixes. The other methods choose between the original and the
 * thumbnail and tell local entries from uploaded ones.
 */
package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * One picture, video or linked page of an order. imageurl is the original (a local path until it
 * is uploaded), smallImage its thumbnail, s3key the storage key once uploaded.
 */
public class HHCaseImageModel implements Serializable {
    /**
     * Each suffix includes its dot, so a name that ends in "mp4" without the dot does not match.
     */
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".m4v"};
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public String imageurl;
    public String smallImage;
    public String content;
    public String imagedesc;
    public String s3key;
    public long ultimemin;
    /** the local thumbnail path while smallImage holds its content for saving */
    public String tempSmall;

    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO_TYPES);
    }

    private static boolean endsWithAny(String path, String[] types) {
        if (TextUtils.isEmpty(path)) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        // Example: "a.MP4?sig=1" becomes "a.mp4" and counts as a video.
        int query = lower.indexOf('?');
        if (query >= 0) lower = lower.substring(0, query);
        for (String type : types) {
            if (lower.endsWith(type)) return true;
        }
        return false;
    }

    public boolean isVideo() {
        return isVideo(imageurl);
    }

    /**
     * Whether imageurl names a picture file, as opposed to a video or a linked page.
     */
    public boolean isImage() {
        // A path with neither a picture nor a video suffix gives false for both tests.
        return endsWithAny(imageurl, IMAGE_TYPES);
    }

    public String getSmallUrl() {
        // Falls back to the original when no thumbnail is set.
        return TextUtils.isEmpty(smallImage) ? imageurl : smallImage;
    }

    public String getOrgUrl() {
        return imageurl;
    }

    public boolean haveUpload() {
        // Upload state rests on s3key alone, not on the form of imageurl.
        return !TextUtils.isEmpty(s3key);
    }

    /**
     * Whether the thumbnail is a file on this device rather than a web address.
     */
    public boolean localSmall() {
        // "https" also begins with "http", so it counts as a web address; any other non-empty text
        // counts as local. This differs from the "/" test in HHOrderCompomentModel.
        return !TextUtils.isEmpty(smallImage) && !smallImage.startsWith("http");
    }
}
