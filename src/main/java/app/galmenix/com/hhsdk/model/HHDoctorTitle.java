/*
 * Plain Serializable holder of two strings, with no behaviour of its own.
 */
package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

/**
 * A doctor title: value is the text shown, keyStr the title id.
 */
public class HHDoctorTitle implements Serializable {
    public String keyStr;
    public String value;
}
