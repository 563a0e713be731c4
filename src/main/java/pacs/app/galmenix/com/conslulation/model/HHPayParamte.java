/*
 * All fields are strings, feePay included, and nothing here parses or checks them. The object
 * travels inside HHConsulationModel.payParamte.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * What the payment gateway needs for an order (from the pay check): trade number, amount,
 * seller, partner, subject, notify address, extra body and the server's signature.
 */
public class HHPayParamte implements Serializable {
    public String transId;
    public String feePay;
    public String paySellerId;
    public String coopId;
    public String subject;
    public String notify_url;
    public String extra_body;
    public String sign;
}
