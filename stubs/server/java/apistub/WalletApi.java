package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The wallet endpoints on the API stand-in: the wallet home (money, points, certificate
 * state), the withdrawal bank card, withdraw applications and the bank-name lookup of a card
 * number. Money is the "wallets" table by doctorid (a doctor without a record has none); the
 * certificate (id card, bank card, photo and their checks) is on the doctor's record, where
 * AccountApi's updateUserBaseByClient writes it; a wallet seed's "certificate" fills the fields
 * the doctor's record lacks. Card numbers are told by their bank's bin, the "bank_bins" table.
 */
public class WalletApi implements ApiModule {
    private static final String[] CERTIFICATE = {"bacctbank", "bacctbankid", "cardId", "cardurl2", "bacctid",
            "bankicon", "iscardcheck", "isBacctbranchidCheck"};

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        server.route(o + "/doctor/get_account_info", true, this::accountInfo);
        server.route(o + "/orderpay/get_bank_info", true, this::bankInfo);
        server.route(o + "/orderpay/get_money_apply", true, this::moneyApply);
        server.route(o + "/api/account/getBankNameById", true, this::bankName);
    }

    private Object accountInfo(Call call) {
        JsonObject wallet = wallet(call);
        JsonObject certificate = certificate(call.doctor());
        JsonObject account = new JsonObject();
        account.add("allMoneyWithPrepbalance", wallet.get("allMoneyWithPrepbalance"));
        account.add("settlingbalance", wallet.get("settlingbalance"));
        JsonObject reply = new JsonObject();
        reply.add("account", account);
        if (wallet.has("scoreBalance")) {
            reply.add("scoreBalance", wallet.get("scoreBalance"));
            reply.addProperty("scoreURL", page(call, "score_" + wallet.get("doctorid").getAsString() + ".html", "积分商城",
                    "当前积分：" + wallet.get("scoreBalance").getAsString() + "。积分可兑换学术资源与服务。"));
        }
        reply.addProperty("tips", tips(certificate));
        reply.add("loginInfo", certificate);
        return reply;
    }

    private Object bankInfo(Call call) {
        JsonObject certificate = certificate(call.doctor());
        if (!certificate.has("bacctid")) throw new ApiError(400, "请先绑定银行卡");
        JsonObject bin = bin(call, certificate.get("bacctid").getAsString());
        if (bin != null) certificate.add("bankicon", bin.get("bankicon"));
        JsonObject reply = new JsonObject();
        reply.add("bankinfo", certificate);
        return reply;
    }

    /** Applies to withdraw all of the withdrawable money to the certified bank card. */
    private Object moneyApply(Call call) {
        JsonObject wallet = wallet(call);
        JsonObject certificate = certificate(call.doctor());
        if (tips(certificate) != null) throw new ApiError(400, tips(certificate));
        double amount = wallet.get("settlingbalance").getAsDouble();
        if (amount <= 0) throw new ApiError(400, "暂无可提现金额");
        JsonObject withdrawal = new JsonObject();
        withdrawal.add("doctorid", wallet.get("doctorid"));
        withdrawal.addProperty("amount", amount);
        withdrawal.add("bacctid", certificate.get("bacctid"));
        withdrawal.addProperty("time", System.currentTimeMillis());
        call.state.table("withdrawals").add(withdrawal);
        wallet.addProperty("allMoneyWithPrepbalance", wallet.get("allMoneyWithPrepbalance").getAsDouble() - amount);
        wallet.addProperty("settlingbalance", 0);
        return null;
    }

    /** The bank of a card number (spaces allowed): {bankinfo: {bacctbank, bacctbankid, bankicon}}. */
    private Object bankName(Call call) {
        String number = call.require("bacctid").replace(" ", "");
        if (!number.matches("\\d{16,19}")) throw new ApiError(400, "银行卡号应为16至19位数字");
        JsonObject bin = bin(call, number);
        if (bin == null) throw new ApiError(404, "无法识别该银行卡，请核对卡号");
        JsonObject info = new JsonObject();
        info.add("bacctbank", bin.get("bacctbank"));
        info.add("bacctbankid", bin.get("bacctbankid"));
        info.add("bankicon", bin.get("bankicon"));
        JsonObject reply = new JsonObject();
        reply.add("bankinfo", info);
        return reply;
    }

    /** The doctor's wallet; a doctor without one gets an empty wallet. */
    private static JsonObject wallet(Call call) {
        JsonObject doctor = call.doctor();
        String doctorid = doctor.get("doctorid").getAsString();
        JsonObject wallet = call.state.find("wallets", "doctorid", doctorid);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("doctorid", doctorid);
            wallet.addProperty("allMoneyWithPrepbalance", 0);
            wallet.addProperty("settlingbalance", 0);
            call.state.table("wallets").add(wallet);
        }
        if (wallet.has("certificate")) {
            for (java.util.Map.Entry<String, JsonElement> e : wallet.remove("certificate").getAsJsonObject().entrySet()) {
                if (!doctor.has(e.getKey())) doctor.add(e.getKey(), e.getValue());
            }
        }
        return wallet;
    }

    private static JsonObject certificate(JsonObject doctor) {
        JsonObject certificate = new JsonObject();
        for (String field : CERTIFICATE) {
            if (doctor.has(field)) certificate.add(field, doctor.get(field));
        }
        return certificate;
    }

    /** Why the doctor may not withdraw yet, or null when the certificate is passed. */
    private static String tips(JsonObject certificate) {
        String cardId = certificate.has("cardId") ? certificate.get("cardId").getAsString() : "";
        if (cardId.length() != 15 && cardId.length() != 18) return "请先填写15位或18位身份证号";
        int cardCheck = certificate.has("iscardcheck") ? certificate.get("iscardcheck").getAsInt() : 0;
        if (cardCheck == 0) return "证件照片审核中，请耐心等待";
        if (cardCheck < 0) return "证件照片审核未通过，请重新上传";
        if (!certificate.has("bacctid")) return "请先绑定银行卡";
        if (!certificate.has("isBacctbranchidCheck") || certificate.get("isBacctbranchidCheck").getAsInt() != 1) {
            return "银行卡信息未通过审核，请核对后重新绑定";
        }
        return null;
    }

    /** The bin entry with the longest prefix of the card number, or null. */
    private static JsonObject bin(Call call, String number) {
        JsonObject found = null;
        for (JsonObject bin : call.state.table("bank_bins")) {
            String prefix = bin.get("bin").getAsString();
            if (number.startsWith(prefix) && (found == null || prefix.length() > found.get("bin").getAsString().length())) {
                found = bin;
            }
        }
        return found;
    }

    /** A plain local page, stored once under its name, and its URL. */
    static String page(Call call, String name, String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        byte[] content = html.getBytes(StandardCharsets.UTF_8);
        call.state.files.put(name, content);
        return call.server.baseUrl() + "/files/" + name;
    }
}
