/*
 * Works on every media entry of every component through allImages, which flattens each component's
 * contentCaseImageList into one list and skips null lists. Both public methods walk that flat
 * list.
 */
package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's form: its components in the order the server gives them.
 */
public class HHOrderCompomentModel implements Serializable {
    public ArrayList<HHOrderComponent> componentBaseList = new ArrayList<>();

    /**
     * Puts back the thumbnail paths that were swapped for their content before a send, so a draft
     * saved on the device keeps paths.
     */
    public void resumeSmallWhenSaveLocal() {
        for (HHCaseImageModel image : allImages()) {
            // Entries with no saved path keep their current smallImage.
            if (!TextUtils.isEmpty(image.tempSmall)) {
                image.smallImage = image.tempSmall;
            }
        }
    }

    /**
     * The device files the app made for the entered media: compressed pictures and video
     * thumbnails. A video itself may be the user's own file and is left out.
     */
    public ArrayList<String> getLocalFiles() {
        ArrayList<String> files = new ArrayList<>();
        for (HHCaseImageModel image : allImages()) {
            // Only paths starting with "/" count, so web addresses and relative names are left
            // out.
            if (!image.isVideo() && isLocal(image.imageurl)) files.add(image.imageurl);
            // The contains check stops a thumbnail that is shared by two entries, or that equals a
            // picture path, from being listed twice.
            if (isLocal(image.smallImage) && !files.contains(image.smallImage)) files.add(image.smallImage);
        }
        return files;
    }

    private static boolean isLocal(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("/");
    }

    private ArrayList<HHCaseImageModel> allImages() {
        ArrayList<HHCaseImageModel> images = new ArrayList<>();
        // A null list gives an empty result instead of failing.
        if (componentBaseList == null) return images;
        for (HHOrderComponent component : componentBaseList) {
            if (component.contentCaseImageList != null) images.addAll(component.contentCaseImageList);
        }
        return images;
    }
}
