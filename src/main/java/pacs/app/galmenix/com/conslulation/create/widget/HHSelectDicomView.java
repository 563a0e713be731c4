/*
 * Shows the chosen DICOM study's details and a tip line for a DicomUploadViewModel. The layout is
 * data-bound and its child views are filled by ButterKnife. bindViewModel sends the model to the
 * binding and its dicomData to the info view.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.HhSelectDicomBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;

public class HHSelectDicomView extends FrameLayout {
    HHDicomInfoView mInfoView;
    TextView mTips;

    HhSelectDicomBinding binding;

    public HHSelectDicomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_select_dicom, this, false);
        addView(binding.getRoot());
        ButterKnife.bind(this);
    }

    public void bindViewModel(DicomUploadViewModel viewModel) {
        binding.setViewModel(viewModel);
        // A null model is still passed to the binding; only the info view update is skipped.
        if (viewModel != null) mInfoView.bindViewModel(viewModel.dicomData);
    }

    /**
     * status is a string resource id; setText(int) resolves it and throws
     * Resources.NotFoundException if no such string exists.
     */
    public void updateTips(int status) {
        mTips.setText(status);
    }
}
