/*
 * Callback for an image compression run: start, then either the output file or an error.
 */
package pacs.app.galmenix.com.media.image.compress;

import java.io.File;

public interface CompressCallback {
    void onStart();

    void onSuccess(File output);

    void onError(Throwable error);
}
