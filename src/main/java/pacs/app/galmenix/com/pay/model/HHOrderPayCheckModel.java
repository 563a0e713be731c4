/*
 * Wraps one HHConsulationModel with no logic of its own; order is null until filled.
 */
package pacs.app.galmenix.com.pay.model;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * The pay check's reply: the order with the amount still due and its gateway parameters.
 */
public class HHOrderPayCheckModel {
    public HHConsulationModel order;
}
