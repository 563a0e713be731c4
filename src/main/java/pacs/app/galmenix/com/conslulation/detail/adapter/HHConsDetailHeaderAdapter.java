/*
 * Multi-type RecyclerView adapter for the consultation detail header. Type 0 is an info block with
 * a title, an optional voice clip and optional text. Type 1 is a patient text line. Type 2 hosts a
 * nested four-column staggered grid using the adapter the header model supplies. Tapping a grid
 * cell maps the image's mType to an HHCEventType and posts an HHCEvent with that type and the cell
 * position on the default EventBus for subscribers to handle.
 */
package pacs.app.galmenix.com.conslulation.detail.adapter;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailItem;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsMessage;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;

public class HHConsDetailHeaderAdapter extends BaseMultiItemQuickAdapter<HHConsDetailItem, BaseViewHolder> {

    private static final int SPAN_COUNT = 4;

    /**
     * These view type numbers must match the item types reported by HHConsDetailItem. A type not
     * registered here has no layout.
     */
    public HHConsDetailHeaderAdapter(ArrayList<HHConsDetailItem> items) {
        super(items);
        addItemType(0, R.layout.hh_consulation_detail_header_info);
        addItemType(1, R.layout.hh_consulation_detail_header_patient);
        addItemType(2, R.layout.hh_consulation_detail_header_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHConsDetailItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HHConsDetailItem item) {
        HHConsHeaderModel model = item.getModel();
        // A view type outside 0 to 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                bindContent(helper, model.message);
                break;
            case 1:
                helper.setText(R.id.hh_cons_detail_header_patient_text, model.title);
                break;
            case 2:
                bindImageList(helper, model);
                break;
        }
    }

    private void bindContent(BaseViewHolder helper, HHConsMessage model) {
        // A null message returns early, leaving title, voice and content as the holder last showed
        // them.
        if (null == model) return;
        helper.setText(R.id.title, model.prefix);
        if (model.haveVoice()) {
            // In this library setGone(id, true) makes the view visible and false hides it as GONE,
            // so true here shows the voice view.
            helper.setGone(R.id.voiceView, true);
            HHVoiceView view = helper.getView(R.id.voiceView);
            view.loadVoiceUrl(model.voice);
            view.setLeftBlue();
        } else {
            helper.setGone(R.id.voiceView, false);
        }
        if (model.haveContent()) {
            helper.setGone(R.id.content, true);
            helper.setText(R.id.content, model.content);
        } else {
            helper.setGone(R.id.content, false);
        }
    }

    private void bindImageList(BaseViewHolder helper, HHConsHeaderModel model) {
        RecyclerView recyclerView = helper.getView(R.id.hh_detail_header_image_recycleView);
        // A fresh layout manager is attached on every bind. The model's adapter gets its click
        // listener set again, replacing any earlier one, so the nested grid is rebuilt whenever
        // this row rebinds.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(SPAN_COUNT, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = model.getAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> onImageClick(adapter1, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the nested adapter holds HHConsHeaderImageModel items.
        HHConsHeaderImageModel model = (HHConsHeaderImageModel) adapter.getItem(position);
        postImageEvent(model, position);
    }

    private void postImageEvent(HHConsHeaderImageModel item, int position) {
        // Group is the fallback for any mType not listed below. The posted position is the index
        // inside the nested grid, not in the header list.
        HHCEventType eventType = HHCEventType.Group;
        switch (item.mType) {
            case DICOM:
                eventType = HHCEventType.Dicom;
                break;
            case BINGLI:
                eventType = HHCEventType.Pathology;
                break;
            case METER:
                eventType = HHCEventType.Meter;
                break;
            case HISINFO:
                eventType = HHCEventType.HisInfo;
                break;
        }
        EventBus.getDefault().post(new HHCEvent(eventType, position));
    }


}
