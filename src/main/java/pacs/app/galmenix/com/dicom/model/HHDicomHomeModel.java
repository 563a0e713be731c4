/*
 * The top level of the listing reply; each entry of list is one folder, opened by its name.
 */
package pacs.app.galmenix.com.dicom.model;

import java.util.ArrayList;

/**
 * The DICOM listing of an order ("listmenu"): the hospital and its patient folders.
 */
public class HHDicomHomeModel {
    public String hospital;
    public ArrayList<HHDicomHomeItemModel> list;
}
