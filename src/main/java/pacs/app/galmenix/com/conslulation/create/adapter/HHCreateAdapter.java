/*
 * Binds a single RecyclerView list of consultation form components, each row a ComponentEntity
 * whose item type picks both its layout and its binding. The constructor maps type numbers to
 * layouts. convert passes every row to dispatchConvert, which casts the entity to the class
 * expected for that type and calls a private bind method. Each bind method finds one custom widget
 * in the row and hands it the entity's view model or data. The one exception is the tips row,
 * which sets text straight on the holder. Only the URL row adds behaviour of its own: it opens the
 * first attached image.
 */
package pacs.app.galmenix.com.conslulation.create.adapter;

import android.view.View;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.create.entity.BingliEntity;
import pacs.app.galmenix.com.conslulation.create.entity.CheckBoxEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ComponentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.DicomEntity;
import pacs.app.galmenix.com.conslulation.create.entity.FeidaoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneItemsEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImmunoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImageEntity;
import pacs.app.galmenix.com.conslulation.create.entity.MediaEntity;
import pacs.app.galmenix.com.conslulation.create.entity.RadioEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TimeRangeEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TextEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImageDescEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientInfoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ContentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PlaceholderEntity;
import pacs.app.galmenix.com.conslulation.create.widget.HHBingliView;
import pacs.app.galmenix.com.conslulation.create.widget.HHCheckBoxView;
import pacs.app.galmenix.com.conslulation.create.widget.HHComponentTypeView;
import pacs.app.galmenix.com.conslulation.create.widget.HHFeidaoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHGeneItemView;
import pacs.app.galmenix.com.conslulation.create.widget.HHGeneSimpleView;
import pacs.app.galmenix.com.conslulation.create.widget.HHGeneView;
import pacs.app.galmenix.com.conslulation.create.widget.HHPatientInfoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoTextView;
import pacs.app.galmenix.com.conslulation.create.widget.HHPhotoView;
import pacs.app.galmenix.com.conslulation.create.widget.HHRadioView;
import pacs.app.galmenix.com.conslulation.create.widget.HHSelectDicomView;
import pacs.app.galmenix.com.conslulation.create.widget.HHTextView;
import pacs.app.galmenix.com.conslulation.create.widget.HHTimeRangeView;
import pacs.app.galmenix.com.conslulation.create.widget.HHUrlView;
import pacs.app.galmenix.com.conslulation.create.widget.immuno.HHImmunoView;

/**
 * Multi-type adapter: an item's getItemType() must be one of the numbers registered in the
 * constructor, or the base adapter has no layout to inflate for it.
 */
public class HHCreateAdapter extends BaseMultiItemQuickAdapter<ComponentEntity, BaseViewHolder> {
    /**
     * Each addItemType call pairs a type number with a layout. The switch in dispatchConvert must
     * use the same numbers, and each layout must contain the view id that its bind method looks
     * up.
     */
    public HHCreateAdapter(List<ComponentEntity> data) {
        super(data);
        addItemType(1, R.layout.hh_create_component_type);
        addItemType(2, R.layout.hh_create_component_patient);
        addItemType(3, R.layout.hh_create_component_text);
        // Types 3 and 12 share a layout, and both are bound by bindText through the R.id.text
        // widget.
        addItemType(12, R.layout.hh_create_component_text);
        // Types 5 and 4 use different layouts but share bindText, so each of these layouts must
        // also hold an HHTextView with id R.id.text.
        addItemType(5, R.layout.hh_create_component_current_des);
        addItemType(4, R.layout.hh_create_component_objective);
        addItemType(6, R.layout.hh_create_component_photo_text);
        addItemType(7, R.layout.hh_create_component_dicom);
        addItemType(8, R.layout.hh_create_component_photo);
        addItemType(9, R.layout.hh_create_component_bingli);
        addItemType(10, R.layout.hh_create_component_tips);
        addItemType(11, R.layout.hh_create_commponent_feidao);
        addItemType(13, R.layout.hh_create_component_gene);
        addItemType(14, R.layout.hh_create_component_gene_simple);
        addItemType(15, R.layout.hh_create_component_immuno);
        addItemType(16, R.layout.hh_create_component_time_range);
        addItemType(17, R.layout.hh_create_item_url);
        addItemType(18, R.layout.hh_create_component_gene_item);
        addItemType(19, R.layout.hh_create_commponent_checkbox);
        addItemType(20, R.layout.hh_create_commponent_radio);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentEntity item) {
        // All binding goes through dispatchConvert, so the per-type switch lives in one place.
        dispatchConvert(helper, item);
    }

    /**
     * Each cast assumes the entity class matches its type number; a mismatch throws
     * ClassCastException while binding. A type with no case leaves the row as inflated, with
     * nothing bound.
     */
    protected void dispatchConvert(BaseViewHolder helper, ComponentEntity item) {
        switch (item.getItemType()) {
            case 1:
                bindComponentType(helper, (PlaceholderEntity) item);
                break;
            case 2:
                bindPatientInfo(helper, (PatientInfoEntity) item);
                break;
            // Four type numbers fall through to one handler, since all of them carry a
            // ContentEntity.
            case 3:
            case 4:
            case 5:
            case 12:
                bindText(helper, (ContentEntity) item);
                break;
            case 6:
                bindPhotoText(helper, (MediaEntity) item);
                break;
            case 7:
                bindSelectDicom(helper, (DicomEntity) item);
                break;
            case 8:
                bindPhoto(helper, (ImageEntity) item);
                break;
            case 9:
                bindBingli(helper, (BingliEntity) item);
                break;
            case 10:
                bindTips(helper, (TextEntity) item);
                break;
            case 11:
                bindFeidao(helper, (FeidaoEntity) item);
                break;
            // Types 13 and 14 both take a GeneEntity but bind it to different widgets, HHGeneView
            // and HHGeneSimpleView, in different layouts.
            case 13:
                bindGene(helper, (GeneEntity) item);
                break;
            case 14:
                bindGeneSimple(helper, (GeneEntity) item);
                break;
            case 15:
                bindImmuno(helper, (ImmunoEntity) item);
                break;
            case 16:
                bindTimeRange(helper, (TimeRangeEntity) item);
                break;
            case 17:
                bindUrlView(helper, (ImageDescEntity) item);
                break;
            case 18:
                bindGeneItem(helper, (GeneItemsEntity) item);
                break;
            case 19:
                bindCheckBox(helper, (CheckBoxEntity) item);
                break;
            case 20:
                bindRadio(helper, (RadioEntity) item);
                break;
        }
    }

    /**
     * A new action is bound on every rebind, so a recycled row never keeps the previous item's
     * action.
     */
    private void bindUrlView(BaseViewHolder helper, ImageDescEntity item) {
        HHUrlView subUrl = helper.getView(R.id.hh_url);
        // The click action opens an image only when there is at least one image. When the list is
        // null or empty, a click action that does nothing is bound instead.
        if (null != item.images && !item.images.isEmpty()) {
            subUrl.bind(v -> openImageMeter(item, v));
        } else {
            subUrl.bind(v -> { });
        }
    }

    /**
     * Reads only images.get(0), so it relies on the non-empty check in bindUrlView. Any further
     * images are ignored.
     */
    private void openImageMeter(ImageDescEntity entity, View v) {
        HHCaseImageModel image = entity.images.get(0);
        // Hands the first image's imageurl and content to the router, using the adapter's context
        // from the base class.
        ConsultationRouter.editMeter(mContext, image.imageurl, image.content);
    }

    private void bindTimeRange(BaseViewHolder helper, TimeRangeEntity item) {
        HHTimeRangeView view = helper.getView(R.id.time_range);
        view.bindData(item.viewModel);
    }

    private void bindImmuno(BaseViewHolder helper, ImmunoEntity item) {
        HHImmunoView view = helper.getView(R.id.immune);
        view.bindData(item.viewModel);
    }

    /**
     * The simple and full gene widgets both take the view model from getBindViewModel(), not from
     * a field.
     */
    private void bindGeneSimple(BaseViewHolder helper, GeneEntity item) {
        HHGeneSimpleView view = helper.getView(R.id.gene_simple);
        view.bindViewModel(item.getBindViewModel());
    }

    private void bindGene(BaseViewHolder helper, GeneEntity item) {
        HHGeneView view = helper.getView(R.id.gene);
        view.bindViewModel(item.getBindViewModel());
    }

    private void bindFeidao(BaseViewHolder helper, FeidaoEntity item) {
        HHFeidaoView view = helper.getView(R.id.feidao);
        view.bindViewModel(item.viewModel);
    }

    /**
     * The tips row has no custom widget: its text is set directly on the R.id.tips view.
     */
    private void bindTips(BaseViewHolder helper, TextEntity item) {
        helper.setText(R.id.tips, item.text);
    }

    private void bindBingli(BaseViewHolder helper, BingliEntity item) {
        HHBingliView view = helper.getView(R.id.bingli);
        view.bindViewModel(item.viewModel);
    }

    private void bindComponentType(BaseViewHolder helper, PlaceholderEntity item) {
        HHComponentTypeView view = helper.getView(R.id.type);
        view.bindViewModel(item.viewModel);
    }

    private void bindPatientInfo(BaseViewHolder helper, PatientInfoEntity item) {
        HHPatientInfoView view = helper.getView(R.id.patient_info);
        view.bindViewModel(item.viewModel);
    }

    /**
     * Shared by types 3, 4, 5 and 12.
     */
    private void bindText(BaseViewHolder helper, ContentEntity item) {
        HHTextView view = helper.getView(R.id.text);
        view.bindViewModel(item.viewModel);
    }

    private void bindPhotoText(BaseViewHolder helper, MediaEntity item) {
        HHPhotoTextView view = helper.getView(R.id.photo_text);
        view.bindViewModel(item.viewModel);
    }

    private void bindPhoto(BaseViewHolder helper, ImageEntity item) {
        HHPhotoView view = helper.getView(R.id.photo);
        view.bindViewModel(item.viewModel);
    }

    private void bindSelectDicom(BaseViewHolder helper, DicomEntity item) {
        HHSelectDicomView view = helper.getView(R.id.select_dicom);
        view.bindViewModel(item.viewModel);
    }

    /**
     * The gene item, time range and immuno widgets take their view model through bindData, not
     * bindViewModel.
     */
    private void bindGeneItem(BaseViewHolder helper, GeneItemsEntity item) {
        HHGeneItemView view = helper.getView(R.id.gene_item);
        view.bindData(item.viewModel);
    }

    /**
     * The checkbox and radio widgets take the entity's mViewModel through setData.
     */
    private void bindCheckBox(BaseViewHolder helper, CheckBoxEntity item) {
        HHCheckBoxView view = helper.getView(R.id.checkbox_view);
        view.setData(item.mViewModel);
    }

    private void bindRadio(BaseViewHolder helper, RadioEntity item) {
        HHRadioView view = helper.getView(R.id.radio);
        view.setData(item.mViewModel);
    }
}
