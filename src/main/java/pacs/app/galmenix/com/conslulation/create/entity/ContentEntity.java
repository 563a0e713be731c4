/*
 * Text-and-voice component of item type 3 backed by a TextVoiceViewModel. It forwards upload
 * results and voice upload failures to the view model, and reads and clears the view model's
 * changed flag for change tracking.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import pacs.app.galmenix.com.conslulation.create.viewModel.TextVoiceViewModel;
import pacs.app.galmenix.com.media.HHUploadResponse;

public class ContentEntity extends ComponentEntity {
    public TextVoiceViewModel viewModel;
    public ContentEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        // Without a bound view model the component counts as unchanged.
        return viewModel != null ? viewModel.changed : false;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public void resumeValueChange() {
        if (viewModel != null) viewModel.changed = false;
    }

    @Override
    public boolean canSubmit() {
        if (required) {
            // Required content must be present, and this dereferences viewModel, so a view model
            // must be bound before a submit check.
            return viewModel.haveContent();
        }
        return true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return viewModel.getErrorCode();
    }

    @Override
    public void updateContent(HHUploadResponse response) {
        if (viewModel != null) viewModel.updateUpload(response);
    }

    @Override
    public boolean setError(String url) {
        return viewModel != null && viewModel.voiceUploadFail(url);
    }
}
