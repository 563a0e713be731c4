/*
 * Observable name, title value, unit and description strings for one overlay slot; visible starts
 * true and, as a plain field, does not notify bindings when it changes.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class OverlayInfo extends BaseObservable {
    public final ObservableField<String> name;
    public final ObservableField<String> titleValue;
    public final ObservableField<String> unit;
    public final ObservableField<String> description;
    public boolean visible;
    public OverlayInfo() {
        this.name = new ObservableField<>();
        this.titleValue = new ObservableField<>();
        this.unit = new ObservableField<>();
        this.description = new ObservableField<>();
        visible = true;
    }
}
