package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The expert endpoints on the API stand-in: the recommended experts with banners, departments and
 * their sub-departments (tags), experts by department and by tag, an expert's or an MDT team's
 * detail, the choose-expert check before an order, search, the operations staff, inviting an
 * expert into an order and the doctor's request history. Experts are the "experts" table, MDT
 * teams "mdt_groups" (members by doctorid), sub-departments "sub_depts" (the departments are U's
 * "standard_depts"), banners "banners"; checks made are kept in "expert_checks" (the history) and
 * invitations in "expert_invites"; a check makes a draft in OrderApi's "orders".
 */
public class ExpertApi implements ApiModule {
    private static final String EXPERTS = "experts";
    private static final String GROUPS = "mdt_groups";
    private static final String MDT_TITLE = "多学科会诊团队";

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        server.route(o + "/doctor/getRecommendList", true, this::recommend);
        server.route(o + "/doctor/getDeptList", true, call -> departments(call, null));
        server.route(o + "/expertDept/getAllDeptAndSub", true, call -> departments(call, call.require("provideType")));
        server.route(o + "/doctor/getExpertListByStandardId", true, this::expertsByDepartment);
        server.route(o + "/doctor/expserlist", true, this::expertsByTag);
        server.route(o + "/doctor/expertinfo", true, this::expertInfo);
        server.route(o + "/group/info", true, this::groupInfo);
        server.route(o + "/ordercreate/choose_expert", true, this::chooseExpert);
        server.route(o + "/search/list", true, this::search);
        server.route(o + "/tempGroup/operations", true, call -> {
            JsonObject reply = new JsonObject();
            reply.add("operations", array(call.state.table("operations")));
            return reply;
        });
        server.route(o + "/tempGroup/inviteExpert", true, this::invite);
        server.route(o + "/doctor/getRequestExpert", true, this::requestHistory);
    }

    private Object recommend(Call call) {
        List<JsonObject> experts = new ArrayList<>();
        for (JsonObject expert : call.state.table(EXPERTS)) {
            if (flag(expert, "recommend")) experts.add(expert);
        }
        JsonArray groups = new JsonArray();
        addGroup(groups, "推荐专家", experts);
        addGroup(groups, MDT_TITLE, call.state.table(GROUPS));
        return listModel(call, groups, "recommend", null);
    }

    /** Every department with its sub-departments; with a type, only those with an expert or team offering it. */
    private Object departments(Call call, String type) {
        JsonArray depts = new JsonArray();
        for (JsonObject dept : call.state.table("standard_depts")) {
            long id = dept.get("id").getAsLong();
            if (type != null && inDepartment(call, id, type, false).isEmpty()
                    && inDepartment(call, id, type, true).isEmpty()) continue;
            depts.add(deptModel(call, dept));
        }
        JsonObject reply = new JsonObject();
        reply.add("deptList", depts);
        JsonElement own = call.doctor().get("standardid");
        reply.addProperty("selectDeptId", own == null ? 0 : own.getAsLong());
        return reply;
    }

    /** standardDeptid 0 stands for every department. */
    private Object expertsByDepartment(Call call) {
        long dept = call.number("standardDeptid");
        String type = call.param("provideType");
        JsonObject department = call.state.find("standard_depts", "id", String.valueOf(dept));
        if (dept != 0 && department == null) throw new ApiError(400, "科室不存在");
        JsonArray groups = new JsonArray();
        addGroup(groups, department == null ? "全部专家" : department.get("name").getAsString() + "专家",
                inDepartment(call, dept, type, false));
        addGroup(groups, MDT_TITLE, inDepartment(call, dept, type, true));
        return listModel(call, groups, "find", dept);
    }

    private Object expertsByTag(Call call) {
        long dept = call.number("standardDeptId");
        long subDept = call.number("subDeptId");
        String type = call.param("provideType");
        List<JsonObject> experts = new ArrayList<>();
        for (JsonObject expert : inDepartment(call, dept, type, false)) {
            for (JsonElement id : expert.getAsJsonArray("subDeptIds")) {
                if (id.getAsLong() == subDept) experts.add(expert);
            }
        }
        JsonArray groups = new JsonArray();
        addGroup(groups, call.require("subDeptName"), experts);
        return listModel(call, groups, "find", dept);
    }

    private Object expertInfo(Call call) {
        return entry(call, call.require("expert_id")).deepCopy();
    }

    private Object groupInfo(Call call) {
        JsonObject group = call.state.find(GROUPS, "MDTId", call.require("group_id"));
        if (group == null) throw new ApiError(400, "会诊团队不存在");
        JsonObject reply = new JsonObject();
        reply.add("groupBase", group.deepCopy());
        JsonArray members = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("members")) {
            JsonObject member = call.state.find(EXPERTS, "doctorid", id.getAsString());
            if (member != null) members.add(member.deepCopy());
        }
        reply.add("groupMemberList", members);
        return reply;
    }

    /**
     * The check before an order with an expert or team: it must exist, take consultations now and
     * offer the type, and a doctor can't choose himself. An activity of the expert comes back as
     * the message to confirm, with the free-order count the app sends. The check is kept: it is
     * the doctor's request history, with the order and the departments of a resubmitted order.
     * The check makes the order the create screen fills (see orderFor).
     */
    private Object chooseExpert(Call call) {
        String expertId = call.require("expertId");
        String type = call.require("provideType");
        if (expertId.equals(call.doctor().get("doctorid").getAsString())) {
            throw new ApiError(400, "不能选择自己作为会诊专家");
        }
        JsonObject expert = CreateApi.colleague(call, expertId); // an inner referral's colleague
        if (expert == null) expert = entry(call, expertId);
        if (!online(expert)) {
            JsonElement desc = expert.get("expertStatusDesc");
            throw new ApiError(400, "该专家暂不接诊" + (desc == null ? "" : "（" + desc.getAsString() + "）"));
        }
        if (!offers(expert, type)) throw new ApiError(400, "该专家暂不提供" + typeName(type));
        String orderId = orderFor(call, expert, type);
        JsonObject check = new JsonObject();
        check.addProperty("doctorid", call.doctor().get("doctorid").getAsString());
        check.addProperty("expertId", expertId);
        check.addProperty("provideType", type);
        for (String key : new String[]{"orderId", "deptId", "subDeptId"}) {
            if (call.param(key) != null) check.addProperty(key, call.param(key));
        }
        call.state.table("expert_checks").add(check);

        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", orderId);
        reply.add("expert", expert.deepCopy());
        JsonElement activity = expert.get("activity");
        long free = call.param("freeMaxOrderCount") == null ? 0 : call.number("freeMaxOrderCount");
        if (activity != null && free > 0) {
            reply.addProperty("activityMessage", String.format(Locale.ROOT, activity.getAsString(), free));
        }
        return reply;
    }

    /**
     * The order the create screen fills: the order named (a changed expert; the doctor's own, its
     * expert, type and, while unpaid, price follow the choice), else a new draft of the doctor's
     * with the expert, or a team's members (an MDT order). Returns its id.
     */
    private static String orderFor(Call call, JsonObject expert, String type) {
        JsonObject order;
        if (call.param("orderId") != null) {
            order = OrderApi.order(call.state, call.param("orderId"));
            if (!OrderApi.isRequester(order, OrderApi.me(call))) throw new ApiError(403, "只有申请医生可以更换专家");
        } else {
            order = new JsonObject();
            order.addProperty("orderid", call.state.newId());
            order.addProperty("doctorid", OrderApi.me(call));
            order.addProperty("state", OrderApi.DRAFT);
            order.addProperty("ispay", 0);
            order.addProperty("createtime", System.currentTimeMillis());
            call.state.table("orders").add(order);
        }
        boolean team = expert.has("MDTId");
        JsonArray experts = new JsonArray();
        if (team) {
            for (JsonElement id : expert.getAsJsonArray("members")) {
                JsonObject member = call.state.find(EXPERTS, "doctorid", id.getAsString());
                if (member != null) experts.add(member.deepCopy());
            }
            // the first member carries the team's price: the create screen shows it for an MDT order
            if (experts.size() > 0) experts.get(0).getAsJsonObject().addProperty("expertPrice", price(expert, type));
            order.remove("expertid");
        } else {
            experts.add(expert.deepCopy());
            order.add("expertid", expert.get("doctorid"));
        }
        JsonObject service = order.has("orderService") ? order.getAsJsonObject("orderService") : new JsonObject();
        service.add("expertList", experts);
        for (String key : new String[]{"deptId", "subDeptId"}) {
            if (call.param(key) != null) service.addProperty(key, call.number(key));
        }
        order.add("orderService", service);
        order.addProperty("orderType", team ? "MDT" : "COMMON");
        order.addProperty("provideType", type);
        if (OrderApi.number(order, "ispay") != 1) {
            order.addProperty("price", price(expert, type));
            order.addProperty("needPayMoney", price(expert, type));
        }
        return order.get("orderid").getAsString();
    }

    /** The price of a type: its discount price when there is one (the normal price for the other types). */
    private static long price(JsonObject entry, String type) {
        String prefix = "video".equals(type) || "feidao".equals(type) ? type : "";
        long discount = entry.has(prefix + "discountprice") ? entry.get(prefix + "discountprice").getAsLong() : 0;
        String full = prefix.isEmpty() ? "price" : prefix + "price";
        return discount > 0 ? discount : entry.has(full) ? entry.get(full).getAsLong() : 0;
    }

    /**
     * Experts and teams whose name, hospital, department, speciality, description or diseases hold
     * the keyword; itemType "doctor" leaves the teams out. deptList holds the departments of the
     * matches before the department filter (standardDeptId), so the filter can be changed.
     */
    private Object search(Call call) {
        String keyword = call.require("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) throw new ApiError(400, "请输入搜索内容");
        String type = call.param("provideType");
        boolean doctorsOnly = "doctor".equals(call.param("itemType"));
        long dept = call.param("standardDeptId") == null ? 0 : call.number("standardDeptId");
        Set<Long> depts = new LinkedHashSet<>();
        List<JsonObject> experts = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> candidates = new ArrayList<>(call.state.table(EXPERTS));
        if (!doctorsOnly) candidates.addAll(call.state.table(GROUPS));
        for (JsonObject entry : candidates) {
            if (!offers(entry, type) || !matches(entry, keyword)) continue;
            long entryDept = entry.get("standardid").getAsLong();
            depts.add(entryDept);
            if (dept > 0 && entryDept != dept) continue;
            (entry.has("MDTId") ? groups : experts).add(entry);
        }
        JsonArray data = new JsonArray();
        addGroup(data, "专家", experts);
        addGroup(data, MDT_TITLE, groups);
        JsonArray deptList = new JsonArray();
        for (long id : depts) {
            JsonObject department = call.state.find("standard_depts", "id", String.valueOf(id));
            if (department != null) deptList.add(deptModel(call, department));
        }
        JsonObject reply = new JsonObject();
        reply.add("dataList", data);
        reply.add("deptList", deptList);
        return reply;
    }

    /** An expert invited into an order one takes part in joins its experts, once. */
    private Object invite(Call call) {
        String orderId = call.require("orderId");
        JsonObject order = OrderApi.viewed(call);
        String expertId = call.require("expertId");
        JsonObject expert = call.state.find(EXPERTS, "doctorid", expertId);
        if (expert == null) throw new ApiError(400, "专家不存在");
        if (!online(expert)) throw new ApiError(400, "该专家暂不接诊");
        if (expertId.equals(call.doctor().get("doctorid").getAsString())) throw new ApiError(400, "不能邀请自己");
        for (JsonObject invite : call.state.table("expert_invites")) {
            if (orderId.equals(invite.get("orderId").getAsString()) && expertId.equals(invite.get("expertId").getAsString())) {
                throw new ApiError(400, "该专家已受邀加入此会诊");
            }
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("orderId", orderId);
        invite.addProperty("expertId", expertId);
        invite.addProperty("doctorid", call.doctor().get("doctorid").getAsString());
        call.state.table("expert_invites").add(invite);
        JsonObject service = order.has("orderService") ? order.getAsJsonObject("orderService") : new JsonObject();
        if (!service.has("expertList")) service.add("expertList", new JsonArray());
        service.getAsJsonArray("expertList").add(expert.deepCopy());
        order.add("orderService", service);
        call.server.log("invite " + expertId + " into order " + orderId);
        return null;
    }

    /** The experts the doctor checked before, the latest first, each once, that offer the type. */
    private Object requestHistory(Call call) {
        String doctorId = call.doctor().get("doctorid").getAsString();
        String type = call.require("provideType");
        List<JsonObject> checks = call.state.table("expert_checks");
        Set<String> seen = new LinkedHashSet<>();
        JsonArray experts = new JsonArray();
        for (int i = checks.size() - 1; i >= 0; i--) {
            JsonObject check = checks.get(i);
            if (!doctorId.equals(check.get("doctorid").getAsString())) continue;
            String expertId = check.get("expertId").getAsString();
            JsonObject expert = call.state.find(EXPERTS, "doctorid", expertId);
            if (expert != null && offers(expert, type) && seen.add(expertId)) experts.add(expert.deepCopy());
        }
        return experts;
    }

    /** An expert or, for an "MDT..." id, a team; unknown ids are refused. */
    private static JsonObject entry(Call call, String id) {
        JsonObject entry = call.state.find(EXPERTS, "doctorid", id);
        if (entry == null) entry = call.state.find(GROUPS, "MDTId", id);
        if (entry == null) throw new ApiError(400, "专家不存在");
        return entry;
    }

    /** Experts (or teams) of a department (0: all) offering the type (null or empty: any). */
    private static List<JsonObject> inDepartment(Call call, long dept, String type, boolean teams) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : call.state.table(teams ? GROUPS : EXPERTS)) {
            if ((dept == 0 || entry.get("standardid").getAsLong() == dept) && offers(entry, type)) found.add(entry);
        }
        return found;
    }

    private static boolean offers(JsonObject entry, String type) {
        if (type == null || type.isEmpty()) return true;
        for (String offered : entry.get("providetype").getAsString().split(",")) {
            if (offered.equals(type)) return true;
        }
        return false;
    }

    private static boolean online(JsonObject entry) {
        return entry.get("expertstatus").getAsInt() == 0;
    }

    private static boolean matches(JsonObject entry, String keyword) {
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"name", "hospital", "department", "standardDeptname", "speciality", "descn"}) {
            if (entry.has(field)) text.append(entry.get(field).getAsString()).append('\n');
        }
        if (entry.has("diseaseList")) {
            for (JsonElement disease : entry.getAsJsonArray("diseaseList")) text.append(disease.getAsString()).append('\n');
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static boolean flag(JsonObject record, String field) {
        return record.has(field) && record.get(field).getAsBoolean();
    }

    private static String typeName(String type) {
        switch (type) {
            case "normal": return "图文会诊";
            case "video": return "视频会诊";
            case "feidao": return "飞刀手术";
            case "shuzhong_bingli": return "术中病理";
            case "immuno": return "免疫检测";
            case "gene_test": return "基因检测";
            default: return "此类会诊";
        }
    }

    /** A department as HHDeptModel: id, name and its sub-departments (HHSubDept). */
    private static JsonObject deptModel(Call call, JsonObject dept) {
        JsonObject model = new JsonObject();
        model.add("id", dept.get("id"));
        model.add("name", dept.get("name"));
        model.add("deptList", subDepts(call, dept.get("id").getAsLong()));
        return model;
    }

    private static JsonArray subDepts(Call call, long dept) {
        JsonArray subs = new JsonArray();
        for (JsonObject sub : call.state.table("sub_depts")) {
            if (sub.get("standardId").getAsLong() == dept) {
                JsonObject tag = new JsonObject();
                tag.add("id", sub.get("id"));
                tag.add("name", sub.get("name"));
                subs.add(tag);
            }
        }
        return subs;
    }

    /** An empty group is left out. */
    private static void addGroup(JsonArray groups, String title, List<JsonObject> entries) {
        if (entries.isEmpty()) return;
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("data", array(entries));
        groups.add(group);
    }

    /** HHExpertListModel: the groups, the banners of the place and the tags of the department. */
    private JsonObject listModel(Call call, JsonArray groups, String place, Long dept) {
        JsonObject model = new JsonObject();
        model.add("dataList", groups);
        JsonArray banners = new JsonArray();
        for (JsonObject banner : call.state.table("banners")) {
            if (!place.equals(banner.get("place").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", bannerImage(call, banner));
            item.add("forwardUrl", banner.get("forwardUrl"));
            banners.add(item);
        }
        JsonObject bannerList = new JsonObject();
        bannerList.add("banners", banners);
        model.add("bannerList", bannerList);
        if (dept != null && dept != 0) model.add("tagList", subDepts(call, dept));
        return model;
    }

    /** The banner's picture: a plain image in its colour, stored on the stand-in once. */
    private static String bannerImage(Call call, JsonObject banner) {
        if (!banner.has("imageUrl")) {
            BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.decode(banner.get("color").getAsString()));
            g.fillRect(0, 0, 360, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            banner.addProperty("imageUrl", call.server.storeFile(png.toByteArray(), "png"));
        }
        return banner.get("imageUrl").getAsString();
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) array.add(record.deepCopy());
        return array;
    }
}
