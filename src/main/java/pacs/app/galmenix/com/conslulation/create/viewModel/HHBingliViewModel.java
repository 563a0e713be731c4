/*
 * Form state for three bound fields (serial number, part and count), loaded from and saved as JSON
 * of HHBingliInfo through Gson. Count is held as text so that it can be bound to an input field.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.Gson;

public class HHBingliViewModel extends BaseObservable {

    public final ObservableField<String> serialNumber = new ObservableField<>();
    public final ObservableField<String> part = new ObservableField<>();
    public final ObservableField<String> count = new ObservableField<>();

    HHBingliViewModel(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            HHBingliInfo info = new Gson().fromJson(jsonStr, HHBingliInfo.class);
            part.set(info.part);
            serialNumber.set(info.serialnumber);
            // A count of zero or less leaves the field empty, so canSubmit stays false until the
            // user enters a count.
            if (info.count > 0) {
                count.set(String.valueOf(info.count));
            }
        }
    }

    public boolean canSubmit() {
        return !TextUtils.isEmpty(serialNumber.get())
                && !TextUtils.isEmpty(part.get())
                && !TextUtils.isEmpty(count.get());
    }

    String getJsonStr() {
        HHBingliInfo info = new HHBingliInfo();
        info.serialnumber = serialNumber.get();
        info.part = part.get();
        // An empty count leaves info.count at its default value. Any other text must parse as an
        // int.
        if (!TextUtils.isEmpty(count.get()))
            info.count = Integer.parseInt(count.get());
        return new Gson().toJson(info);
    }

}
