/*
 * A plain holder with no logic. The strings in list are passed on unchanged, and all fields are
 * null until set.
 */
package pacs.app.galmenix.com.pathology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All slides of one folder ("listall"): handed whole, as JSON, to the slide viewer page.
 */
public class HHPDetailModel implements Serializable {
    public String hospital;
    public String name;
    public ArrayList<String> list;
}
