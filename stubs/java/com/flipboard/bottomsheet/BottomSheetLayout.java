// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (Flipboard bottomsheet library): a
// FrameLayout that shows a sheet view at its bottom over its content, behind which the content is
// dimmed; tapping the dimmed part or dismissSheet() takes the sheet away.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View mSheetView;
    private View mDimView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        if (mSheetView != null) {
            dismissSheet();
        }
        mDimView = new View(getContext());
        mDimView.setBackgroundColor(0x80000000);
        mDimView.setOnClickListener(v -> dismissSheet());
        addView(mDimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A sheet inflated inside a wrapper layout leaves it to be shown here.
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        int height = params == null ? LayoutParams.WRAP_CONTENT : params.height;
        // The sheet is shown at once, at its full height; the library slides it in, lets it peek,
        // and lets it be dragged up or swiped away.
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        mSheetView = sheetView;
    }

    public void dismissSheet() {
        if (mSheetView == null) return;
        removeView(mSheetView);
        removeView(mDimView);
        mSheetView = null;
        mDimView = null;
    }
}
