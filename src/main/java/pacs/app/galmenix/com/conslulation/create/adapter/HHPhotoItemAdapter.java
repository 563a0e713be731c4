/*
 * Shows a list of case images, one fixed item layout each. Every row sets its description text and
 * loads the image's small version into an ImageView with Glide.
 */
package pacs.app.galmenix.com.conslulation.create.adapter;

import android.widget.ImageView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;

public class HHPhotoItemAdapter extends BaseQuickAdapter<HHCaseImageModel, BaseViewHolder> {

    public HHPhotoItemAdapter(List<HHCaseImageModel> data) {
        super(R.layout.hh_create_photo_demo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHCaseImageModel item) {
        bindImageModel(helper, item);
    }

    /**
     * Uses smallImage, not a full-size URL, so the list loads the reduced image.
     */
    protected void bindImageModel(BaseViewHolder helper, HHCaseImageModel item) {
        helper.setText(R.id.demo_title, item.imagedesc);
        ImageView image = helper.getView(R.id.demo_image);
        // centerCrop fills the image view and crops any overflow, and the loading icon shows until
        // the request finishes.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon);

        Glide.with(image.getContext())
                .load(item.smallImage)
                .apply(options)
                .thumbnail(0.3f)
                .into(image);

    }
}
