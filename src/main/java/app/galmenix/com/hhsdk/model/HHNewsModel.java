/*
 * Data of the /system/news reply: a single content string.
 */
package app.galmenix.com.hhsdk.model;

public class HHNewsModel {
    public String content;
}
