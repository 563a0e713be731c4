package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The order endpoints on the API stand-in: the consultation orders as the doctors see them. The
 * lists (task list sectioned by the viewer's role in each order, histories), an order's detail
 * with its thread, cancel, the reminder to the DICOM clerk, the MDT unread count, the doctor's and
 * the expert's reply paths (a reply joins the order's thread and moves the order's state as its
 * type implies), accepting a slide order, closing the questions, the visit confirmation, and the
 * video pre-check and time.
 *
 * The orders are the plain records of the "orders" table (seed apistub/orders.json), in the fields
 * of the app's HHConsulationModel: orderid, doctorid (the requesting doctor), expertid, state (-1
 * draft, 0 submitted, 1 accepted, 2 waiting for a supplement, 3 replied, 4 confirmed, 5 and 6
 * cancelled, 7 timed out, 8 refused), ispay, orderType (COMMON, MDT, DEPT, BINGLI), provideType,
 * provideTime (ms), createtime, isask, patient, orderComponent, orderService (deptId, expertList of
 * {doctorid} or whole doctors), orderaskList (asks of {status, role, doctorid, comments,
 * contentSound, contentType, caseImageList, createtime}). The server keeps beside them: talkList
 * (the MDT discussion, asks like the thread's), talkRead ({doctorid: talks read}) and feedbackStar
 * ({doctorid: stars given}). Creating, editing and paying (P) write the same records; what a
 * viewer gets is built from them by {@link #forViewer}.
 */
public class OrderApi implements ApiModule {
    public static final int DRAFT = -1, SUBMIT = 0, ACCEPTED = 1, ADDSUPPLEMENT = 2, FINISHED = 3, CONFIRM = 4,
            GIVEUP = 5, GIVEUPCOMPLETE = 6, TIMEOUT = 7, REJECTED = 8;
    /** Reply statuses (the app's HHReplyType) and the notices the server writes. */
    static final int D_ASK = 100, D_SUPP = 101, TOTAL = 200, DISCUSS = 201, E_SUPP = 202, SINGLE = 203, REJECT = 204,
            REPLY_ASK = 205, FEEDBACK = 300, NOTICE = 400;

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        server.route(o + "/orderlist/doctor_order_task_list", true, this::taskList);
        server.route(o + "/orderlist/request_order_history_list", true,
                call -> history(call, order -> isRequester(order, me(call))));
        server.route(o + "/orderlist/response_order_history_list", true, this::responseHistory);
        server.route(o + "/orderlist/bingli_order_list", true,
                call -> sorted(call, order -> "BINGLI".equals(text(order, "orderType")) && involved(call, order)));
        server.route(o + "/orderdetail/get_order_doctor", true, this::detail);
        server.route(o + "/orderask/mdt_ask_order_msg_count", true, call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("count", unreadTalks(viewed(call), me(call)));
            return reply;
        });
        server.route(o + "/orderplan/cancel_order", true, this::cancel);
        server.route(ApiServer.WEIXIN + "/sms/notifyDicomer", true, this::notifyDicomer);
        server.route(o + "/orderask/update_ask_order_status", true, this::closeAsk);
        server.route(o + "/orderask/ask_order_doctor", true, this::doctorReply);
        server.route(o + "/orderplan/reply_order", true, call -> expertReply(call, TOTAL));
        server.route(o + "/orderask/ask_order_expert_new", true, call -> expertReply(call, REPLY_ASK));
        server.route(o + "/orderask/needMoreOrderByExpert", true, call -> expertReply(call, E_SUPP));
        server.route(o + "/orderask/refuseOrderByExpert", true, call -> expertReply(call, REJECT));
        server.route(o + "/orderask/mdt_ask_order_expert", true, call -> expertReply(call, -1));
        server.route(o + "/ordercreate/expert/acceptOrder", true, this::accept);
        server.route(o + "/orderFeidao/updateFeidaoTimeAndPrice", true, this::visitConfirm);
        server.route(o + "/api/beforeVideo", true, this::beforeVideo);
        server.route(o + "/api/updateProvideTime", true, this::updateVideoTime);
    }

    // ------------------------------------------------------------------ the records

    /** The order's record, or a refusal (404). */
    public static JsonObject order(State state, String orderId) {
        JsonObject order = state.find("orders", "orderid", orderId);
        if (order == null) throw new ApiError(404, "会诊不存在");
        return order;
    }

    static String me(Call call) {
        return call.doctor().get("doctorid").getAsString();
    }

    static boolean isRequester(JsonObject order, String doctorid) {
        return doctorid.equals(text(order, "doctorid"));
    }

    /** The order's experts' ids: expertid and the orderService's expertList. */
    static List<String> expertIds(JsonObject order) {
        List<String> ids = new ArrayList<>();
        if (text(order, "expertid") != null) ids.add(text(order, "expertid"));
        for (JsonElement expert : expertList(order)) {
            String id = text(expert.getAsJsonObject(), "doctorid");
            if (id == null) id = text(expert.getAsJsonObject(), "expertid");
            if (id != null && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    static boolean isExpert(JsonObject order, String doctorid) {
        return !isRequester(order, doctorid) && expertIds(order).contains(doctorid);
    }

    /** A department order is shared by the department it was asked of. */
    static boolean inDept(State state, JsonObject order, String doctorid) {
        if (!"DEPT".equals(text(order, "orderType")) || isRequester(order, doctorid)) return false;
        JsonObject doctor = state.find("doctors", "doctorid", doctorid);
        JsonObject service = object(order, "orderService");
        return doctor != null && service != null && service.has("deptId") && doctor.has("deptid")
                && service.get("deptId").getAsLong() == doctor.get("deptid").getAsLong();
    }

    /** An order between two doctors of one hospital (an inner referral). */
    static boolean inner(State state, JsonObject order) {
        JsonObject doctor = state.find("doctors", "doctorid", text(order, "doctorid"));
        JsonObject expert = text(order, "expertid") == null ? null : state.find("doctors", "doctorid", text(order, "expertid"));
        return doctor != null && expert != null && text(doctor, "hospitalid") != null
                && text(doctor, "hospitalid").equals(text(expert, "hospitalid"));
    }

    static boolean involved(Call call, JsonObject order) {
        String me = me(call);
        return isRequester(order, me) || isExpert(order, me) || inDept(call.state, order, me);
    }

    /** The order named by the call's orderId (or orderid), which the caller must be involved in. */
    static JsonObject viewed(Call call) {
        String id = call.param("orderId") != null ? call.param("orderId") : call.require("orderid");
        JsonObject order = order(call.state, id);
        if (!involved(call, order)) throw new ApiError(403, "无权查看该会诊");
        return order;
    }

    private static JsonObject asExpert(Call call) {
        JsonObject order = viewed(call);
        if (isRequester(order, me(call))) throw new ApiError(403, "只有专家可以这样操作");
        return order;
    }

    private static JsonObject asRequester(Call call) {
        JsonObject order = viewed(call);
        if (!isRequester(order, me(call))) throw new ApiError(403, "只有申请医生可以这样操作");
        return order;
    }

    static int state(JsonObject order) {
        return order.has("state") ? order.get("state").getAsInt() : SUBMIT;
    }

    static boolean open(JsonObject order) {
        int state = state(order);
        return state >= SUBMIT && state <= FINISHED;
    }

    private static void requireOpen(JsonObject order) {
        if (!open(order)) throw new ApiError(400, state(order) == DRAFT ? "会诊尚未提交" : "会诊已结束");
    }

    /** Appends an ask to the order's thread (or its MDT discussion) and marks it unread for the others. */
    public static JsonObject addAsk(State state, JsonObject order, String list, String doctorid, int status, int role) {
        JsonObject ask = new JsonObject();
        ask.addProperty("status", status);
        ask.addProperty("role", role);
        ask.addProperty("doctorid", doctorid);
        ask.addProperty("createtime", System.currentTimeMillis());
        if (!order.has(list)) order.add(list, new JsonArray());
        order.getAsJsonArray(list).add(ask);
        List<String> others = expertIds(order);
        if (!"talkList".equals(list)) others.add(text(order, "doctorid"));
        for (String other : others) {
            if (other != null && !other.equals(doctorid)) state.markUnread(other, text(order, "orderid"));
        }
        return ask;
    }

    // ------------------------------------------------------------------ lists

    private interface Filter {
        boolean keep(JsonObject order);
    }

    private static JsonArray sorted(Call call, Filter filter) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : call.state.table("orders")) {
            if (filter.keep(order)) orders.add(order);
        }
        orders.sort(Comparator.comparingLong((JsonObject order) -> number(order, "createtime")).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject order : orders) array.add(forViewer(call, order));
        return array;
    }

    /** The open orders, sectioned by the doctor's role in each: asked, asked of, the department's. */
    private Object taskList(Call call) {
        String me = me(call);
        JsonObject lists = new JsonObject();
        lists.add("requestOrderList", sorted(call, order -> isRequester(order, me) && !bingli(order)
                && (state(order) == DRAFT || open(order))));
        lists.add("responseOrderList", sorted(call, order -> isExpert(order, me) && !bingli(order) && open(order)));
        lists.add("deptOrderList", sorted(call, order -> inDept(call.state, order, me) && open(order)));
        int bingli = 0;
        for (JsonObject order : call.state.table("orders")) {
            if (bingli(order) && involved(call, order)) bingli++;
        }
        lists.addProperty("bingliOrderList", bingli);
        return lists;
    }

    private static boolean bingli(JsonObject order) {
        return "BINGLI".equals(text(order, "orderType"));
    }

    /** Replied and closed orders: the history. */
    private static Object history(Call call, Filter filter) {
        return sorted(call, order -> !bingli(order) && state(order) >= FINISHED && filter.keep(order));
    }

    private Object responseHistory(Call call) {
        String type = call.require("order_type");
        String me = me(call);
        return history(call, order -> {
            String orderType = text(order, "orderType");
            if ("MDT".equals(type)) return "MDT".equals(orderType) && isExpert(order, me);
            if ("DEPT".equals(type)) return inDept(call.state, order, me) || "DEPT".equals(orderType) && isExpert(order, me);
            return !"MDT".equals(orderType) && !"DEPT".equals(orderType) && isExpert(order, me);
        });
    }

    // ------------------------------------------------------------------ detail

    private Object detail(Call call) {
        JsonObject order = viewed(call);
        String me = me(call);
        if (state(order) == DRAFT && !isRequester(order, me)) throw new ApiError(403, "无权查看该会诊");
        call.state.markRead(me, text(order, "orderid"));
        JsonObject detail = new JsonObject();
        detail.add("order", forViewer(call, order));
        JsonObject stars = object(order, "feedbackStar");
        if (stars != null && stars.has(me)) detail.add("feedbackStar", stars.get(me));
        return detail;
    }

    /**
     * What the viewer gets of an order: the people filled in from the doctors table, the status
     * text and the buttons for the viewer's role, the asks with their senders and media URLs.
     */
    public static JsonObject forViewer(Call call, JsonObject record) {
        String me = me(call);
        boolean requester = isRequester(record, me);
        JsonObject order = record.deepCopy();
        for (String field : new String[]{"talkList", "talkRead", "feedbackStar"}) order.remove(field);
        JsonObject doctor = person(call.state, order.get("doctor") != null && order.get("doctor").isJsonObject()
                ? order.getAsJsonObject("doctor") : null, text(record, "doctorid"));
        order.add("doctor", doctor);
        order.addProperty("doctorname", text(doctor, "name"));
        order.addProperty("hospitalname", text(doctor, "hospital"));
        JsonObject service = object(order, "orderService");
        if (service == null) order.add("orderService", service = new JsonObject());
        if (!service.has("provideType")) service.addProperty("provideType", text(order, "provideType"));
        JsonArray experts = new JsonArray();
        for (JsonElement expert : expertList(order)) {
            JsonObject info = person(call.state, expert.getAsJsonObject(), null);
            info.addProperty("expertid", text(info, "doctorid"));
            experts.add(info);
        }
        service.add("expertList", experts);
        if (experts.size() > 0) order.addProperty("serviceExpertName", text(experts.get(0).getAsJsonObject(), "name"));
        if (!order.has("patient")) order.add("patient", new JsonObject());
        if (!order.has("orderComponent")) {
            JsonObject component = new JsonObject();
            component.add("componentBaseList", new JsonArray());
            order.add("orderComponent", component);
        }
        JsonArray asks = new JsonArray();
        JsonArray stored = order.has("orderaskList") ? order.getAsJsonArray("orderaskList") : new JsonArray();
        int lastTime = -1;
        for (int i = 0; i < stored.size(); i++) {
            if ("videotime".equals(text(stored.get(i).getAsJsonObject(), "contentType"))) lastTime = i;
        }
        for (int i = 0; i < stored.size(); i++) {
            JsonObject ask = ask(call, stored.get(i).getAsJsonObject());
            ask.addProperty("showUpdateProvideTime", i == lastTime && !requester);
            asks.add(ask);
        }
        order.add("orderaskList", asks);
        // only a case-record (pathology) order has slides to mail; the notice stays until they are in
        if (!bingli(record)) order.addProperty("submitBingli", true);
        order.addProperty("orderStatusTips", statusTips(record, requester, me));
        order.add("orderMessage", message(call, record, requester, me));
        return order;
    }

    /** A doctor from the doctors table (without its password), over what the record holds of them. */
    private static JsonObject person(State state, JsonObject given, String doctorid) {
        JsonObject person = given == null ? new JsonObject() : given.deepCopy();
        String id = doctorid != null ? doctorid : text(person, "doctorid") != null ? text(person, "doctorid") : text(person, "expertid");
        JsonObject known = id == null ? null : state.find("doctors", "doctorid", id);
        if (known != null) {
            for (String key : known.keySet()) {
                if (!"password".equals(key)) person.add(key, known.get(key));
            }
        }
        if (id != null) person.addProperty("doctorid", id);
        return person;
    }

    private static JsonObject ask(Call call, JsonObject stored) {
        JsonObject ask = stored.deepCopy();
        ask.add("doctor", person(call.state, null, text(stored, "doctorid")));
        if (text(ask, "contentSound") != null) ask.addProperty("contentSound", mediaUrl(call, text(ask, "contentSound")));
        if (ask.has("caseImageList")) {
            for (JsonElement image : ask.getAsJsonArray("caseImageList")) {
                JsonObject model = image.getAsJsonObject();
                String key = text(model, "s3key");
                if (key == null) continue;
                // the uploaded file is served where its upload key says; the sender's local paths go
                model.addProperty("imageurl", mediaUrl(call, key));
                model.addProperty("smallImage", mediaUrl(call, key));
            }
        }
        return ask;
    }

    /** An upload key as the URL its file is served at: a URL stays, a stored file's name becomes its URL. */
    static String mediaUrl(Call call, String key) {
        return key.startsWith("http") ? key : call.server.baseUrl() + "/files/" + key;
    }

    private static String statusTips(JsonObject order, boolean requester, String me) {
        switch (state(order)) {
            case DRAFT:
                return "草稿";
            case SUBMIT:
                return requester ? "待专家接受" : "待回复";
            case ACCEPTED:
                return requester ? "专家已接受" : "待回复";
            case ADDSUPPLEMENT:
                return requester ? "待补充资料" : "待医生补充";
            case FINISHED:
                return requester ? "专家已回复" : "已回复";
            case CONFIRM:
                return "已完成";
            case GIVEUP:
            case GIVEUPCOMPLETE:
                return "已取消";
            case TIMEOUT:
                return "已超时";
            default:
                return "已拒绝";
        }
    }

    /** The notice and the buttons the viewer gets, from the order's state and the viewer's role. */
    private static JsonObject message(Call call, JsonObject order, boolean requester, String me) {
        JsonObject stored = object(order, "orderMessage");
        JsonObject message = stored == null ? new JsonObject() : stored.deepCopy();
        int state = state(order);
        boolean working = state >= SUBMIT && state <= ADDSUPPLEMENT;
        boolean asking = number(order, "isask") == 1;
        boolean formalReply = false;
        for (JsonElement ask : array(order, "orderaskList")) {
            JsonObject a = ask.getAsJsonObject();
            if (number(a, "status") == SINGLE && me.equals(text(a, "doctorid"))) formalReply = true;
        }
        message.addProperty("replyShowNeedMoreButton", !requester && (state == SUBMIT || state == ACCEPTED));
        message.addProperty("showRefuseButton", !requester && working && !formalReply);
        message.addProperty("showNeedMoreButton", !requester && (state == SUBMIT || state == ACCEPTED) && !formalReply);
        message.addProperty("showSelfReplyButton", !requester && (working || state == FINISHED));
        message.addProperty("needDoctorFeedback", requester && state == FINISHED && asking && !has(order, FEEDBACK));
        message.addProperty("askButtion", !requester && state == FINISHED && asking);
        if (!message.has("showImmuno")) message.addProperty("showImmuno", 0);
        if (call.state.isUnread(me, text(order, "orderid"))) {
            message.addProperty("msg", "您有新的消息");
            message.addProperty("color", "#F81E1E");
        }
        return message;
    }

    private static boolean has(JsonObject order, int status) {
        for (JsonElement ask : array(order, "orderaskList")) {
            if (number(ask.getAsJsonObject(), "status") == status) return true;
        }
        return false;
    }

    static int unreadTalks(JsonObject order, String doctorid) {
        JsonObject read = object(order, "talkRead");
        long seen = read != null && read.has(doctorid) ? read.get(doctorid).getAsLong() : 0;
        return (int) Math.max(0, array(order, "talkList").size() - seen);
    }

    // ------------------------------------------------------------------ actions

    private Object cancel(Call call) {
        JsonObject order = asRequester(call);
        int state = state(order);
        if (state > ADDSUPPLEMENT && state != TIMEOUT && state != REJECTED) throw new ApiError(400, "会诊已结束，不能取消");
        order.addProperty("state", GIVEUP);
        addAsk(call.state, order, "orderaskList", me(call), NOTICE, 1).addProperty("comments", "申请医生已取消会诊");
        return null;
    }

    private Object notifyDicomer(Call call) {
        JsonObject order = asRequester(call);
        String code = call.param("yingxiangCode");
        order.addProperty("dicomNotified", number(order, "dicomNotified") + 1);
        call.server.log("notify the DICOM clerk" + (code == null || code.isEmpty() ? "" : " of " + code)
                + " to upload the images of order " + text(order, "orderid"));
        return null;
    }

    private Object closeAsk(Call call) {
        JsonObject order = asExpert(call);
        order.addProperty("isask", 0);
        addAsk(call.state, order, "orderaskList", me(call), NOTICE, 2).addProperty("comments", "专家已关闭提问");
        return null;
    }

    /** The requesting doctor's reply: a question, the supplement asked for, a DICOM study, the feedback. */
    private Object doctorReply(Call call) {
        JsonObject order = asRequester(call);
        if (!me(call).equals(call.require("userid"))) throw new ApiError(403, "只能以自己的身份回复");
        int status = (int) call.number("status");
        if (status != D_ASK && status != D_SUPP && status != FEEDBACK) throw new ApiError(400, "回复类型错误");
        if (status == FEEDBACK) {
            if (state(order) != FINISHED && state(order) != CONFIRM) throw new ApiError(400, "会诊尚未回复");
        } else {
            requireOpen(order);
        }
        if (status == D_SUPP && lastExpertAsk(order) != E_SUPP) throw new ApiError(400, "专家没有要求补充资料");
        if (status == D_ASK && state(order) == FINISHED && number(order, "isask") != 1) throw new ApiError(400, "专家已关闭提问");
        JsonObject ask = content(call, addAsk(call.state, order, "orderaskList", me(call), status, 1));
        if ("dicom".equals(call.param("contentType"))) {
            ask.addProperty("contentType", "dicom");
            JsonObject patient = object(order, "patient");
            if (patient == null) order.add("patient", patient = new JsonObject());
            patient.addProperty("patientdirs", call.require("patientDirs"));
            patient.addProperty("patientimage", call.require("patientDirs"));
        }
        if (status == D_SUPP) order.addProperty("state", ACCEPTED);
        return null;
    }

    /** The status of the experts' last ask in the thread (-1: none); a supplement asked is given until they act again. */
    private static long lastExpertAsk(JsonObject order) {
        long status = -1;
        for (JsonElement ask : array(order, "orderaskList")) {
            if (number(ask.getAsJsonObject(), "role") == 2) status = number(ask.getAsJsonObject(), "status");
        }
        return status;
    }

    /**
     * An expert's reply. The path names the kind (the MDT path takes it from the status: a member's
     * formal reply or the discussion): the reply (the order is replied, the doctor may ask on),
     * a question answered, a supplement asked for, a refusal.
     */
    private Object expertReply(Call call, int kind) {
        JsonObject order = viewed(call);
        // a referral inside one hospital: both doctors talk in the order's own thread
        if (kind == -1 && inner(call.state, order) && (int) call.number("status") == DISCUSS) {
            requireOpen(order);
            content(call, addAsk(call.state, order, "orderaskList", me(call), DISCUSS, isRequester(order, me(call)) ? 1 : 2));
            return null;
        }
        order = asExpert(call);
        int status = (int) call.number("status");
        if (kind == -1 ? status != SINGLE && status != DISCUSS : status != kind) throw new ApiError(400, "回复类型错误");
        if (status == DISCUSS) {
            if (!"MDT".equals(text(order, "orderType"))) throw new ApiError(400, "只有MDT会诊可以讨论");
            content(call, addAsk(call.state, order, "talkList", me(call), status, 2));
            JsonObject read = object(order, "talkRead");
            if (read == null) order.add("talkRead", read = new JsonObject());
            read.addProperty(me(call), array(order, "talkList").size());
            return null;
        }
        requireOpen(order);
        if (status == E_SUPP && state(order) == FINISHED) throw new ApiError(400, "会诊已回复，不能再要求补充");
        content(call, addAsk(call.state, order, "orderaskList", me(call), status, 2));
        switch (status) {
            case TOTAL:
                order.addProperty("state", FINISHED);
                order.addProperty("isask", 1);
                break;
            case E_SUPP:
                order.addProperty("state", ADDSUPPLEMENT);
                break;
            case REJECT:
                order.addProperty("state", REJECTED);
                break;
            case SINGLE:
                // the order is replied once every member gave a formal reply
                boolean all = true;
                for (String expert : expertIds(order)) {
                    boolean replied = false;
                    for (JsonElement ask : array(order, "orderaskList")) {
                        JsonObject a = ask.getAsJsonObject();
                        if (number(a, "status") == SINGLE && expert.equals(text(a, "doctorid"))) replied = true;
                    }
                    all &= replied;
                }
                if (all) {
                    order.addProperty("state", FINISHED);
                    order.addProperty("isask", 1);
                }
                break;
        }
        return null;
    }

    /** What a reply carries: text, a voice key, pictures. */
    private static JsonObject content(Call call, JsonObject ask) {
        if (call.param("comments") != null) ask.addProperty("comments", call.param("comments"));
        if (call.param("contentSound") != null) ask.addProperty("contentSound", call.param("contentSound"));
        if (call.body != null && call.body.has("caseImageList")) ask.add("caseImageList", call.body.get("caseImageList"));
        if (!ask.has("comments") && !ask.has("contentSound") && !ask.has("caseImageList") && call.param("patientDirs") == null) {
            throw new ApiError(400, "回复内容不能为空");
        }
        return ask;
    }

    /** A slide (shuzhong) order accepted by its expert. */
    private Object accept(Call call) {
        JsonObject order = asExpert(call);
        if (state(order) != SUBMIT) throw new ApiError(400, "会诊已接受或已结束");
        order.addProperty("state", ACCEPTED);
        addAsk(call.state, order, "orderaskList", me(call), NOTICE, 2).addProperty("comments", "专家已接受会诊，请寄送病理切片");
        return null;
    }

    /** The expert confirms the visit: its way, date and note; the doctor is then asked to pay. */
    private Object visitConfirm(Call call) {
        JsonObject order = asExpert(call);
        requireOpen(order);
        String way = call.require("priceType");
        long time = call.number("feidaoTime") * 1000L;
        String note = call.param("feidaoDescn");
        order.addProperty("provideTime", time);
        order.addProperty("feidaoTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
        if (state(order) == SUBMIT) order.addProperty("state", ACCEPTED);
        addAsk(call.state, order, "orderaskList", me(call), 0, 2).addProperty("comments", "就诊方式：" + way
                + "\n就诊时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(time))
                + (note == null || note.isEmpty() ? "" : "\n" + note));
        if (number(order, "ispay") <= 0) addAsk(call.state, order, "orderaskList", me(call), 0, 2).addProperty("contentType", "pay");
        return null;
    }

    /** The call may start from half an hour before the video time on, on an open, paid video order. */
    private Object beforeVideo(Call call) {
        JsonObject order = viewed(call);
        if (!"video".equals(text(order, "provideType"))) throw new ApiError(400, "不是视频会诊");
        requireOpen(order);
        if (number(order, "ispay") <= 0) throw new ApiError(400, "会诊尚未付款");
        long time = number(order, "provideTime");
        if (time <= 1000) throw new ApiError(400, "还没有设置视频时间");
        if (System.currentTimeMillis() < time - 30 * 60 * 1000L) {
            throw new ApiError(400, "未到视频时间，请在" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)) + "前后开始");
        }
        return null;
    }

    /** The expert sets (or moves) the video time, in seconds; the order is then accepted. */
    private Object updateVideoTime(Call call) {
        JsonObject order = asExpert(call);
        requireOpen(order);
        long time = call.number("provideTime") * 1000L;
        if (time < System.currentTimeMillis() - 60 * 1000L) throw new ApiError(400, "不能选择已过去的时间");
        boolean moved = number(order, "provideTime") > 1000;
        order.addProperty("provideTime", time);
        if (state(order) == SUBMIT) order.addProperty("state", ACCEPTED);
        JsonObject ask = addAsk(call.state, order, "orderaskList", me(call), 0, 2);
        ask.addProperty("contentType", "videotime");
        ask.addProperty("comments", (moved ? "视频时间修改为：" : "视频时间设置为：")
                + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
        return null;
    }

    // ------------------------------------------------------------------ JSON helpers

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long number(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static JsonObject object(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray expertList(JsonObject order) {
        JsonObject service = object(order, "orderService");
        return service == null ? new JsonArray() : array(service, "expertList");
    }
}
