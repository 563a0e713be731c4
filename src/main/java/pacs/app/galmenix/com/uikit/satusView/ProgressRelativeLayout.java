/*
 * Switches a RelativeLayout between its own children and a single state view that is built on
 * first use. Each show call hides the visible children, records them, and then fills the state
 * view for loading, empty or error. showContent hides the state view and restores only the
 * children it recorded. The state view is added as the last child, so it is drawn over the
 * content.
 */
package pacs.app.galmenix.com.uikit.satusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;

/**
 * A RelativeLayout whose children are the content. It switches between that content and one of three
 * states drawn over the whole area (hh_status_view): loading, empty and error with a retry button.
 */
public class ProgressRelativeLayout extends RelativeLayout {
    private View stateView;
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (stateView != null) stateView.setVisibility(GONE);
        // Only the children hidden here come back, so a child the screen hid itself stays hidden.
        for (View child : hiddenContent) child.setVisibility(VISIBLE);
        hiddenContent.clear();
    }

    public void showLoading() {
        showState(true, 0, null, null);
    }

    public void showEmpty(int drawable, String text) {
        showState(false, drawable, text, null);
    }

    public void showError(int drawable, String text, OnClickListener retryListener) {
        showState(false, drawable, text, retryListener);
    }

    private void showState(boolean loading, int drawable, String text, OnClickListener retryListener) {
        if (stateView == null) {
            // Inflated with this layout as parent for its layout params but not attached, then
            // added once; later calls reuse the same view.
            stateView = LayoutInflater.from(getContext()).inflate(R.layout.hh_status_view, this, false);
            addView(stateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are already GONE are skipped, so going from loading to error does not
            // record the content twice, and showContent restores each child once.
            if (child != stateView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
        stateView.setVisibility(VISIBLE);
        stateView.findViewById(R.id.status_progress).setVisibility(loading ? VISIBLE : GONE);
        ImageView image = stateView.findViewById(R.id.status_image);
        image.setVisibility(loading ? GONE : VISIBLE);
        // The drawable is applied only outside loading, where the image is visible.
        if (!loading) image.setImageResource(drawable);
        TextView textView = stateView.findViewById(R.id.status_text);
        textView.setText(loading ? getContext().getString(R.string.hh_loading) : text);
        View retry = stateView.findViewById(R.id.status_retry);
        // A null listener hides the retry button, and passing null also clears any listener left
        // from an earlier error.
        retry.setVisibility(retryListener == null ? GONE : VISIBLE);
        retry.setOnClickListener(retryListener);
    }
}
