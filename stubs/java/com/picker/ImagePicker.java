// Stand-in for com.picker.ImagePicker (an image picker library), a device: asks for images with the
// request code 10001 the callers read the result under; a test or the console host answers it
// with result(paths), which Matisse.obtainPathResult reads back.
package com.picker;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Arrays;

public final class ImagePicker {
    public static final int REQUEST_CODE = 10001;

    private ImagePicker() {
    }

    public static void picker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The result Intent of a pick of these files. */
    public static Intent result(String... paths) {
        return new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(paths)));
    }
}
