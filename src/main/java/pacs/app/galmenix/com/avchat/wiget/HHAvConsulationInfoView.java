/*
 * RecyclerView that lists a consultation's attachments during a call and opens the matching viewer
 * when a row is tapped. setData builds a DetailDataBuilder from the model, keeps it in
 * detailManager and installs an HHAvConsulationAdapter with its list. A click reads the tapped
 * item's type and routes to the image browser, the DICOM viewer or a web page. handleItemClick
 * depends on the adapter and on detailManager, both of which setData sets.
 */
package pacs.app.galmenix.com.avchat.wiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.detail.DetailDataBuilder;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class HHAvConsulationInfoView extends RecyclerView {

    private DetailDataBuilder detailManager;
    public HHAvConsulationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });
    }

    private void handleItemClick(int position) {
        HHAvConsulationAdapter adapter = (HHAvConsulationAdapter) getAdapter();
        HHConsHeaderImageModel item = adapter.getItem(position);
        switch (item.mType) {
            // For plain images the whole attachment list is flattened into one image list, so the
            // browser can open at the tapped group.
            case NORMAl:
                forward2ImageBrowser(detailManager.imagesInfo(), position);
                break;
            case DICOM:
                ConsultationRouter.forward2Dicom(getContext(), detailManager.getOrderId());
                break;
            case HISINFO:
                ConsultationRouter.webBrowser(getContext(),
                        detailManager.getPatientModel().caseImageList, position);
                break;
        }
    }

    /**
     * 跳转到图片浏览器
     */
    public void forward2ImageBrowser(ArrayList<HHConsHeaderImageModel> items,
                                      int selectItemPosition) {
        ArrayList<HHCaseImageModel> imageModels = new ArrayList<>();
        // Counts the images in the groups that sit before the tapped row. For example, image
        // groups at index 0 with 3 images and at index 1 with 2 images, with index 2 tapped, give
        // 5, the first image after both groups.
        int selectImagePosition = 0;
        for (HHConsHeaderImageModel imageItem : items) {
            if (imageItem.isImages()) {
                // indexOf returns the first equal element, so equal items repeated in the list all
                // report the index of the first one.
                int position = items.indexOf(imageItem);
                if(position < selectItemPosition){
                    selectImagePosition += imageItem.mImages.size();
                }
                imageModels.addAll(imageItem.mImages);
            }
        }
        ConsultationRouter.forwardImageBrowser(getContext(),  imageModels, selectImagePosition);
    }

    public void setData(HHConsulationModel model) {
        // A null model leaves the current adapter and detailManager unchanged.
        if (model == null) {
            return;
        }
        detailManager = new DetailDataBuilder(getContext(), model);
        ArrayList<HHConsHeaderImageModel> listData =
                detailManager.listForAv();
        HHAvConsulationAdapter adapter = new HHAvConsulationAdapter(listData);
        setAdapter(adapter);
    }
}
