/*
 * Serves the order-payment and gateway routes from in-memory tables. Nothing here takes money. The
 * status route only echoes the order's own ispay flag, which is set in two cases: by the pay check
 * when a coupon brings the amount due to zero, or by a test calling paid. The gateway's pay-way
 * route returns a locally stored HTML page.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay endpoints on the API stand-in: the doctor's coupons, an order's pay info, the pay
 * check (patient phone, coupon, the amount due and the gateway parameters; it also keeps the
 * insurance form), the patient's signature, invoices, and the payment gateway. The gateway is a
 * billing service and is not rebuilt: it takes a trade, offers the pay ways of the "pay_ways"
 * table and a plain local page, and the status check answers unpaid; only a test's own call
 * ({@link #paid}) makes an order paid. An order nothing is due on (a coupon covers it) is paid at
 * the pay check. Orders are OrderApi's records, coupons the "coupons" table by codeid.
 */
public class PayApi implements ApiModule {
    private static final String SELLER = "hh-seller";
    private static final String COOP = "hh-coop";
    /** The key the server signs its trades with. */
    private static final String TRADE_KEY = "hh-trade-key";

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        String p = ApiServer.PAY;
        server.route(o + "/coupon/myCouponList", true, call -> coupons(call));
        server.route(o + "/orderplan/order_pay", true, this::orderPay);
        server.route(o + "/orderplan/order_pay_check", true, this::payCheck);
        server.route(o + "/orderpay/upload_user_sign", true, this::uploadSign);
        server.route(o + "/system/addInvoice", true, this::addInvoice);
        server.route(o + "/orderplan/checkPayStatus", true, this::payStatus);
        server.route(p + "/gateway/trade", true, this::trade);
        server.route(p + "/gateway/dotype", true, this::payType);
    }

    /** For tests only: the gateway reports the order's trade paid. */
    public static void paid(ApiServer server, String orderId) {
        synchronized (server.state) {
            JsonObject order = server.state.find("orders", "orderid", orderId);
            order.addProperty("ispay", 1);
            order.add("payMoney", order.get("needPayMoney"));
            JsonObject trade = server.state.find("pay_trades", "orderId", orderId);
            if (trade != null && trade.has("couponId")) useCoupon(server.state, trade.get("couponId").getAsString());
        }
    }

    /** The doctor's coupons; an unused one past its end date is "expired". */
    private static List<JsonObject> coupons(Call call) {
        String today = LocalDate.now().toString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : call.state.table("coupons")) {
            if (!coupon.get("doctorid").getAsString().equals(doctorid(call))) continue;
            JsonObject copy = coupon.deepCopy();
            if ("unused".equals(copy.get("cstatus").getAsString())
                    && copy.get("displayEndtime").getAsString().compareTo(today) < 0) {
                copy.addProperty("cstatus", "expired");
            }
            found.add(copy);
        }
        return found;
    }

    private Object orderPay(Call call) {
        JsonObject order = order(call, call.require("orderId"));
        JsonObject reply = new JsonObject();
        reply.add("order", order);
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : coupons(call)) coupons.add(coupon);
        reply.add("couponCodeList", coupons);
        return reply;
    }

    private Object payCheck(Call call) {
        JsonObject order = order(call, call.require("orderId"));
        JsonObject patient = order.has("patient") ? order.getAsJsonObject("patient") : new JsonObject();
        order.add("patient", patient);
        String phone = call.param("patientPhone");
        if (phone != null && !phone.isEmpty()) {
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
            patient.addProperty("patientphone", phone);
        }
        if (call.param("feidaoName") != null) return insurance(call, order, patient);
        if (order.has("ispay") && order.get("ispay").getAsInt() > 0) {
            order.addProperty("needPayMoney", 0);
            return reply(order);
        }
        String couponId = call.param("couponId");
        double discount = 0;
        if (couponId != null && !couponId.isEmpty()) {
            JsonObject coupon = null;
            for (JsonObject c : coupons(call)) {
                if (c.get("codeid").getAsString().equals(couponId)) coupon = c;
            }
            if (coupon == null) throw new ApiError(404, "优惠券不存在");
            if (!"unused".equals(coupon.get("cstatus").getAsString())) throw new ApiError(400, "该优惠券不可用");
            discount = coupon.get("fee").getAsDouble();
        } else {
            couponId = null;
        }
        double price = order.has("price") ? order.get("price").getAsDouble() : 0;
        double due = Math.max(0, Math.round((price - discount) * 100) / 100.0);
        order.addProperty("needPayMoney", due);
        String fee = String.format(java.util.Locale.ROOT, "%.2f", due);
        // an unchanged check keeps its trade: the app keeps the pay ways (pay_no) it was given for it
        JsonObject kept = call.state.find("pay_trades", "orderId", order.get("orderid").getAsString());
        if (kept != null && kept.get("total_fee").getAsString().equals(fee) && order.has("payParamte")
                && String.valueOf(couponId).equals(kept.has("couponId") ? kept.get("couponId").getAsString() : "null")) {
            return reply(order);
        }
        call.state.table("pay_trades").removeIf(t -> t.get("orderId").getAsString().equals(order.get("orderid").getAsString()));
        if (due == 0) {
            order.addProperty("ispay", 1);
            order.addProperty("payMoney", 0);
            order.remove("payParamte");
            if (couponId != null) useCoupon(call.state, couponId);
            return reply(order);
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("trade_no", "T" + call.state.newId());
        trade.add("orderId", order.get("orderid"));
        trade.addProperty("total_fee", fee);
        if (couponId != null) trade.addProperty("couponId", couponId);
        trade.addProperty("sign", tradeSign(trade));
        call.state.table("pay_trades").add(trade);
        JsonObject paramte = new JsonObject();
        paramte.add("transId", trade.get("trade_no"));
        paramte.addProperty("feePay", fee);
        paramte.addProperty("paySellerId", SELLER);
        paramte.addProperty("coopId", COOP);
        paramte.addProperty("subject", "远程会诊费用");
        paramte.addProperty("notify_url", call.server.baseUrl() + ApiServer.PAY + "/gateway/notify");
        paramte.add("extra_body", order.get("orderid"));
        paramte.add("sign", trade.get("sign"));
        order.add("payParamte", paramte);
        return reply(order);
    }

    /** The insurance form of an operation order: insured name, operation date (s) and card id. */
    private Object insurance(Call call, JsonObject order, JsonObject patient) {
        String name = call.require("feidaoName");
        long time = call.number("feidaoTime");
        String cardId = call.require("patientCardId");
        if (cardId.length() != 15 && cardId.length() != 18) throw new ApiError(400, "身份证号应为15位或18位");
        long today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        if (time < today) throw new ApiError(400, "手术日期不能早于今天");
        order.addProperty("feidaoName", name);
        order.addProperty("feidaoTime", String.valueOf(time));
        patient.addProperty("patientCardId", cardId);
        return reply(order);
    }

    private Object uploadSign(Call call) {
        JsonObject order = order(call, call.require("order_id"));
        String key = call.require("sign_url");
        String url = key;
        if (!key.startsWith("http")) {
            if (!call.state.files.containsKey(key)) throw new ApiError(404, "签名文件不存在");
            url = call.server.baseUrl() + "/files/" + key;
        }
        order.addProperty("signiture", url);
        return null;
    }

    private Object addInvoice(Call call) {
        JsonObject order = order(call, call.require("orderId"));
        if (!order.has("ispay") || order.get("ispay").getAsInt() <= 0) throw new ApiError(400, "订单未支付，暂不能开具发票");
        if (call.state.find("invoices", "orderId", order.get("orderid").getAsString()) != null) {
            throw new ApiError(400, "该订单已申请过发票");
        }
        JsonObject invoice = new JsonObject();
        invoice.add("orderId", order.get("orderid"));
        for (String field : new String[]{"title", "username", "phonenum", "address"}) {
            invoice.addProperty(field, call.require(field));
        }
        call.state.table("invoices").add(invoice);
        return null;
    }

    /** The gateway's status of the order's trade: unpaid unless a test made it paid. */
    private Object payStatus(Call call) {
        JsonObject order = order(call, call.require("orderId"));
        JsonObject trade = call.state.find("pay_trades", "trade_no", call.require("transId"));
        if (trade == null || !trade.get("orderId").getAsString().equals(order.get("orderid").getAsString())) {
            throw new ApiError(404, "交易不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ispay", order.has("ispay") ? order.get("ispay").getAsInt() : 0);
        return reply;
    }

    /** The gateway takes a trade the server signed and offers its pay ways. */
    private Object trade(Call call) {
        JsonObject trade = call.state.find("pay_trades", "trade_no", call.require("trade_no"));
        if (trade == null) throw new ApiError(404, "交易不存在");
        if (!trade.get("sign").getAsString().equals(call.param("sign"))
                || !trade.get("total_fee").getAsString().equals(call.param("total_fee"))
                || !SELLER.equals(call.param("seller_id"))) {
            throw new ApiError(400, "交易签名错误");
        }
        if (!trade.has("pay_no")) trade.addProperty("pay_no", "P" + call.state.newId());
        JsonArray ways = new JsonArray();
        for (JsonObject way : call.state.table("pay_ways")) ways.add(way);
        JsonObject order = new JsonObject();
        order.add("pay_no", trade.get("pay_no"));
        JsonObject reply = new JsonObject();
        reply.add("paylist", ways);
        reply.add("order", order);
        return reply;
    }

    /** The page that takes the payment in the chosen way: a plain local page. */
    private Object payType(Call call) {
        JsonObject trade = call.state.find("pay_trades", "pay_no", call.require("pay_no"));
        if (trade == null) throw new ApiError(404, "交易不存在");
        String code = call.require("pay_code");
        if (call.state.find("pay_ways", "pay_code", code) == null) throw new ApiError(400, "不支持的支付方式");
        trade.addProperty("pay_code", code);
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_url", WalletApi.page(call, "pay_" + trade.get("pay_no").getAsString() + ".html", "在线支付",
                "订单 " + trade.get("orderId").getAsString() + " 应付 ¥" + trade.get("total_fee").getAsString()
                        + "。此处的支付网关是模拟服务，不会扣款，订单保持未支付。"));
        return reply;
    }

    private static JsonObject order(Call call, String orderId) {
        JsonObject order = OrderApi.order(call.state, orderId);
        if (!OrderApi.isRequester(order, doctorid(call))) throw new ApiError(403, "无权操作该订单");
        return order;
    }

    private static String doctorid(Call call) {
        return call.doctor().get("doctorid").getAsString();
    }

    private static void useCoupon(State state, String codeid) {
        JsonObject coupon = state.find("coupons", "codeid", codeid);
        if (coupon != null) coupon.addProperty("cstatus", "used");
    }

    private static String tradeSign(JsonObject trade) {
        Map<String, String> fields = new HashMap<>();
        fields.put("trade_no", trade.get("trade_no").getAsString());
        fields.put("total_fee", trade.get("total_fee").getAsString());
        fields.put("seller_id", SELLER);
        fields.put("key", TRADE_KEY);
        return ApiServer.sign(fields);
    }

    private static JsonObject reply(JsonObject order) {
        JsonObject reply = new JsonObject();
        reply.add("order", order);
        return reply;
    }
}
