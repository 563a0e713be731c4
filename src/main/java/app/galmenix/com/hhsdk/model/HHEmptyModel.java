package app.galmenix.com.hhsdk.model;

/**
 * Payload of replies whose data is ignored.
 */
public class HHEmptyModel {
}
