/*
 * Observable holder for one label and value pair with a text size, for data binding; the strings
 * start null and the size starts at zero.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class AnnotationInfo extends BaseObservable {
    public final ObservableField<String> label;
    public final ObservableField<String> value;
    public final ObservableInt textSize;

    public AnnotationInfo() {
        label = new ObservableField<>();
        value = new ObservableField<>();
        this.textSize = new ObservableInt();
    }
}
