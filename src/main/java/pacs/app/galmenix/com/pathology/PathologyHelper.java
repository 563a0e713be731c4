/*
 * Static helpers for the pathology screens: building request parameter maps, building the viewer
 * URL, and opening the home screen with optional order and hospital ids.
 */
package pacs.app.galmenix.com.pathology;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;

public class PathologyHelper {
    public static ImmutableMap<String, Object> getRequestParam(String action, String path, String hos, String order) {
        // Null or empty path, order or hos values are left out, so the map never holds blank
        // values. For example, ("a", null, "", "7") gives {action=a, orderid=7}. action is always
        // put, and a null action makes the builder throw.
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put("action", action);
        if (!TextUtils.isEmpty(path)) {
            builder.put("path", path);
        }
        if (!TextUtils.isEmpty(order)) {
            builder.put("orderid", order);
        }
        if (!TextUtils.isEmpty(hos)) {
            builder.put("hospitalid", hos);
        }
        return builder.build();
    }

    public static String getMapUrl(String param) {
        // param is inserted as given, so the caller must already have made it URL-safe, as
        // HHPathologyMapAct does.
        return String.format("https://viewer.example/pathology/viewer?para=%s", param);
    }

    public static void pathology(Context context, String currentOrderId, String hospitalId) {
        Intent intent = new Intent(context, HHPathologyHomeAct.class);
        // Empty ids are not added, so the home screen reads null for them. The keys "orderId" and
        // "hospitalid" differ in case and must match what the home screen's controller reads.
        if (!TextUtils.isEmpty(currentOrderId)) {
            intent.putExtra("orderId", currentOrderId);
        }
        if (!TextUtils.isEmpty(hospitalId)) {
            intent.putExtra("hospitalid", hospitalId);
        }
        context.startActivity(intent);
    }
}
