/*
 * Row model for a multi-type list: the view type is fixed at construction, and the row carries
 * either a title string or an expert record, leaving the other null.
 */
package pacs.app.galmenix.com.expert.list.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;

public class HHExpertItem implements MultiItemEntity {
    private int itemType;
    private HHExpertInfo expertInfo;
    private String title;

    public HHExpertItem(int vType){
        itemType = vType;
    }

    public HHExpertItem(int vType, String t){
        this(vType);
        title = t;
    }

    public HHExpertItem(int vType, HHExpertInfo info){
        this(vType);
        expertInfo = info;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HHExpertInfo getExpertInfo() {
        return expertInfo;
    }

    public String getTitle() {
        return title;
    }

}
