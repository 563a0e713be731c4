/*
 * Shows the upload info form bound to an ExamInfoViewModel and keeps one time row in mTimeLayout
 * for each entry of viewModel.timeModels. Tapping add_more appends a new model and its row when
 * the view model allows it. A change on a row's deleteConfirmed removes that row and its model at
 * the same index. bindViewModel has to run before any click, because the click and delete paths
 * read viewModel.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.HhSelectDicomUploadInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomTimeViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.ExamInfoViewModel;

public class HHDicomInfoView extends FrameLayout {
    LinearLayout mTimeLayout;
    private HhSelectDicomUploadInfoBinding binding;

    ExamInfoViewModel viewModel;

    private Context context;

    public HHDicomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_select_dicom_upload_info, this, false);
        addView(binding.getRoot());
        // Binding runs after addView so the lookups for time_layout and add_more search inside the
        // inflated root.
        ButterKnife.bind(this);
    }

    /**
     * Reached through the add_more click listener that the ButterKnife binding installs.
     */
    protected void onClick(View view) {
        int i = view.getId();
        if (i == R.id.add_more) {
            addTime();
        }
    }

    private void addTime() {
        if (viewModel.canAddNewTime()) {
            addTimeView(viewModel.addNewTimeModel());
        }
    }

    /**
     * Rows are appended in the same order as their models, so a child's index in mTimeLayout
     * matches its model's index in timeModels, which removeTimeView relies on.
     */
    private void addTimeView(final DicomTimeViewModel vm) {
        View v = LayoutInflater.from(context).inflate(R.layout.hh_select_dicom_time_item, mTimeLayout, false);
        final HHDicomTimeNumberView timeView = v.findViewById(R.id.time_view);
        // The callback fires on every change of deleteConfirmed and does not check the new value.
        vm.deleteConfirmed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                removeTimeView(vm);
            }
        });
        timeView.bindViewModel(vm);
        mTimeLayout.addView(v);
    }

    /**
     * The index comes from the model list and is used for both lists, with the view removed first.
     * When canDelTime is false, nothing is removed.
     */
    private void removeTimeView(DicomTimeViewModel vm) {
        if (viewModel.canDelTime()) {
            int index = this.viewModel.timeModels.indexOf(vm);
            mTimeLayout.removeViewAt(index);
            this.viewModel.timeModels.remove(index);
        }
    }

    public void bindViewModel(ExamInfoViewModel vm) {
        this.viewModel = vm;
        binding.setViewModel(vm);
        populateTimeViews();
    }

    /**
     * The child-count check keeps a second bindViewModel call from adding every row again.
     * checkEmptyTime runs before the loop so that it can adjust timeModels first.
     */
    private void populateTimeViews() {
        if (mTimeLayout.getChildCount() == 0) {
            viewModel.checkEmptyTime();
            for (DicomTimeViewModel vm : viewModel.timeModels) {
                addTimeView(vm);
            }
        }
    }
}
