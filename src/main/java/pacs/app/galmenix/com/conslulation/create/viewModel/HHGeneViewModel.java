/*
 * Holds the gene test sample form: four serial or region text fields, a single choice sample type
 * (paraffin block, paraffin section or puncture), and labels derived from the selected genes. The
 * state loads from and saves to JSON of GeneInfoModel through Gson, with the sample type stored as
 * a code string. checkData reads the genes last passed to updateSelectGenes; with no genes, only
 * the organ region is required. Static helpers turn saved JSON into display summaries without
 * building a view model.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.create.entity.HHCreateErrorCode;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHGeneViewModel extends BaseObservable {

    public boolean changed = false;
    /**
     * Replaced in full by updateSelectGenes and read by checkData, so validation follows the
     * latest gene selection.
     */
    private ArrayList<HHGeneItemModel> selectedGenes = new ArrayList<>();

    public ObservableField<String> serialRegion = new ObservableField<>();
    public ObservableField<String> sliceSerial = new ObservableField<>();
    public ObservableField<String> bloodSerial = new ObservableField<>();
    public ObservableField<String> organRegion = new ObservableField<>();

    public ObservableBoolean paraffinSelected = new ObservableBoolean();
    public ObservableBoolean punctureSelected = new ObservableBoolean();
    public ObservableBoolean sectionSelected = new ObservableBoolean();

    public ObservableField<String> paraffinTitle = new ObservableField<>("石蜡包埋块");
    public ObservableField<String> sectionTitle = new ObservableField<>();
    public ObservableField<String> punctureTitle = new ObservableField<>();
    public ObservableField<String> bloodTitle = new ObservableField<>();

    /**
     * Each click handler sets its own flag and clears the other two, so after any click at most
     * one sample type is selected.
     */
    public View.OnClickListener paraffinClickListener  = view -> onParaffinClick(view);
    public View.OnClickListener punctureClickListener  = view -> onPunctureClick(view);
    public View.OnClickListener sectionClickListener  = view -> onSectionClick(view);

    private boolean required;
    /** The gene_test03 form, which asks for no blood sample: its binding hides that part. */
    public boolean isTest03;

    public HHGeneViewModel(String json, boolean required) {
        this.required = required;
        if (!TextUtils.isEmpty(json)) {
            GeneInfoModel model = new Gson().fromJson(json, GeneInfoModel.class);
            applyGeneInfo(model);
        }
    }

    private void applyGeneInfo(GeneInfoModel model) {
        if (model != null) {
            serialRegion.set(model.serialRegion);
            sliceSerial.set(model.sliceSerial);
            bloodSerial.set(model.bloodSerial);
            // The JSON key is organRegin because Gson uses field names, so that spelling must stay
            // for saved data to load.
            organRegion.set(model.organRegin);
            // Only the three codes listed select a flag; any other code selects nothing. They are
            // the same strings that currentSampleType writes back.
            if (!TextUtils.isEmpty(model.geneSampleType)) {
                switch (model.geneSampleType) {
                    case "Parafifn":
                        paraffinSelected.set(true);
                        break;
                    case "ParafifnSection":
                        sectionSelected.set(true);
                        break;
                    case "Puncture":
                        punctureSelected.set(true);
                        break;
                }
            }
        }
    }

    private void onParaffinClick(View view) {
        paraffinSelected.set(true);
        punctureSelected.set(false);
        sectionSelected.set(false);
    }

    private void onPunctureClick(View view) {
        paraffinSelected.set(false);
        punctureSelected.set(true);
        sectionSelected.set(false);
    }

    private void onSectionClick(View view) {
        paraffinSelected.set(false);
        punctureSelected.set(false);
        sectionSelected.set(true);
    }

    /**
     * Returns the code of the first set flag, in the order paraffin, puncture, section. It returns
     * null when none is set, which checkData reports as a missing sample type.
     */
    private String currentSampleType() {
        if (paraffinSelected.get()) {
            return "Parafifn";
        } else if (punctureSelected.get()) {
            return "Puncture";
        } else if (sectionSelected.get()) {
            return "ParafifnSection";
        }

        return null;
    }

    public String getJsonStr() {
        GeneInfoModel model = new GeneInfoModel();
        model.serialRegion = serialRegion.get();
        model.sliceSerial = sliceSerial.get();
        model.bloodSerial = bloodSerial.get();
        model.organRegin = organRegion.get();
        // With Gson's default settings, null fields such as an unselected type are left out of the
        // JSON.
        model.geneSampleType = currentSampleType();
        return new Gson().toJson(model);
    }

    public boolean canSubmit() {
        return checkData() == null;
    }

    /**
     * Returns null for empty input, and an empty string when organRegin is empty. For example,
     * organRegin X gives 原发肿瘤X.
     */
    public static String getSimpleInfos(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        GeneInfoModel model = new Gson().fromJson(json, GeneInfoModel.class);
        if (model != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(model.organRegin)) {
                sb.append("原发肿瘤").append(model.organRegin);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Example: type Puncture, serialRegion A1 and bloodSerial B2 give 穿刺切片,A1;外周血B2. The comma
     * after the type name is always written, so an empty or unknown type leaves a leading comma.
     */
    public static String getGeneInfoDes(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        GeneInfoModel model = new Gson().fromJson(json, GeneInfoModel.class);
        if (model != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(GeneSampleNames.sampleTypeName(model.geneSampleType));
            sb.append(",");
            if (!TextUtils.isEmpty(model.serialRegion)) {
                sb.append(model.serialRegion);
            }
            if (!TextUtils.isEmpty(model.sliceSerial)) {
                sb.append(";HE染色切片").append(model.sliceSerial);
            }
            if (!TextUtils.isEmpty(model.bloodSerial)) {
                sb.append(";外周血").append(model.bloodSerial);
            }
            if (!TextUtils.isEmpty(model.organRegin)) {
                sb.append(";原发肿瘤").append(model.organRegin);
            }
            return sb.toString();
        }
        return null;
    }

    public void updateSelectGenes(List<HHGeneItemModel> models) {
        selectedGenes.clear();
        if (models != null && !models.isEmpty())
            selectedGenes.addAll(models);

        // Sums the per gene counts, then applies floors: at least 5 sections and 15 puncture
        // slices. For example, two genes with 2 sections each total 4, which is shown as 5. The
        // floor of 0 on bloods only clamps negative sums, and the bags total is not shown.
        GeneCounter counter = new GeneCounter();
        for (HHGeneItemModel model : selectedGenes) {
            counter.sections += model.waxblockSectionCount;
            counter.punctures += model.punctureSectionCount;
            counter.bags += model.waxblockBagCount;
            counter.bloods += model.bloodCount;
        }
        counter.sections = Math.max(counter.sections, 5);
        counter.punctures = Math.max(counter.punctures, 15);
        counter.bloods = Math.max(counter.bloods, 0);
        sectionTitle.set("石蜡切片(" + counter.sections + "张，厚度不低于5um)");
        punctureTitle.set("穿刺切片(" + counter.punctures + "张)");
        bloodTitle.set("（每管不少于10ml的外周血，" + counter.bloods  + " 管）");
    }

    public HHCreateErrorCode checkData() {
        // need types 2 and 4 require a tissue sample, 1 and 4 a blood serial
        int waxCount = 0, punctureCount = 0;
        for (HHGeneItemModel model : selectedGenes) {
            // needtype 3 adds nothing, and other values match no case. A null needtype throws
            // NullPointerException in this string switch.
            switch (model.needtype) {
                case "1":
                    punctureCount += 1;
                    break;
                case "2":
                    waxCount += 1;
                    break;
                case "3":
                    break;
                case "4":
                    punctureCount += 1;
                    waxCount += 1;
                    break;
            }
        }
        // Only the first missing item is returned, in the order sample type, serial region, blood
        // serial, organ region, so the user sees one error at a time. For example, one gene of
        // needtype 4 makes the first three items required.
        if (waxCount > 0) {
            if (TextUtils.isEmpty(currentSampleType()))
                return HHCreateErrorCode.geneSampleType;
            else if (TextUtils.isEmpty(serialRegion.get()))
                return HHCreateErrorCode.geneSerialRegion;
        }

        if (punctureCount > 0 && TextUtils.isEmpty(bloodSerial.get())) {
            return HHCreateErrorCode.geneBloodSerial;
        }

        // The organ region is required whatever genes are selected.
        if (TextUtils.isEmpty(organRegion.get())) {
            return HHCreateErrorCode.geneOrganRegion;
        }
        return null;
    }

    /**
     * Holds scratch totals for a single updateSelectGenes call.
     */
    private class GeneCounter {
        int sections = 0;
        int punctures = 0;
        int bags = 0;
        int bloods = 0;
    }

    private static class GeneSampleNames {
        /**
         * Maps a stored code to its display name. An empty or unknown code gives an empty string.
         */
        static String sampleTypeName(String type) {
            if (TextUtils.isEmpty(type))
                return "";
            switch (type) {
                case "ParafifnSection":
                    return "石蜡切片";
                case "Puncture":
                    return "穿刺切片";
                case "Parafifn":
                    return "石蜡包埋块";
            }
            return "";
        }
    }

    /**
     * The field names are the JSON keys. streckNumber is neither read nor written by this class,
     * so getJsonStr never includes it.
     */
    private class GeneInfoModel implements Serializable {
        String geneSampleType;
        String serialRegion;
        String sliceSerial;
        String bloodSerial;
        String organRegin;
        String streckNumber;
    }
}
