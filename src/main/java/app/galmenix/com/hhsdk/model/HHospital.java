package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

public class HHospital implements Serializable {
    public String hospitalid;
    public String name;
}
