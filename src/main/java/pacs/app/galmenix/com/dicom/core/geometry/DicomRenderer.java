/*
 * Renders a parsed HHDicomFile to an RGB_565 Bitmap for a given window width and level. image
 * builds a table with LookupTable.lookupTableNew, shifts each raw sample by the negated minimum
 * pixel value to index it, and lets ImageColorizer choose between interleaved RGB and
 * single-sample output. The same call updates the public scaleX and scaleY from bit depth and
 * window width, and roi hands a rectangle to RoiCalculator.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

import android.graphics.Bitmap;
import android.graphics.RectF;

import pacs.app.galmenix.com.dicom.model.HHDicomFile;

public class DicomRenderer {

    /**
     * Overwritten by image, and by getLookUp for 8-bit data, so 0.5 holds only until one of them
     * runs.
     */
    public float scaleX = 0.5f;
    public float scaleY = 0.5f;

    private HHDicomFile dicomFile;

    public DicomRenderer(HHDicomFile dicomFile) {
        this.dicomFile = dicomFile;
    }

    public Bitmap image(int ww, int wl) {
        if (is16Bit()) {
            adjustScale(ww);
        } else {
            resetScale();
        }
        int[] lookup = LookupTable.lookupTableNew(ww, wl, dicomFile.maxPixel, dicomFile.minPixel, dicomFile.bwReverse);
        final int imageWidth = dicomFile.width;
        final int imageHeight = dicomFile.height;

        // Both branches give -minPixel, matching the table's own offset so the minimum pixel lands
        // at index 0; with minPixel -1024, raw -1024 becomes index 0.
        int bias = 0;
        if (dicomFile.minPixel < 0) {
            bias = 0 - dicomFile.minPixel;
        } else {
            bias = -dicomFile.minPixel;
        }

        int[] colors = null;
        // Only 8-bit, 3-sample data takes the interleaved RGB path; everything else, 16-bit
        // included, goes through createImageColors.
        if (decode24Image()) {
            colors = ImageColorizer.createImage24Colors(dicomFile.planarConfiguration, imageWidth, imageHeight,
                    lookup, dicomFile.pixelData, bias);
        } else {
            colors = ImageColorizer.createImageColors(dicomFile.planarConfiguration, imageWidth, imageHeight,
                    lookup, dicomFile.pixelData, bias);
        }

        // Create colored bitmap
        Bitmap bitmap = Bitmap.createBitmap(colors, 0, imageWidth, imageWidth, imageHeight, Bitmap.Config.RGB_565);
        return bitmap;
    }

    public boolean signed16() {
        // SIGNED 16
        return dicomFile.signedImg && is16Bit();
    }

    private boolean is16Bit() {
        return ((dicomFile.bitsAllocated == 16) ? true : false);
    }

    public boolean decode24Image() {
        // RGB
        return (8 == dicomFile.bitsAllocated) && (dicomFile.samplesPerPixel == 3);
    }

    public LookupTable getLookUp() {
        switch (dicomFile.bitsAllocated) {
            case 16:
                return new Lookup16Table();
            case 8:
                resetScale();
                return new Lookup8Table();
            default:
                return new Lookup16Table();
        }
    }

    private void resetScale() {
        this.scaleY = this.scaleX = 0.1f;
    }

    /**
     * ww below 5000 gives 2, above 40000 gives 50, and 5000..40000 inclusive gives 25; e.g. ww
     * 3000 sets both scales to 2.
     */
    private void adjustScale(int ww) {
        if (ww < 5000) {
            this.scaleX = this.scaleY = 2f;
        } else if (ww > 40000) {
            this.scaleX = this.scaleY = 50f;
        } else {
            this.scaleX = this.scaleY = 25f;
        }
    }

    /**
     * Returns RoiCalculator's text, or "error" when no file is set or the calculation throws, as
     * with a zero-sized rectangle.
     */
    public String roi(RectF source) {
        if (dicomFile != null) {
            try {
                return RoiCalculator.roi(dicomFile.pixelData, source, dicomFile.width,
                        dicomFile.pixelSpacingX, dicomFile.pixelSpacingY);
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }

        }
        return "error";
    }
}
