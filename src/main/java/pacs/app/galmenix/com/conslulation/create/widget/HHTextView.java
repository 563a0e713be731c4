/*
 * Provides a text input area and an optional recorded voice note for one TextVoiceViewModel. The
 * constructor reads a minimum height from the hh_text attributes and inflates the data-bound
 * layout. It makes a tap anywhere in the text container open the keyboard on the edit field, and
 * lets ButterKnife fill the voice views. bindViewModel shows the record button only for a
 * validated model, restores an existing recording and registers this view for upload results.
 * Recording, deleting and retrying then follow the same popup and callback flow.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.binding.CreateTextInfoBinding;
import pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.UploadCallback;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;
import pacs.app.galmenix.com.media.voice.widget.VoiceRecordPopup;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class HHTextView extends FrameLayout implements UploadCallback, VoiceRecordPopup.OnFinishListener {
    HHVoiceView mVoiceView;
    View mVoiceLayout, mCreateVoice;
    /**
     * Held in pixels, as TypedArray.getDimension returns it, and applied once in initView.
     */
    float minHeight;

    private TextVoiceViewModel viewModel;
    private VoiceRecordPopup voiceDialog;

    CreateTextInfoBinding binding;

    public HHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hh_text);
        // Index 0 is the first attribute of the hh_text styleable. When the XML leaves it out, the
        // hh_text_min_height dimension resource is used instead.
        minHeight = typedArray.getDimension(0, context.getResources().getDimension(R.dimen.hh_text_min_height));
        // The TypedArray must be recycled after reading. minHeight has to be set before initView
        // runs, because initView uses it.
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_text_info, this, false);
        addView(binding.getRoot());
        // The cast truncates, so a height of 120.7px becomes 120.
        binding.textContainer.setMinimumHeight((int) minHeight);
        // A tap on the empty space below short text still focuses the input.
        binding.textContainer.setOnClickListener(this::focusInput);
        ButterKnife.bind(this);
        mVoiceView.setLeftBlue();
    }

    private void focusInput(View view) {
        KeyboardUtils.openSoftKeyboard(binding.textEdit);
    }

    public void bindViewModel(TextVoiceViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setTextViewModel(this.viewModel);
        if (this.viewModel == null) {
            // With no model there is nowhere to store a recording, so the record button is hidden.
            mCreateVoice.setVisibility(GONE);
        } else {
            mCreateVoice.setVisibility((this.viewModel.validated ? VISIBLE : GONE));
            // Replays onFinish so an existing recording shows its voice row; the stored path is
            // passed to addVoicePath again.
            if (this.viewModel.haveVoicePath())
                onFinish(this.viewModel.getVoice().getmVoicePath());
            this.viewModel.getVoice().callback = this;
        }
    }

    protected void onVoiceClick() {
        KeyboardUtils.closeSoftKeyboard(getContext());
        if (AppUtils.Permissions.audio(getContext()))
            getVoiceDialog().show(this,false);
    }

    protected void onDelVoice() {
        // Hides the row and clears the path, then reopens the recorder so the user can record a
        // replacement.
        deleteVoice();
        onVoiceClick();
    }

    private void deleteVoice() {
        mVoiceLayout.setVisibility(GONE);
        viewModel.getVoice().delVoicePath();
    }

    private VoiceRecordPopup getVoiceDialog() {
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
        // onFinish can run before bindViewModel; in that case the path is shown but not stored.
        if (viewModel != null)
            viewModel.getVoice().addVoicePath(filePath);

    }

    @Override
    public void onFail() {
        mVoiceView.error();
        // Replaces any earlier error listener, so tapping the failed voice view asks the voice
        // model to upload again.
        mVoiceView.errorListener = () -> retryUpload();
    }

    private void retryUpload() {
        viewModel.getVoice().reUpload();
    }

    @Override
    public void onSuccess() {
        // Clears the error state that onFail set.
        mVoiceView.hiddenError();
    }

}
