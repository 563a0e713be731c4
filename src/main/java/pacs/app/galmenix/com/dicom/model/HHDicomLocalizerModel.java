/*
 * Holds the slice name and its list of line results, each one an HHLocalizerResultModel.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.List;

/**
 * Where one slice lies on the study's localizer image: the lines to draw ("x,y" to "x,y").
 */
public class HHDicomLocalizerModel {
    public String name;
    public List<HHLocalizerResultModel> result;
}
