/*
 * Tracks how DICOM images for a consultation will be delivered (skipped, uploaded by the user, or
 * uploaded with exam data) and round-trips that choice plus exam times, types and regions as JSON
 * through HHDicomInfoModel. The constructor restores state from JSON when given. The three click
 * listeners call matching select methods that keep the three flags exclusive and write the channel
 * code into dicomData.label. getDicomJson reads that label and the ExamInfoViewModel back into a
 * fresh model. canSubmitIfMust and checkDataIfHaveInfo gate submission, checking exam details only
 * for the data-upload channel.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import pacs.app.galmenix.com.conslulation.model.HHDicomInfoModel;

public class DicomUploadViewModel extends BaseObservable {

    public boolean mustSubmit;

    public ObservableBoolean selfUpload = new ObservableBoolean();
    public ObservableBoolean dataUpload = new ObservableBoolean();
    public ObservableBoolean skipUpload = new ObservableBoolean();
    public ObservableField<String> tips = new ObservableField<>();

    public ExamInfoViewModel dicomData;

    public boolean required;

    /**
     * TimePrefix is handed to the ExamInfoViewModel before any restore, so restored times are
     * built with it.
     */
    public DicomUploadViewModel(boolean mustUpload,String dicomJson,String TimePrefix){
        required = mustUpload;
        dicomData = new ExamInfoViewModel();
        dicomData.timePrefix = TimePrefix;
        tips.set("请及时上传DICOM，上传后对方才能收到咨询单\n在电脑打开网址https://dicom.imaging.example/dicom/upload上传");
        if(!TextUtils.isEmpty(dicomJson)){
            loadFromJson(dicomJson);
        }
    }

    public void setInnerTips(){
        tips.set("可以通过网页 https://dicom.imaging.example/dicom/upload 上传");
    }

    private void loadFromJson(String json){
        HHDicomInfoModel model = new Gson().fromJson(json, HHDicomInfoModel.class);
        // Gson yields null for empty or JSON-null input; nothing is restored then.
        if(model == null){
            return;
        }
        dicomData.restoreTimes(model.dicomDates);
        dicomData.restoreTypes(model.dicomTypes);
        dicomData.examRemark.set(model.dicomRegions);
        // A null channel leaves all three flags false, so no option shows as selected.
        if(model.dicomUploadChannel == null){
            return;
        }
        // upload channel: "" skip, "0" self upload, "1" upload with exam data
        switch (model.dicomUploadChannel){
            case "":
                selectSkipUpload();
                break;
            case "0":
                selectSelfUpload();
                break;
            case "1":
                selectDataUpload();
                break;
        }
    }

    public View.OnClickListener skipClickListener = this::onSkipClick;
    private void onSkipClick(View v){
        selectSkipUpload();
    }

    public View.OnClickListener selfClickListener = this::onSelfClick;
    private void onSelfClick(View v){
        selectSelfUpload();
    }

    public View.OnClickListener dataClickListener = this::onDataClick;
    private void onDataClick(View v){
        selectDataUpload();
    }

    /**
     * Each select method writes all three flags, so exactly one is true afterwards, and stores the
     * code that getDicomJson later writes as the channel.
     */
    private void selectDataUpload(){
        skipUpload.set(false);
        selfUpload.set(false);
        dataUpload.set(true);
        dicomData.label = "1";
    }

    private void selectSelfUpload(){
        skipUpload.set(false);
        selfUpload.set(true);
        dataUpload.set(false);
        dicomData.label = "0";
    }

    private void selectSkipUpload(){
        skipUpload.set(true);
        selfUpload.set(false);
        dataUpload.set(false);
        dicomData.label = "";
    }

    /**
     * False for the skip channel, whose code is empty.
     */
    public boolean needDicom(){
        return !TextUtils.isEmpty(dicomData.label);
    }

    public String getDicomJson(){
        HHDicomInfoModel model = new HHDicomInfoModel();
        model.dicomUploadChannel = dicomData.label;
        model.dicomDates = dicomData.serializeTimes();
        model.dicomRegions = dicomData.examRemark.get();
        model.dicomTypes = dicomData.collectTypes();
        return new Gson().toJson(model);
    }

    /**
     * Needs mustSubmit, a non-skip choice, and complete exam details when the data channel is
     * chosen; the skip choice alone never passes. mustSubmit is a separate public flag from
     * required, and the constructor sets only required.
     */
    public boolean canSubmitIfMust(){
        return mustSubmit && (selfUpload.get() || dataUpload.get()) && checkDataIfHaveInfo();
    }

    /**
     * Any channel other than data upload passes without looking at exam details.
     */
    public boolean checkDataIfHaveInfo(){
        if(!dataUpload.get()){
            return true;
        }
        return dicomData.isComplete();
    }

    /**
     * Builds JSON carrying only the self-upload channel "0"; every other field keeps the model's
     * defaults.
     */
    public static String selfDicomJson(){
        HHDicomInfoModel model = new HHDicomInfoModel();
        model.dicomUploadChannel = "0";
        return new Gson().toJson(model);
    }
}
