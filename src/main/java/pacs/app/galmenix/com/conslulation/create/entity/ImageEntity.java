/*
 * Image component of item type 8 that hands every check and media operation to an ImageViewModel.
 * Added or removed images, upload responses, upload failures and in-progress uploads all go to the
 * view model. Its methods dereference viewModel without null checks, so a view model must be bound
 * before use.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.create.viewModel.ImageViewModel;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class ImageEntity extends ComponentEntity {
    public ImageViewModel viewModel;

    public ImageEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean canSubmit() {
        // Optional components pass at once without touching the view model; required ones need
        // complateImages to hold.
        return !required || viewModel.complateImages();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        // An empty image list takes precedence over a running upload. With images present and
        // nothing uploading, unkown is returned.
        if (!viewModel.haveImages())
            return HHCreateErrorCode.emptyData;
        else if (viewModel.haveUploading())
            return HHCreateErrorCode.imageError;
        return HHCreateErrorCode.unkown;
    }

    @Override
    public boolean valueChange() {
        return viewModel.changed;
    }

    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public void resumeValueChange() {
        viewModel.changed = false;
        viewModel.resumeVideoSmall();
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
}
