/*
 * Holds one tag's text and drawing values, which TagView reads when it builds the tag's view. A
 * borderWidth of 0 draws no border unless the tag is selected.
 */
package pacs.app.galmenix.com.uikit.tagView;

import android.graphics.Color;

/**
 * One tag of a TagView: its text and how it is drawn (colours, border and radius in pixels, text size
 * in sp).
 */
public class TagModel {
    public long id;
    public String name;
    public int backgroundColor = Color.TRANSPARENT;
    public int textColor = 0xFF333333;
    public int borderColor = Color.TRANSPARENT;
    public float borderWidth;
    public float radius;
    public float textSize = 12;
    /**
     * Package-private; TagView sets it on the tag it builds for "more".
     */
    boolean more;

    public TagModel(String name) {
        this.name = name;
    }

    /** The "more" tag a TagView adds when its tags take more than maxLines lines. */
    public boolean isMore() {
        return more;
    }
}
