/*
 * Binds the evaluation screen's state: title, rating label, rating flag and submit listener. The
 * intent extras decide expert versus doctor and the order. The model turns the chosen stars into a
 * level title and builds the submit payload.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHEvaluationViewModel extends BaseObservable {

    public String title;
    /**
     * Observable so the layout updates when a rating is picked.
     */
    public ObservableField<String> ratingLabel = new ObservableField<>();
    public ObservableBoolean hasRating = new ObservableBoolean();
    public View.OnClickListener clickListener;

    public float rating;

    private Context context;
    public boolean expert;
    private String[] levelTitles;
    private String orderId;

    public HHEvaluationViewModel(Context context, Intent intent) {
        this.context = context;
        // A null intent leaves expert false and orderId null.
        if (intent != null){
            expert = intent.getBooleanExtra("expert", false);
            orderId = intent.getStringExtra("orderId");
        }
        initTexts();
    }

    private void initTexts() {
        // Picks the title text by role.
        title = expert
                ? context.getString(R.string.hh_evaluation_notify_expert)
                : context.getString(R.string.hh_evaluation_notify_doctor);
        // Level titles are indexed by star count minus one.
        levelTitles = context.getResources().getStringArray(R.array.hh_evluation_level_title);
    }

    public void onRating(float rating) {
        this.rating = rating;
        updateLabels();
    }

    private void updateLabels() {
        hasRating.set(haveRating());
        if (hasRating.get()) {
            // Rating 4.0 selects levelTitles[3], so the array needs at least as many entries as
            // the bar has stars.
            ratingLabel.set(levelTitles[((int) rating) - 1]);
        } else ratingLabel.set("");
    }

    public boolean haveRating(){
        // Zero means no rating has been given yet.
        return rating > 0;
    }

    public int getRole() {
        // Expert maps to role 2 and doctor to role 1; tag requests and submissions both use this.
        return expert ? 2 : 1;
    }

    public ImmutableMap<String,Object> getSubmitContnet(String comment,ArrayList<Integer> tagIds){
        // ImmutableMap rejects null values, so a missing comment is sent as an empty string.
        if (comment == null) comment = "";
        // isGood carries the truncated star count, and tagIdList carries the selected ids.
        return new ImmutableMap.Builder<String,Object>()
                .put("role",getRole())
                .put("orderId",orderId)
                .put("isGood",(int)rating)
                .put("comments",comment)
                .put("tagIdList",tagIds)
                .build();
    }
}
