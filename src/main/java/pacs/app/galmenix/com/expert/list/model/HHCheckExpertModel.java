/*
 * Plain data holder for the check reply. Because it is Serializable, writing it also requires
 * HHDoctorInfo to be serializable.
 */
package pacs.app.galmenix.com.expert.list.model;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import java.io.Serializable;

/**
 * The pre-order check's reply for an expert: the order to fill (when one was made), the expert,
 * and a message the doctor must confirm first (a free-order offer, say). oldOrderId is not on the
 * wire: the screens set it when an order is resubmitted.
 */
public class HHCheckExpertModel implements Serializable {
    public String orderId;
    public String oldOrderId;
    public HHDoctorInfo expert;
    public String activityMessage;
}
