/*
 * A plain Serializable holder. Serializing it also needs every HHSubDept in deptList to be
 * serializable, as Java requires.
 */
package pacs.app.galmenix.com.expert.select.model;

import app.galmenix.com.hhsdk.model.HHSubDept;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A department with its sub-departments.
 */
public class HHDeptModel implements Serializable {
    public int id;
    public String name;
    public ArrayList<HHSubDept> deptList;
}
