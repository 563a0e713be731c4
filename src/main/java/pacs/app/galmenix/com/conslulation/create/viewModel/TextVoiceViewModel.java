/*
 * A text-or-voice field: free text plus one recording in a private VoiceViewModel, stored together
 * as one media string through MediaUtils. haveContent treats a recorded voice as the content and
 * accepts it only once uploaded; otherwise the text must be non-empty. getErrorCode picks the
 * matching reason, so callers can report a pending voice upload or missing input.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import pacs.app.galmenix.com.conslulation.create.entity.HHCreateErrorCode;
import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaInfo;
import pacs.app.galmenix.com.media.MediaUtils;

public class TextVoiceViewModel extends BaseObservable {
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> label = new ObservableField<>();
    private VoiceViewModel voice;

    public boolean changed;
    public boolean validated;

    public TextVoiceViewModel(){
        voice = new VoiceViewModel();
    }

    public void initKvo(){
        // After this call, every text edit sets changed.
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                changed = true;
            }
        });
    }

    public boolean haveContent(){
        // With a voice path the text is ignored: typed text plus a voice not yet in the cloud
        // gives false.
        if(haveVoicePath()){
            return voice.uploaded();
        } else {
            return !TextUtils.isEmpty(text.get());
        }
    }

    public void updateUpload(HHUploadResponse response){
        // The match result is dropped; a response for another file leaves the voice unchanged.
        voice.updateUpload(response);
    }

    public void setText(String mediaText) {
        MediaInfo info = MediaUtils.splitInfo(mediaText);
        voice.setmVoicePath(info.url);
        if(!TextUtils.isEmpty(info.text)){
            this.text.set(info.text);
        }
    }

    public String getText(){
        return MediaUtils.convertTextVoice(text.get(),voice.getVoicePath());
    }

    public boolean haveVoicePath(){
        return voice.haveVoicePath();
    }

    public boolean voiceUploadFail(String id){
        return voice.voiceUploadFail(id);
    }

    public HHCreateErrorCode getErrorCode(){
        // A voice path means the voice upload is what is missing; otherwise nothing was entered.
        if(haveVoicePath()){
            return HHCreateErrorCode.uploadVoice;
        }
        return HHCreateErrorCode.emptyData;
    }

    public VoiceViewModel getVoice() {
        return voice;
    }
}
