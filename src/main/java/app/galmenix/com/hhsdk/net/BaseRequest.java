/*
 * Base of every API call. A subclass supplies the path and reply type, and may change the method,
 * the host type and whether the session goes along. getRequestUrl merges the caller's parameters
 * with the cached uuid and userToken. It appends them through ApiConfig.commonParams after the
 * base URL and the path.
 */
package app.galmenix.com.hhsdk.net;

import android.net.Uri;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.account.HHLoginModel;

import com.android.volley.Request;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * One API call: its path, method, host type and reply type. The first map goes into the query
 * string beside the common (signed) parameters, the second is sent as the JSON body.
 */
public abstract class BaseRequest {
    /**
     * Filled from the second constructor map; it is public, so a caller can replace it.
     */
    public Object body;
    public byte[] rawBody;
    private final ImmutableMap<String, Object> params;

    public BaseRequest() {
        this(null, null);
    }

    public BaseRequest(ImmutableMap<String, Object> params) {
        this(params, null);
    }

    public BaseRequest(ImmutableMap<String, Object> params, ImmutableMap<String, Object> body) {
        this.params = params;
        this.body = body;
    }

    public abstract String serverApiPath();

    public abstract Type parserJsonType();

    public int requestMethod() {
        return Request.Method.POST;
    }

    public HHRequestType requestType() {
        return HHRequestType.order;
    }

    /**
     * Whether the logged-in account (uuid and userToken) goes with the call.
     */
    public boolean needUserInfo() {
        return true;
    }

    public String getRequestUrl() {
        HashMap<String, Object> query = new HashMap<>();
        // The parameters are copied into a mutable map, because ImmutableMap can't take the
        // session keys.
        if (params != null) query.putAll(params);
        // The cache is read each time a URL is built, so a login or logout in between changes the
        // URL.
        HHLoginModel login = AccountCache.getLoginModel();
        if (needUserInfo() && login != null) {
            // Session values go in after the caller's parameters, so they override any uuid or
            // userToken key in params.
            query.put("uuid", login.uuid);
            query.put("userToken", login.userToken);
        }
        return ApiConfig.getBaseUrl(requestType()) + serverApiPath() + "?" + ApiConfig.commonParams(query);
    }

    public String getHost() {
        // Uses the same base URL as getRequestUrl, so the two always agree on the host.
        return Uri.parse(ApiConfig.getBaseUrl(requestType())).getHost();
    }

    /**
     * The request goes to the URL's own host unless a subclass asks for the Host header.
     */
    public boolean isHostHeaderEnabled() {
        return false;
    }
}
