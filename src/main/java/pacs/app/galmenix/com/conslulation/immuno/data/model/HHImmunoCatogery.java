/*
 * Groups stains under one index letter; it is Serializable, as is HHImmunoTag, so the whole group
 * serializes with Java serialization.
 */
package pacs.app.galmenix.com.conslulation.immuno.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One index letter of the stain list with its stains.
 */
public class HHImmunoCatogery implements Serializable {
    public String indexName;
    public ArrayList<HHImmunoTag> imCatogery;
}
