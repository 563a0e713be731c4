/*
 * A plain Serializable record; HHImmunoItemModel lists the chosen tags and HHImmunoModel prints
 * their names.
 */
package pacs.app.galmenix.com.conslulation.immuno.data.model;

import java.io.Serializable;

/**
 * One immunohistochemistry stain that can be ordered, with its price.
 */
public class HHImmunoTag implements Serializable {
    public String id;
    public String name;
    public float price;
}
