/*
 * setData rebuilds every row from the given icon URLs on each call. Each row's click is wired to
 * the one shared listener with that row's index. The row count always equals the list size, so
 * positions line up with the list that was passed in.
 */
package pacs.app.galmenix.com.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

/**
 * The pay-way sheet's list: one row per pay way the gateway offers, its icon (from the icon URL)
 * and a label with its number; a tap reports the row's position, which indexes the gateway's
 * pay list.
 */
public class HHPayWaysView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener itemClickListener;

    public HHPayWaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ArrayList<String> iconUrls) {
        // Old rows are removed first, so calling setData again replaces the list instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < iconUrls.size(); i++) {
            // Inflated without a parent, so the row's own root layout params are dropped; addView
            // below gives it full width and its content's height.
            View row = inflate(getContext(), R.layout.hh_pay_way_item, null);
            ImageLoader.getInstance().displayImage(iconUrls.get(i), (ImageView) row.findViewById(R.id.icon));
            ((TextView) row.findViewById(R.id.name)).setText(getContext().getString(R.string.hh_pay_way_item, i + 1));
            // The loop variable changes, so it is copied to a final local; each row's lambda then
            // keeps its own index.
            final int position = i;
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set after setData. With none set,
                // taps do nothing.
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
