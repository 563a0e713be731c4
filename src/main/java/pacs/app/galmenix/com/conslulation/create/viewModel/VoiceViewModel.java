/*
 * Tracks one voice recording by path: a local file until an upload result replaces it with the
 * returned file key. addVoicePath and reUpload queue the file with the shared MediaUploader when
 * MediaUtils says it is not yet in the cloud. updateUpload and voiceUploadFail match incoming
 * results against the current path and notify the optional UploadCallback. uploaded and canSubmit
 * rely on MediaUtils.haveInCloud for the current path.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel;

import android.text.TextUtils;

import pacs.app.galmenix.com.media.HHUploadResponse;
import pacs.app.galmenix.com.media.MediaUploader;
import pacs.app.galmenix.com.media.MediaUtils;
import pacs.app.galmenix.com.utils.FileUtils;

public class VoiceViewModel {

    private String voicePath;
    public UploadCallback callback;

    /**
     * Sets the path without queuing an upload, unlike addVoicePath; the setText methods use it to
     * restore saved voices.
     */
    public void setmVoicePath(String path) {
        this.voicePath = path;
    }

    String getVoicePath() {
        return this.voicePath;
    }

    public void addVoicePath(String voicePath) {
        // An empty or null path is ignored and the previous path kept.
        if(!TextUtils.isEmpty(voicePath)){
            this.voicePath = voicePath;
            if (!MediaUtils.haveInCloud(voicePath)) {
                MediaUploader.getUploader().addFilePath(voicePath);
            }
        }
    }

    public boolean haveVoicePath(){
        return !TextUtils.isEmpty(voicePath);
    }

    public String getmVoicePath() {
        // Converted by MediaUtils.mediaUrl, while getVoicePath returns the raw path.
        return MediaUtils.mediaUrl(voicePath);
    }

    public void delVoicePath(){
        // Deletes the file at the current path and clears it, so haveVoicePath is false
        // afterwards.
        FileUtils.delFile(voicePath);
        this.voicePath = null;
    }

    public boolean updateUpload(HHUploadResponse response) {
        boolean match = TextUtils.equals(voicePath,response.filePath);
        if(!match) return false;
        // After success the path becomes the file key, so a repeated response for the same local
        // file no longer matches.
        voicePath = response.file_key;
        if(callback != null){
            callback.onSuccess();
        }
        return true;
    }

    public boolean voiceUploadFail(String key){
        // Compared against the current path, so failures are recognized only while it still holds
        // the local path the upload was started with.
        boolean match = TextUtils.equals(key,voicePath);
        if(!match) return false;
        if(callback != null){
            callback.onFail();
        }
        return true;
    }

    public void reUpload(){
        // Nothing is queued when there is no path or the path is already in the cloud.
        if (haveVoicePath() && !MediaUtils.haveInCloud(voicePath)) {
            MediaUploader.getUploader().addFilePath(voicePath);
        }
    }

    public boolean uploaded(){
        return MediaUtils.haveInCloud(voicePath);
    }

    public boolean canSubmit(){
        return haveVoicePath() && uploaded();
    }
}
