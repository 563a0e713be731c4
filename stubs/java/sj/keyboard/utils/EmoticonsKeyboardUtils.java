// Stand-in for sj.keyboard.utils.EmoticonsKeyboardUtils (XhsEmoticonsKeyboard library): opens and
// closes the soft keyboard for a view.
package sj.keyboard.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EmoticonsKeyboardUtils {
    private EmoticonsKeyboardUtils() {
    }

    public static void openSoftKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
