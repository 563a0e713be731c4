/*
 * A Serializable bundle of choices. The two constructors differ only in whether orderId is set;
 * every other field keeps its default ("normal", false, 0) until it is assigned.
 */
package pacs.app.galmenix.com.expert;

import java.io.Serializable;

/**
 * Handed through the expert screens when an expert is chosen for an existing order: the order
 * (or the order being resubmitted), the provide type looked for ("normal" unless set), and
 * whether the screens close themselves once the expert is changed.
 */
public class HHExpertParam implements Serializable {
    public String orderId;
    public String oldOrderId;
    public String type = "normal";
    public boolean autoFinish;
    /** The departments of the order being resubmitted (0: none). */
    public int deptId;
    public int subDeptId;

    public HHExpertParam() {
    }

    public HHExpertParam(String orderId) {
        this.orderId = orderId;
    }
}
