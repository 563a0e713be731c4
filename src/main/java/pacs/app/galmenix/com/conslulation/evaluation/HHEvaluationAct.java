/*
 * Screen where a doctor or expert rates a consultation. Tags are fetched at start. Choosing stars
 * updates the label and shows the tags for that rating, with a comment footer. Submit sends
 * rating, comment and selected tags, then finishes with the star value on success. The binding,
 * view model, data controller and tag adapter are shared fields set up in this order.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.EvaluationActivityBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;

public class HHEvaluationAct extends HHBindActivity {

    private EvaluationActivityBinding binding;
    private HHEvaluationViewModel viewModel;
    private HHEvaDataController dataController;
    private HHEvaTagAdapter tagAdapter;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createProgressHud supplies the layout id used for data binding.
        binding = DataBindingUtil.setContentView(this, createProgressHud());
        // Keeps the keyboard hidden when the screen opens and pans content when it does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initData();
    }

    private void initData() {
        // initRecycler needs the binding, which is set just before initData.
        initRecycler();
        viewModel = new HHEvaluationViewModel(this, getIntent());
        viewModel.clickListener = (view) -> onSubmitClick(view);
        binding.setViewModel(viewModel);
        binding.ratingBar.setOnRatingChangeListener((ratingBar, rating) -> onRatingChanged(ratingBar, rating));
        dataController = new HHEvaDataController(this);
        // Tags are requested up front so they can be shown as soon as a rating is picked.
        requestTags();
    }

    private void onSubmitClick(View view) {
        trySubmit();
    }

    private void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        viewModel.onRating(rating);
        showTags();
    }

    private void initRecycler() {
        // Tags are laid out in two vertical staggered columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only the tag child is registered for clicks, so each position here is a tag row.
                tagAdapter.select(position);
            }
        });
        setupToolbar(binding.toolbar);
    }

    private void showTags() {
        // Nothing is shown until a positive rating exists.
        if (viewModel.haveRating()) {
            // The float rating is cast to int before lookup, so 3.5 stars looks up 3.
            ArrayList<HHEvaTagModel> tags = dataController.getShowTaglist((int) viewModel.rating);
            // The adapter and footer are built on the first rating only; later ratings clear the
            // selection and swap in the new tags.
            if (tagAdapter == null) {
                tagAdapter = new HHEvaTagAdapter(tags);
                tagAdapter.addFooterView(createFooter());
                binding.recyclerView.setAdapter(tagAdapter);
            } else {
                tagAdapter.clearSelect();
                tagAdapter.setNewData(tags);
            }
        }
    }

    private View createFooter() {
        // Inflating against the recycler's parent gives the footer proper layout params without
        // attaching it.
        View view =  LayoutInflater.from(this).inflate(R.layout.hh_evaluation_footer,(ViewGroup) binding.recyclerView.getParent(),false);
        editText = (EditText) view.findViewById(R.id.edit);
        return view;
    }

    private String getComment(){
        // Returns null before the footer exists, and the view model turns that into an empty
        // string.
        if (editText != null)return editText.getText().toString();
        return null;
    }

    private void requestTags() {
        dataController.requestTagList(viewModel.getRole());
    }

    private void trySubmit() {
        // Without a rating it only shows a toast and sends nothing.
        if (viewModel.haveRating()) {
            submit();
        } else showToast(getString(R.string.hh_evaluation_empty_rating));
    }

    private void submit() {
        showProgress(null);
        // tagAdapter exists here, because a positive rating comes only through onRatingChanged,
        // which builds it in showTags.
        dataController.submit(viewModel.getSubmitContnet(getComment(), tagAdapter.getTagIds()), (success, msg) -> {
            onSubmitResult(success, msg);
        });
    }

    private void onSubmitResult(boolean success, String msg) {
        dismissProgress();
        // On failure the screen stays open and shows the server message.
        if (success) finishWithResult();
        else showToast(msg);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The float rating is returned under "star".
        data.putExtra("star", viewModel.rating);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected int createProgressHud() {
        return R.layout.activity_hhevaluation;
    }
}
