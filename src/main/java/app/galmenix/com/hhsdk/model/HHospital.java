/*
 * Serializable hospital record holding an id, a name and the imaging-platform code, all as
 * strings.
 */
package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

public class HHospital implements Serializable {
    public String hospitalid;
    public String name;
    /** the hospital's code on the imaging (DICOM) platform */
    public String yingxiangCode;
}
