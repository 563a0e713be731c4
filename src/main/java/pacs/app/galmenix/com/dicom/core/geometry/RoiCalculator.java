package pacs.app.galmenix.com.dicom.core.geometry;

import android.graphics.RectF;

/**
 * Statistics of a rectangular region of interest.
 */
public class RoiCalculator {

    /**
     * Reads rows of image_wid pixels from pixelData and returns mean, SD, max, min and area as
     * text.
     */
    public static String roi(int[] pixelData, RectF source, int image_wid, double pixelSpacingX, double pixelSpacingY) {
        int top = (int) source.top;
        int left = (int) source.left;
        int wid = (int) (source.right - source.left);
        int hei = (int) (source.bottom - source.top);
        // A rectangle drawn backwards has a negative width or height; it is normalised to start
        // from the opposite edge.
        if (wid < 0) {
            left = (int) source.right;
            wid = Math.abs(wid);
        }
        if (hei < 0) {
            top = (int) source.bottom;
            hei = Math.abs(hei);
        }
        /*
         SD
        平均
        最大
        最小
        面积
         */
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;

        long sum = 0;
        long sumSquare = 0;

        int right = left + wid;
        int bottom = top + hei;

        // A zero-sized rectangle makes area 0, so the integer divisions below throw
        // ArithmeticException, which DicomRenderer.roi turns into "error"; the remainders keep
        // the fractions of the mean and the mean square.
        int area = wid * hei;

        for (int row = top; row < bottom; row++) {
            int pos = row * image_wid;
            for (int column = left; column < right; column++) {
                int offset = pos + column;
                int data = pixelData[offset];

                max = Math.max(max, data);
                min = Math.min(min, data);

                sum = sum + data;
                sumSquare = sumSquare + ((long) data * data);
            }
        }
        // 平均
        float average = sum / area + (float) (sum % area) / area;
        // SD
        double sd = sumSquare / area + (double) (sumSquare % area) / area - average * average;
        float SD = (float) Math.sqrt(sd);
        // 面积：px * 0.01 * ps(x) * ps(y)
        double roi_area = area * 0.01;
        // 面积 * 空间
        double pixelExtent = roi_area * pixelSpacingX * pixelSpacingY;

        // With spacing in millimetres, the factor 0.01 turns mm² into cm². Example: 10000 pixels
        // at 0.5 mm give 10000 * 0.01 * 0.25 = 25.
        return String.format(" 平均：%.3f  SD：%.3f \n 最大：%s  最小：%s \n面积：%.3f平方厘米", new Object[]{average, SD, max, min, (float) pixelExtent});
    }
}
