/*
 * Multi-type list row whose view type decides which field is filled: 0 for a section header, 2 for
 * an expert record, or a caller-chosen type with a title.
 */
package pacs.app.galmenix.com.expert.list.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;

public class HHExpertListItem implements MultiItemEntity {

    /**
     * Only the type is private; the other fields are read directly by whatever renders the row.
     */
    private int itemType;
    public HHExpertInfo expertInfo;
    public String sectionHeader;
    public String title;

    public HHExpertListItem(int vType, String vTitle){
        itemType = vType;
        title = vTitle;
    }

    public HHExpertListItem(HHExpertInfo info){
        itemType = 2;
        this.expertInfo = info;
    }

    public HHExpertListItem(String vSectionHeader){
        itemType = 0;
        sectionHeader = vSectionHeader;
    }

    @Override
    public int getItemType() { return itemType; }
}
