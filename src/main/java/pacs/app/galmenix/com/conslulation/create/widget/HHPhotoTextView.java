/*
 * Combines a thumbnail strip, optional sample images and one recorded voice note for an
 * image-and-voice view model. bindViewModel passes the model to data binding and to the child
 * views, restores any existing recording, then registers this view as the voice upload callback.
 * Tapping record opens a VoiceRecordPopup that is created on first use; its onFinish shows the
 * voice row and stores the path in the model. An upload failure puts the voice view into an error
 * state that retries when tapped, and a success clears it.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.binding.PhotoTextBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.ImageVoiceViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.UploadCallback;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;
import pacs.app.galmenix.com.media.voice.widget.VoiceRecordPopup;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHPhotoTextView extends FrameLayout implements UploadCallback, VoiceRecordPopup.OnFinishListener {
    HHThumbnailView mThumbnail;
    HHVoiceView mVoiceView;
    View mVoiceLayout;
    HHPhotoDemoView mDemoView;
    private ImageVoiceViewModel viewModel;
    private VoiceRecordPopup voiceDialog;

    PhotoTextBinding binding;

    public HHPhotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_photo_text, this, false);
        addView(binding.getRoot());
        // Runs after addView, so the lookups by id find views inside the data-bound root.
        ButterKnife.bind(this);
        mVoiceView.setLeftBlue();
    }

    public void bindViewModel(ImageVoiceViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
        mThumbnail.bindViewModel(this.viewModel.thumbnails);
        if (viewModel.haveDemo())
            mDemoView.bindViewModel(viewModel.demoImages);
        else
            mDemoView.setVisibility(GONE);
        // Replays onFinish to show the voice row for a path already held by the model. Because
        // viewModel is already set, the existing path is also passed to addVoicePath again.
        if (this.viewModel.haveVoicePath())
            onFinish(this.viewModel.getVoice().getmVoicePath());
        // Sends the voice model's upload results to onFail and onSuccess below.
        this.viewModel.getVoice().callback = this;
    }

    protected void onVoiceClick() {
        KeyboardUtils.closeSoftKeyboard(getContext());
        // The recorder opens only when AppUtils.Permissions.audio returns true.
        if (AppUtils.Permissions.audio(getContext()))
            getVoiceDialog().show(this, false);
    }

    protected void onDelVoice() {
        // Hides the old voice row and clears the path first, then opens the recorder so the user
        // can record a replacement.
        deleteVoice();
        onVoiceClick();
    }

    private void deleteVoice() {
        mVoiceLayout.setVisibility(GONE);
        viewModel.getVoice().delVoicePath();
    }

    private VoiceRecordPopup getVoiceDialog() {
        // The popup is built on first use and reused afterwards, with this view as its finish
        // listener.
        if (voiceDialog == null) {
            voiceDialog = new VoiceRecordPopup(getContext());
            voiceDialog.finishListener = this;
        }
        return voiceDialog;
    }

    @Override
    public void onFinish(String filePath) {
        mVoiceLayout.setVisibility(VISIBLE);
        mVoiceView.loadVoiceUrl(filePath);
        // The check covers onFinish running before bindViewModel has set a model; in that case the
        // row is shown but the path is not stored.
        if (viewModel != null)
            viewModel.getVoice().addVoicePath(filePath);

    }

    @Override
    public void onFail() {
        mVoiceView.error();
        // Each failure replaces the error listener, so tapping the failed voice view asks the
        // voice model to upload again.
        mVoiceView.errorListener = () -> retryUpload();
    }

    private void retryUpload() {
        viewModel.getVoice().reUpload();
    }

    @Override
    public void onSuccess() {
        mVoiceView.hiddenError();
    }
}
