/*
 * Popup row holding the display name and price as strings, the tagId reported on delete, and
 * deletable, which stays true unless cleared.
 */
package pacs.app.galmenix.com.conslulation.immuno.widget;

public class ImmunoSelectedItem {
    public String name;
    public String price;
    public String tagId;
    public boolean deletable = true;

    public ImmunoSelectedItem(String name,String price){
        this.name = name;
        this.price = price;
    }

}
