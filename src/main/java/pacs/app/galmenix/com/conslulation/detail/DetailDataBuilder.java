/*
 * Turns one consultation model into the rows of a detail screen. convertEntity is the main entry.
 * It makes text rows from patient info, the objective and each order component, then image groups
 * from imagesInfo, then icon entries from buildHeaderExtras, and ends with a doctor/time row.
 * Request mode, worked out by ConsulationUtils.isRequest from the context and the model's
 * doctorid, picks which patient text and which doctor text are shown. The other public methods
 * read the same model for callers: meter images, a tip text, a list for listForAv and the names of
 * MDT members. Nothing is cached, so every call reflects the model's current contents.
 */
package pacs.app.galmenix.com.conslulation.detail;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHOrderComponent;

import com.google.common.collect.Lists;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHFeidaoInfo;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailItem;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderModel;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsMessage;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.conslulation.model.HHImmunoModel;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;

public class DetailDataBuilder {

    private Context context;
    /**
     * Kept as passed and read afresh by every builder method, so changes made to the model show up
     * on the next call.
     */
    private HHConsulationModel consulationModel;

    public DetailDataBuilder(Context context, HHConsulationModel consulationModel) {
        this.consulationModel = consulationModel;
        this.context = context;
    }

    public String getOrderId() {
        return consulationModel.orderid;
    }

    /**
     * Base rows come before component rows, and convertEntity keeps this order when it makes one
     * type-0 item per message.
     */
    private ArrayList<HHConsMessage> buildDetailItems() {
        ArrayList<HHConsMessage> items = buildBaseItems();
        items.addAll(buildComponentItems());
        return items;
    }

    private ArrayList<HHConsMessage> buildBaseItems() {
        // The patient row is always first. The objective row follows only when the objective is
        // non-empty.
        ArrayList<HHConsMessage> items = Lists.newArrayList();
        String patient = buildPatientInfo();
        items.add(new HHConsMessage(patient, ""));
        if (TextUtils.isEmpty(consulationModel.objective)) return items;
        // The objective title depends on isLocalHospital. Its message is built with ": " appended,
        // the same title format the component rows use.
        String title = consulationModel.isLocalHospital() ? "讨论目的" : "咨询目的";
        items.add(new HHConsMessage(consulationModel.objective, title + ": "));
        return items;
    }

    private String buildPatientInfo() {
        // Request mode decides which variant of the patient text patientInfo returns.
        boolean isRequestMode = ConsulationUtils.isRequest(context, consulationModel.doctorid);
        return consulationModel.patient.patientInfo(isRequestMode);
    }

    private ArrayList<HHConsMessage> buildComponentItems() {
        ArrayList<HHConsMessage> items = Lists.newArrayList();
        // Components are visited in list order and give at most one row each. Types with no case
        // here give no row. componentBaseList is dereferenced without a check, so it must not be
        // null.
        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            switch (component.type) {
                case "gene_test": {
                    // The sample description is followed by ";" and the selected gene names when
                    // those can be read. For example "X" with genes A and B becomes "X;A,B".
                    String desc = HHGeneViewModel.getGeneInfoDes(component.text);
                    if (!TextUtils.isEmpty(desc)) {
                        String geneDesc = joinGeneNames();
                        if (geneDesc != null) {
                            desc += ";" + geneDesc;
                        }
                        items.add(new HHConsMessage(desc, "样本信息: "));
                    }
                    break;
                }
                case "gene_test02": {
                    String desc = HHGeneViewModel.getSimpleInfos(component.text);
                    if (!TextUtils.isEmpty(desc)) {
                        items.add(new HHConsMessage(desc, "样本信息: "));
                    }
                    break;
                }
                case "bingli": {
                    // Pathology rows are added with an empty title.
                    String desc = component.pathologyInfo();
                    if (!TextUtils.isEmpty(desc)) items.add(new HHConsMessage(desc, ""));
                    break;
                }
                case "immunoitem": {
                    String desc = formatImmuno(component);
                    if (!TextUtils.isEmpty(desc))
                        items.add(new HHConsMessage(desc, "免疫组化: "));
                    break;
                }
                case "feidaoinfo": {
                    String desc = getFeidaoDate(component);
                    if (!TextUtils.isEmpty(desc))
                        items.add(new HHConsMessage(desc, "手术预期时间: "));
                    break;
                }
                case "time_range": {
                    String timeString = formatTimeRange(component.text);
                    if (!TextUtils.isEmpty(timeString))
                        items.add(new HHConsMessage(timeString, "" + component.name + ": "));
                    break;
                }
                case "checkbox":
                case "radio": {
                    // Checkbox and radio components share one formatter for their stored choice
                    // text.
                    String text = CheckBoxViewModel.ChoiceTextFormatter.detail(component.text);
                    if (!TextUtils.isEmpty(text))
                        items.add(new HHConsMessage(text, "" + component.name + ": "));
                    break;
                }
                case "photoText":
                case "text":
                    // Plain text components show their stored text as is, titled with the
                    // component name.
                    if (!TextUtils.isEmpty(component.text)) {
                        items.add(new HHConsMessage(component.text, component.name + ": "));
                    }
                    break;
            }
        }
        return items;
    }

    // Joins the names of the selected genes with ",", or null when none could be read.
    private String joinGeneNames() {
        // Only the first component of type gene_test_selected_list is read; any later ones are
        // ignored. Text parsing to an empty list gives "", not null. A parse failure leaves
        // builder null, so null is returned. For example [{"name":"A"},{"name":"B"}] gives "A,B".
        String result = null;
        List<HHGeneItemModel> models = null;
        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            if (!component.type.equals("gene_test_selected_list")) continue;
            if (TextUtils.isEmpty(component.text)) return null;
            StringBuilder builder = null;
            try {
                models = new Gson().fromJson(component.text, new TypeToken<List<HHGeneItemModel>>() {
                }.getType());
                int size = models.size();
                builder = new StringBuilder();
                for (int i = 0; i < models.size(); i++) {
                    builder.append(models.get(i).name);
                    // The separator is only written before the last index, so no trailing comma
                    // appears.
                    if (i < (size - 1)) builder.append(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (builder != null) result = builder.toString();
            return result;
        }
        return result;
    }

    private String formatTimeRange(String text) {
        // Returning null for empty text makes the caller skip the row.
        if (TextUtils.isEmpty(text)) return null;
        HHTimeRangeVM model = new HHTimeRangeVM(context, text);
        return model.toString();
    }

    private String formatImmuno(HHOrderComponent component) {
        if (TextUtils.isEmpty(component.text)) return null;
        try {
            // The JSON is parsed into HHImmunoModel and its toString is the row text. A parse
            // failure returns null, so no row is added.
            HHImmunoModel models = new Gson().fromJson(component.text, HHImmunoModel.class);
            return models.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getFeidaoDate(HHOrderComponent component) {
        if (TextUtils.isEmpty(component.text)) return null;
        HHFeidaoInfo item = new Gson().fromJson(component.text, HHFeidaoInfo.class);
        // Null when parsing yields no object or the date is empty, which suppresses the row.
        return item == null || TextUtils.isEmpty(item.date) ? null : item.date;
    }

    public ArrayList<HHConsHeaderImageModel> imagesInfo() {
        ArrayList<HHConsHeaderImageModel> items = Lists.newArrayList();
        // Case images become one HISINFO group each, holding that single image and its
        // description. The loop stops at the first model whose isImage() is true, so entries after
        // it are not added.
        if (consulationModel.patient.caseImageList != null &&
                !consulationModel.patient.caseImageList.isEmpty()) {
            for (HHCaseImageModel model : consulationModel.patient.caseImageList) {
                if (model.isImage()) break;
                ArrayList<HHCaseImageModel> caseImageList = new ArrayList<>();
                caseImageList.add(model);
                items.add(new HHConsHeaderImageModel(caseImageList, model.imagedesc, HHConsHeaderImageModel.HHHeaderImageType.HISINFO));
            }
        }

        // Every component with content that is not a meter becomes a NORMAL group titled with its
        // name. Meter content is reached instead through getMeterContent and the METER entries of
        // buildHeaderExtras.
        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            if (!component.haveContent()) continue;
            if (component.isMeter()) continue;
            items.add(new HHConsHeaderImageModel(component.contentCaseImageList, component.name, HHConsHeaderImageModel.HHHeaderImageType.NORMAl));
        }
        return items;
    }

    public ArrayList<HHCaseImageModel> getMeterContent() {
        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            // Returns the first meter component's list, whether or not it has content. Returns
            // null when there is none.
            if (component.isMeter()) return component.contentCaseImageList;
        }
        return null;
    }

    private ArrayList<HHConsHeaderImageModel> buildHeaderExtras() {
        ArrayList<HHConsHeaderImageModel> items = Lists.newArrayList();
        for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
            // Adds one METER icon entry per meter component with content, then DICOM and pathology
            // entries when the patient has them, in that fixed order.
            if (!component.haveContent() || !component.isMeter()) continue;
            items.add(new HHConsHeaderImageModel(component.name, HHConsHeaderImageModel.HHHeaderImageType.METER, R.drawable.hh_meter_icon));
        }

        if (consulationModel.patient.hasDicom()) {
            items.add(new HHConsHeaderImageModel("DICOM", HHConsHeaderImageModel.HHHeaderImageType.DICOM, R.drawable.hh_consulation_dicom_icon));
        }

        if (consulationModel.patient.hasBingLi()) {
            items.add(new HHConsHeaderImageModel("病理信息", HHConsHeaderImageModel.HHHeaderImageType.BINGLI, R.drawable.hh_icon_bingli));
        }

        return items;
    }


    public ArrayList<HHConsHeaderImageModel> listForAv() {
        // Builds the same groups as imagesInfo plus a DICOM entry, but without the meter and
        // pathology entries.
        ArrayList<HHConsHeaderImageModel> models = imagesInfo();
        if (consulationModel.patient.hasDicom()) {
            models.add(new HHConsHeaderImageModel("DICOM", HHConsHeaderImageModel.HHHeaderImageType.DICOM,
                    R.drawable.hh_consulation_dicom_icon));
        }
        return models;
    }

    // Item types: 0 for text rows, 2 for image rows, 1 for the closing doctor/time row.
    public ArrayList<HHConsDetailItem> convertEntity() {
        // At most one type-2 item is added for imagesInfo and at most one for the extras, each
        // only when non-empty, while the type-1 row is always last. For example a patient row, an
        // objective row and one text component, with case images and no extras, give types
        // 0,0,0,2,1.
        ArrayList<HHConsDetailItem> result = Lists.newArrayList();
        ArrayList<HHConsMessage> items = buildDetailItems();
        for (HHConsMessage message : items) {
            HHConsHeaderModel model = new HHConsHeaderModel();
            model.message = message;
            HHConsDetailItem item = new HHConsDetailItem(0, model);
            result.add(item);
        }

        ArrayList<HHConsHeaderImageModel> images = imagesInfo();
        if (!images.isEmpty()) {
            HHConsHeaderModel model = new HHConsHeaderModel();
            model.images = images;
            HHConsDetailItem detailItem = new HHConsDetailItem(2, model);
            result.add(detailItem);
        }

        ArrayList<HHConsHeaderImageModel> extra = buildHeaderExtras();
        if (!extra.isEmpty()) {
            HHConsHeaderModel model = new HHConsHeaderModel();
            model.images = extra;
            HHConsDetailItem detailItem = new HHConsDetailItem(2, model);
            result.add(detailItem);
        }
        HHConsHeaderModel bottom = new HHConsHeaderModel();
        // The title reads as doctor text, "  |  ", then timeDiff of createtime.
        bottom.title = getDoctorInfoText() +
                "  |  " + ConsulationUtils.timeDiff(consulationModel.createtime);
        HHConsDetailItem detailItem = new HHConsDetailItem(1, bottom);
        result.add(detailItem);

        return result;
    }

    private String getDoctorInfoText() {
        // In request mode the expert info from the order service is shown, passing whether the
        // order is MDT. Otherwise the doctor's own info is shown.
        if (isRequestMode()) {
            return consulationModel.orderService.getExpertInfo(consulationModel.isMdt());
        }
        return consulationModel.doctor.getDoctorInfo();
    }

    private boolean isRequestMode() {
        // Uses the same check as buildPatientInfo, so both rows agree on the mode.
        return ConsulationUtils.isRequest(context, consulationModel.doctorid);
    }

    public String getTipAddress() {
        try {
            // Returns the first non-empty tipText in component order. Any exception while
            // iterating is printed and yields null, as does finding no tip.
            for (HHOrderComponent component : consulationModel.orderComponent.componentBaseList) {
                if (TextUtils.isEmpty(component.tipText)) continue;
                return component.tipText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String mdtMemersFilter(String expertId) {
        // An empty string, not null, when there is no expert list.
        if (!consulationModel.orderService.haveExpertList()) return "";
        StringBuilder builder = new StringBuilder();
        for (HHDoctorInfo info : consulationModel.orderService.expertList) {
            // The expert whose expertid matches is left out. TextUtils.equals also treats two
            // nulls as equal.
            if (TextUtils.equals(expertId, info.expertid)) continue;
            builder.append("、");
            builder.append(info.name);
        }
        // Each name is prefixed with "、", and substring(1) drops the leading one. For example
        // experts A, B and C with B excluded give "A、C".
        return builder.length() > 0 ? builder.substring(1) : "";
    }

    public HHPatientModel getPatientModel() {
        return consulationModel.patient;
    }
}
