/*
 * Selects the host and path pair that ApiConfig builds a base URL from.
 */
package app.galmenix.com.hhsdk.net;

public enum  HHRequestType {
    pay, dicom, weixin, order, family
}
