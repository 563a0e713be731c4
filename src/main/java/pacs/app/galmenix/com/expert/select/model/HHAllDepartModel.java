/*
 * Serializable, so the whole choice can be passed between screens as one extra; it has no logic.
 */
package pacs.app.galmenix.com.expert.select.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every department, and the one chosen.
 */
public class HHAllDepartModel implements Serializable {
    public ArrayList<HHDeptModel> deptList;
    public int selectDeptId;
}
