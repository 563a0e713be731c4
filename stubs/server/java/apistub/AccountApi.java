package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The account endpoints on the API stand-in: SMS codes, register, login, passwords, doctor info and
 * profile, titles, hospitals, departments, protocols, status switches, feedback, version check,
 * news and the unread flag. Doctors are the "doctors" table (password: the SHA1 hex the app sends).
 */
public class AccountApi implements ApiModule {
    private static final String REGISTER = "0";
    private static final String FIND_PASSWORD = "2";

    private final SecureRandom random = new SecureRandom();
    /** The last code sent to a phone: {type, code}. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Phones whose code was checked, with the code's type; register and find password use it up. */
    private final Map<String, String> verified = new HashMap<>();

    @Override
    public void register(ApiServer server) {
        String o = ApiServer.ORDER;
        server.route(o + "/sms/getCode", false, this::getCode);
        server.route(o + "/sms/checkCode", false, this::checkCode);
        server.route(o + "/api/account/register", false, this::registerDoctor);
        server.route(o + "/api/account/login", false, this::login);
        server.route(o + "/api/account/findPassword", false, this::findPassword);
        server.route(o + "/api/account/updatePassword", true, this::updatePassword);
        server.route(o + "/api/account/getDoctorInfo", true, call -> withoutPassword(call.doctor()));
        server.route(o + "/api/doctor/updateInfo", true, this::updateInfo);
        server.route(o + "/api/account/updateUserBaseByClient", true, this::updateUserBase);
        server.route(o + "/doctor/updateOnlineStatus", true, this::updateOnlineStatus);
        server.route(o + "/doctor/updateHospitalVisible", true, call -> {
            call.doctor().addProperty("ishospitalvisible", status(call));
            return null;
        });
        server.route(o + "/api/doctor/titleList", false, this::titles);
        server.route(o + "/api/doctor/hospital/list", false, this::hospitalList);
        server.route(o + "/api/doctor/search/hospital", false, this::searchHospital);
        server.route(o + "/api/doctor/search/department", false, this::departments);
        server.route(o + "/system/protocol", false, this::protocol);
        server.route(o + "/system/feedback", true, this::feedback);
        server.route(o + "/system/versionUpdate", false, this::versionUpdate);
        // a run's setting: HH_API_LATEST_VERSION is offered as the latest version (the seed's is the app's own)
        String offered = System.getenv("HH_API_LATEST_VERSION");
        if (offered != null && !offered.isEmpty()) {
            List<JsonObject> versions = server.state.table("versions");
            JsonObject latest = versions.get(versions.size() - 1).deepCopy();
            latest.addProperty("version", offered);
            versions.add(latest);
        }
        server.route(o + "/system/news", true, this::news);
        server.route(o + "/orderlist/unread", true, call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("isShowRed", call.state.hasUnread(call.doctor().get("doctorid").getAsString()));
            return reply;
        });
    }

    private Object getCode(Call call) {
        String mobile = mobile(call);
        String type = call.require("type");
        boolean registered = doctorByPhone(call, mobile) != null;
        if (REGISTER.equals(type) && registered) throw new ApiError(400, "该手机号已注册");
        if (FIND_PASSWORD.equals(type) && !registered) throw new ApiError(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{type, code});
        verified.remove(mobile);
        call.server.log("SMS to " + mobile + " (type " + type + "): " + code);
        return null;
    }

    private Object checkCode(Call call) {
        String mobile = mobile(call);
        String[] sent = codes.get(mobile);
        if (sent == null) throw new ApiError(400, "请先获取验证码");
        if (!sent[1].equals(call.require("code"))) throw new ApiError(400, "验证码错误");
        verified.put(mobile, sent[0]);
        return null;
    }

    /** Takes the phone's checked code for the given type, or refuses. */
    private void useVerified(String mobile, String type) {
        if (!type.equals(verified.get(mobile))) throw new ApiError(400, "请先验证短信验证码");
        verified.remove(mobile);
        codes.remove(mobile);
    }

    private Object registerDoctor(Call call) {
        String mobile = mobile(call);
        String password = call.require("password");
        String name = call.require("name");
        if (doctorByPhone(call, mobile) != null) throw new ApiError(400, "该手机号已注册");
        JsonObject doctor = new JsonObject();
        String id = call.state.newId();
        doctor.addProperty("id", id);
        doctor.addProperty("doctorid", id);
        doctor.addProperty("uuid", Long.parseLong(call.state.newId()));
        doctor.addProperty("phoneno", mobile);
        doctor.addProperty("password", password);
        doctor.addProperty("name", name);
        doctor.addProperty("expertstatus", -1);
        doctor.addProperty("ishospitalvisible", 0);
        copy(call, doctor, "title", "title");
        if (call.param("titleid") != null) doctor.addProperty("titleid", call.number("titleid"));
        if (call.param("hospitalId") != null) {
            doctor.addProperty("hospitalid", hospital(call, call.param("hospitalId")).get("hospitalid").getAsString());
            copy(call, doctor, "hospitalName", "hospital");
        }
        if (call.param("deptId") != null) {
            doctor.addProperty("deptid", call.number("deptId"));
            copy(call, doctor, "deptName", "department");
        }
        if (call.param("standardid") != null) doctor.addProperty("standardid", call.number("standardid"));
        copy(call, doctor, "standardDeptname", "standardDeptname");
        if (call.param("certifyCardUrl") != null) {
            doctor.addProperty("cardurl2", fileUrl(call, call.param("certifyCardUrl")));
            doctor.addProperty("iscardcheck", 0);
        }
        useVerified(mobile, REGISTER);
        call.state.table("doctors").add(doctor);
        return null;
    }

    private Object login(Call call) {
        JsonObject doctor = doctorByPhone(call, call.require("mobile"));
        if (doctor == null || !doctor.get("password").getAsString().equalsIgnoreCase(call.require("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        State.Session session = new State.Session();
        session.uuid = doctor.get("uuid").getAsLong();
        session.userToken = UUID.randomUUID().toString().replace("-", "");
        session.videoToken = UUID.randomUUID().toString().replace("-", "");
        session.doctor = doctor;
        call.state.sessions.put(session.userToken, session);
        return session;
    }

    private Object findPassword(Call call) {
        String mobile = call.require("loginId");
        JsonObject doctor = doctorByPhone(call, mobile);
        if (doctor == null) throw new ApiError(400, "该手机号未注册");
        String password = call.require("newPwd");
        useVerified(mobile, FIND_PASSWORD);
        doctor.addProperty("password", password);
        // the old password's logins end
        call.state.sessions.values().removeIf(session -> session.doctor == doctor);
        return null;
    }

    private Object updatePassword(Call call) {
        JsonObject doctor = call.doctor();
        if (!doctor.get("password").getAsString().equalsIgnoreCase(call.require("oldPwd"))) {
            throw new ApiError(400, "原密码错误");
        }
        doctor.addProperty("password", call.require("newPwd"));
        return null;
    }

    private Object updateInfo(Call call) {
        JsonObject doctor = call.doctor();
        if (!doctor.get("doctorid").getAsString().equals(call.require("doctorid"))) {
            throw new ApiError(403, "只能修改自己的资料");
        }
        if (call.param("hospitalid") != null) {
            hospital(call, call.param("hospitalid"));
            copy(call, doctor, "hospitalid", "hospitalid");
            copy(call, doctor, "hospital", "hospital");
        }
        if (call.param("titleid") != null) doctor.addProperty("titleid", call.number("titleid"));
        if (call.param("deptid") != null) doctor.addProperty("deptid", call.number("deptid"));
        if (call.param("standardid") != null) doctor.addProperty("standardid", call.number("standardid"));
        for (String field : new String[]{"title", "department", "standardDeptname", "introduction", "speciality"}) {
            copy(call, doctor, field, field);
        }
        return null;
    }

    /** Certificate fields of the doctor: the card photo, id card number and bank account. */
    private Object updateUserBase(Call call) {
        JsonObject doctor = call.doctor();
        if (call.param("cardurl2") != null) {
            doctor.addProperty("cardurl2", fileUrl(call, call.param("cardurl2")));
            doctor.addProperty("iscardcheck", 0);
        }
        if (call.param("bacctid") != null) doctor.addProperty("isBacctbranchidCheck", 0);
        for (String field : new String[]{"cardId", "bacctbank", "bacctid", "bacctbankid", "bacctname"}) {
            copy(call, doctor, field, field);
        }
        JsonObject certificate = new JsonObject();
        for (String field : new String[]{"bacctbank", "bacctbankid", "cardId", "cardurl2", "bacctid", "bankicon",
                "iscardcheck", "isBacctbranchidCheck"}) {
            if (doctor.has(field)) certificate.add(field, doctor.get(field));
        }
        return certificate;
    }

    private Object updateOnlineStatus(Call call) {
        JsonObject doctor = call.doctor();
        if (doctor.get("expertstatus").getAsInt() < 0) throw new ApiError(403, "仅专家可设置接诊状态");
        if (!doctor.get("doctorid").getAsString().equals(call.require("expertid"))) {
            throw new ApiError(403, "只能设置自己的接诊状态");
        }
        doctor.addProperty("expertstatus", status(call));
        return null;
    }

    /** A switch's status: 0 or 1. */
    private static int status(Call call) {
        String status = call.require("status");
        if (!status.equals("0") && !status.equals("1")) throw new ApiError(400, "参数错误：status");
        return Integer.parseInt(status);
    }

    private Object titles(Call call) {
        JsonObject info = new JsonObject();
        info.add("doctorCategryList", array(call.state.table("titles")));
        JsonObject reply = new JsonObject();
        reply.add("doctorInfo", info);
        reply.add("standardDeptList", array(call.state.table("standard_depts")));
        return reply;
    }

    /** Hospitals in the given country, province and city; an empty field matches all. */
    private Object hospitalList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hospital : call.state.table("hospitals")) {
            boolean match = true;
            for (String field : new String[]{"country", "province", "city"}) {
                String wanted = call.param(field);
                if (wanted != null && !wanted.isEmpty() && (!hospital.has(field)
                        || !hospital.get(field).getAsString().equals(wanted))) match = false;
            }
            if (match) found.add(hospital);
        }
        return found;
    }

    private Object searchHospital(Call call) {
        String name = call.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hospital : call.state.table("hospitals")) {
            if (name == null || hospital.get("name").getAsString().contains(name.trim())) found.add(hospital);
        }
        return found;
    }

    private Object departments(Call call) {
        String hospitalId = hospital(call, call.require("hospitalid")).get("hospitalid").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject department : call.state.table("departments")) {
            if (department.get("hospitalid").getAsString().equals(hospitalId)) found.add(department);
        }
        return found;
    }

    private Object protocol(Call call) {
        JsonObject protocol = call.state.find("protocols", "type", String.valueOf(call.number("type")));
        if (protocol == null) throw new ApiError(404, "协议不存在");
        JsonObject reply = new JsonObject();
        reply.add("content", protocol.get("content"));
        return reply;
    }

    private Object feedback(Call call) {
        String comments = call.param("comments");
        if (comments == null || comments.trim().isEmpty()) throw new ApiError(400, "反馈内容不能为空");
        JsonObject feedback = new JsonObject();
        feedback.add("doctorid", call.doctor().get("doctorid"));
        feedback.addProperty("comments", comments);
        feedback.addProperty("email", call.param("email"));
        call.state.table("feedback").add(feedback);
        return null;
    }

    /** An update when the app's version (common param app_version) is older than the latest one. */
    private Object versionUpdate(Call call) {
        List<JsonObject> versions = call.state.table("versions");
        String current = call.param("app_version");
        JsonObject reply = new JsonObject();
        if (versions.isEmpty() || current == null || current.isEmpty()) return reply;
        JsonObject latest = versions.get(versions.size() - 1);
        if (compareVersions(current, latest.get("version").getAsString()) < 0) {
            JsonObject update = new JsonObject();
            String url = latest.get("downloadUrl").getAsString();
            update.addProperty("downloadUrl", url.startsWith("/") ? call.server.baseUrl() + url : url);
            update.add("updateTips", latest.get("updateTips"));
            reply.add("versionUpdate", update);
        }
        return reply;
    }

    /** "1.2.10" is newer than "1.2.9"; a part that is not a number counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The latest news. */
    private Object news(Call call) {
        List<JsonObject> news = call.state.table("news");
        return news.isEmpty() ? null : news.get(news.size() - 1);
    }

    private static String mobile(Call call) {
        String mobile = call.require("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
        return mobile;
    }

    private static JsonObject doctorByPhone(Call call, String mobile) {
        return call.state.find("doctors", "phoneno", mobile);
    }

    private static JsonObject hospital(Call call, String hospitalId) {
        JsonObject hospital = call.state.find("hospitals", "hospitalid", hospitalId);
        if (hospital == null) throw new ApiError(404, "医院不存在");
        return hospital;
    }

    /** A URL as it is; else base64 file content, stored and served by the stand-in. */
    private static String fileUrl(Call call, String value) {
        if (value.startsWith("http")) return value;
        try {
            return call.server.storeFile(Base64.getMimeDecoder().decode(value), "jpg");
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "图片数据错误");
        }
    }

    private static void copy(Call call, JsonObject to, String param, String field) {
        String value = call.param(param);
        if (value != null) to.addProperty(field, value);
    }

    private static JsonObject withoutPassword(JsonObject doctor) {
        JsonObject copy = doctor.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonElement record : records) array.add(record);
        return array;
    }
}
