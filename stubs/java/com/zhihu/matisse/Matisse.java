// Stand-in for com.zhihu.matisse.Matisse (Matisse gallery picker), a device: reads the picked files'
// paths out of a picker's result Intent (see com.picker.ImagePicker.result).
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {
    /** The result extra holding the picked paths (an ArrayList of String). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
