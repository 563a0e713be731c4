package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

/**
 * Bindable state for one form row with title, value, hint, status flags and left and right
 * actions.
 */
public class FormViewModel extends BaseObservable {
    public final ObservableField<String> title                  = new ObservableField<>();
    public final ObservableField<String> subtitle               = new ObservableField<>();
    public final ObservableBoolean showTitle                    = new ObservableBoolean();
    /**
     * Starts disabled until a caller sets it.
     */
    public final ObservableBoolean enabled                      = new ObservableBoolean(false);
    public final ObservableBoolean visible                      = new ObservableBoolean();
    public final ObservableBoolean loading                      = new ObservableBoolean();
    public final ObservableBoolean error                        = new ObservableBoolean();
    public final ObservableBoolean required                     = new ObservableBoolean();
    public final ObservableField<String> hint                   = new ObservableField<>();
    public final ObservableField<String> value                  = new ObservableField<>();
    public final ObservableBoolean labelVisible                 = new ObservableBoolean();
    /**
     * The quick form's and the inner-referral form's names for the header's flags: the label
     * (patient to confirm), the expert part (required), the pay part hidden (visible).
     */
    public final ObservableBoolean patientReady = labelVisible, primaryFlag = required,
            secondaryFlag = visible, tertiaryFlag = labelVisible;

    /**
     * May stay null; the row then has no click handler on that side.
     */
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
}
