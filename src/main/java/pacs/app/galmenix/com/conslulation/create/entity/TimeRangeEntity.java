/*
 * Time range component of item type 16 whose content is the string produced by
 * HHTimeRangeVM.convert. A required component passes only when that string is non-empty.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import android.text.TextUtils;

import pacs.app.galmenix.com.conslulation.create.viewModel.HHTimeRangeVM;

public class TimeRangeEntity extends ComponentEntity {
    public HHTimeRangeVM viewModel;

    public TimeRangeEntity(int id, boolean required) {
        super(id, required);
    }

    @Override
    public boolean valueChange() {
        return false;
    }

    @Override
    public int getItemType() {
        return 16;
    }

    @Override
    public void resumeValueChange() {

    }

    @Override
    public boolean canSubmit() {
        return required ? !TextUtils.isEmpty(getContent()) : true;
    }

    @Override
    public HHCreateErrorCode getErrorCode() {
        return HHCreateErrorCode.time_rang;
    }

    public String getContent() {
        // A missing view model yields null, which TextUtils.isEmpty treats as empty, so a required
        // component then fails.
        if (viewModel == null) return null;
        return viewModel.convert();
    }
}
