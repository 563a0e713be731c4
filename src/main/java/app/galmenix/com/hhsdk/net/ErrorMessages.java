/*
 * Turns a Volley error into one display string, checking error types in a fixed order: parse,
 * timeout, server or auth, network, then anything else. Network failures also log the underlying
 * message. The final branch assumes the object is a VolleyError.
 */
package app.galmenix.com.hhsdk.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;

public class ErrorMessages {

    public static String getMessage(Object obj) {
        String msg = "";
        if (obj instanceof ParseError) {
            // ParseError is checked first because GsonRequest reports both bad JSON and any other
            // parse-time exception as ParseError.
            msg = "数据解析异常";
        } else if (obj instanceof TimeoutError) {
            msg = "请求超时";
        } else if (isServerError(obj)) {
            msg = describeServerError(obj);
        } else if (isNetworkError(obj)) {
            if (obj instanceof NoConnectionError) {
                NoConnectionError e = (NoConnectionError) obj;
                if (e.getMessage() != null)
                    Logger.e(e.getMessage());
            } else if (obj instanceof NetworkError) {
                NetworkError e = (NetworkError) obj;
                if (e.getMessage() != null)
                    Logger.e(e.getMessage());
            }
            // Both network kinds share one fixed message, and only the log keeps the detail.
            msg = "网络连接失败";
        } else {
            // Covers errors built from a server error_msg in GsonRequest. The message can be null
            // if the error carried none.
            msg = ((VolleyError) obj).getMessage();
        }

        return msg;
    }

    private static boolean isNetworkError(Object obj) {
        return obj instanceof NetworkError || obj instanceof NoConnectionError;
    }

    private static boolean isServerError(Object obj) {
        return obj instanceof ServerError || obj instanceof AuthFailureError;
    }

    private static String describeServerError(Object obj) {
        String msg = "请求异常";
        if (obj instanceof VolleyError) {
            VolleyError error = (VolleyError) obj;
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                // The status code is appended only when a response came back, e.g. 403 gives the
                // fixed text plus ":403".
                msg += "：" + response.statusCode;
            }
        }
        return msg;
    }
}
