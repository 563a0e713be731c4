/*
 * Backs a thumbnail stack for a set of case images. The image list drives a count label, flags for
 * how many of the three slots to fill, and an upload percentage. Tapping opens the upload list for
 * these images through ConsultationRouter, using the public context and title fields, so callers
 * must set both before a click. The derived fields are recomputed only in update, so it must be
 * called after the images change.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.ConsultationRouter;

public class HHThumbnailViewModel extends BaseObservable {

    public String title;
    public Context context;

    public int limit;
    /** The form component the pictures belong to. */
    public int position;

    public ObservableField<String> countText = new ObservableField<>();
    public ObservableArrayList<HHCaseImageModel> images = new ObservableArrayList<>();

    public ObservableBoolean hasThreeImages = new ObservableBoolean();
    public ObservableBoolean hasTwoImages = new ObservableBoolean();

    public View.OnClickListener clickListener;

    /**
     * Chooses the unit in countText: 个 when true, 张 otherwise.
     */
    public boolean individualUnit;

    public ObservableInt uploadProgress = new ObservableInt();
    public ObservableBoolean showProgress = new ObservableBoolean();

    public HHThumbnailViewModel(ArrayList<HHCaseImageModel> imageUrls, boolean individualUnitDefault) {
        clickListener = view -> onThumbnailClick(view);
        this.individualUnit = individualUnitDefault;
        if (imageUrls != null) {
            images.addAll(imageUrls);
            update();
        }
    }

    private void onThumbnailClick(View view) {
        uploadImages();
    }

    private void uploadImages() {
        ConsultationRouter.forwardUploadList(context, images, title);
    }

    public void update() {
        if (images != null) {
            // For example, three images with individualUnit false give 共3张 and set both slot
            // flags.
            countText.set("共" + images.size() + (individualUnit ? "个" : "张"));
            hasThreeImages.set(images.size() >= 3);
            hasTwoImages.set(images.size() >= 2);
            updateProgress();
        }
    }

    private void updateProgress() {
        if (images.isEmpty()) {
            // An empty list counts as fully uploaded.
            uploadProgress.set(100);
            return;
        }
        int count = 0;
        for (HHCaseImageModel model : images) {
            if (model.haveUpload())
                count += 1;
        }
        // The integer percentage rounds down, so 2 of 3 uploaded gives 66. This class only ever
        // clears showProgress and never sets it.
        uploadProgress.set(count * 100 / images.size());
        if (uploadProgress.get() == 100) {
            showProgress.set(false);
        }
    }

    public boolean haveImages() {
        return !images.isEmpty();
    }

    /**
     * Slots count back from the end of the list: top is the last image, center the one before it,
     * bottom the one before that. Center with fewer than two images falls through to the bottom
     * case, whose flag is also false, so null is returned.
     */
    public String getImageUrl(HHThumPosition pos) {
        int index = images.size() - 1;
        switch (pos) {
            case top:
                return images.get(index).getSmallUrl();
            case center:
                if (hasTwoImages.get())
                    return images.get(index - 1).getSmallUrl();
            case bottom:
                if (hasThreeImages.get())
                    return images.get(index - 2).getSmallUrl();
        }
        return null;
    }

    /**
     * Removes only the first image whose imageurl equals url, then returns before iterating
     * further. The derived fields change only when update is next called.
     */
    public void delModel(String url) {
        for (HHCaseImageModel model : images) {
            if (TextUtils.equals(model.imageurl, url)) {
                images.remove(model);
                return;
            }
        }
    }

    public boolean haveUploading() {
        for (HHCaseImageModel model : images) {
            // An image counts as still uploading while its s3key is empty.
            if (TextUtils.isEmpty(model.s3key)) {
                return true;
            }
        }
        return false;
    }

    public enum HHThumPosition {
        top,
        center,
        bottom
    }
}
