/*
 * Re-encodes an image file as a JPEG in an output file, shrinking large inputs and turning the
 * image upright from its EXIF orientation. The constructor reads only the pixel bounds, plus the
 * EXIF data for paths that look like JPEG. compress then decodes the image. When the file is at
 * least 800 KiB it uses a sample size taken from those bounds. It rotates the bitmap, encodes it
 * at quality 90 or 100 and writes the bytes out. Results come back by return value or IOException.
 */
package pacs.app.galmenix.com.media.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

class ImageCompressor {

    private File input;
    private File output;
    /**
     * Filled by the bounds-only decode. calculateInSampleSize later rounds both up to even and
     * swaps them, so width ends up holding the shorter side.
     */
    private int width;// 图片宽
    private int height; //图片高
    /**
     * Stays null for paths that don't look like JPEG, which makes rotateIfNeeded return its input
     * unchanged.
     */
    private ExifInterface exifInterface = null;

    ImageCompressor(File input, File output) throws IOException {
        if (isJpeg(input)) {
            exifInterface = new ExifInterface(input.getAbsolutePath());
        }
        this.output = output;
        this.input = input;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // If the file cannot be decoded, BitmapFactory sets outWidth and outHeight to -1, and
        // those values are stored as the dimensions.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(input.getAbsolutePath(), options);// 此处的inJustDecodeBounds标识为只加载图片宽高
        width = options.outWidth;// 图片宽
        height = options.outHeight;// 图片高

    }

    /**
     * Matches a substring of the path, ignoring case, so "A.JPG" also gets its EXIF read.
     */
    private boolean isJpeg(File file) {
        String path = file.getAbsolutePath().toLowerCase(Locale.ROOT);
        return path.contains("jpeg") || path.contains("jpg");
    }

    private int calculateInSampleSize() {// 计算压缩值
        if (width % 2 == 1) {//宽高不一定是2的整数倍，归整
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }

        // Putting every image in portrait form lets one set of thresholds serve both orientations,
        // e.g. 4000x3000 becomes width 3000 and height 4000.
        boolean irregular = width > height;//长宽对调
        int originalWidth = width;
        width = irregular ? height : width;
        height = irregular ? originalWidth : height;

        double scale = ((double) width / height);//压缩比

        // Example: 3000x4000 gives scale 0.75 and height 4000 in [1664, 4990), so the sample size
        // is 2 and the decode comes out near 1500x2000.
        if (scale <= 1.0 && scale > 0.5625) {
            if (height < 1664) {
                return 1;
            } else if (height >= 1664 && height < 4990) {
                return 2;
            } else if (height >= 4990 && height < 10240) {
                return 4;
            } else {
                return height / 1280 == 0 ? 1 : height / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return height / 1280 == 0 ? 1 : height / 1280;
        } else {
            // For very elongated images, 1280 / scale is the allowed long side, e.g. 1000x3000 has
            // scale 1/3, a limit of 3840 and ceil(3000 / 3840) = 1.
            return (int) Math.ceil(height / (1280.0 / scale));
        }
    }

    private Bitmap rotateIfNeeded(Bitmap bitmap) {// 如果需要旋转,则读取照片中的信息，获取旋转角度，然后再旋转
        if (exifInterface == null)
            return bitmap;

        Matrix matrix = new Matrix();
        // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value, including
        // the default 1, leaves degree at 0, and the copy keeps its orientation.
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        int degree = 0;
        switch (orientation) {
            case 3:
                degree = 180;
                break;
            case 6:
                degree = 90;
                break;
            case 8:
                degree = 270;
                break;
        }
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Files under 819200 bytes are decoded at full size and re-encoded at quality 100. Larger
        // ones are sampled down and encoded at 90.
        boolean shouldCompress = input.length() >= 800 * 1024;
        if (shouldCompress) {
            options.inSampleSize = calculateInSampleSize();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        // The whole JPEG is built in memory first and then written to output in one call. An
        // existing output file is overwritten.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap2 = rotateIfNeeded(bitmap);
        bitmap2.compress(Bitmap.CompressFormat.JPEG, shouldCompress ? 90 : 100, byteArrayOutputStream);
        bitmap2.recycle();
        FileOutputStream fileOutputStream = new FileOutputStream(output);
        fileOutputStream.write(byteArrayOutputStream.toByteArray());
        fileOutputStream.flush();
        fileOutputStream.close();
        byteArrayOutputStream.close();
        return output;
    }
}
