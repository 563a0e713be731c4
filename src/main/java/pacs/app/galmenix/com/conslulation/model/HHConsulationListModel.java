/*
 * Holds three order lists and a count. bingliOrderList is an int, a count rather than a list, and
 * a list missing from the reply stays null.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The consultations tab's lists: orders the doctor asked for, orders asked of the doctor, the
 * department's orders, and how many pathology orders there are.
 */
public class HHConsulationListModel implements Serializable {
    public ArrayList<HHConsulationModel> requestOrderList;
    public ArrayList<HHConsulationModel> responseOrderList;
    public ArrayList<HHConsulationModel> deptOrderList;
    public int bingliOrderList;
}
