/*
 * Checks for an app update and reports whether the server supplied a download link, together with
 * the full model. Successful responses are handled in handleVersion; failed ones produce no
 * callback.
 */
package app.galmenix.com.hhsdk.datacontroller;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.c.VersionUpdateRequest;
import app.galmenix.com.hhsdk.model.HHVersionModel;

public class HHVersionDataController extends HHDataController<HHVersionModel> {

    public HHVersionDataController(Context context) {
        super(context);
    }

    public interface VersionListener {
        void onResult(boolean hasVersion, HHVersionModel model);
    }

    public void checkVersion(final VersionListener listener) {
        request(new VersionUpdateRequest(), new ResultListener() {
            @Override
            public void onResult(boolean result, String reason) {
                handleVersion(listener, result, reason);
            }
        });
    }

    private void handleVersion(VersionListener listener, boolean result, String reason) {
        if (result) {
            // mData has already been assigned by the base class, so hasDownloadUrl() reads this
            // response's model.
            listener.onResult(hasDownloadUrl(), mData);
        }
    }

    /**
     * True only when versionUpdate is present and its downloadUrl is non-empty. A missing
     * versionUpdate object counts as no update.
     */
    private boolean hasDownloadUrl() {
        boolean hasUrl = false;
        if (mData.versionUpdate != null) {
            hasUrl = !TextUtils.isEmpty(mData.versionUpdate.downloadUrl);
        }
        return hasUrl;
    }
}
