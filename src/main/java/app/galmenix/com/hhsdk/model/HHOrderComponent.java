/*
 * Form component as read from the server's JSON. must, haveContent and isMeter turn its raw fields
 * into tests, and pathologyInfo formats a JSON object kept in text. Only contentCaseImageList
 * counts as content; caseImageList is never examined here.
 */
package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One part of an order's form, as the server's template gives it: its type ("text", "photo",
 * "video", "url", "dicom", "bingli", ...), title and hints, whether it must be filled, and what
 * was entered (text, or pictures in contentCaseImageList; caseImageList holds the examples).
 */
public class HHOrderComponent implements Serializable {
    public int componentId;
    public String type;
    public String name;
    public String text;
    public int isMust;
    public String descn;
    public String placeholder;
    public String tipText;
    /** choices of a checkbox or radio component, as JSON */
    public String attributes;
    public ArrayList<HHCaseImageModel> caseImageList;
    public ArrayList<HHCaseImageModel> contentCaseImageList;

    public boolean must() {
        // Any value other than 1, including 0 or a missing field, means optional.
        return isMust == 1;
    }

    public boolean haveContent() {
        // Entered text is not checked, so a component filled only with text reports no content
        // here.
        return contentCaseImageList != null && !contentCaseImageList.isEmpty();
    }

    /**
     * Linked pages ("url" components) are the meters.
     */
    public boolean isMeter() {
        return TextUtils.equals(type, "url");
    }

    /**
     * The pathology line of a "bingli" component, from its JSON text (serialnumber, part, count);
     * null when there is none.
     */
    public String pathologyInfo() {
        if (TextUtils.isEmpty(text)) return null;
        try {
            // Example: {"serialnumber":"A1","part":"x","count":2} gives "病理号：A1  取材部位：x  数量：2";
            // the number is read as the string "2".
            JsonObject info = new JsonParser().parse(text).getAsJsonObject();
            return "病理号：" + value(info, "serialnumber") + "  取材部位：" + value(info, "part")
                    + "  数量：" + value(info, "count");
        } catch (RuntimeException e) {
            // Malformed JSON, JSON that is not an object, or a value that can't be read as a
            // string all end here and give null.
            return null;
        }
    }

    private static String value(JsonObject info, String key) {
        // A missing or JSON-null key gives "", so the line always keeps all three labels.
        return info.has(key) && !info.get(key).isJsonNull() ? info.get(key).getAsString() : "";
    }
}
