package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public class ExamInfoViewModel extends BaseObservable {
    String timePrefix;
    String label;
    public final ObservableField<String> examRemark = new ObservableField<>();
    public final ArrayList<DicomTimeViewModel> timeModels = Lists.newArrayList();
    public final ObservableBoolean hasCt = new ObservableBoolean(false);
    public final ObservableBoolean hasMr = new ObservableBoolean(false);
    public final ObservableBoolean hasDsa = new ObservableBoolean(false);
    public final ObservableBoolean hasPetCt = new ObservableBoolean(false);
    public final ObservableBoolean hasOther = new ObservableBoolean(false);

    public void checkEmptyTime() {
        // Keeps at least one row, so the form always has a row to edit.
        if (timeModels.isEmpty()) {
            addNewTimeModel();
        }
    }

    public DicomTimeViewModel addNewTimeModel() {
        DicomTimeViewModel model = new DicomTimeViewModel(timePrefix, null);
        timeModels.add(model);
        return model;
    }

    /**
     * Each string is split on the separator: the first part is the date and the second, if
     * present, the number; any further parts are ignored. The new rows are appended after the
     * existing ones.
     */
    void restoreTimes(ArrayList<String> times) {
        if (times == null) return;
        for (String time : times) {
            String[] datas = time.split("\uffe5");
            DicomTimeViewModel model = new DicomTimeViewModel(timePrefix, datas[0]);
            if (datas.length > 1)
                model.number.set(datas[1]);
            timeModels.add(model);
        }
    }

    ArrayList<String> serializeTimes() {
        ArrayList<String> result = Lists.newArrayList();
        for (DicomTimeViewModel timeModel : timeModels) {
            // Rows failing dataComplatge are skipped, so half-filled rows are never saved.
            if (timeModel.dataComplatge()) {
                result.add(timeModel.date.get() + "\uffe5" + timeModel.number.get());
            }
        }
        return result;
    }

    ArrayList<String> collectTypes() {
        ArrayList<String> result = Lists.newArrayList();
        // The output order is always CT, DSA, MR, PET-CT, OTHER, whatever order the types were
        // restored in.
        if (hasCt.get()) result.add("CT");
        if (hasDsa.get()) result.add("DSA");
        if (hasMr.get()) result.add("MR");
        if (hasPetCt.get()) result.add("PET-CT");
        if (hasOther.get()) result.add("OTHER");
        return result;
    }

    void restoreTypes(ArrayList<String> types) {
        if (types == null) return;
        for (String type : types) {
            // Unknown names are ignored, and flags are only set, never cleared.
            switch (type) {
                case "CT":
                    hasCt.set(true);
                    break;
                case "DSA":
                    hasDsa.set(true);
                    break;
                case "MR":
                    hasMr.set(true);
                    break;
                case "OTHER":
                    hasOther.set(true);
                    break;
                case "PET-CT":
                    hasPetCt.set(true);
                    break;
            }
        }
    }

    public boolean canAddNewTime() {
        // Adds a row first when the list is empty, so the last-row lookup never fails; the answer
        // then depends on whether that fresh row passes dataComplatge.
        checkEmptyTime();
        DicomTimeViewModel vModel = timeModels.get(timeModels.size() - 1);
        return vModel.dataComplatge();
    }

    public boolean canDelTime() {
        // Deleting is allowed only while more than one row exists, so at least one row always
        // remains.
        return timeModels.size() > 1;
    }

    boolean isComplete() {
        return (!collectTypes().isEmpty() && !serializeTimes().isEmpty() &&
                (!TextUtils.isEmpty(examRemark.get())));
    }
}
