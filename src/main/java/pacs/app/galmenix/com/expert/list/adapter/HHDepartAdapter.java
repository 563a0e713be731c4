/*
 * Shows a list of department models by inflating one row layout per entry and writing each model's
 * name into the row's name text view. The list is passed unchanged to the library base adapter,
 * which owns it.
 */
package pacs.app.galmenix.com.expert.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHDepartAdapter extends BaseQuickAdapter {

    public HHDepartAdapter(List data) {
        super(R.layout.hh_expert_all_depart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDepartName(helper, (HHDeptModel) item);
    }

    protected void bindDepartName(BaseViewHolder helper, HHDeptModel model) {
        helper.setText(R.id.name, model.name);
    }
}
