/*
 * Each constant keeps its wire code. convert searches values() in declaration order, so the first
 * constant with a matching code wins.
 */
package pacs.app.galmenix.com.message;

/**
 * The kind of an ask in an order's thread, from its "status" code: 101 the doctor's supplement
 * (HHReplyType.DSupp), 300 order feedback, 400 a system notice, 401 and 402 update notices from
 * the inner referral and from the order. Every other code is an ordinary message.
 */
public enum HHMessageStatus {
    normal(0),
    supplement(101),
    feedback(300),
    notice(400),
    innerUpdate(401),
    notifyUpdate(402);

    private final int code;

    HHMessageStatus(int code) {
        this.code = code;
    }

    public static HHMessageStatus convert(int status) {
        for (HHMessageStatus value : values()) {
            if (value.code == status) return value;
        }
        // Unknown codes fall back here; for example, convert(500) gives normal, as does
        // convert(0).
        return normal;
    }
}
