package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The create endpoints on the API stand-in: filling in an order (its template's components, storing
 * the form as a draft or submitting it, deleting a draft), the create helpers' lists (immuno stains,
 * gene tests), inner referral (the colleagues of one's hospital, the referrals, their history,
 * finishing one), evaluating an order, and the MDT discussion of an order.
 *
 * Orders are the records of OrderApi's "orders" table. A form's template is chosen by the order's
 * provideType (seed apistub/templates.json); the quick form names the patient by a record number
 * the server looks up (patients.json). An inner referral is an order between two doctors of one
 * hospital; the colleagues (group_doctors.json) join the doctors table.
 */
public class CreateApi implements ApiModule {
    /** Fields of an order the form may not change: the people, the money, the thread. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList("orderid", "doctorid", "expertid",
            "ispay", "payMoney", "needPayMoney", "price", "priceAlias", "hidePrice", "orderaskList", "talkList",
            "talkRead", "feedbackStar", "orderMessage", "orderStatusTips", "doctor", "doctorname", "hospitalname",
            "serviceExpertName", "createtime", "orderService", "orderType", "provideType", "state"));
    private static final String METER_PAGE = "meter_consent.html";

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        server.state.table("doctors").addAll(server.state.table("group_doctors"));
        server.state.files.put(METER_PAGE, ("<html><body><h3>知情同意书</h3><script>window.fillData=function(d){};window.renderView=function(d){};"
                + "function save(){HHBridge.send('saveCallback','同意',null);}</script>"
                + "<button onclick='save()'>同意</button></body></html>").getBytes(StandardCharsets.UTF_8));
        server.route(o + "/disease/template/getTemplateComponents", true, this::templateComponents);
        server.route(o + "/ordercreate/update_order", true, this::updateOrder);
        server.route(o + "/orderlist/del_order", true, this::deleteDraft);
        server.route(o + "/immuno/getImmunoItemList", true, this::immunoList);
        server.route(o + "/genetest/getGeneTestList", true, this::geneTests);
        server.route(o + "/group/discussion/list", true, this::colleagues);
        server.route(o + "/group/discussion/orderList", true, this::innerList);
        server.route(o + "/group/discussion/history/orderList", true, this::innerHistory);
        server.route(o + "/group/discussion/order/finish", true, this::finishInner);
        server.route(o + "/manager/feedback/tagList", true, this::tagList);
        server.route(o + "/manager/feedback/create", true, this::evaluate);
        server.route(o + "/orderask/mdt_ask_order_talk", true, this::mdtTalk);
    }

    // ------------------------------------------------------------------ the form

    /**
     * A doctor of one's own hospital who is no expert of the platform, as the choose-expert check
     * (ExpertApi) takes him for an inner referral (a normal consultation, free); null for anyone else.
     */
    static JsonObject colleague(Call call, String doctorid) {
        String hospital = hospitalOf(call, doctorid);
        if (call.state.find("experts", "doctorid", doctorid) != null || hospital == null
                || !hospital.equals(OrderApi.text(call.doctor(), "hospitalid"))) return null;
        JsonObject colleague = call.state.find("doctors", "doctorid", doctorid).deepCopy();
        colleague.remove("password");
        colleague.addProperty("providetype", "normal");
        return colleague;
    }

    private static JsonObject myOrder(Call call, String orderId) {
        JsonObject order = OrderApi.order(call.state, orderId);
        if (!OrderApi.isRequester(order, OrderApi.me(call))) throw new ApiError(403, "只有申请医生可以填写会诊单");
        return order;
    }

    /**
     * The order with its template's components (an order without components gets them; a
     * resubmission, oldOrderId, takes the old order's patient, objective and answers).
     */
    private Object templateComponents(Call call) {
        JsonObject order = myOrder(call, call.require("orderId"));
        if (OrderApi.array(OrderApi.object(order, "orderComponent") == null ? new JsonObject()
                : OrderApi.object(order, "orderComponent"), "componentBaseList").size() == 0) {
            JsonArray components = template(call, OrderApi.text(order, "provideType"));
            String old = call.param("oldOrderId");
            if (old != null) {
                JsonObject previous = myOrder(call, old);
                for (String field : new String[]{"patient", "objective", "currentDescn"}) {
                    if (previous.has(field)) order.add(field, previous.get(field).deepCopy());
                }
                JsonObject before = OrderApi.object(previous, "orderComponent");
                for (JsonElement answer : before == null ? new JsonArray() : OrderApi.array(before, "componentBaseList")) {
                    for (JsonElement component : components) {
                        if (same(answer.getAsJsonObject(), component.getAsJsonObject(), "type")
                                && same(answer.getAsJsonObject(), component.getAsJsonObject(), "name")) {
                            copy(answer.getAsJsonObject(), component.getAsJsonObject(), "text", "contentCaseImageList");
                        }
                    }
                }
            }
            JsonObject orderComponent = new JsonObject();
            orderComponent.add("componentBaseList", components);
            order.add("orderComponent", orderComponent);
        }
        if (!order.has("needPayMoney") && order.has("price")) order.add("needPayMoney", order.get("price"));
        return OrderApi.forViewer(call, order);
    }

    /** The components of the provide type's template (the normal one for a type without one). */
    private static JsonArray template(Call call, String provideType) {
        JsonObject template = call.state.find("templates", "provideType", provideType == null ? "normal" : provideType);
        if (template == null) template = call.state.find("templates", "provideType", "normal");
        JsonArray components = template.getAsJsonArray("components").deepCopy();
        for (JsonElement element : components) {
            JsonObject component = element.getAsJsonObject();
            if ("url".equals(OrderApi.text(component, "type"))) {
                JsonObject meter = new JsonObject();
                meter.addProperty("imageurl", call.server.baseUrl() + "/files/" + METER_PAGE);
                meter.addProperty("imagedesc", OrderApi.text(component, "name"));
                JsonArray pages = new JsonArray();
                pages.add(meter);
                component.add("contentCaseImageList", pages);
            }
        }
        return components;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        String value = OrderApi.text(a, field);
        return value != null && value.equals(OrderApi.text(b, field));
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) to.add(field, from.get(field).deepCopy());
        }
    }

    /**
     * Stores the form (the whole model the app sends, but for the fields the server keeps): state -1
     * keeps a draft, state 0 submits it, with every required component answered. An order is
     * changed, paid or not, only while no expert took it up. A record number that names another
     * patient than the order's (or a patient named only by it) is looked up; submitted with nothing
     * to pay, the order waits for no payment (as the pay check has it).
     */
    private Object updateOrder(Call call) {
        JsonObject model = call.body;
        if (model == null || OrderApi.text(model, "orderid") == null) throw new ApiError(400, "缺少参数：orderid");
        JsonObject order = myOrder(call, OrderApi.text(model, "orderid"));
        int now = OrderApi.state(order);
        int wanted = model.has("state") ? model.get("state").getAsInt() : OrderApi.SUBMIT;
        boolean editable = now == OrderApi.DRAFT || now == OrderApi.ADDSUPPLEMENT || now == OrderApi.SUBMIT;
        if (!editable) throw new ApiError(400, "会诊已受理，不能修改");
        if (wanted == OrderApi.DRAFT && now != OrderApi.DRAFT && now != OrderApi.SUBMIT) {
            throw new ApiError(400, "会诊已提交，不能存为草稿");
        }
        if (wanted != OrderApi.DRAFT && wanted != OrderApi.SUBMIT) throw new ApiError(400, "会诊状态错误");
        JsonObject patient = OrderApi.object(order, "patient");
        String before = patient == null ? null : OrderApi.text(patient, "patientCode");
        for (String field : model.keySet()) {
            if (!SERVER_FIELDS.contains(field)) order.add(field, model.get(field).deepCopy());
        }
        lookUpPatient(call, order, before);
        if (wanted == OrderApi.SUBMIT) {
            requireAnswers(order);
            if (now == OrderApi.DRAFT) order.addProperty("createtime", System.currentTimeMillis());
            // a supplement the expert asked for is given by the edited form
            order.addProperty("state", now == OrderApi.ADDSUPPLEMENT ? OrderApi.ACCEPTED : OrderApi.SUBMIT);
        } else {
            order.addProperty("state", OrderApi.DRAFT);
        }
        if (OrderApi.number(order, "ispay") <= 0 && order.has("price")) {
            double due = order.get("price").getAsDouble() - OrderApi.number(order, "payMoney");
            order.addProperty("needPayMoney", due);
            if (due <= 0 && wanted == OrderApi.SUBMIT) order.addProperty("ispay", 1);
        }
        return OrderApi.forViewer(call, order);
    }

    private static void lookUpPatient(Call call, JsonObject order, String before) {
        JsonObject patient = OrderApi.object(order, "patient");
        String code = patient == null ? null : OrderApi.text(patient, "patientCode");
        if (code == null || code.isEmpty() || code.equals(before) && OrderApi.text(patient, "patientname") != null) return;
        JsonObject known = call.state.find("patients", "patientCode", code);
        if (known == null) throw new ApiError(400, "未找到病历号为" + code + "的患者");
        for (String field : known.keySet()) patient.add(field, known.get(field).deepCopy());
    }

    /** A submitted order names its patient and answers each required component. */
    private static void requireAnswers(JsonObject order) {
        JsonObject patient = OrderApi.object(order, "patient");
        if (patient == null || OrderApi.text(patient, "patientname") == null || OrderApi.text(patient, "patientname").isEmpty()) {
            throw new ApiError(400, "请填写患者信息");
        }
        JsonObject components = OrderApi.object(order, "orderComponent");
        for (JsonElement element : components == null ? new JsonArray() : OrderApi.array(components, "componentBaseList")) {
            JsonObject component = element.getAsJsonObject();
            if (OrderApi.number(component, "isMust") != 1 || "dicom".equals(OrderApi.text(component, "type"))) continue;
            String text = OrderApi.text(component, "text");
            boolean answered = text != null && !text.isEmpty() && !"[]".equals(text)
                    || OrderApi.array(component, "contentCaseImageList").size() > 0;
            if (!answered) throw new ApiError(400, "请填写" + OrderApi.text(component, "name"));
        }
    }

    /** Only a draft is deleted; an order once submitted is cancelled instead. */
    private Object deleteDraft(Call call) {
        JsonObject order = myOrder(call, call.require("orderId"));
        if (OrderApi.state(order) != OrderApi.DRAFT) throw new ApiError(400, "只能删除草稿，已提交的会诊请取消");
        call.state.table("orders").remove(order);
        return null;
    }

    // ------------------------------------------------------------------ the pickers' lists

    /** The stains by the first letter of their names (A to Z, then # for the rest). */
    private Object immunoList(Call call) {
        TreeMap<String, JsonArray> byLetter = new TreeMap<>((a, b) -> a.equals(b) ? 0 : "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
        for (JsonObject item : call.state.table("immuno_items")) {
            char first = Character.toUpperCase(item.get("name").getAsString().charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            byLetter.computeIfAbsent(letter, k -> new JsonArray()).add(item.deepCopy());
        }
        JsonArray categories = new JsonArray();
        for (String letter : byLetter.keySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("indexName", letter);
            category.add("imCatogery", byLetter.get(letter));
            categories.add(category);
        }
        JsonObject list = new JsonObject();
        list.add("immuno", categories);
        return list;
    }

    /** The gene tests an order may ask for. */
    private Object geneTests(Call call) {
        OrderApi.viewed(call);
        JsonArray tests = new JsonArray();
        for (JsonObject test : call.state.table("gene_tests")) tests.add(test.deepCopy());
        return tests;
    }

    // ------------------------------------------------------------------ inner referral

    private static String hospitalOf(Call call, String doctorid) {
        JsonObject doctor = doctorid == null ? null : call.state.find("doctors", "doctorid", doctorid);
        return doctor == null ? null : OrderApi.text(doctor, "hospitalid");
    }

    /** An order between two doctors of one hospital. */
    private static boolean inner(Call call, JsonObject order) {
        String hospital = hospitalOf(call, OrderApi.text(order, "doctorid"));
        return hospital != null && hospital.equals(hospitalOf(call, OrderApi.text(order, "expertid")));
    }

    /** The doctors of one's hospital (oneself aside), to refer a patient to. */
    private Object colleagues(Call call) {
        String me = OrderApi.me(call);
        String hospital = OrderApi.text(call.doctor(), "hospitalid");
        JsonArray colleagues = new JsonArray();
        for (JsonObject doctor : call.state.table("doctors")) {
            if (me.equals(OrderApi.text(doctor, "doctorid")) || hospital == null
                    || !hospital.equals(OrderApi.text(doctor, "hospitalid"))) continue;
            JsonObject colleague = doctor.deepCopy();
            colleague.remove("password");
            colleague.addProperty("descn", OrderApi.text(doctor, "department") + " " + OrderApi.text(doctor, "title"));
            colleagues.add(colleague);
        }
        return colleagues;
    }

    private static List<JsonObject> innerOrders(Call call, boolean open) {
        String me = OrderApi.me(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : call.state.table("orders")) {
            if (!inner(call, order) || !OrderApi.involved(call, order)) continue;
            int state = OrderApi.state(order);
            boolean history = state >= OrderApi.FINISHED;
            if (state == OrderApi.DRAFT && !OrderApi.isRequester(order, me)) continue;
            if (open != history) found.add(order);
        }
        found.sort((a, b) -> Long.compare(OrderApi.number(b, "createtime"), OrderApi.number(a, "createtime")));
        return found;
    }

    /** The open referrals: those one asked (drafts too), those one was asked. */
    private Object innerList(Call call) {
        String me = OrderApi.me(call);
        JsonArray asked = new JsonArray();
        JsonArray askedOf = new JsonArray();
        for (JsonObject order : innerOrders(call, true)) {
            (OrderApi.isRequester(order, me) ? asked : askedOf).add(OrderApi.forViewer(call, order));
        }
        JsonObject lists = new JsonObject();
        lists.add("requestOrderList", asked);
        lists.add("responseOrderList", askedOf);
        return lists;
    }

    private Object innerHistory(Call call) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : innerOrders(call, false)) orders.add(OrderApi.forViewer(call, order));
        return orders;
    }

    /** Either doctor ends an open referral. */
    private Object finishInner(Call call) {
        JsonObject order = OrderApi.viewed(call);
        if (!inner(call, order)) throw new ApiError(400, "不是内转诊");
        if (!OrderApi.open(order)) throw new ApiError(400, "转诊已结束");
        order.addProperty("state", OrderApi.FINISHED);
        OrderApi.addAsk(call.state, order, "orderaskList", OrderApi.me(call), OrderApi.NOTICE,
                OrderApi.isRequester(order, OrderApi.me(call)) ? 1 : 2).addProperty("comments", "转诊已结束");
        return null;
    }

    // ------------------------------------------------------------------ evaluation, discussion

    /** The tags of a role (1 the asking doctor, 2 the expert), each for one star count. */
    private Object tagList(Call call) {
        long role = call.number("role");
        JsonArray tags = new JsonArray();
        for (JsonObject tag : call.state.table("eva_tags")) {
            if (tag.get("role").getAsLong() == role) tags.add(tag.deepCopy());
        }
        JsonObject list = new JsonObject();
        list.add("tagList", tags);
        return list;
    }

    /**
     * One's evaluation of a replied order, once: 1 to 5 stars and the tags of that star count and
     * one's role; the stars are what the order's detail then shows one.
     */
    private Object evaluate(Call call) {
        JsonObject order = OrderApi.viewed(call);
        String me = OrderApi.me(call);
        long role = call.number("role");
        if ((role == 1) != OrderApi.isRequester(order, me)) throw new ApiError(403, "评价角色错误");
        if (OrderApi.state(order) != OrderApi.FINISHED && OrderApi.state(order) != OrderApi.CONFIRM) {
            throw new ApiError(400, "会诊尚未回复，暂不能评价");
        }
        long stars = call.number("isGood");
        if (stars < 1 || stars > 5) throw new ApiError(400, "请选择评分");
        JsonObject given = OrderApi.object(order, "feedbackStar");
        if (given == null) order.add("feedbackStar", given = new JsonObject());
        if (given.has(me)) throw new ApiError(400, "您已评价过该会诊");
        JsonArray tagIds = call.body != null && call.body.has("tagIdList") ? call.body.getAsJsonArray("tagIdList") : new JsonArray();
        for (JsonElement id : tagIds) {
            JsonObject tag = call.state.find("eva_tags", "id", id.getAsString());
            if (tag == null || tag.get("star").getAsLong() != stars || tag.get("role").getAsLong() != role) {
                throw new ApiError(400, "评价标签错误");
            }
        }
        given.addProperty(me, stars);
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("orderId", OrderApi.text(order, "orderid"));
        evaluation.addProperty("doctorid", me);
        evaluation.addProperty("role", role);
        evaluation.addProperty("isGood", stars);
        evaluation.add("tagIdList", tagIds);
        evaluation.addProperty("comments", call.param("comments"));
        call.state.table("evaluations").add(evaluation);
        return null;
    }

    /** The MDT discussion of an order, oldest first; reading it marks it read. */
    private Object mdtTalk(Call call) {
        JsonObject order = OrderApi.viewed(call);
        if (!"MDT".equals(OrderApi.text(order, "orderType"))) throw new ApiError(400, "只有MDT会诊可以讨论");
        JsonArray talks = OrderApi.array(order, "talkList");
        JsonObject read = OrderApi.object(order, "talkRead");
        if (read == null) order.add("talkRead", read = new JsonObject());
        read.addProperty(OrderApi.me(call), talks.size());
        JsonObject thread = order.deepCopy();
        thread.add("orderaskList", talks.deepCopy());
        JsonObject talk = new JsonObject();
        talk.add("orderaskList", OrderApi.forViewer(call, thread).get("orderaskList"));
        return talk;
    }
}
