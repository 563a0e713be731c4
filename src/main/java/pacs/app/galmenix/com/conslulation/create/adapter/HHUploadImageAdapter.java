/*
 * Shows upload image items through data binding and tracks their selection, deletion and upload
 * state. getItemView inflates each row with DataBindingUtil and stores the binding on the root
 * view's tag. createBaseViewHolder wraps rows in BindingViewHolder, which reads that tag back, and
 * convert relies on this to cast its holder. The selectedItems list is shared by selectAll,
 * checkIndex and doDelAction. Upload callbacks find an item by its path in hint and update its
 * observable count and visible fields.
 */
package pacs.app.galmenix.com.conslulation.create.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.create.viewModel.OptionViewModel;

public class HHUploadImageAdapter extends BaseQuickAdapter<OptionViewModel, BaseViewHolder> {

    public HHUploadImageAdapter(List<OptionViewModel> data) {
        super(R.layout.hh_upload_image_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionViewModel item) {
        // This cast holds because createBaseViewHolder always returns a BindingViewHolder.
        bindItem((BindingViewHolder) helper, item);
    }

    protected void bindItem(BindingViewHolder helper, OptionViewModel item) {
        ViewDataBinding binding = helper.getBinding();
        // generated data binding id of the item layout's view model variable
        binding.setVariable(5, item);
        // Executing pending bindings at once puts the new item's values into the recycled row
        // before it is drawn.
        binding.executePendingBindings();
        ImageView view = helper.getView(R.id.item);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.hh_loading_icon);
        Glide.with(view.getContext())
                .load(item.title)
                .apply(options)
                .into(view);
        helper.addOnClickListener(R.id.select);
        helper.addOnClickListener(R.id.error_tips);
        // The check box reflects membership in selectedItems, not the item's own checked field.
        helper.setChecked(R.id.select, isItemSelected(item));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return createHolder(view);
    }

    protected BindingViewHolder createHolder(View view) {
        return new BindingViewHolder(view);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // If the layout yields no binding, the base adapter inflates it the usual way, and
        // getBinding would then return null.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (null != binding) {
            View view = binding.getRoot();
            // The binding is stored on the root view so that BindingViewHolder.getBinding can read
            // it back.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
            return view;
        }
        return super.getItemView(layoutResId, parent);
    }

    /**
     * Selection is kept here, apart from the items, and is matched by equals through indexOf and
     * remove.
     */
    private ArrayList<OptionViewModel> selectedItems = Lists.newArrayList();

    private boolean isItemSelected(OptionViewModel item) {
        return selectedItems.indexOf(item) >= 0;
    }

    public void setEditModel() {
        setEditMode(true);
    }

    /**
     * Writes mode into every current item's checked observable.
     */
    private void setEditMode(boolean mode) {
        for (OptionViewModel item : getData()) {
            item.checked.set(mode);
        }
    }

    /**
     * Toggles between all and none. For example, with 3 items and 3 selected it clears the
     * selection and returns false. With 1 selected it selects all 3 and returns true. On empty
     * data isSelectAll is true, so the call clears the selection and returns false.
     */
    public boolean selectAll() {
        if (isSelectAll()) {
            selectedItems.clear();
        } else {
            selectedItems.clear();
            selectedItems.addAll(getData());
        }
        notifyDataSetChanged();
        return !selectedItems.isEmpty();
    }

    /**
     * getData().get(index) throws if index is out of range. No redraw is requested here, and the
     * result tells whether any item is still selected.
     */
    public boolean checkIndex(int index) {
        OptionViewModel model = getData().get(index);
        if (isItemSelected(model)) {
            selectedItems.remove(model);
        } else {
            selectedItems.add(model);
        }
        return !selectedItems.isEmpty();
    }

    public boolean haveSelect() {
        return !selectedItems.isEmpty();
    }

    /**
     * The order matters. The items leave the data, then the event carries their paths, and only
     * then is selectedItems cleared, because clearing first would post an empty path list.
     */
    public void doDelAction() {
        setEditMode(false);
        getData().removeAll(selectedItems);
        EventBus.getDefault().post(new HHCreateEventData(HHCreateEventType.delMedia, collectSelectedPaths()));
        selectedItems.clear();
        notifyDataSetChanged();
    }

    private ArrayList<String> collectSelectedPaths() {
        ArrayList<String> paths = Lists.newArrayList();
        for (OptionViewModel item : selectedItems) {
            // hint holds each item's path, the same key findItemByPath matches on.
            paths.add(item.hint);
        }
        return paths;
    }

    public boolean isSelectAll() {
        // True when the selected count equals getItemCount(), including 0 == 0 on an empty list.
        return selectedItems.size() == getItemCount();
    }

    public boolean emptyData() {
        return getItemCount() == 0;
    }

    /**
     * Upload progress also hides any error mark. A path that matches no item is ignored.
     */
    public void updateProgress(int progress, String path) {
        OptionViewModel viewModel = findItemByPath(path);
        if (null != viewModel) {
            viewModel.count.set(progress);
            viewModel.visible.set(false);
        }
    }

    /**
     * Linear search on hint. TextUtils.equals treats two nulls as equal, and when paths repeat,
     * the first match wins.
     */
    private OptionViewModel findItemByPath(String path) {
        for(OptionViewModel item : getData()) {
            if (TextUtils.equals(path, item.hint)) {
                return  item;
            }
        }
        return null;
    }

    /**
     * A failed upload shows its error mark (visible), which a tap retries.
     */
    public void updateError(String path) {
        OptionViewModel viewModel = findItemByPath(path);
        if (null != viewModel) {
            viewModel.visible.set(true);
        }
    }

    /**
     * On success, progress is forced to 100 and visible (the error mark) is turned off, as
     * updateProgress does.
     */
    public void updateSuccess(String path) {
        OptionViewModel viewModel = findItemByPath(path);
        if (null != viewModel) {
            viewModel.visible.set(false);
            viewModel.count.set(100);
        }
    }

    /**
     * Inner class, so each holder is tied to its adapter instance.
     */
    class BindingViewHolder extends BaseViewHolder {
        BindingViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            return (ViewDataBinding) getConvertView().getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
