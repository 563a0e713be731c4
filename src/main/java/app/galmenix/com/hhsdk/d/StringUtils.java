/*
 * String helpers for signing and building request query strings, hashing, Base64, HTML, grouping
 * card numbers and splitting text. sign and getSHA1 share digest and hex, which turn the UTF-8
 * bytes of the text into a lower-case hex hash.
 */
package app.galmenix.com.hhsdk.d;

import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class StringUtils {

    /**
     * The request sign: MD5 (hex) of the parameters in key order, joined as "k1=v1&k2=v2"
     * without encoding. Keys with null values are left out, as in the link string.
     */
    public static String sign(HashMap<String, Object> params) {
        return hex(digest("MD5", createLinkString(params, false)));
    }

    /**
     * The parameters sorted by key as "k1=v1&k2=v2"; encode URL-encodes each value (UTF-8).
     * A null value leaves its key out.
     */
    public static String createLinkString(HashMap<String, Object> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys in natural String order, so the same parameters always
        // give the same string and signature whatever the HashMap order; for example {b=2, a=1}
        // gives a=1&b=2.
        for (java.util.Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            // A null value is skipped entirely; String.valueOf would otherwise write it as the
            // text "null".
            if (e.getValue() == null) continue;
            String value = String.valueOf(e.getValue());
            if (encode) {
                try {
                    // UTF-8 is a standard charset, so the empty catch is not expected to run.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            // The separator goes before every pair but the first, so there is no leading or
            // trailing &.
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    public static Spanned formatHtml(String html) {
        // Null becomes empty text before it reaches Html.fromHtml.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static String getSHA1(String text) {
        // Null is hashed as the empty string, so null and "" give the same digest.
        return hex(digest("SHA-1", text == null ? "" : text));
    }

    /**
     * Base64 without line breaks; null content gives null.
     */
    public static String base64(byte[] content) {
        return content == null ? null : Base64.encodeToString(content, Base64.NO_WRAP);
    }

    public static String base64(String text) {
        // The bytes use the platform default charset, which is UTF-8 on Android.
        return text == null ? null : base64(text.getBytes());
    }

    /**
     * Groups a card number in fours: "6222020200112233" gives "6222 0202 0011 2233".
     */
    public static String formartBankNumber(String number) {
        if (number == null) return "";
        // Spaces already present are removed first, so regrouping a grouped number gives the same
        // result.
        String digits = number.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth digit counted from the start, and a short last
            // group stays as it is: "123456" gives "1234 56".
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Splits on the whole separator, not on its single characters; empty pieces are dropped.
     * A null text gives null.
     */
    public static String[] splitByWholeSeparator(String text, String separator) {
        if (text == null) return null;
        // With no separator the text is trimmed and split on runs of whitespace; here "" gives one
        // empty piece.
        if (separator == null || separator.isEmpty()) return text.trim().split("\\s+");
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        // Example with "::": "a::b::::c" gives a, b, c, because the index > start test skips the
        // empty piece between two adjacent separators.
        while ((index = text.indexOf(separator, start)) >= 0) {
            if (index > start) parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        if (start < text.length()) parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            // Wraps the checked exceptions; MD5, SHA-1 and UTF-8 are all required on every Java
            // platform.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // b & 0xff turns the signed byte into 0 to 255 so %02x prints exactly two digits; for
        // example -1 gives ff.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
