/*
 * The order of paylist is what HHPayWaysView's row positions index into; both fields are null
 * until filled.
 */
package pacs.app.galmenix.com.pay.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * The gateway trade's reply: the pay ways offered and the order with its pay number (pay_no).
 */
public class HHOrderPayWaysModel {
    public ArrayList<HHPayTypeInfo> paylist;
    public HHConsulationModel order;
}
