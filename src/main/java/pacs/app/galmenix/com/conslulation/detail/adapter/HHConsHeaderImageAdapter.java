/*
 * Grid cell adapter for header image groups. Each cell shows the group title plus one of two
 * things. A nonzero mLocalImage shows that drawable with a tap-to-open label. Otherwise the cell
 * shows mNumberStr and loads firstImage through Universal Image Loader.
 */
package pacs.app.galmenix.com.conslulation.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHConsHeaderImageAdapter extends BaseQuickAdapter<HHConsHeaderImageModel, BaseViewHolder> {

    public HHConsHeaderImageAdapter(ArrayList<HHConsHeaderImageModel> items) {
        super(R.layout.hh_consulation_image_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHConsHeaderImageModel item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, HHConsHeaderImageModel item) {
        helper.setText(R.id.hh_cons_header_image_name_text, item.mTitle);
        // mLocalImage is a drawable resource id with 0 meaning none. For example, 0 takes the
        // remote branch, while a real id skips the network load.
        if (item.mLocalImage != 0) {
            helper.setText(R.id.hh_cons_header_image_count_text, R.string.hh_tap_open);
            helper.setImageResource(R.id.hh_cons_header_imageView, item.mLocalImage);
        } else {
            helper.setText(R.id.hh_cons_header_image_count_text, item.mNumberStr);
            ImageView imageView = helper.getView(R.id.hh_cons_header_imageView);
            // Loading is asynchronous and uses the shared options from ImageOptions, so the view
            // updates after the image arrives.
            ImageLoader.getInstance().displayImage(item.firstImage, imageView, ImageOptions.getImageloadOptions());
        }
    }
}
