/*
 * Converts a consultation order into a list of form entities and writes edited entities back into
 * the same order. buildEntities walks the order's components and, for each one, emits a title
 * placeholder followed by a type-specific entity whose view model is seeded from the component's
 * text, images, attributes or placeholder. The static create goes the other way: it switches on
 * each entity's item type, casts it to the class that branch expects, and copies its value into
 * the component with the same componentId or into the order's patient fields. buildEntities needs
 * the Context held by an instance obtained through builder(), while create needs none and mutates
 * the order passed in.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderCompomentModel;
import app.galmenix.com.hhsdk.model.HHOrderComponent;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.entity.BingliEntity;
import pacs.app.galmenix.com.conslulation.create.entity.CheckBoxEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ComponentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ContentEntity;
import pacs.app.galmenix.com.conslulation.create.entity.DicomEntity;
import pacs.app.galmenix.com.conslulation.create.entity.FeidaoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneItemsEntity;
import pacs.app.galmenix.com.conslulation.create.entity.GeneSampleEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImageDescEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImageEntity;
import pacs.app.galmenix.com.conslulation.create.entity.ImmunoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.MediaEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientInfoEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PatientNumberEntity;
import pacs.app.galmenix.com.conslulation.create.entity.PlaceholderEntity;
import pacs.app.galmenix.com.conslulation.create.entity.RadioEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TextEntity;
import pacs.app.galmenix.com.conslulation.create.entity.TimeRangeEntity;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoListViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;

/**
 * An instance holds only the Context that the entity builders use for string resources, the
 * account lookup and some view model constructors.
 */
public class ConsulationBuilder {
    private Context context;
    private ConsulationBuilder(Context c) {
        this.context = c;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance for
     * buildEntities.
     */
    public static ConsulationBuilder builder(Context c) {
        return new ConsulationBuilder(c);
    }

    /**
     * Returns the same order object it was given, filled in place. A null order gives a fresh
     * empty model and the components are ignored. The components list itself must be non-null for
     * the loop. Item types with no case, such as 10, are skipped silently.
     */
    public static HHConsulationModel create(HHConsulationModel order,
                                    ArrayList<ComponentEntity> components) {
        if (order == null) {
            return new HHConsulationModel();
        }
        // Entities are handled in list order. The dicom (7) and pathology (9) branches read
        // order.patient.patientname, so they use whatever name a type-2 entity earlier in the list
        // has already written.
        for (ComponentEntity component : components) {
            switch (component.getItemType()) {
                //病人信息
                case 2:
                    PatientInfoEntity entity = (PatientInfoEntity) component;
                    // fillPatientInfo may create a patient when none exists, so its result is
                    // assigned back rather than relying on mutation alone.
                    order.patient = fillPatientInfo(order.patient,entity);
                    break;
                //text
                case 3:
                    ContentEntity contentEntity = (ContentEntity) component;
                    // A text entity without a view model leaves its component's text as it was.
                    if (contentEntity.viewModel != null) {
                        setComponentText(order,component.componentId,contentEntity.viewModel.getText());
                    }
                    break;
                case 4:
                    // Types 4 and 5 write order-level fields directly instead of looking up a
                    // component by id.
                    order.objective = textOf((ContentEntity) component);
                    break;
                case 5:
                    order.currentDescn = textOf((ContentEntity) component);
                    break;
                case 6:
                    MediaEntity mediaEntity = (MediaEntity) component;
                    // A photo-with-text entity writes both its images and its text to the same
                    // component.
                    setCaseImages(order,component.componentId,mediaEntity.viewModel.getImageContent());
                    setComponentText(order,component.componentId,mediaEntity.viewModel.getText());
                    break;
                case 7:
                    //dicom
                    setDicomInfo(order.patient, (DicomEntity) component);
                    break;
                //image
                case 8:
                    ImageEntity imageEntity = (ImageEntity)component;
                    setCaseImages(order,component.componentId,imageEntity.viewModel.getImageContent());
                    break;
                case 9:
                    BingliEntity bingliEntity = (BingliEntity) component;
                    // The pathology label is set only when the view model can submit. For a
                    // patient named "A" it becomes "A的病理"; otherwise the earlier value is kept
                    // rather than cleared.
                    if (bingliEntity.viewModel.canSubmit()) {
                        order.patient.patientBingli = order.patient.patientname + "的病理";
                    }
                    setComponentText(order,component.componentId,bingliEntity.viewModel.getJsonStr());
                    break;
                case 11:
                    FeidaoEntity feidaoEntity = (FeidaoEntity) component;
                    setComponentText(order,component.componentId,feidaoEntity.viewModel.getJson());
                    break;
                case 12:
                    // A patient is created here if absent, so the patient code can be stored even
                    // when no patient-info entity came first.
                    if (order.patient == null) {
                        order.patient = new HHPatientModel();
                    }
                    PatientNumberEntity numberEntity = (PatientNumberEntity) component;
                    order.patient.patientCode = numberEntity.viewModel.text.get();
                    break;
                case 13:
                // Types 13 and 14 are both read as GeneEntity through getBindViewModel and stored
                // as JSON text.
                case 14:
                    GeneEntity geneEntity = (GeneEntity) component;
                    setComponentText(order,component.componentId,geneEntity.getBindViewModel().getJsonStr());
                    break;
                case 15:
                    // immuno
                    ImmunoEntity immunoEntity = (ImmunoEntity) component;
                    setComponentText(order,component.componentId,immunoEntity.getBindViewModel().getContent());
                    break;
                case 16:
                    TimeRangeEntity timeRangeEntity = (TimeRangeEntity) component;
                    setComponentText(order,component.componentId,timeRangeEntity.getContent());
                    break;
                case 17:
                    ImageDescEntity imageDescEntity = (ImageDescEntity) component;
                    // These images come from the entity's own list. setCaseImages ignores a null
                    // list, so the component keeps its previous images in that case.
                    setCaseImages(order,component.componentId,imageDescEntity.images);
                    break;
                case 18:
                    GeneItemsEntity itemsEntity = (GeneItemsEntity) component;
                    setComponentText(order,component.componentId,itemsEntity.jsonStr());
                    break;
                    case 19:
                     	//checkbox
                    CheckBoxEntity checkBoxEntity = (CheckBoxEntity) component;
                    setComponentText(order,component.componentId,checkBoxEntity.json());
                    break;
                    case 20:
                     //radio
                    RadioEntity radioEntity = (RadioEntity) component;
                    setComponentText(order,component.componentId,radioEntity.json());
                break;
            }
        }
        return order;
    }

    /**
     * Does nothing when the entity has no view model, which buildDicomEntity leaves unset when no
     * doctor info is available. Otherwise patientdirs becomes "A的影像" for a patient named "A" when
     * a dicom is needed, or an empty string when it is not, and patientimage always receives the
     * dicom JSON.
     */
    private static void setDicomInfo(HHPatientModel patientModel, DicomEntity component) {
        if (component.viewModel == null) return;
        if (patientModel == null) {
            patientModel = new HHPatientModel();
        }
        if (component.viewModel.needDicom()) {
            patientModel.patientdirs = patientModel.patientname+ "的影像";
        } else {
            patientModel.patientdirs = "";
        }
        patientModel.patientimage = component.viewModel.getDicomJson();
    }

    /**
     * Age, name and sex are overwritten from the view model on every call. Other patient fields
     * such as the code or image data are left untouched.
     */
    private static HHPatientModel fillPatientInfo(HHPatientModel patientModel, PatientInfoEntity component) {
        if (patientModel == null) {
            patientModel = new HHPatientModel();
        }
        patientModel.patientage = component.viewModel.getAge();
        patientModel.patientname = component.viewModel.name.get();
        patientModel.patientsex = component.viewModel.getSex();
        return patientModel;
    }

    private static String textOf(ContentEntity component) {
        return component.viewModel.getText();
    }

    /**
     * Replaces the component's image list only when a component with this id exists and the list
     * is non-null, so passing null never erases stored images.
     */
    private static void setCaseImages(HHConsulationModel order, int componentId, ArrayList<HHCaseImageModel> list) {
        HHOrderComponent model = findComponent(order.orderComponent,componentId);
        if (model != null && list != null) model.contentCaseImageList = list;
    }

    /**
     * Unlike setCaseImages, a null text does overwrite the component's text. Only a missing
     * component is skipped.
     */
    private static void setComponentText(HHConsulationModel order, int componentId,String t) {
        HHOrderComponent model = findComponent(order.orderComponent,componentId);
        if (model != null) model.text = t;
    }

    /**
     * Linear search that returns the first component with the id, so with duplicate ids only the
     * earliest one receives values. Returns null when nothing matches. It iterates
     * componentBaseList directly, so the order's orderComponent must be set.
     */
    private static HHOrderComponent findComponent(HHOrderCompomentModel list, int componentId) {
        for (HHOrderComponent item : list.componentBaseList) {
            if (item.componentId == componentId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Each component yields exactly two entities, title then body, so three components give a
     * six-entry list. A null model or a null orderComponent gives an empty list instead of
     * failing.
     */
    ArrayList<ComponentEntity> buildEntities(HHConsulationModel model) {
        ArrayList<ComponentEntity> list = Lists.newArrayList();
        if (model == null || model.orderComponent == null) return list;
        for (HHOrderComponent item : model.orderComponent.componentBaseList) {
            list.add(buildTitleEntity(item));
            list.add(buildEntity(item, model));
        }
        return list;
    }

    /**
     * Marks the title as required only when isMust equals 1. The hint is added only for a
     * non-empty description and is formatted through the hh_component_des string resource.
     */
    private ComponentEntity buildTitleEntity(HHOrderComponent component) {
        PlaceholderEntity entity = new PlaceholderEntity();
        TitleViewModel titleViewModel = new TitleViewModel();
        titleViewModel.required = component.isMust == 1;
        titleViewModel.text = component.name;
        if (!TextUtils.isEmpty(component.descn)) {
            titleViewModel.hint = context.getString(R.string.hh_component_des, component.descn);
        }
        entity.viewModel = titleViewModel;
        return entity;
    }

    /**
     * Maps the component's type string to a builder. "photo" and "video" share one builder, and
     * "gene_test" and "gene_test03" differ only by a flag. "dicom" reads
     * order.patient.patientimage, so it needs the order's patient to be set. Any unlisted type
     * falls through to a ContentEntity with id 0, not required and without a view model.
     */
    private ComponentEntity buildEntity(HHOrderComponent component,HHConsulationModel order) {
        switch (component.type) {
            case "photoText":
                return buildPhotoTextEntity(component);
            //dicom
            case "dicom":
                return buildDicomEntity(component, order.patient.patientimage);
            case "photo":
            case "video":
                return buildPhotoEntity(component);
            case "url":
                return buildImageListEntity(component);
            case "bingli":
                return buildBingliEntity(component);
            case "tip":
                return buildTipEntity(component);
            case "text":
                return buildTextEntity(component);
            case "feidaoinfo":
                return buildFeidaoEntity(component);
            case "gene_test":
                return buildGeneTestEntity(component,false);
            case "gene_test03":
                return buildGeneTestEntity(component,true);
            case "gene_test02":
                return buildGeneTest02Entity(component);
            case "immunoitem":
                return buildImmunoEntity(component);
            case "time_range":
                return buildTimeRangeEntity(component);
            case "gene_test_selected_list":
                return buildSelectedListEntity(component);
            case "checkbox":
                return buildCheckBoxEntity(component);
            case "radio":
                return buildRadioEntity(component);
        }
        return new ContentEntity(0,false);
    }

    /**
     * The time range view model is given the context and the component's stored text, which create
     * later reads back through getContent.
     */
    private TimeRangeEntity buildTimeRangeEntity(HHOrderComponent component) {
        TimeRangeEntity timeRangeEntity = new TimeRangeEntity(component.componentId,component.must());
        timeRangeEntity.viewModel = new HHTimeRangeVM(context,component.text);
        return timeRangeEntity;
    }

    private ImmunoEntity buildImmunoEntity(HHOrderComponent component) {
        ImmunoEntity entity = new ImmunoEntity(component.componentId,component.must());
        entity.viewModel = new ImmunoListViewModel(component.text);
        return entity;
    }

    /**
     * Builds the ordinary gene view model (second argument false) and marks it as the 03 variant
     * afterwards, so one entity class serves both "gene_test" types.
     */
    private ComponentEntity buildGeneTestEntity(HHOrderComponent component,boolean gene03) {
        GeneEntity entity = new GeneEntity(component.componentId,component.must());
        entity.geneViewModel = new HHGeneViewModel(component.text,false);
        entity.geneViewModel.isTest03 = gene03;
        return entity;
    }

    /**
     * "gene_test02" uses a different entity class, GeneSampleEntity, and constructs the gene view
     * model with true instead of false.
     */
    private ComponentEntity buildGeneTest02Entity(HHOrderComponent component) {
        GeneSampleEntity entity = new GeneSampleEntity(component.componentId,component.must());
        entity.geneViewModel = new HHGeneViewModel(component.text,true);
        return entity;
    }

    private ComponentEntity buildSelectedListEntity(HHOrderComponent component) {
        GeneItemsEntity entity = new GeneItemsEntity(component.componentId,component.must());
        entity.viewModel = new GeneSelectedListViewModel(component.text);
        return entity;
    }

    private ComponentEntity buildFeidaoEntity(HHOrderComponent component) {
        FeidaoEntity entity = new FeidaoEntity(component.componentId,component.must());
        entity.viewModel = new FeidaoViewModel(component.text);
        return entity;
    }

    /**
     * Checkbox and radio share ChoiceViewModel, built from the component's attributes and saved
     * text; this one is switched into multi-select mode. It is stored in mViewModel, not
     * viewModel.
     */
    private CheckBoxEntity buildCheckBoxEntity(HHOrderComponent component) {
        CheckBoxEntity entity = new CheckBoxEntity(component.componentId,component.must());
        ChoiceViewModel viewModel = new ChoiceViewModel(component.attributes,component.text);
        viewModel.setIsCheckBox(true);
        entity.mViewModel = viewModel;
        return entity;
    }

    /**
     * Same as the checkbox builder except that setIsCheckBox(false) selects single choice.
     */
    private RadioEntity buildRadioEntity(HHOrderComponent component) {
        RadioEntity entity = new RadioEntity(component.componentId,component.must());
        ChoiceViewModel viewModel = new ChoiceViewModel(component.attributes,component.text);
        viewModel.setIsCheckBox(false);
        entity.mViewModel = viewModel;
        return entity;
    }

    /**
     * The label comes from the placeholder and the value from the saved text. initKvo is called
     * only after both are set.
     */
    private ComponentEntity buildTextEntity(HHOrderComponent component) {
        ContentEntity entity = new ContentEntity(component.componentId,component.must());
        TextViewModel viewModel = new TextViewModel();
        viewModel.label.set(component.placeholder);
        viewModel.text.set(component.text);
        viewModel.initKvo();
        entity.viewModel = viewModel;
        return entity;
    }

    /**
     * A tip shows only the static tipText and has no view model, so nothing from it is written
     * back by create.
     */
    private ComponentEntity buildTipEntity(HHOrderComponent component) {
        TextEntity entity = new TextEntity(component.componentId,component.must());
        entity.text = component.tipText;
        return entity;
    }

    private BingliEntity buildBingliEntity(HHOrderComponent component) {
        BingliEntity entity = new BingliEntity(component.componentId,component.must());
        BingliViewModel viewModel = new BingliViewModel(component.text);
        entity.viewModel = viewModel;
        return entity;
    }

    /**
     * The dicom view model depends on the logged-in doctor's info from AccountManager: whether
     * they have a nurse and their hospital's yingxiangCode. Without that info the entity has no
     * view model and create later skips it. p is the patient's stored image data.
     */
    private ComponentEntity buildDicomEntity(HHOrderComponent component, String p) {
        DicomEntity entity = new DicomEntity(component.componentId,component.must());
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        if (doctorInfo != null) {
            DicomViewModel viewModel = new DicomViewModel(doctorInfo.haveNurse(),p,doctorInfo.tHospital.yingxiangCode);
            viewModel.mustSubmit = component.must();
            entity.viewModel = viewModel;
        }
        return entity;
    }

    /**
     * Demo images come from caseImageList and the user's content from contentCaseImageList. The
     * video flag is true only when the type string is exactly "video".
     */
    private ComponentEntity buildPhotoEntity(HHOrderComponent component) {
        ImageEntity entity = new ImageEntity(component.componentId,component.must());
        PhotoViewModel viewModel = new PhotoViewModel(context,component.componentId);
        viewModel.demoImages = component.caseImageList;
        boolean isVideo = TextUtils.equals(component.type, "video");
        viewModel.updateContent(component.contentCaseImageList,isVideo,component.name);
        entity.viewModel = viewModel;
        return entity;
    }

    /**
     * The entity keeps a reference to the component's own content list, and create (type 17)
     * writes entity.images back to the component.
     */
    private ImageDescEntity buildImageListEntity(HHOrderComponent component) {
        ImageDescEntity imageEntity = new ImageDescEntity(component.componentId,component.must());
        imageEntity.images = component.contentCaseImageList;
        return imageEntity;
    }

    /**
     * Combines voice or text input with photos. The label comes from the placeholder, and content
     * is never treated as video. initKvo runs last, after the text and images are set.
     */
    private ComponentEntity buildPhotoTextEntity(HHOrderComponent component) {
        MediaEntity entity = new MediaEntity(component.componentId,component.must());
        PhotoTextViewModel voiceViewModel = new PhotoTextViewModel(context,component.componentId);
        voiceViewModel.demoImages = component.caseImageList;
        voiceViewModel.voiceLabel.set(component.placeholder);
        voiceViewModel.setText(component.text);
        voiceViewModel.updateContent(component.contentCaseImageList, false,component.name);
        voiceViewModel.initKvo();
        entity.viewModel = voiceViewModel;
        return entity;
    }

    /**
     * Static, so it needs no Context. Unlike buildTitleEntity, the title is always marked required
     * and never gets a hint.
     */
    public static ComponentEntity createTypeEntity(String name) {
        PlaceholderEntity entity = new PlaceholderEntity();
        TitleViewModel titleViewModel = new TitleViewModel();
        titleViewModel.required = true;
        titleViewModel.text = name;
        entity.viewModel = titleViewModel;
        return entity;
    }
}
