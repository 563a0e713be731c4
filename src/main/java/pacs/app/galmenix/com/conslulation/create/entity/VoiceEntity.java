/*
 * Voice component of item type 4 that needs content even when optional. It reports uploadVoice
 * when a voice path exists, and objective otherwise.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

public class VoiceEntity extends ContentEntity {
    public VoiceEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean canSubmit() {
        return viewModel.haveContent();
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        if (viewModel != null && viewModel.haveVoicePath()) {
            return HHCreateErrorCode.uploadVoice;
        }
        return HHCreateErrorCode.objective;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
