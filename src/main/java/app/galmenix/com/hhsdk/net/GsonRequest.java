/*
 * Volley request that builds its URL, method, body and headers from a BaseRequest, decodes the
 * response with Gson into an HHModel, and delivers only the model's data field. A status of 200
 * becomes success. Other statuses become a VolleyError carrying error_msg, and 401 is also sent to
 * ErrorNotifier. Listeners and spec are dropped after the first delivery.
 */
package app.galmenix.com.hhsdk.net;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.model.HHModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private Response.Listener<T> listener;
    private Response.ErrorListener errorListener;
    private BaseRequest spec;

    public GsonRequest(BaseRequest spec, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(spec.requestMethod(), spec.getRequestUrl(), null);
        this.listener = listener;
        this.errorListener = errorListener;
        this.spec = spec;
        if (AppInfo.debugMode) Logger.e("request url------->" + spec.getRequestUrl());
        // 30-second timeout, one retry, and no timeout growth between attempts (multiplier 1.0).
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
    }

    @Override
    public byte[] getBody() {
        try {
            // rawBody takes precedence. Otherwise body is serialized to JSON as UTF-8, and with
            // neither set no body is sent.
            if (spec.rawBody != null) {
                return spec.rawBody;
            }
            if (spec.body != null) {
                String body = new Gson().toJson(spec.body);
                if (AppInfo.debugMode) {
                    Logger.e(body);
                }
                return body.getBytes("UTF-8");
            }
        } catch (Exception e) {
            // A serialization failure is only logged, and the request then goes out with no body.
            Logger.e(e.toString());
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = RequestHeaders.getRequestHeader();
        String host = spec.getHost();
        // Host is overridden only when spec supplies one and enables it.
        if (!TextUtils.isEmpty(host) && spec.isHostHeaderEnabled()) {
            map.put("Host", host);
        }
        return map;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
            // Clearing after the first delivery means any later delivery is ignored and the
            // listeners can be garbage-collected.
            clearListeners();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
            clearListeners();
        }
    }

    private void clearListeners() {
        errorListener = null;
        listener = null;
        spec = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (AppInfo.debugMode) {
                Logger.e(json);
            }
            // spec.parserJsonType() must describe an HHModel wrapper whose data field matches T.
            HHModel hhModel = gson.fromJson(json, spec.parserJsonType());
            if (hhModel.status == 200) {
                // Only the data field is delivered, so callers never see status or error_msg on
                // success.
                return Response.success((T) hhModel.data, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                hhModel.error();
                if (AppInfo.debugMode) {
                    Logger.e(hhModel.error_msg);
                }
                if (hhModel.status == 401) {
                    ErrorNotifier.notifyError(hhModel.status, hhModel.error_msg);
                }
                // Example: status 401 with error_msg "expired" notifies the observer with (401,
                // "expired") and then reaches ErrorMessages as a plain VolleyError, which returns
                // "expired".
                return Response.error(new VolleyError(hhModel.error_msg, null));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            Logger.e(e.toString());
            return Response.error(new ParseError(e));
        } finally {
            // Body and headers read spec, so it must stay set until sending is done. It is dropped
            // here once parsing ends, whatever the outcome.
            spec = null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

}
