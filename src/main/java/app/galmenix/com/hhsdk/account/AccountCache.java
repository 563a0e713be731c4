/*
 * Maps the account state onto fixed SpStore keys. The session and the doctor info are stored as
 * Gson JSON strings, and the phone, login name and doctor id as plain strings. AccountManager
 * writes through save and saveDoctorInfo and wipes the state with clear. The public getters read
 * it back and treat a missing key as logged out.
 */
package app.galmenix.com.hhsdk.account;

import android.content.Context;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.storage.SpStore;

import com.google.gson.Gson;

/**
 * The logged-in account, kept in SpStore so a session outlives the process. The last login name
 * stays after logout, to prefill the login form.
 */
public class AccountCache {
    private static final Gson gson = new Gson();

    /**
     * The phone is written under both login_phone and login_name, but clear removes only
     * login_phone, which is how the name survives a logout.
     */
    static void save(String phone, HHLoginModel login) {
        SpStore.putString("login_model", gson.toJson(login));
        SpStore.putString("login_phone", phone);
        SpStore.putString("login_name", phone);
    }

    /**
     * login_id is copied out of the info so getLoginId needs no JSON parse; info must not be null,
     * because doctorid is read from it.
     */
    static void saveDoctorInfo(HHDoctorInfo info) {
        SpStore.putString("doctor_info", gson.toJson(info));
        SpStore.putString("login_id", info.doctorid);
    }

    static HHDoctorInfo getDoctorInfo() {
        String json = SpStore.getValue("doctor_info");
        return json == null ? null : gson.fromJson(json, HHDoctorInfo.class);
    }

    static void clear() {
        SpStore.removeKey("login_model");
        SpStore.removeKey("login_phone");
        SpStore.removeKey("login_id");
        SpStore.removeKey("doctor_info");
    }

    /**
     * Null when nobody is logged in.
     */
    public static HHLoginModel getLoginModel() {
        String json = SpStore.getValue("login_model");
        return json == null ? null : gson.fromJson(json, HHLoginModel.class);
    }

    /**
     * 0 when nobody is logged in.
     */
    public static long getCacheUUID() {
        // Each call parses the stored JSON again, since getLoginModel keeps no copy in memory.
        HHLoginModel login = getLoginModel();
        return login == null ? 0 : login.uuid;
    }

    public static String getPhoneNumber() {
        return SpStore.getValue("login_phone");
    }

    /**
     * The logged-in doctor's id; "" before the doctor info has come.
     */
    public static String getLoginId() {
        String id = SpStore.getValue("login_id");
        return id == null ? "" : id;
    }

    public static String getCacheLoginName(Context context) {
        // Runs SpStore.check on the given context before reading; the other getters do not.
        SpStore.check(context);
        return SpStore.getValue("login_name");
    }
}
