/*
 * Header bar for expert results. It inflates its own layout, turns taps on the search bar and on
 * the department area into listener callbacks, and shows the chosen department and order text. The
 * owner sets the listeners as public fields after construction; taps that come before that are
 * ignored.
 */
package pacs.app.galmenix.com.expert.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;

public class HHSearchHeaderView extends RelativeLayout {

    public interface SearchListener {
        void onSearch();
    }

    public interface FilterListener {
        void onFilterDepart();

        void onFilterTag();
    }

    public SearchListener searchListener;
    public FilterListener filterListener;
    private TextView departView;
    private TextView directionView;
    private ImageView arrowView;


    public HHSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hh_expert_select_depart_header, this);
        departView = (TextView)findViewById(R.id.hh_list_header_depart);
        directionView = (TextView)findViewById(R.id.hh_list_header_direction);
        arrowView = (ImageView)findViewById(R.id.hh_first_arrow);
        // Both click handlers only forward to listeners and check them for null at tap time, so a
        // listener set later still takes effect.
        findViewById(R.id.hh_expert_create_search_bar).setOnClickListener(v -> onSearchClicked(v));
        findViewById(R.id.depart_layout).setOnClickListener(v-> onDepartClicked(v));
    }

    private void onSearchClicked(View view) {
        if (searchListener != null) {
            searchListener.onSearch();
        }
    }

    private void onDepartClicked(View view) {
        if (filterListener != null) {
            filterListener.onFilterDepart();
        }
    }

    /**
     * Hides the direction area together with the divider beside it.
     */
    public void hiddenDirLayout() {
        findViewById(R.id.dir_layout).setVisibility(GONE);
        findViewById(R.id.hh_list_header_split).setVisibility(GONE);
    }

    public void setSearchKey(String key) {
        // The search bar is a TextView that also shows the current key.
        TextView search = (TextView) findViewById(R.id.hh_expert_create_search_bar);
        search.setText(key);
    }

    /**
     * An empty department name leaves the labels and arrow untouched, so an earlier tag stays on
     * screen. Otherwise the arrow is shown and both labels are set, even when orderName is empty.
     */
    public void bindDataForTag(String departName,  String orderName) {
        if (TextUtils.isEmpty(departName)) {
            return;
        }
        arrowView.setVisibility(VISIBLE);
        departView.setText(departName);
        directionView.setText(orderName);
    }
}
