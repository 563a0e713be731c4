/*
 * Wraps one row of the consultation detail list, pairing its view type with a header model so a
 * multi-type adapter can choose a layout and read its data.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HHConsDetailItem implements MultiItemEntity {
    private int itemType;
    private HHConsHeaderModel model;

    public HHConsDetailItem(int itemType, HHConsHeaderModel model) {
        this.itemType = itemType;
        this.model = model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

   public HHConsHeaderModel getModel(){
        return model;
    }
}
