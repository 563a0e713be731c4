// Stand-in for sj.keyboard.widget.FuncLayout (XhsEmoticonsKeyboard library): the panel under the
// keyboard bar holding function views by key, of which it shows one at a time; listeners hear when
// it opens (with its height) and when it closes.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends FrameLayout {
    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private int currentFuncKey = DEF_KEY;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first view added under a key stays. */
    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) return;
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getCurrentFuncKey() {
        return getVisibility() == VISIBLE ? currentFuncKey : DEF_KEY;
    }

    public void showFuncView(int key) {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener l : listeners) {
            l.OnFuncPop(getLayoutParams() == null ? getHeight() : getLayoutParams().height);
        }
    }

    public void hideAllFuncView() {
        boolean wasShown = getVisibility() == VISIBLE;
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(GONE);
        if (wasShown) {
            for (OnFuncKeyBoardListener l : listeners) {
                l.OnFuncClose();
            }
        }
    }

    public void updateHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
