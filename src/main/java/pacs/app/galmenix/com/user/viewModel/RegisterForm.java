/*
 * Holds a doctor registration form as bindable fields and turns it into a request map. The
 * constructor fills the picker labels with hint text. Pickers elsewhere must set the selected
 * flags and ids, because canSubmit() checks the flags and never inspects the label text. After it
 * passes, requestBody() builds the map, hashing the password and attaching an optional certificate
 * image as Base64.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.d.StringUtils;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.BaseViewModel;

public class RegisterForm extends BaseViewModel {

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> hospitalName = new ObservableField<>();

    public ObservableField<String> deptName = new ObservableField<>();

    public ObservableField<String> titleName = new ObservableField<>();

    public ObservableBoolean hospitalSelected = new ObservableBoolean();

    public ObservableBoolean deptSelected = new ObservableBoolean();

    public ObservableBoolean titleSelected = new ObservableBoolean();

    public ObservableBoolean orientationSelected = new ObservableBoolean();

    public ObservableField<String> standardDeptName = new ObservableField<>();

    /**
     * The ids and certifyCardPath are plain fields, so whichever code runs the pickers must assign
     * them alongside the matching selected flag.
     */
    public String hospitalId, titleId, certifyCardPath;
    public long deptId, standardDeptId;

    public String password, phone;

    public RegisterForm(Context context) {
        super(context);
        createProgressHud();
    }

    /**
     * None of these click handlers is assigned in this class, so they stay null until outside code
     * sets them.
     */
    public View.OnClickListener onHospitalClick;

    public View.OnClickListener onDepartClick;

    public View.OnClickListener onTitleClick;

    public View.OnClickListener onOrientationClick;

    public View.OnClickListener onSubmitClick;

    /**
     * Labels start as hint text rather than empty, which is why selection is tracked by the
     * separate boolean flags.
     */
    private void createProgressHud() {
        hospitalName.set(context.getString(R.string.hh_hospital_hint));
        deptName.set(context.getString(R.string.hh_depart_dir_hint));
        titleName.set(context.getString(R.string.hh_select_title_hint));
        standardDeptName.set(context.getString(R.string.hh_depart_dir_hint));
    }

    /**
     * Stops at the first failure and toasts only that message; department is not required here.
     */
    public boolean canSubmit() {
        if (TextUtils.isEmpty(name.get())) {
            showToast(context.getString(R.string.hh_empty_name));
            return false;
        }
        if (!hospitalSelected.get()) {
            showToast(context.getString(R.string.hh_empty_hospital));
            return false;
        }
        if (!titleSelected.get()) {
            showToast(context.getString(R.string.hh_empty_title));
            return false;
        }
        if (!orientationSelected.get()) {
            showToast(context.getString(R.string.hh_empty_orientation));
            return false;
        }
        return true;
    }

    /**
     * Guava's ImmutableMap.Builder throws on a null value in put, so phone, password, titleId,
     * hospitalId and every label must be non-null before this is called.
     */
    public ImmutableMap<String, Object> requestBody() {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put("mobile", phone);
        // Only the SHA-1 hash of the password is placed in the body.
        builder.put("password", StringUtils.getSHA1(password));
        builder.put("role", 1);
        builder.put("eulaversion", "1.7");
        builder.put("name", name.get());
        builder.put("title", titleName.get());
        builder.put("titleid", titleId);
        builder.put("hospitalName", hospitalName.get());
        builder.put("hospitalId", hospitalId);
        builder.put("deptName", deptName.get());
        // deptId and standardDeptId are longs, so unpicked departments are sent as 0.
        builder.put("deptId", deptId);
        builder.put("standardid", standardDeptId);
        builder.put("standardDeptname", standardDeptName.get());
        // The certificate is optional: it is skipped when no path is set or when reading and
        // encoding produce an empty string.
        if (!TextUtils.isEmpty(certifyCardPath)) {
            String base64 = StringUtils.base64(FileCache.getFileContent(certifyCardPath));
            if (!TextUtils.isEmpty(base64)) {
                builder.put("certifyCardUrl", base64);
            }
        }
        return builder.build();
    }

}
