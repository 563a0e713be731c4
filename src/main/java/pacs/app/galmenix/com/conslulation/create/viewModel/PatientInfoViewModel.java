/*
 * Holds patient name, age text and sex for the form, with the male and female flags kept exclusive
 * by their click listeners and by updateSex. After initKvo, edits to name or either sex flag set
 * modified; ageText is not watched. getSex maps the flags to a sex string, getAge parses the age
 * text, and canSubmit needs a name, an age and one sex.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

public class PatientInfoViewModel extends BaseObservable {

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> ageText = new ObservableField<>();
    public ObservableBoolean male = new ObservableBoolean();
    public ObservableBoolean female = new ObservableBoolean();

    public boolean modified;

    /**
     * Values set before this call do not mark modified.
     */
    public void initKvo(){
        name.addOnPropertyChangedCallback(changeCallback);
        female.addOnPropertyChangedCallback(changeCallback);
        male.addOnPropertyChangedCallback(changeCallback);
    }

    public PatientInfoViewModel(){
        super();
    }

    private Observable.OnPropertyChangedCallback changeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            modified = true;
        }
    };

    public View.OnClickListener maleClickListener = this::onMaleClick;
    public View.OnClickListener femaleClickListener = this::onFemaleClick;

    private void onMaleClick(View v){
        male.set(true);
        female.set(false);
    }

    private void onFemaleClick(View v){
        male.set(false);
        female.set(true);
    }

    public void updateSex(String sex){
        // Any other sex string, null included, clears both flags.
        male.set(TextUtils.equals("男", sex));
        female.set(TextUtils.equals("女", sex));
    }

    public String getSex() {
        String sex = "";
        // If both flags were true, female wins; no flag gives an empty string.
        if(female.get()) sex = "女";
        else if(male.get()) sex = "男";
        return sex;
    }

    public int getAge(){
        String age = ageText.get();
        int _int = 0;
        if(!TextUtils.isEmpty(age)){
            // Empty or null text gives 0, while non-numeric text such as "12a" makes parseInt
            // throw NumberFormatException.
            _int = Integer.parseInt(age);
        }
        return _int;
    }

    public boolean canSubmit(){
        return !TextUtils.isEmpty(name.get()) && !TextUtils.isEmpty(ageText.get()) && (female.get() || male.get());
    }
}
