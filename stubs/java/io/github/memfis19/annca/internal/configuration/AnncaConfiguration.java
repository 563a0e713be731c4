// Stand-in for io.github.memfis19.annca.internal.configuration.AnncaConfiguration (Annca camera
// library): what to capture (media action 100 records video, anything else takes photos), the
// quality and minimum video length, and the activity and request code the result goes back to.
package io.github.memfis19.annca.internal.configuration;

import android.app.Activity;

public final class AnncaConfiguration {
    public static final int MEDIA_ACTION_VIDEO = 100;

    private final Activity activity;
    private final int requestCode;
    private final int mediaAction;
    private final int mediaQuality;
    private final int minimumVideoDuration;

    private AnncaConfiguration(Builder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        mediaAction = builder.mediaAction;
        mediaQuality = builder.mediaQuality;
        minimumVideoDuration = builder.minimumVideoDuration;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMediaAction() {
        return mediaAction;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    public int getMinimumVideoDuration() {
        return minimumVideoDuration;
    }

    public static class Builder {
        private final Activity activity;
        private final int requestCode;
        private int mediaAction = -1;
        private int mediaQuality = -1;
        private int minimumVideoDuration = -1;

        public Builder(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public Builder setMediaAction(int mediaAction) {
            this.mediaAction = mediaAction;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            this.mediaQuality = mediaQuality;
            return this;
        }

        /** In milliseconds. */
        public Builder setMinimumVideoDuration(int minimumVideoDuration) {
            this.minimumVideoDuration = minimumVideoDuration;
            return this;
        }

        public AnncaConfiguration build() {
            return new AnncaConfiguration(this);
        }
    }
}
