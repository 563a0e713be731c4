/*
 * A plain Serializable holder: count starts at 0 and the strings start at null until set.
 */
package pacs.app.galmenix.com.pathology.model;

import java.io.Serializable;

/**
 * One folder of pathology slides: its name (the path of the next listing), a thumbnail and how
 * many slides it holds.
 */
public class HHPGroupModel implements Serializable {
    public String name;
    public String url;
    public int count;
}
