/*
 * Each constant fixes its status code when it is constructed and exposes it through getStatus. The
 * enum stores no other data, so the code a reply kind sends is changed only here.
 */
package pacs.app.galmenix.com.conslulation.reply.config;

/**
 * Kinds of reply and the "status" each sends with it (and that the reply carries in the order's
 * ask list). Doctor statuses are 1xx and expert statuses 2xx; 201 (MDT discussion) and 203 (a
 * member's own MDT reply) stay among the experts, so they go with showDoctor false. Order
 * feedback sends 300.
 */
public enum HHReplyType {
    /** the requesting doctor asks */
    DAsk(100),
    /** the requesting doctor adds the supplement asked for */
    DSupp(101),
    /** the expert's reply */
    Total(200),
    /** discussion among the MDT members */
    Discuss(201),
    /** the expert asks for a supplement */
    ESupp(202),
    /** one MDT member's formal reply */
    Single(203),
    /** the expert refuses the order */
    Reject(204),
    /** the expert answers a question after the reply */
    ReplyAsk(205);

    private final int status;

    HHReplyType(int status) {
        this.status = status;
    }

    /**
     * The code is fixed per constant, unlike ordinal(). Reordering the constants leaves every
     * status unchanged; Reject stays 204, for example.
     */
    public int getStatus() {
        return status;
    }
}
