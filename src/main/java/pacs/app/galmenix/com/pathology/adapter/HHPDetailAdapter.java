/*
 * Binds pathology groups to detail-list rows, showing each group's name and the image at its URL;
 * the base adapter calls convert for each row, and convert hands off to the overridable bindItem.
 */
package pacs.app.galmenix.com.pathology.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pathology.model.HHPGroupModel;

public class HHPDetailAdapter extends BaseQuickAdapter<HHPGroupModel,BaseViewHolder> {
    public HHPDetailAdapter(List<HHPGroupModel> objects) {
        super(R.layout.hh_pathology_detail_item,objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHPGroupModel item){
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, HHPGroupModel item){
        helper.setText(R.id.name,item.name);
        ImageView icon = helper.getView(R.id.icon);
        // Glide crops the image to fill the icon and shows the loading drawable until the image
        // arrives. It also replaces any earlier load into the same recycled view.
        Glide.with(icon.getContext()).load(item.url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon)).into(icon);
    }
}
