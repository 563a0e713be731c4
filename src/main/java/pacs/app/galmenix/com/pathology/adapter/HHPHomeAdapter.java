/*
 * Binds pathology groups to home-menu rows with an icon, a name and an image count, using the same
 * convert-to-bindItem hand-off as the detail rows.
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

public class HHPHomeAdapter extends BaseQuickAdapter<HHPGroupModel,BaseViewHolder> {
    public HHPHomeAdapter(List<HHPGroupModel> objects) {
        super(R.layout.hh_pathology_home_item,objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHPGroupModel item){
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,HHPGroupModel item){
        ImageView icon = helper.getView(R.id.icon);
        // Center crop and the loading placeholder match the detail rows.
        Glide.with(icon.getContext()).load(item.url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon)).into(icon);
        helper.setText(R.id.name,item.name);
        // The count label wraps the group's count in fixed text, so a count of 12 reads 共12张.
        helper.setText(R.id.count, "共" + item.count + "张");

    }
}
