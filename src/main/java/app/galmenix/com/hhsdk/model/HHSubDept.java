/*
 * Serializable holder of a numeric id and a name.
 */
package app.galmenix.com.hhsdk.model;

import java.io.Serializable;

public class HHSubDept implements Serializable {
    public long id;
    public String name;
}
