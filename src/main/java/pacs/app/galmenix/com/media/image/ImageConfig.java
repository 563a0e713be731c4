/*
 * Stores a compression on/off flag in a private SharedPreferences file, defaulting to true, and
 * keeps a copy in a static field that ImageCompressor reads. init loads the flag, and setCompress
 * updates both.
 */
package pacs.app.galmenix.com.media.image;

import android.content.Context;
import android.content.SharedPreferences;

public class ImageConfig {
    /**
     * Stays true until init or setCompress changes it.
     */
    static boolean compressEnabled = true;

    public static void init(Context context) {
        compressEnabled = compress(context);
    }

    public static boolean compress(Context context) {
        String name = "HH.IMAGE.CONFIG";
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getBoolean("HH.IMAGE.CONFIG.COMPRESS", true);
    }

    public static void setCompress(Context context, boolean enabled) {
        String name = "HH.IMAGE.CONFIG";
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // apply saves in the background, while the field below changes at once, so the next
        // compress call already sees the new value.
        preferences.edit().putBoolean("HH.IMAGE.CONFIG.COMPRESS", enabled).apply();
        compressEnabled = enabled;
    }
}
