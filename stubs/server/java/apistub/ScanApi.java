package apistub;

import com.google.gson.JsonObject;

/**
 * The QR endpoints on the API stand-in: a doctor of an order scans the code a PC page shows
 * (its web session id) to reply to the order on that PC, or to print the order there. The PC side
 * is not rebuilt: the server keeps which session may reply to or print which order, in the
 * "pc_sessions" table.
 */
public class ScanApi implements ApiModule {
    @Override
    public void register(ApiServer server) {
        server.route(ApiServer.ORDER + "/expertReply/replyOrder", true, call -> session(call, "reply"));
        server.route(ApiServer.ORDER + "/print/getOrderById", true, call -> session(call, "print"));
    }

    private static Object session(Call call, String use) {
        String orderId = call.require("orderId");
        String webSessionId = call.require("webSessionId").trim();
        JsonObject order = OrderApi.order(call.state, orderId);
        String doctorid = OrderApi.me(call);
        if (!OrderApi.isRequester(order, doctorid) && !OrderApi.expertIds(order).contains(doctorid)) {
            throw new ApiError(403, "无权操作该订单");
        }
        if (!webSessionId.matches("[A-Za-z0-9_-]{6,64}")) throw new ApiError(400, "无效的二维码");
        JsonObject session = new JsonObject();
        session.addProperty("webSessionId", webSessionId);
        session.addProperty("orderId", orderId);
        session.addProperty("doctorid", doctorid);
        session.addProperty("use", use);
        call.state.table("pc_sessions").add(session);
        return null;
    }
}
