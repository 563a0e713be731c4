/*
 * Serializable response payload holding the category list in immuno.
 */
package pacs.app.galmenix.com.conslulation.immuno.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HHImmunoList implements Serializable {
    public ArrayList<HHImmunoCatogery> immuno;
}
