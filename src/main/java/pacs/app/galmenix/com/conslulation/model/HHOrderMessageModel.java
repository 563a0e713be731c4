/*
 * Plain flags from the server. A boolean missing from the reply keeps its default false, so a
 * button is offered only when the server says so. showImmuno is an int, not a boolean.
 */
package pacs.app.galmenix.com.conslulation.model;

import java.io.Serializable;

/**
 * What the server tells the viewer of an order: a notice (msg; a non-empty color marks it
 * urgent), which buttons to offer, and the Tencent token of a TRTC video call.
 */
public class HHOrderMessageModel implements Serializable {
    public String msg;
    public String color;
    public boolean replyShowNeedMoreButton;
    public boolean showRefuseButton;
    public boolean showNeedMoreButton;
    public boolean showSelfReplyButton;
    public boolean needDoctorFeedback;
    public boolean askButtion;
    /** 1 when the immunohistochemistry payment is offered */
    public int showImmuno;
    public String tencentToken;
}
