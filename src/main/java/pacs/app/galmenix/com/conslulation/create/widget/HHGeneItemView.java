/*
 * Lists a GeneViewModel's items in a RecyclerView, showing each item's name, type description and
 * price. bindData sets the binding variable and fills the list. It also subscribes to the
 * observable list, so any insert, removal, move, change or reset builds a new adapter over the
 * list. Tapping an item's delete button opens a confirmation dialog. Confirming deletes the item
 * through the view model and posts a delGene event with the item list on the default EventBus.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.GeneItemBinding;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.create.viewModel.GeneViewModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHGeneItemView extends FrameLayout {
    private GeneItemBinding binding;
    public HHGeneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }
    private void inflateBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.hh_create_gene_item_view, this, false);
        // A RecyclerView shows nothing without a layout manager, and LinearLayoutManager defaults
        // to a vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This touch listener gets clicks on the child ids that bindItem registered with
        // addOnClickListener, together with the adapter position of the row.
        binding.recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete button is handled, and clicks on other registered children are
                // ignored.
                if (view.getId() == R.id.delete) {
                    // The position is captured when the delete button is tapped and used if the
                    // user confirms. Cancel just closes the dialog.
                    new AlertDialog.Builder(HHGeneItemView.this.getContext()).setMessage(R.string.hh_tip_delete_gene_item).setNegativeButton(R.string.hh_cancel, (dialog, which) -> cancelDialog(dialog, which)).setPositiveButton(R.string.hh_ok, (dialog, which) -> confirmDelete(position, dialog, which)).show();
                }
            }

            private void cancelDialog(DialogInterface dialog, int which) { dialog.cancel(); }

            // The item is deleted before the dialog closes.
            private void confirmDelete(int position, DialogInterface dialog, int which) {
                deleteItem(position);
                dialog.cancel();
            }
        });
        addView(binding.getRoot());
    }

    /**
     * The first updateData call fills the list before any change callback fires.
     */
    public void bindData(GeneViewModel vm) {
        binding.setViewModel(vm);
        updateData(vm.items);
        // Every kind of change rebuilds the whole adapter rather than notifying only the affected
        // range, and each call to bindData adds one more callback to the list.
        vm.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<HHGeneItemModel>>() {
            @Override
            public void onChanged(ObservableList<HHGeneItemModel> sender) {
                updateData(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<HHGeneItemModel> sender, int positionStart, int itemCount) {
                updateData(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<HHGeneItemModel> sender, int positionStart, int itemCount) {
                updateData(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<HHGeneItemModel> sender, int fromPosition, int toPosition, int itemCount) {
                updateData(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<HHGeneItemModel> sender, int positionStart, int itemCount) {
                updateData(sender);
            }
        });
    }

    /**
     * The event is posted after the delete and carries the view model's items list object itself,
     * so subscribers see it as it stands after the removal.
     */
    public void deleteItem(int position) {
        binding.getViewModel().delete(position);
        HHCreateEventData d = new HHCreateEventData(HHCreateEventType.delGene, binding.getViewModel().items);
        EventBus.getDefault().post(d);

    }

    /**
     * Each call creates a new adapter around the given list and sets it on the RecyclerView,
     * replacing the previous adapter.
     */
    public void updateData(List<HHGeneItemModel> items) {
        GeneItemAdapter adapter = new GeneItemAdapter(items);
        binding.recyclerView.setAdapter(adapter);
    }

    private class GeneItemAdapter extends BaseQuickAdapter<HHGeneItemModel, BaseViewHolder> {
        public GeneItemAdapter(List<HHGeneItemModel> data) {
            super(R.layout.hh_create_gene_show_item_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HHGeneItemModel item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, HHGeneItemModel item) {
            holder.setText(R.id.name, item.name);
            holder.setText(R.id.desc, item.typeDesc());
            // The price is shown after a yuan sign, using the value's string form.
            holder.setText(R.id.price, "￥" + item.price);
            // Registering the delete id is what makes taps on it reach the child-click listener in
            // inflateBinding.
            holder.addOnClickListener(R.id.delete);
        }
    }
}
