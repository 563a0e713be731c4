/*
 * Backs the consultation-creation form. It holds the order model and builds the list of form
 * components: a patient section, an objective section and, when a model exists, the entries built
 * from it. It also derives the submit row's title, subtitle, hint and label from the model's
 * payment fields. Picked images or videos are attached to the component last chosen through
 * filterEvent and passed to the shared MediaUploader, whose callbacks this class receives and
 * routes to the media components. Validation, draft checks and model export all read the same
 * components list, so getComponentList must run first for them to see form values.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHOrderComponent;

import com.google.common.collect.Lists;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationType;
import pacs.app.galmenix.com.conslulation.create.entity.ComponentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneItemsEntity;
import pacs.app.galmenix.com.conslulation.create.entity.HHCreateErrorCode;
import pacs.app.galmenix.com.conslulation.create.entity.ImageDescEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImmunoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientInfoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.VoiceEntity;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.UploadListener;
import pacs.app.galmenix.com.media.image.ImageCompressor;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.utils.ImageOptions;

public class ConsulationCreateViewModel extends BaseViewModel implements UploadListener {
    /**
     * Replaced on each getComponentList call; every lookup, upload callback and validation walks
     * this list in order and usually acts on the first match.
     */
    public ArrayList<ComponentEntity> components = Lists.newArrayList();
    protected HHConsulationModel consulationModel;
    public String oldOrderId;
    public String expertId;
    public FormViewModel submitState;
    private HHCheckExpertModel expertModel;
    /**
     * Set by filterEvent; attachImages and removeImages act only on the component whose sameId
     * matches this value.
     */
    private int selectedComponentId;
    private ImageCompressor imageCompressor;
    /**
     * Created in init on the constructing thread; delImageModel posts removals through it.
     */
    private Handler uiHandler;
    private Activity activity;

    /**
     * With a ready model, init runs refreshState at once, so submitState reflects the model's
     * price and payment fields.
     */
    public ConsulationCreateViewModel(Activity context, HHConsulationModel model) {
        super(context);
        this.activity = context;
        this.consulationModel = model;
        init();
    }

    /**
     * Takes the order model and the chosen expert from the intent extras through updateIntent,
     * which also calls init.
     */
    public ConsulationCreateViewModel(Activity context, Intent intent) {
        super(context);
        this.activity = context;
        updateIntent(intent);
    }

    private void init() {
        // release comes first, so repeated init calls (one per updateIntent) remove this listener
        // before adding it again; each call also replaces uiHandler.
        release();
        refreshState();
        uiHandler = new Handler();
        MediaUploader.getUploader().addListener(this);
    }

    public void updateIntent(Intent intent) {
        if (intent == null) {
            init();
            return;
        }
        Serializable data = intent.getSerializableExtra("hh_order_model");
        // The model is only replaced when the extra is present, so an intent without it keeps the
        // current model.
        if (data != null) consulationModel = (HHConsulationModel) data;
        updateExpert(intent);
        init();
    }

    public void updateExpert(Intent intent) {
        // An expert extra rebuilds submitState through createProgressHud; when a model exists, the
        // refreshState in init then overwrites its title.
        Serializable expertData = intent.getSerializableExtra("select_expert");
        if (expertData != null) {
            expertModel = (HHCheckExpertModel) expertData;
            oldOrderId = expertModel.oldOrderId;
            createProgressHud();
        }
        // Overwritten on every call, so an intent without this extra sets expertId to null.
        expertId = intent.getStringExtra("expertId");
    }

    /**
     * Reads expertModel, so it is only called after that field is set.
     */
    protected void createProgressHud() {
        submitState = new FormViewModel();
        submitState.required.set(true);
        submitState.showTitle.set(true);
        if (expertModel.expert != null) {
            submitState.title.set(expertModel.expert.name);
        }
    }

    protected void refreshState() {
        // With no model this returns at once, and submitState stays as it was, which is null when
        // no expert was chosen either.
        if (consulationModel == null) return;
        if (submitState == null) submitState = new FormViewModel();

        submitState.title.set(consulationModel.serviceExpertName);
        submitState.required.set(true);

        // hidePrice shows priceAlias instead of the formatted price, and the same flag decides
        // whether the row is enabled.
        submitState.subtitle.set(
                consulationModel.hidePrice ? consulationModel.priceAlias : getExpertPriceText());
        submitState.showTitle.set(!needPay());
        submitState.enabled.set(consulationModel.hidePrice);
        submitState.visible.set(consulationModel.skipPay());

        updatePayState();
    }

    /**
     * The checks run in order and later ones overwrite earlier values. Example: needPayMoney 50,
     * payMoney 100, skipPay false gives needPay true, so the label is first set to the pay text.
     * The third check then replaces it with the balance label carrying 50, sets the hint and turns
     * required off.
     */
    private void updatePayState() {
        //退款标记
        if (consulationModel.needPayMoney < 0) {
            submitState.required.set(false);
            // needPayMoney is negative here, so negating it gives the positive refund amount, e.g.
            // -30 is shown as 30.
            String value = context.getString(R.string.hh_money_tuikuan, 0 - consulationModel.needPayMoney);
            submitState.hint.set(value);
        }
        //支付标记
        if (needPay()) {
            submitState.value.set(getString(R.string.hh_submit_pay));
        } else {
            submitState.value.set(getString(R.string.hh_submit_payed));
        }
        //多退少补标记
        if (consulationModel.needPayMoney > 0 && consulationModel.payMoney > 0) {
            submitState.required.set(false);
            String hint = getString(R.string.hh_money_chae);
            submitState.hint.set(hint);
            String value = context.getString(R.string.hh_money_chae_btn, consulationModel.needPayMoney);
            submitState.value.set(value);
        }
    }

    public void updateComponent(HHConsulationModel model) {
        consulationModel = model;
        refreshState();
    }

    public boolean isGeneTest() {
        // Reads provideType on the model itself, not on orderService; a null model or null type
        // yields false.
        if (consulationModel == null || consulationModel.provideType == null)
            return false;
        else
            return consulationModel.provideType.equals("gene_test");
    }

    /**
     * Prefers the model's orderid, then the expert selection's orderId, and otherwise returns an
     * empty string.
     */
    public String getOrderId() {
        if (consulationModel != null)
            return consulationModel.orderid;
        else if (expertModel != null)
            return expertModel.orderId;
        else
            return "";
    }

    /**
     * With no model, payment counts as due. Otherwise it is due only when skipPay is false and a
     * positive amount remains, so a zero or negative (refund) amount never requires payment.
     */
    public boolean needPay() {
        return consulationModel == null || (!consulationModel.skipPay() && consulationModel.needPayMoney > 0);
    }

    private ImageCompressor getImageCompressor() {
        // Created once and reused, so the delete flag set in receiverData stays in force for later
        // compressions.
        if (imageCompressor == null) imageCompressor = new ImageCompressor(context);
        return imageCompressor;
    }

    private String getExpertPriceText() {
        float price = consulationModel.price;
        if (consulationModel.isMdt()) {
            // For MDT orders the first expert's price replaces the model price, so
            // orderService.expertList must hold at least one entry.
            price = consulationModel.orderService.expertList.get(0).expertPrice;
        }
        return context.getString(R.string.hh_expert_price_format, price);
    }

    public ArrayList<ComponentEntity> getComponentList() {
        // Starts with the four local entries and appends the entries built from the model only
        // when a model exists.
        ArrayList<ComponentEntity> entities = getLocalComponents();
        if (!needRequestComponent()) {
            entities.addAll(ConsulationBuilder.builder(context).buildEntities(consulationModel));
        }
        components = entities;
        // Runs after components is assigned, because updateGenes walks that field.
        updateGenes();
        return components;
    }

    public ArrayList<ComponentEntity> getLocalComponents() {
        ArrayList<ComponentEntity> entities = Lists.newArrayList();
        // Each section is a header entry followed by its form entry.
        entities.add(ConsulationBuilder.createTypeEntity(getString(R.string.hh_patient_info_title)));
        entities.add(createPatientComponent());
        entities.add(ConsulationBuilder.createTypeEntity(getObjectiveTitle()));
        entities.add(createObjectiveComponent());
        return entities;
    }

    public boolean isImmuno() {
        return isProvideType("immuno");
    }

    protected String getObjectiveTitle() {
        if (isProvideType("video")) {
            return getString(R.string.hh_create_objective_video_title);
        } else {
            return getString(R.string.hh_create_objective_title);
        }
    }

    private boolean isProvideType(String type) {
        return (hasOrderService() && TextUtils.equals(consulationModel.orderService.provideType, type));
    }

    private boolean hasOrderService() {
        return (consulationModel != null && consulationModel.orderService != null);
    }

    protected ComponentEntity createObjectiveComponent() {
        VoiceEntity voiceEntity = new VoiceEntity(0, true);
        TextVoiceViewModel viewModel = new TextVoiceViewModel();
        viewModel.label.set(getString(R.string.hh_objective_hint));
        viewModel.validated = true;
        // The model's objective is only copied in when a model exists; otherwise the field starts
        // empty.
        if (!needRequestComponent()) viewModel.setText(consulationModel.objective);
        // For BINGLI orders with an empty objective, a fixed text is filled in and validated is
        // cleared.
        if (isBingliOrder() && TextUtils.isEmpty(viewModel.text.get())) {
            viewModel.text.set("咨询目的可为空");
            viewModel.validated = false;
        }
        viewModel.initKvo();
        voiceEntity.viewModel = viewModel;
        return voiceEntity;
    }

    private ComponentEntity createPatientComponent() {
        PatientInfoEntity patientInfoEntity = new PatientInfoEntity(0, true);
        PatientInfoViewModel patientInfoModel = new PatientInfoViewModel();
        // Copies name, age and sex only when a model exists; this then needs model.patient to be
        // non-null.
        if (!needRequestComponent()) {
            patientInfoModel.name.set(consulationModel.patient.patientname);
            // An age of zero or less leaves the age field empty instead of showing 0.
            if (consulationModel.patient.patientage > 0)
                patientInfoModel.ageText.set(String.valueOf(consulationModel.patient.patientage));
            patientInfoModel.updateSex(consulationModel.patient.patientsex);
        }
        patientInfoModel.initKvo();
        patientInfoEntity.viewModel = patientInfoModel;
        return patientInfoEntity;
    }

    public void filterEvent(HHCreateEventData eventData) {
        // A zero count is ignored, so the earlier selection stays in effect.
        if (eventData.count == 0) return;
        selectedComponentId = eventData.count;
    }

    protected String getString(int id) {
        return context.getString(id);
    }

    public void receiverData(Intent data) {
        ArrayList<String> images = data.getStringArrayListExtra("io.memfis19.annca.camera_video_file_path");
        // isDel is true unless the "picker" flag is set, and it is passed to setDelAfterCompress.
        boolean isDel = !data.getBooleanExtra("picker", false);
        // Only the first path is tested: a list that starts with a video skips compression and
        // attaches every path directly. Any other list goes through the compressor and is attached
        // in onSuccess.
        if (images == null || images.isEmpty() || !HHCaseImageModel.isVideo(images.get(0))) {
            getImageCompressor().setDelAfterCompress(isDel);
            getImageCompressor().compress(images, new ImageCompressor.CompressCallback() {
                @Override
                public void onSuccess(ArrayList<String> images) {
                    attachImages(images);
                }

                @Override
                public void onError(String error) {
                }
            });
        } else {
            showProgress();
            attachImages(images);
            hideProgress();
        }
    }

    private void attachImages(ArrayList<String> images) {
        // Without a component matching selectedComponentId, the images are neither shown nor
        // uploaded.
        ComponentEntity entity = findCurrentComponent();
        if (entity != null) {
            entity.updateContent(buildImageModels(images));
            MediaUploader.getUploader().upload(images);
        }
    }

    private ArrayList<HHCaseImageModel> buildImageModels(ArrayList<String> images) {
        ArrayList<HHCaseImageModel> models = Lists.newArrayList();
        for (String url : images) {
            HHCaseImageModel model = new HHCaseImageModel();
            // Each path serves as both thumbnail and full image URL, until a video's thumbnail is
            // replaced below.
            model.smallImage = url;
            model.imageurl = url;
            if (model.isVideo()) {
                // loadImageSync blocks the calling thread until the frame is loaded; the bitmap is
                // then saved and its result used as the thumbnail.
                Bitmap image = ImageLoader.getInstance().loadImageSync(model.getOrgUrl());
                model.smallImage = ImageOptions.saveBitmap(image, context);
            }
            models.add(model);
        }
        return models;
    }

    private ComponentEntity findCurrentComponent() {
        if (components == null) return null;
        // Returns the first entity whose sameId matches, or null when none does.
        for (ComponentEntity entity : components) {
            if (entity.sameId(selectedComponentId)) {
                return entity;
            }
        }
        return null;
    }

    private void delayRemoveImages(ArrayList images) {
        removeImages(images);
    }

    public void delImageModel(ArrayList<String> images) {
        // Posted to uiHandler, so the removal runs on a later pass of that handler's thread
        // instead of immediately.
        uiHandler.post(() -> delayRemoveImages(images));
    }

    private void removeImages(ArrayList<String> images) {
        ComponentEntity entity = findCurrentComponent();
        if (entity != null) {
            entity.removeContent(images);
        }
    }

    public void updateMeter(HHCreateEventData eventData) {
        // Entries of item type 17 are cast to ImageDescEntity; the loop stops at the first one
        // whose update returns true.
        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 17) {
                if (((ImageDescEntity) (entity)).update(eventData.title, eventData.url)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onSuccess(HHUploadResponse response) {
        if (components == null) return;
        // Every media component receives the response; each component's updateContent decides
        // whether the response concerns it.
        for (ComponentEntity entity : components) {
            if (entity.filterMedia()) {
                entity.updateContent(response);
            }
        }
    }

    @Override
    public void onFail(String error, String portPath) {
        if (components == null) return;
        // Stops at the first media component whose setError returns true for this path.
        for (ComponentEntity entity : components) {
            if (entity.filterMedia()) {
                if (entity.setError(portPath)) break;
            }
        }
    }

    @Override
    public void onProgress(int progress, String portPath) {

    }

    public void release() {
        MediaUploader.getUploader().removeListener(this);
    }

    /**
     * The positive button runs the caller's listener; the message depends on whether money has
     * been paid.
     */
    public void delDraft(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.hh_alert_tips);
        builder.setMessage(getDelDraftMessage());
        builder.setNegativeButton(R.string.hh_cancel, null);
        builder.setPositiveButton(R.string.hh_ok, listener);
        builder.show();
    }

    private int getDelDraftMessage() {
        return havePayMoney() ? R.string.hh_cancle_msg : R.string.hh_del_draft_notify;
    }

    public boolean havePayMoney() {
        // Reads the model directly, so a model must be present.
        return consulationModel.payMoney > 0;
    }

    public CheckResult canSubmit() {
        // Entries of item type 7 must pass canSubmit even when they are not required; other
        // entries are checked only when required. The first failure is returned with its message.
        if (components == null) return new CheckResult(true, "data error");

        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 7) {
                if (!entity.canSubmit()) {
                    return new CheckResult(false, getSubmitError(entity));
                }
            } else {
                if (entity.required && !entity.canSubmit()) {
                    String error = getSubmitError(entity);
                    return new CheckResult(false, error);
                }
            }
        }
        return new CheckResult(true, null);
    }

    public CheckResult canSaveDraft(boolean autoSave) {
        // A pending upload blocks every save; the patient name is checked only for manual saves,
        // where autoSave is false.
        if (isUploading()) {
            return new CheckResult(false, getString(HHCreateErrorCode.imageError.getErrorDes()));
        }
        if (!autoSave && !hasPatientName()) {
            return new CheckResult(false, getPatientNameError());
        }
        return new CheckResult(true, null);
    }

    protected String getPatientNameError() {
        return getString(HHCreateErrorCode.patientName.getErrorDes());
    }

    protected boolean hasPatientName() {
        if (components == null) return false;
        for (ComponentEntity entity : components) {
            // Only the first entry of item type 2, cast to PatientInfoEntity, is consulted.
            if (entity.getItemType() == 2) {
                return ((PatientInfoEntity) entity).havePatientName();
            }
        }
        return false;
    }

    private boolean isUploading() {
        if (components == null) return false;
        for (ComponentEntity entity : components) {
            if (entity.filterMedia() && entity.uploading()) {
                return true;
            }
        }
        return false;
    }

    private String getSubmitError(ComponentEntity entity) {
        HHCreateErrorCode errorCode = entity.getErrorCode();
        // A specific error code gives its own text. For unkown or emptyData, the component with
        // the same componentId in the model's component list supplies its name to a generic
        // message; no match gives an empty string.
        if (errorCode != HHCreateErrorCode.unkown && errorCode != HHCreateErrorCode.emptyData) {
            return context.getString(errorCode.getErrorDes());
        }

        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            if (component.componentId == entity.componentId) {
                return context.getString(R.string.hh_create_submit_error, component.name);
            }
        }

        return "";
    }

    public HHConsulationModel getConsulation(boolean isDraft) {
        // Merges the component values through ConsulationBuilder.create and stores the result. The
        // state becomes -1 for a draft and 0 otherwise; only drafts get the draft status tip.
        consulationModel = ConsulationBuilder.create(consulationModel, components);
        consulationModel.state = isDraft ? -1 : 0;
        if (isDraft)
            consulationModel.orderStatusTips = "草稿";
        return consulationModel;
    }

    public HHConsulationModel getTempConsulation() {
        // Returns the merged model without storing it in the field or changing its state.
        return ConsulationBuilder.create(consulationModel, components);
    }

    public HHConsulationModel getCancelModel() {
        // Marks the held model as GIVEUP with a refund-in-progress tip; component values are not
        // merged.
        consulationModel.orderStatusTips = "退款中";
        consulationModel.state = HHConsulationState.GIVEUP.getCode();
        return consulationModel;
    }

    public HHConsulationModel getSubmitModelInfo(boolean isPay) {
        // A paid submission clears the remaining amount and sets ispay before the state is reset
        // to 0.
        if (isPay) {
            consulationModel.needPayMoney = 0;
            consulationModel.ispay = 1;
        }
        consulationModel.state = 0;
        consulationModel.orderStatusTips = "";
        return consulationModel;
    }

    public void clearLocalFile() {
        if (consulationModel != null && consulationModel.orderComponent != null) {
            consulationModel.orderComponent.getLocalFiles();
            // Deletes, through FileCache, the files that getLocalFiles returns for the order.
            FileCache.delFiles(consulationModel.orderComponent.getLocalFiles());
        }
    }

    public void updatePaySuccess() {
        // Updates the submit row directly without refreshState; with needPayMoney at 0, needPay
        // then returns false.
        submitState.showTitle.set(true);
        submitState.value.set(getString(R.string.hh_submit_payed));
        submitState.required.set(true);
        consulationModel.needPayMoney = 0;
    }

    public boolean needSaveDraft() {
        // True for drafts, and for submitted orders where nothing has been paid.
        return consulationModel != null &&
                (consulationModel.state == HHConsulationState.DRAFT.getCode()
                        || (consulationModel.state == HHConsulationState.SUBMIT.getCode() && consulationModel.payMoney <= 0));
    }

    public boolean needRequestComponent() {
        // With no model, the components are fetched elsewhere and the local ones are built empty.
        return consulationModel == null;
    }

    public void changeExpert() {
        // When a model exists, its orderService must be non-null here.
        String provideType = consulationModel != null ? consulationModel.orderService.provideType : null;
        ConsultationRouter.changeExpert(activity, getOrderId(), true, provideType);
    }

    /**
     * True as soon as any component reports a changed value.
     */
    public boolean isChangeData() {
        if (components == null) return false;
        for (ComponentEntity entity : components) {
            if (entity.valueChange()) return true;
        }
        return false;
    }

    public void resumeChangeData() {
        if (components == null) return;
        for (ComponentEntity entity : components) {
            // Clears the change state of every component, so isChangeData returns false until the
            // next edit.
            entity.resumeValueChange();
        }
    }

    public boolean needSendEvent() {
        // Events are sent only when there is a model and its order is not a BINGLI order.
        if (consulationModel != null) {
            return !isBingliOrder();
        } else {
            return false;
        }
    }

    private boolean isBingliOrder() {
        return consulationModel != null && TextUtils.equals(consulationModel.orderType, HHConsulationType.BINGLI.mValue);
    }

    public void updateModelAfterNet(HHConsulationModel model) {
        // A null model is ignored and keeps the current one; submitState is not refreshed.
        setModel(model);
    }

    public int getTitle(){
        // Takes the title from the model's orderService provideType; without a model a fixed
        // default title is used.
        if(consulationModel!=null){
            return ProvideTypeHelper.getCreateTitle(consulationModel.orderService.provideType);
        }else{
            return R.string.hh_create_normal_title;
        }
    }

    @SuppressWarnings("unchecked")
    public void updateImmnuo(Intent data) {
        if (data == null || components == null) return;
        // The map's values go to the first entry of item type 15, handled as ImmunoEntity.
        HashMap result = (HashMap) data.getSerializableExtra("data");
        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 15) {
                ((ImmunoEntity) entity).updateImmnuo(result.values());
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void updateGene(Intent data) {
        if (data == null || components == null) return;
        // The extra is cast to a list of HHGeneItemModel and passed on to the list overload.
        updateGene((List<HHGeneItemModel>) data.getSerializableExtra("data"));
    }

    public void updateGene(List<HHGeneItemModel> models) {
        // Updates the first entry of item type 18, then copies the same list into the item-type-13
        // entry.
        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 18) {
                ((GeneItemsEntity) entity).updateDatas(models);
                updateGeneInfo(models);
                break;
            }
        }
    }

    //初始化基因组件默认选中项
    public void updateGenes() {
        // Copies the current selection of the first item-type-18 entry into the first item-type-13
        // entry; getComponentList calls this after each rebuild.
        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 18) {
                updateGeneInfo(((GeneItemsEntity) entity).getSelected());
                break;
            }
        }
    }

    public void updateGeneInfo(List<HHGeneItemModel> models) {
        for (ComponentEntity entity : components) {
            if (entity.getItemType() == 13) {
                ((GeneEntity) entity).updateSelectGenes(models);
                break;
            }
        }
    }

    public HHConsulationModel getmModel() {
        return consulationModel;
    }

    private void setModel(HHConsulationModel model) {
        if (model != null) {
            this.consulationModel = model;
        }
    }

    /**
     * canSubmit holds the check result; message holds the error text, which is null when the check
     * passes.
     */
    public static class CheckResult {
        public boolean canSubmit;
        public String message;

        CheckResult(boolean state, String message) {
            canSubmit = state;
            this.message = message;
        }
    }
}
