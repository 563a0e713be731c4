/*
 * A plain holder filled from a downloaded slice. pixelData carries the samples, the other fields
 * say how to read and window them, and there is no logic here.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * One slice's pixels and the tags needed to draw it (window, pixel range, size, sample layout,
 * spacing).
 */
public class HHDicomFile {
    public int ww;
    public int wl;
    public int maxPixel;
    public int minPixel;
    public int width;
    public int height;
    public int planarConfiguration;
    public int bitsAllocated;
    public int samplesPerPixel;
    public int[] pixelData;
    public boolean bwReverse;
    public boolean signedImg;
    public double pixelSpacingX;
    public double pixelSpacingY;
}
