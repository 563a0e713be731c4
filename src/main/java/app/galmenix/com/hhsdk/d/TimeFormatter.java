/*
 * Converts between dates, milliseconds and text, always with Locale.CHINA and the device time
 * zone. Every call makes its own SimpleDateFormat, so no formatter is shared between threads. The
 * parsers give 0 or null for text they can't read.
 */
package app.galmenix.com.hhsdk.d;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * A "y-M-d" day to milliseconds; an unreadable text gives 0.
     */
    public static long timeStr2Long(String day) {
        try {
            // The single-letter pattern accepts both unpadded and zero-padded month and day, and
            // the result is local midnight. A null day throws inside parse and ends in the catch
            // as 0.
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(day).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" to a date; an unreadable text gives null.
     */
    public static Date str2Date(String text) {
        // Null returns early because parse would throw a NullPointerException, which the
        // ParseException catch does not cover.
        if (text == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTimeFromLong(long millis) {
        long seconds = millis / 1000;
        // Example: 3725000 ms is 3725 s, which has 1 hour and shows "1:02:05", while 125000 ms
        // shows "02:05". Remainders are dropped, so 999 ms shows "00:00".
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A time in milliseconds; none (0) gives "". */
    public static String formatTime(long millis) {
        // Negative times also count as none.
        if (millis <= 0) return "";
        return formatDay(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    public static String formatDay(long millis) {
        if (millis <= 0) return "";
        return formatDay(new Date(millis));
    }

    public static String formatDay(Date date) {
        return formatDay(date, "yyyy-MM-dd");
    }

    public static String formatDay(Date date, String pattern) {
        // A null date makes format throw.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The time of day shown to the user.
     */
    public static String parseTime(Date date) {
        return formatDay(date, "HH:mm");
    }

    /**
     * The time of day as sent to the server, after the day: "yyyy-MM-dd" + " " + this.
     */
    public static String parseNormal(Date date) {
        return formatDay(date, "HH:mm");
    }
}
