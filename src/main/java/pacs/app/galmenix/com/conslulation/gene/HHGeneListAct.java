/*
 * Screen for choosing genes for an order. The list controller loads the rows, and the list adapter
 * keeps the set of chosen items. A horizontal strip and a price label show that set. Loading
 * starts in initData through onRefresh, and each finished load either creates the adapter or swaps
 * in new rows. Row taps toggle selection, and the finish button hands the chosen items back as the
 * "data" result extra. The inherited adapter and dataController fields are cast to the gene types
 * throughout, so they must hold those types.
 */
package pacs.app.galmenix.com.conslulation.gene;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.gene.adapter.HHGeneListAdapter;
import pacs.app.galmenix.com.conslulation.gene.data.HHGeneListDC;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHGeneListAct extends HHRecyclerAct {

    /**
     * Read-only adapter for the strip of chosen genes; it shows only each item's name.
     */
    private class GeneItemAdapter extends BaseQuickAdapter<HHGeneItemModel, BaseViewHolder> {
        public GeneItemAdapter(List<HHGeneItemModel> data) {
            super(R.layout.hh_gene_name_item_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HHGeneItemModel item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, HHGeneItemModel item) {
            helper.setText(R.id.name, item.name);
        }
    }

    RecyclerView mSelectList;
    TextView mPriceLabel;

    @Override
    protected HHDataController createDataController() {
        return createGeneListController();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this));
        // Child-view taps toggle the item with refresh false, so neither the list, the strip nor
        // the price is redrawn here.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((HHGeneListAdapter)HHGeneListAct.this.adapter).clickItem(position, false);
            }
        });
        // The chosen-items strip scrolls sideways, one name per cell.
        mSelectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load as soon as data setup runs; the list stays unbound until the
        // request answers.
        refreshData();
    }

    protected HHGeneListDC createGeneListController() {
        return new HHGeneListDC(this, getIntent());
    }

    @Override
    protected void onItemClicked(int position) {
        // The adapter is null until the first load finishes, so taps before then are ignored.
        if (adapter != null) {
            ((HHGeneListAdapter)adapter).clickItem(position, true);
            // After a toggle, the strip and the total are rebuilt from the new selection.
            updateSelection();
        }
    }

    @Override
    public void onRefresh() {
        ((HHGeneListDC)dataController).requestGeneList((success, msg)->{onGeneListLoaded(success, msg);});
    }

    private void onGeneListLoaded(boolean success, String msg) {
        // The spinner stops and the controller's current rows are shown whatever the outcome, so
        // success and msg are not used.
        stopRefresh();
        showGeneList();
    }

    private void showGeneList() {
        // Only the first load builds the adapter; later refreshes reuse it, which keeps the
        // selection across reloads.
        if (isAdapterNull()) {
            HHGeneListAdapter adapter = new HHGeneListAdapter(((HHGeneListDC)dataController).mData);
            // Items passed in under "data" are marked chosen before binding, so the first draw
            // already shows their check boxes.
            Serializable serializableExtra = getIntent().getSerializableExtra("data");
            if (serializableExtra != null) {
                adapter.initSelected((List<HHGeneItemModel>)serializableExtra);
            }

            bindAdapter(adapter);
        } else {
            ((HHGeneListAdapter)adapter).setNewData(((HHGeneListDC)dataController).mData);
        }

        updateSelection();
    }

    protected void onFinish() {
        if (adapter != null) {
            Intent intent = new Intent();
            // getSelected returns an ArrayList, which is Serializable, so it can go into the
            // result intent.
            intent.putExtra("data", (Serializable) (((HHGeneListAdapter) adapter).getSelected()));
            setResult(Activity.RESULT_OK, intent);
        }
        // The screen closes even when nothing loaded; in that case no result is set.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh_gene_list_layout;
    }

    private void updateSelection() {
        if (adapter != null) {
            List<HHGeneItemModel> selected = ((HHGeneListAdapter) adapter).getSelected();
            // A fresh strip adapter is made on every update rather than updating the old one.
            mSelectList.setAdapter(new GeneItemAdapter(selected));
            float price = calcTotalPrice(selected);
            // Two chosen items priced 12.5 and 30 sum to 42.5 and show as "￥42.50"; an empty
            // selection shows "￥0.00".
            mPriceLabel.setText(String.format("￥%.2f", price));
        }
    }

    private float calcTotalPrice(List<HHGeneItemModel> selected) {
        float retValue = 0.0f;
        for (HHGeneItemModel model : selected) {
            retValue += model.price;
        }

        return retValue;
    }
}
