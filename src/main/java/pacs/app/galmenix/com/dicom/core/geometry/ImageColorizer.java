/*
 * Turns raw pixel samples into opaque Color.rgb ints, one per pixel in row-major order, ready for
 * Bitmap creation. Each sample plus bias indexes the lookup table through lookupValue, which
 * clamps the index, and checkedPixelCount validates the sizes first so a short array throws before
 * any pixel is read. The public readers taking planarConfiguration send value 1 to the planar
 * reader and otherwise read one gray sample or three interleaved samples per pixel.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

import android.graphics.Color;

/**
 * Builds ARGB pixel arrays from raw pixel data through a lookup table.
 */
public class ImageColorizer {

    // Planar layout: the red, green and blue planes follow each other in raw
    public static int[] createImageColors(int imageWidth, int imageHeight, final int[] lookup, int[] raw, int bias) {
        // Throws unless 3 * total samples fit in raw.
        int total = checkedPixelCount(imageWidth, imageHeight, raw, 3, 0);
        int[] data = new int[total];
        for (int y = 0; y < imageHeight; y++) {
            int offset = y * imageWidth;
            for (int x = 0; x < imageWidth; x++) {
                final int s = offset + x;
                final int t = s + total;
                final int v = s + 2 * total;

                // Red is read at s, green at s + total and blue at s + 2 * total; bias shifts the
                // values, as in the other readers. For a 2x2 image, pixel 1 reads indices 1, 5 and 9.
                int r = lookupValue(lookup, raw[s] + bias);
                int g = lookupValue(lookup, raw[t] + bias);
                int b = lookupValue(lookup, raw[v] + bias);
                //position = (y * imageWidth) + x
                data[s] = convertRGB(r, g, b);
            }
        }
        return data;
    }

    public static int[] createImageColors(int planarConfiguration, int imageWidth, int imageHeight, final int[] lookup, int[] raw, int bias) {
        if (planarConfiguration == 1) {
            return createImageColors(imageWidth, imageHeight, lookup, raw, bias);
        }

        // Single-sample path: the mapped value serves as red, green and blue alike, giving gray.
        int[] data = new int[checkedPixelCount(imageWidth, imageHeight, raw, 1, 0)];
        for (int y = 0; y < imageHeight; y++) {
            int offset = y * imageWidth;
            for (int x = 0; x < imageWidth; x++) {
                final int s = offset + x;
                int r = lookupValue(lookup, raw[s] + bias);
                data[s] = convertRGB(r, r, r);
            }
        }
        return data;
    }


    public static int[] createImage24Colors(int planarConfiguration, int imageWidth, int imageHeight, final int[] lookup, int[] raw, int bias) {
        if (planarConfiguration == 1) {
            return createImageColors(imageWidth, imageHeight, lookup, raw, bias);
        }

        int[] data = new int[checkedPixelCount(imageWidth, imageHeight, raw, 3, 0)];
        for (int y = 0; y < imageHeight; y++) {
            // Interleaved layout keeps each pixel's red, green and blue side by side, so row y
            // starts at y * imageWidth * 3; for width 4, pixel (1,2) reads raw 27, 28 and 29 and
            // writes data[9].
            int yoffset = y * imageWidth * 3;
            int offset = y * imageWidth;
            for (int x = 0, ii = 0; x < imageWidth; x++, ii = ii + 3) {
                final int s = offset + x;
                int pos = yoffset + ii;
                int r = lookupValue(lookup, raw[pos] + bias);
                int g = lookupValue(lookup, raw[pos + 1] + bias);
                int b = lookupValue(lookup, raw[pos + 2] + bias);
                data[s] = convertRGB(r, g, b);
            }
        }
        return data;
    }

    public static int convertRGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    private static int checkedPixelCount(int imageWidth, int imageHeight, int[] raw, int samples, long offset) {
        if (imageWidth < 0 || imageHeight < 0 || raw == null || offset < 0) {
            throw new IllegalArgumentException("invalid image size");
        }
        // The product is a long so sizes like 50000 by 50000 cannot wrap before the length check;
        // once the check passes the count is at most raw.length, so the int cast is exact.
        long total = (long) imageWidth * imageHeight;
        if (total * samples + offset > raw.length) {
            throw new IllegalArgumentException("pixel data does not match image size");
        }
        return (int) total;
    }

    private static int lookupValue(int[] lookup, int index) {
        // Out-of-range indices clamp to the ends: with 256 entries, -5 reads entry 0 and 300 reads
        // entry 255.
        if (index < 0) {
            index = 0;
        } else if (index >= lookup.length) {
            index = lookup.length - 1;
        }
        return lookup[index];
    }
}
