/*
 * Builds window/level tables that map pixel values to display intensities 0..255. lookupTableNew
 * and ComputeLookupTableNew spread every value from the minimum to the maximum pixel linearly
 * across the window, as an offset array or as a map keyed by raw value. The instance method lookup
 * instead builds getMaxValue() + 1 entries, and its helpers share the upper and lower fields, so
 * computeScale must run before buildTable.
 */
package pacs.app.galmenix.com.dicom.core.geometry;

import java.util.HashMap;

/**
 *  Window width / window level lookup tables that map pixel values to 0..255.
 */
public abstract class LookupTable {

    private float upper;
    private float lower;

    public LookupTable() {

    }

    public static int[] lookupTableNew(int window, int level, int maxCellValue,
                                       int minCellValue, boolean inverse4) {
        // Example: window 400 and level 40 give thresholds -160 and 240; value 40 maps to 200 *
        // 255 / 400 = 127, or to 128 when inverted, since -127.5 truncates toward zero.
        int half = window / 2;
        int topThreshold = level + half;
        int bottomThreshold = level - half;

        int topValue;
        int bottomValue;
        int N;
        if (inverse4) { // inverseTable
            topValue = 0;
            bottomValue = 255;
            N = -1;
        } else {
            topValue = 255;
            bottomValue = 0;
            N = 1;
        }

        // Both branches yield -minCellValue, so index awayFromZero + i puts the minimum value at
        // index 0; DicomRenderer passes the same amount as bias.
        int awayFromZero = 0;
        if (minCellValue < 0)
            awayFromZero = 0 - minCellValue;
        else
            awayFromZero = -minCellValue;

        long arrayLength;
        if (awayFromZero < 0)
            arrayLength = (long) maxCellValue - minCellValue + 1;
        else
            arrayLength = (long) maxCellValue - minCellValue + awayFromZero + 1;

        // The length is computed as a long so an over-wide range is rejected here instead of
        // wrapping to a wrong array size.
        if (arrayLength < 1 || arrayLength > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("invalid pixel value range");
        }

        int[] table = new int[(int) arrayLength];

        // Fill Table
        for (int i = minCellValue; i <= maxCellValue; i++) {
            if (window > 0) {
                if (i < bottomThreshold)
                    table[(awayFromZero + i)] = bottomValue;
                else if (i > topThreshold)
                    table[(awayFromZero + i)] = topValue;
                else {
                    table[(awayFromZero + i)] = (i - bottomThreshold) * N * 255 / window + bottomValue;
                }
            } else {
                // A window of 0 or less stores raw values unchanged, which can exceed 255.
                table[(awayFromZero + i)] = i;
            }
        }

        return table;
    }

    public static HashMap<Integer, Integer> ComputeLookupTableNew(int window, int level, int maxCellValue,
                                                                  int minCellValue, boolean inverse4) {
        int half = window / 2;
        int topThreshold = level + half;
        int bottomThreshold = level - half;

        int N;
        int topValue;
        int bottomValue = 0;
        if (inverse4) { // inverseTable
            N = -1;
            bottomValue = 255;
            topValue = 0;
        } else {
            N = 1;
            topValue = 255;
        }

        // Same mapping as lookupTableNew, but keyed by raw value, so no offset is needed.
        HashMap<Integer, Integer> lookup = new HashMap<Integer, Integer>();

        // Fill Table
        for (int i = minCellValue; i <= maxCellValue; i++) {

            if (window > 0) {

                if (i < bottomThreshold)
                    lookup.put(i, bottomValue);
                else if (i > topThreshold)
                    lookup.put(i, topValue);
                else {
                    int b = (i - bottomThreshold) * N * 255 / window + bottomValue;
                    lookup.put(i, b);
                }

            } else {
                lookup.put(i, i);
            }

        }

        return lookup;

    }

    public abstract int getMaxValue();

    public int[] lookup(int window, int levels) {
        int h = getMaxValue() + 1;
        double scale = computeScale(window, levels);
        return buildTable(h, scale);
    }

    private double computeScale(int width, int level) {
        setRange(width, level);
        // An upper of exactly 0 is replaced by the type's maximum, and a range under 1, as from
        // window 0, is raised to 1 so the scale stays finite.
        if (upper == 0.f) {
            upper = getMaxValue();
        }
        float range = upper - lower;
        if (range < 1.f) {
            range = 1.f;
        }

        return 255 / (double) range;
    }

    private int[] buildTable(int h, double scale) {
        int[] table = new int[h];
        for (int len = h, i = 0; i < len; i++) {
            // Example for 8 bits, window 100, level 128: upper 178, lower 78, scale 2.55, so value
            // 128 maps to 127 and values at or below 78 give 0.
            if (i <= lower) {
                table[i] = 0;
            } else if (i >= upper) {
                table[i] = 255;
            } else {
                table[i] = (int) ((i - lower) * scale);
            }
        }
        return table;
    }

    /**
     * CT 窗宽窗位调节
     */
    private void setRange(int width, int level) {
        double transformedCenter = (double) level;
        double range = (double) width;
        upper = (float) (transformedCenter + range * 0.5);
        lower = upper - width;
    }
}
