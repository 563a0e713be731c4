/*
 * Extends an image slot with a text note and one voice recording held by a private VoiceViewModel.
 * Upload results and failures go to the voice first and reach the image handling only when the
 * voice path does not match. setText splits stored media text into a voice path and text with
 * MediaUtils, and getText merges them back. canSubmit passes when any of text, finished images or
 * an uploaded voice is present.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaInfo;
import pacs.app.galmenix.com.media.MediaUtils;

public class ImageVoiceViewModel extends ImageViewModel {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> voiceLabel = new ObservableField<>();
    private VoiceViewModel voice;

    /**
     * Package-private, so only classes in this package can create it.
     */
    ImageVoiceViewModel(Context context, int position) {
        super(context, position);
        voice = new VoiceViewModel();
    }

    @Override
    public void initKvo() {
        super.initKvo();
        // Text edits then set changed through the inherited callback; the parent's hook does
        // nothing.
        text.addOnPropertyChangedCallback(changeCallback);
    }

    public boolean canSubmit() {
        return !TextUtils.isEmpty(text.get()) || complateImages() || voice.canSubmit();
    }

    @Override
    public void updateUpload(HHUploadResponse response) {
        // 先检测语音
        if (voice.updateUpload(response)) return;
        super.updateUpload(response);
    }

    public void setText(String mediaText) {
        MediaInfo info = MediaUtils.splitInfo(mediaText);
        // The voice path is replaced even when info.url is empty, while the text keeps its old
        // value if info.text is empty.
        voice.setmVoicePath(info.url);
        if (!TextUtils.isEmpty(info.text)) {
            this.text.set(info.text);
        }
    }

    public String getText() {
        return MediaUtils.convertTextVoice(text.get(), voice.getVoicePath());
    }

    public boolean haveVoicePath() {
        return voice.haveVoicePath();
    }

    public VoiceViewModel getVoice() {
        return voice;
    }

    public boolean voiceError() {
        // True when a voice was recorded but MediaUtils does not yet report it in the cloud.
        return (haveVoicePath() && !voice.uploaded());
    }

    @Override
    public boolean setError(String url) {
        if (voice.voiceUploadFail(url)) return true;
        return super.setError(url);
    }
}
