// Stand-in for com.picker.PhotoPicker (an image picker library), a device: the same pick request as
// ImagePicker.picker (request code 10001), answered with ImagePicker.result(paths).
package com.picker;

import android.app.Activity;

public final class PhotoPicker {
    private PhotoPicker() {
    }

    public static void picker(Activity activity) {
        ImagePicker.picker(activity);
    }
}
