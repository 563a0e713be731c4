/*
 * Image-with-voice component of item type 6 that hands every media operation and check to an
 * ImageVoiceViewModel. It dereferences viewModel without null checks, so a view model must be
 * bound first.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.create.viewModel.ImageVoiceViewModel;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class MediaEntity extends ComponentEntity {
    public ImageVoiceViewModel viewModel;

    public MediaEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean canSubmit() {
        // Optional components always pass without touching the view model.
        return required ? viewModel.canSubmit() : true;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public boolean valueChange() {
        return viewModel.changed;
    }

    @Override
    public void resumeValueChange() {
        // Clears the change flag once the change has been handled. valueChange then returns false
        // until the view model sets the flag again.
        viewModel.changed = false;
    }

    @Override
    public void updateContent(ArrayList<HHCaseImageModel> list) {
        viewModel.updateContent(list);
    }

    @Override
    public void removeContent(ArrayList<String> del) {
        viewModel.removeImageModel(del);
    }

    @Override
    public void updateContent(HHUploadResponse response) {
        viewModel.updateUpload(response);
    }

    @Override
    public boolean setError(String url) {
        return viewModel.setError(url);
    }

    @Override
    public boolean uploading() {
        return viewModel.haveUploading();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        // A voice upload error takes precedence over a pending upload. If neither holds, unkown is
        // returned.
        if (viewModel.voiceError()) {
            return HHCreateErrorCode.uploadVoice;
        } else if (viewModel.haveUploading()) {
            return HHCreateErrorCode.imageError;
        }
        return HHCreateErrorCode.unkown;
    }
}
