/*
 * Groups four overlay slots, one per image corner; each is an observable field that stays empty
 * until an OverlayInfo is set.
 */
package pacs.app.galmenix.com.dicom.widget.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class RoiGroup extends BaseObservable {
    public final ObservableField<OverlayInfo> topLeft;
    public final ObservableField<OverlayInfo> topRight;
    public final ObservableField<OverlayInfo> bottomLeft;
    public final ObservableField<OverlayInfo> bottomRight;

    public RoiGroup() {
        topLeft = new ObservableField<>();
        topRight = new ObservableField<>();
        bottomLeft = new ObservableField<>();
        bottomRight = new ObservableField<>();
    }
}
