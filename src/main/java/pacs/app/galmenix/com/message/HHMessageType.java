/*
 * Message kinds a model's messageType holds; the adapter special-cases dicom images.
 */
package pacs.app.galmenix.com.message;

public enum HHMessageType {
    text,
    voice,
    image,
    video,
    notice,
    readLine,
    askType,
    update,
    evaluate,
    dicom,
    linkNotice,
    notify_time,
    notify_end_time,
    pay,
}
