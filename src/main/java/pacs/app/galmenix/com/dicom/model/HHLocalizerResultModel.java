/*
 * Data holder for one localizer line's two endpoints, kept as unparsed strings.
 */
package pacs.app.galmenix.com.dicom.model;

/**
 * One line on a localizer image, from start to end ("x,y").
 */
public class HHLocalizerResultModel {
    public String start;
    public String end;
}
