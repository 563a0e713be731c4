/*
 * List adapter for the consultation entries shown during a call; it inflates one row layout per
 * item and writes each item's title into the row's name text.
 */
package pacs.app.galmenix.com.avchat.wiget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;

public class HHAvConsulationAdapter extends BaseQuickAdapter<HHConsHeaderImageModel, BaseViewHolder> {

    public HHAvConsulationAdapter(List data) {
        super(R.layout.hh_av_consulation_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHConsHeaderImageModel item) {
        // convert only forwards the call, so a subclass can change how rows are filled by
        // overriding convertModel.
        convertModel(helper, item);
    }

    protected  void convertModel(BaseViewHolder holder,
                               HHConsHeaderImageModel item) {
        holder.setText(R.id.name, item.mTitle);
    }
}
