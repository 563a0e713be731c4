/*
 * A LinearLayoutManager whose vertical scrolling can be switched off per instance:
 * canScrollVertically answers false while the flag is cleared, and the flag starts on.
 */
package pacs.app.galmenix.com.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that can be kept from scrolling itself (when it sits inside a scrolling page).
 */
public class HHNoScrollLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public HHNoScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
