/*
 * Holds the banner entries and gives index-aligned views of them: position i of the image list
 * matches getForwardUrl(i).
 */
package pacs.app.galmenix.com.expert.list.model;

import java.util.ArrayList;

/**
 * The banners over the expert list: each picture and the page a tap opens.
 */
public class HHBannerList {
    public static class HHBanner {
        public String imageUrl;
        public String forwardUrl;
    }

    public ArrayList<HHBanner> banners;

    public boolean isHaveBanner() {
        return banners != null && !banners.isEmpty();
    }

    public ArrayList<String> getBigBanners() {
        // Returns null, not an empty list, when banners is absent; an empty banners list gives an
        // empty result.
        if (banners == null) return null;
        ArrayList<String> images = new ArrayList<>();
        for (HHBanner banner : banners) {
            images.add(banner.imageUrl);
        }
        return images;
    }

    /**
     * null for a position without a banner.
     */
    public String getForwardUrl(int position) {
        if (banners == null || position < 0 || position >= banners.size()) return null;
        return banners.get(position).forwardUrl;
    }
}
