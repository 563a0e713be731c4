/*
 * Builds a header tile in one of two ways: from a list of case images, or from a bundled drawable.
 * The image list gives the thumbnail URL and a count label, while the drawable route leaves the
 * image list null. isImages then tells the two kinds apart.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

/**
 * One tile of the detail header: a group of pictures (NORMAl), one linked record page (HISINFO),
 * or an entry shown with a bundled icon (METER, DICOM, BINGLI).
 */
public class HHConsHeaderImageModel {
    public enum HHHeaderImageType {
        NORMAl,
        HISINFO,
        METER,
        DICOM,
        BINGLI
    }

    public String mTitle;
    public HHHeaderImageType mType;
    public ArrayList<HHCaseImageModel> mImages;
    /** the bundled icon, 0 for a tile that shows firstImage */
    public int mLocalImage;
    public String firstImage;
    public String mNumberStr;

    /**
     * Null or empty images leave firstImage and mNumberStr null. With three images, firstImage is
     * the first one's small URL and mNumberStr reads "共3张".
     */
    public HHConsHeaderImageModel(ArrayList<HHCaseImageModel> images, String title, HHHeaderImageType type) {
        this.mImages = images;
        this.mTitle = title;
        this.mType = type;
        if (images != null && !images.isEmpty()) {
            firstImage = images.get(0).getSmallUrl();
            mNumberStr = "共" + images.size() + "张";
        }
    }

    /**
     * The image list stays null here, so isImages is false even for a NORMAl tile built this way.
     */
    public HHConsHeaderImageModel(String title, HHHeaderImageType type, int drawableRes) {
        this.mTitle = title;
        this.mType = type;
        this.mLocalImage = drawableRes;
    }

    /**
     * Only picture groups open in the image browser.
     */
    public boolean isImages() {
        // Both checks are needed, because a NORMAl tile made with the drawable constructor has no
        // list.
        return mType == HHHeaderImageType.NORMAl && mImages != null;
    }
}
