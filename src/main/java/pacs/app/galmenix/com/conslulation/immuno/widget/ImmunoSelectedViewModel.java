/*
 * State handed to ImmunoSelectedView's binding: two observable visibility ints and a click
 * listener. Setting an ObservableInt notifies the bound layout.
 */
package pacs.app.galmenix.com.conslulation.immuno.widget;

import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

public class ImmunoSelectedViewModel extends BaseObservable {
    public ObservableInt visibility = new ObservableInt();
    public ObservableInt priceVisibility = new ObservableInt();
    public View.OnClickListener clickListener;
}
