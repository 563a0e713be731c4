/*
 * Runs login as two chained calls. login posts the phone and the SHA-1 hex of the password and
 * caches the returned session. autoRequestDoctorInfo then fetches the doctor info, which is cached
 * and also held in mDoctorInfo. The cached session decides isLogin and, through BaseRequest,
 * supplies the user parameters of later calls. loginOut drops both the field and the cache.
 */
package app.galmenix.com.hhsdk.account;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;
import app.galmenix.com.hhsdk.storage.SpStore;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The logged-in doctor: login with phone and password gives a session (HHLoginModel), then the
 * doctor info is fetched with it. Both are cached, so the session survives a restart.
 */
public class AccountManager {
    /**
     * Single shared instance, built by the first getInstance call; isLoginDoctor reads it and
     * reports false until it exists.
     */
    private static AccountManager instance;

    private final Context context;
    private HHDoctorInfo mDoctorInfo;

    private AccountManager(Context context) {
        this.context = context;
    }

    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            // Holds the application context where there is one, so the long-lived singleton does
            // not keep a short-lived context.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SpStore.check(app);
            instance = new AccountManager(app);
        }
        return instance;
    }

    /**
     * Null when nobody is logged in.
     */
    public HHDoctorInfo getmDoctorInfo() {
        // Loaded from the cache on first use after a restart, and only while a session exists.
        if (mDoctorInfo == null && isLogin()) mDoctorInfo = AccountCache.getDoctorInfo();
        return mDoctorInfo;
    }

    public boolean isLogin() {
        // Only the session counts: an account whose doctor info never arrived still gives true.
        return AccountCache.getLoginModel() != null;
    }

    public static boolean isLoginDoctor(String doctorId) {
        // Static, so it goes through the shared instance. It returns false when getInstance was
        // never called, when no info is loaded, or when the ids differ. TextUtils.equals treats
        // two nulls as equal.
        HHDoctorInfo info = instance == null ? null : instance.getmDoctorInfo();
        return info != null && TextUtils.equals(info.doctorid, doctorId);
    }

    public void login(final String phone, String password, final DoctorInfoCallback callback) {
        // A new controller for each call; the listener reads the reply from its mData once the
        // request has finished.
        final LoginController controller = new LoginController(context);
        controller.login(new LoginRequest(ImmutableMap.<String, Object>of(
                "mobile", phone, "password", StringUtils.getSHA1(password), "role", 1)), (success, reason) -> {
            if (!success) {
                callback.onFail(reason);
                return;
            }
            // The session must be saved before the doctor-info request, because
            // DoctorInfoRequest.getRequestUrl takes uuid and userToken from this cache.
            AccountCache.save(phone, controller.mData);
            autoRequestDoctorInfo(controller.mData, callback);
        });
    }

    /**
     * Refreshes the doctor info of the cached session, without telling anyone.
     */
    public void autoLogin() {
        HHLoginModel login = AccountCache.getLoginModel();
        // No callback is passed, so a failure goes unreported and the cached info stays as it was.
        if (login != null) autoRequestDoctorInfo(login, null);
    }

    public void autoRequestDoctorInfo(final HHLoginModel login, final DoctorInfoCallback callback) {
        final DoctorInfoController controller = new DoctorInfoController(context);
        controller.request((success, reason) -> {
            // A success that carries no data takes the else branch and reports onFail.
            if (success && controller.mData != null) {
                mDoctorInfo = controller.mData;
                // The info carries the session it was fetched with.
                mDoctorInfo.login = login;
                AccountCache.saveDoctorInfo(mDoctorInfo);
                if (callback != null) callback.onSuccess();
            } else if (callback != null) {
                callback.onFail(reason);
            }
        });
    }

    public void loginOut() {
        // The memory copy is cleared as well as the cache; otherwise getmDoctorInfo would keep
        // returning the old doctor.
        mDoctorInfo = null;
        AccountCache.clear();
    }

    /**
     * Typed on HHLoginModel so the reply's data lands in mData as a session.
     */
    private static class LoginController extends HHDataController<HHLoginModel> {
        LoginController(Context context) {
            super(context);
        }

        void login(LoginRequest request, ResultListener listener) {
            request(request, listener);
        }
    }

    private static class DoctorInfoController extends HHDataController<HHDoctorInfo> {
        DoctorInfoController(Context context) {
            super(context);
        }

        void request(ResultListener listener) {
            request(new DoctorInfoRequest(), listener);
        }
    }

    private static class LoginRequest extends BaseRequest {
        LoginRequest(ImmutableMap<String, Object> body) {
            // No query parameters: phone, password hash and role go in the JSON body, not the URL.
            super(null, body);
        }

        @Override
        public String serverApiPath() {
            return "/api/account/login";
        }

        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<HHLoginModel>>() {
            }.getType();
        }

        @Override
        public boolean needUserInfo() {
            // No session exists yet, so getRequestUrl adds no uuid or userToken.
            return false;
        }
    }

    /**
     * Keeps every default: a POST to the order host that carries the cached uuid and userToken.
     */
    private static class DoctorInfoRequest extends BaseRequest {
        @Override
        public String serverApiPath() {
            return "/api/account/getDoctorInfo";
        }

        @Override
        public Type parserJsonType() {
            return new TypeToken<HHModel<HHDoctorInfo>>() {
            }.getType();
        }
    }
}
