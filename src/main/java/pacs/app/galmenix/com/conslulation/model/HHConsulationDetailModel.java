/*
 * A Serializable pair of the order and its rating text; feedbackStar must be parsed before any
 * numeric use.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * The detail reply of one order: the order and the requesting doctor's star rating ("" or a
 * number as text).
 */
public class HHConsulationDetailModel implements Serializable {
    public HHConsulationModel order;
    public String feedbackStar;
}
