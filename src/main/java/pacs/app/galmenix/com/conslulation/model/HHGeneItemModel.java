/*
 * Describes one gene test and turns its needtype code into the label the list shows.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * One gene test of the gene list. needtype says what sample it needs: "1" blood, "2" tissue,
 * "3" none besides the form, "4" tissue and blood; the counts add up to the sample amounts.
 */
public class HHGeneItemModel implements Serializable {
    public String id;
    public String name;
    public float price;
    public String needtype;
    public int waxblockSectionCount;
    public int punctureSectionCount;
    public int waxblockBagCount;
    public int bloodCount;

    public String typeDesc() {
        if (needtype == null) return "";
        // A switch on a String compares with equals. "3" and any unknown code fall to the default
        // no-sample label. A null needtype returns "" before the switch, which would otherwise
        // throw on null.
        switch (needtype) {
            case "1":
                return "需外周血样本";
            case "2":
                return "需组织样本";
            case "4":
                return "需组织样本和外周血样本";
            default:
                return "无需样本";
        }
    }
}
