/*
 * One editable row. tags starts as an empty list, so a new row has no stains and
 * HHImmunoModel.toString prints no stain part for it.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

/**
 * One immunohistochemistry row: pathology number, part, how many slides, and the stains chosen.
 */
public class HHImmunoItemModel {
    public String number;
    public String part;
    public int count;
    public ArrayList<HHImmunoTag> tags = new ArrayList<>();
}
