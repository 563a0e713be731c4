/*
 * Top-level expert list reply; isHaveBanner is true only when the banner list exists and holds at
 * least one entry.
 */
package pacs.app.galmenix.com.expert.list.model;

import app.galmenix.com.hhsdk.model.HHSubDept;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert list: its groups, the banners over it and the tags it can be filtered by.
 */
public class HHExpertListModel {
    public List<HHExpertBaseModel> dataList;
    public HHBannerList bannerList;
    public ArrayList<HHSubDept> tagList;

    public boolean isHaveBanner() {
        return bannerList != null && bannerList.isHaveBanner();
    }
}
