/*
 * Opens the tag screen for a bitmap by storing the bitmap in the static DicomUrls.pendingBitmap
 * first; HHDicomTagActivity reads that field when it builds its views.
 */
package pacs.app.galmenix.com.dicom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class DicomTagLauncher {

    public static void dicomTag(Context context, Bitmap bitmap) {
        Intent intent = new Intent(context, HHDicomTagActivity.class);
        DicomUrls.pendingBitmap = bitmap;
        context.startActivity(intent);
    }
}
