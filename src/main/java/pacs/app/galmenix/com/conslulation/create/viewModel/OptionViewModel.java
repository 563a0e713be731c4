/*
 * A plain bindable option row with visible, enabled and checked flags, a count, and title and hint
 * strings set by whoever builds it; it holds no logic.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

public class OptionViewModel extends BaseObservable {
    public ObservableBoolean visible = new ObservableBoolean();
    public ObservableBoolean enabled = new ObservableBoolean();
    public ObservableInt count = new ObservableInt();

    public String title;
    public String hint;
    public ObservableBoolean checked = new ObservableBoolean();
}
