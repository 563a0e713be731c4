/*
 * Item type 17 component holding case images. It always passes submit checks and edits the content
 * of an image found by its url.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

public class ImageDescEntity extends ComponentEntity {
    public ArrayList<HHCaseImageModel> images;

    public ImageDescEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public int getItemType() {
        return 17;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.unkown;
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        return true;
    }

    /**
     * Updates only the first image whose imageurl equals url and returns true. TextUtils.equals
     * makes two nulls match. A null or empty list, or no match, returns false.
     */
    public boolean update(String url, String content) {
        if (images != null && !images.isEmpty()) {
            for (HHCaseImageModel model : images) {
                if (TextUtils.equals(model.imageurl, url)) {
                    model.content = content;
                    return true;
                }
            }
        }
        return false;
    }
}
