/*
 * Binds each home list item to a card showing its name, a study-count line, a thumbnail loaded
 * with Glide, and a nested vertical list of study names. BaseQuickAdapter calls convert for each
 * row, and convert hands the row to bindItem.
 */
package pacs.app.galmenix.com.dicom.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.model.HHDicomHomeItemModel;
import app.galmenix.com.hhsdk.d.StringUtils;

public class HHDicomListAdapter extends BaseQuickAdapter<HHDicomHomeItemModel, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HHDicomHomeItemModel hhDicomHomeItemModel) {
        this.bindItem(baseViewHolder, hhDicomHomeItemModel);
    }

    public HHDicomListAdapter(ArrayList<HHDicomHomeItemModel> data) {
        super(R.layout.hh_dicom_home_item, data);
    }

    /**
     * The study-count text is set to an empty string when there are no studies. A recycled holder
     * would otherwise keep the text from a previous item.
     */
    protected void bindItem(BaseViewHolder holder, HHDicomHomeItemModel model) {
        holder.setText(R.id.dicom_name, model.name);
        if (model.hasStudy()) {
            holder.setText(R.id.study_name, StringUtils.formatHtml(mContext.getString(R.string.hh_dicom_study_name, model.studyCount())));
        } else {
            holder.setText(R.id.study_name, "");
        }
        ImageView imageView = holder.getView(R.id.dicom_icon);
        Glide.with(imageView.getContext())
                .load(model.url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                .into(imageView);
        RecyclerView rv_study = holder.getView(R.id.study_list);
        setupStudyList(rv_study, model.studyData());
    }

    /**
     * Each bind gives the nested list a new layout manager and a new adapter. The names are copied
     * into a new ArrayList<Object> for the study-name adapter.
     */
    private void setupStudyList(RecyclerView rv, List<String> nameList) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HHDicomStudyNameAdapter adapter = new HHDicomStudyNameAdapter(new ArrayList<Object>(nameList));
        rv.setAdapter(adapter);
    }
}
