/*
 * Holds the bound phone and password of a login form plus a click listener set from outside, and
 * decides whether login may proceed.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

public class LoginViewModel extends BaseObservable {
    //userinfo
    public final ObservableField<String> phone = new ObservableField<>();

    public final ObservableField<String> password = new ObservableField<>();

    public View.OnClickListener clickListener;

    /**
     * True only when the phone has exactly 11 characters and the password is non-empty; the
     * content of neither is checked.
     */
    public boolean canLogin() {
        if (TextUtils.isEmpty(phone.get()))
            return false;
        if (phone.get().length() != 11)
            return false;
        if (TextUtils.isEmpty(password.get()))
            return false;
        return true;
    }
}
