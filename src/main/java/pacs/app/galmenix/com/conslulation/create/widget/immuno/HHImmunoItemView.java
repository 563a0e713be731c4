/*
 * Shows one immuno item by inflating hh_create_immuno_item_info_view, binding an
 * ImmunoItemViewModel to it, and listing that model's tags in a four-column grid. bindData sets
 * the model, fills the grid once, then registers a list callback so that every later change to the
 * observable tags list rebuilds the grid. Each rebuild creates a fresh ImmunoTagAdapter over the
 * same list and swaps it into the RecyclerView.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.CreateImmunoItemInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

public class HHImmunoItemView extends FrameLayout {
    CreateImmunoItemInfoBinding immunoBinding;

    public HHImmunoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        immunoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_immuno_item_info_view, this, false);
        // Four spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so tags
        // fill rows of four and the grid grows downward; five tags give one full row plus one tag
        // on a second row.
        immunoBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, 1));
        addView(immunoBinding.getRoot());
    }

    public void bindData(ImmunoItemViewModel viewModel){
        immunoBinding.setViewModel(viewModel);
        // Fill the grid now, because the callback registered below only fires on later changes to
        // the list.
        updateAdapter(viewModel.tags);
        // All five change kinds are handled the same way, by rebuilding the adapter over the whole
        // list rather than applying only the reported range.
        viewModel.tags.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<HHImmunoTag>>() {
            @Override
            public void onChanged(ObservableList<HHImmunoTag> hhImmunoTags) {
                updateAdapter(hhImmunoTags);
            }

            @Override
            public void onItemRangeChanged(ObservableList<HHImmunoTag> hhImmunoTags, int i, int i1) {
                updateAdapter(hhImmunoTags);
            }

            @Override
            public void onItemRangeInserted(ObservableList<HHImmunoTag> hhImmunoTags, int i, int i1) {
                updateAdapter(hhImmunoTags);
            }

            @Override
            public void onItemRangeMoved(ObservableList<HHImmunoTag> hhImmunoTags, int i, int i1, int i2) {
                updateAdapter(hhImmunoTags);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<HHImmunoTag> hhImmunoTags, int i, int i1) {
                updateAdapter(hhImmunoTags);
            }
        });
    }

    private void updateAdapter(ObservableList<HHImmunoTag> tagList){
        ImmunoTagAdapter adapter = new ImmunoTagAdapter(tagList);
        immunoBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Raw BaseQuickAdapter, so convert receives Object and casts it; every entry in the list must
     * therefore be an HHImmunoTag.
     */
    private static class ImmunoTagAdapter extends BaseQuickAdapter{
        private ImmunoTagAdapter(List<HHImmunoTag> data) {
            super(R.layout.hh_immuno_item_view_selected_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindTag(helper, (HHImmunoTag) item);
        }

        protected void bindTag(BaseViewHolder holder, HHImmunoTag tag){
            holder.setText(R.id.tag, tag.name);
        }
    }
}
