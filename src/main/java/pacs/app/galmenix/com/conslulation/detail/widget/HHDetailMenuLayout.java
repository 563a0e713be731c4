/*
 * A bottom menu that lays out one equal-width cell per menu model in a grid. Each cell shows the
 * model's text and color. A click hides the badge and lets the model post its event. At most one
 * cell's badge view is remembered, and notifyBadge and hiddenBadge only toggle that view.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHDetailMenuLayout extends FrameLayout {
    @BindView(R.id.menu_layout)
    GridLayout mMenuLayout;
    /**
     * Kept for inflating cells and resolving string and color resources.
     */
    private Context context;
    /**
     * Badge view of the last item whose model needs a badge; it stays null if no item needs one.
     */
    private View badge;

    public HHDetailMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.hh_consulation_detail_menu, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void bindViewModel(ArrayList<HHDetailMenuViewModel> items) {
        // A null or empty list hides the whole menu and leaves the earlier cells in place.
        if (items == null || items.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // Clears earlier cells so a rebind does not add duplicates.
        mMenuLayout.removeAllViews();
        // The screen width is split evenly, so 1080 px across 4 items gives 270 px per cell;
        // integer division drops any remainder.
        int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / items.size());
        int itemHeight = (int) getResources().getDimension(R.dimen.hh_consulation_detail_menu);
        for (HHDetailMenuViewModel item : items) {
            View view = getMenuItem();
            // The column spec has weight 1 so cells share the row, and the row spec has weight 0.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 0f));
            params.height = itemHeight;
            params.width = itemWidth;
            // Params must be set here because the cell is inflated with no parent, so its XML root
            // layout params are dropped.
            view.setLayoutParams(params);
            mMenuLayout.addView(view);
            TextView text = view.findViewById(R.id.menu_item);
            text.setText(context.getString(item.textRes));
            text.setTextColor(ContextCompat.getColor(context, item.colorRes()));
            // Hides the badge before the model posts its event.
            view.setOnClickListener(v -> onMenuItemClick(item, v));
            if (item.needBadge())
                badge = view.findViewById(R.id.badge);
        }
    }

    private void onMenuItemClick(HHDetailMenuViewModel model, View view) {
        hiddenBadge();
        model.click();
    }

    public boolean haveBageView(){
        return badge != null;
    }

    public void notifyBadge() {
        if (badge != null) badge.setVisibility(VISIBLE);
    }

    public void hiddenBadge() {
        if (badge != null) badge.setVisibility(GONE);
    }

    private View getMenuItem() {
        // Inflates with a null parent, and the caller then sets the size explicitly.
        return LayoutInflater.from(context).inflate(R.layout.hh_consulation_detail_menu_item, null);
    }
}
