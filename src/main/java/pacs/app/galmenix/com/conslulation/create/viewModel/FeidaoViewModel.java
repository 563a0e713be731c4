/*
 * Holds a date and a yes/no choice about changing the expert, loaded from and saved to JSON
 * through HHFeidaoInfo. Two click listeners set the yes and no flags as an exclusive pair; getJson
 * maps them to "1", "0" or null, and canSubmit needs a date plus one choice.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

public class FeidaoViewModel extends BaseObservable {
    public ObservableField<String> date = new ObservableField<>();
    public ObservableBoolean changeExpertYes = new ObservableBoolean();
    public ObservableBoolean changeExpertNo = new ObservableBoolean();

    public FeidaoViewModel(String json){
        if(!TextUtils.isEmpty(json)){
            loadFromJson(json);
        }
    }

    private void loadFromJson(String json){
        HHFeidaoInfo info = new Gson().fromJson(json, HHFeidaoInfo.class);
        if(info == null){
            return;
        }
        date.set(info.date);
        // Any changeExpert value other than "1" or "0", null included, leaves both flags false, so
        // canSubmit stays false until the user picks.
        changeExpertYes.set(TextUtils.equals("1", info.changeExpert));
        changeExpertNo.set(TextUtils.equals("0", info.changeExpert));
    }

    public View.OnClickListener yesClickListener = this::onYesClick;
    private void onYesClick(View v){
        changeExpertYes.set(true);
        changeExpertNo.set(false);
    }

    public View.OnClickListener noClickListener = this::onNoClick;
    private void onNoClick(View v){
        changeExpertYes.set(false);
        changeExpertNo.set(true);
    }

    public String getJson(){
        HHFeidaoInfo info = new HHFeidaoInfo();
        info.date = date.get();
        info.changeExpert = changeExpertValue();
        return new Gson().toJson(info);
    }

    private String changeExpertValue(){
        if(changeExpertYes.get()){
            return "1";
        } else if(changeExpertNo.get()){
            return "0";
        }
        // Null when neither option is picked; Gson omits null fields by default, so the key is
        // left out of the JSON.
        return null;
    }

    public boolean canSubmit(){
        return !TextUtils.isEmpty(date.get()) && (changeExpertYes.get() || changeExpertNo.get());
    }
}
