/*
 * Loads the signed-in doctor's profile from the account manager once, at construction, into
 * bindable fields for a profile header, and opens the user editor on click. Later profile changes
 * are not picked up unless a new instance is built.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import pacs.app.galmenix.com.user.UserNavigator;

public class DoctorInfoViewModel {

    private Context context;
    public String doctorName, photoUrl;
    public ObservableField<String> hospital = new ObservableField<>();
    public ObservableField<String> departmentAndTitle = new ObservableField<>();
    public boolean notNormal = false;

    public DoctorInfoViewModel(Context context) {
        this.context = context;
        // With no stored doctor, every field keeps its default: null strings, empty observables,
        // and notNormal false.
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        if (doctorInfo != null) {
            doctorName = doctorInfo.name;
            hospital.set(doctorInfo.hospital);
            // Department and title share one label, separated by three spaces, e.g. "Cardiology
            // Chief".
            departmentAndTitle.set(doctorInfo.department + "   " + doctorInfo.title);
            photoUrl = doctorInfo.photourl;
            // Inverts the SDK's normal-doctor check so the layout can bind directly to the unusual
            // case.
            notNormal = !doctorInfo.normalDoctor();
        }
    }

    public View.OnClickListener onEditClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserNavigator.editUser(context);
        }
    };

}
