/*
 * A frame view that inflates a list and an MDT icon, then fills the list from detail items through
 * a header adapter. Callers build it from XML and then call bindData, which swaps in a fresh
 * adapter on each call.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.adapter.HHConsDetailHeaderAdapter;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailItem;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHConsulationDetailView extends FrameLayout{
    @BindView(R.id.consulation_detail_recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mdt_icon)
    ImageView mMdtIcon;
    /**
     * This two-argument constructor is the one layout inflation uses, so the view can be declared
     * in XML.
     */
    public HHConsulationDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // The layout must be inflated before ButterKnife.bind, because bind looks up the child
        // views by id in the inflated tree.
        inflate(context, R.layout.hh_consulation_detail_view,this);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // Adds the shared divider from KeyboardUtils between rows.
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(context));
    }

    public void bindData(ArrayList<HHConsDetailItem> items, boolean isMdt){
        // Each call builds a new adapter and replaces the old one, so no earlier item list is
        // kept.
        HHConsDetailHeaderAdapter adapter = new HHConsDetailHeaderAdapter(items);
        mRecyclerView.setAdapter(adapter);
        // GONE rather than INVISIBLE, so a non-MDT view leaves no empty space where the icon would
        // be.
        mMdtIcon.setVisibility(isMdt ? View.VISIBLE : View.GONE);
    }
}
