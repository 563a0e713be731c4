// Stand-in for io.github.memfis19.annca.Annca (Annca camera library), a device: launchCamera asks the
// phone's camera for a photo or a video with the configured request code; a test or the console
// host answers it with result(...), whose paths the callers read under EXTRA_FILE_PATHS.
package io.github.memfis19.annca;

import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;

import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

public class Annca {
    /** The result extra holding the captured files' paths (an ArrayList of String). */
    public static final String EXTRA_FILE_PATHS = "io.memfis19.annca.camera_video_file_path";
    /** The result extra that is true when the files were picked from the gallery, not captured. */
    public static final String EXTRA_PICKER = "picker";

    private final AnncaConfiguration configuration;

    public Annca(AnncaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void launchCamera() {
        boolean video = configuration.getMediaAction() == AnncaConfiguration.MEDIA_ACTION_VIDEO;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("io.memfis19.annca.media_quality", configuration.getMediaQuality());
        intent.putExtra("io.memfis19.annca.minimum_video_duration", configuration.getMinimumVideoDuration());
        configuration.getActivity().startActivityForResult(intent, configuration.getRequestCode());
    }

    /** The result Intent of these files, captured or (fromPicker) picked from the gallery. */
    public static Intent result(boolean fromPicker, String... paths) {
        return new Intent().putStringArrayListExtra(EXTRA_FILE_PATHS, new ArrayList<>(Arrays.asList(paths)))
                .putExtra(EXTRA_PICKER, fromPicker);
    }
}
