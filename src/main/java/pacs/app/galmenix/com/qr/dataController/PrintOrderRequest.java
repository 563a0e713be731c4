/*
 * Describes the request that fetches a print order: a GET to "/print/getOrderById", whose response
 * is parsed as an HHModel wrapping an empty model.
 */
package pacs.app.galmenix.com.qr.dataController;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PrintOrderRequest extends BaseRequest {

    public PrintOrderRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the full generic type for Gson, which a plain
        // class literal would lose through erasure.
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public int requestMethod() {
        return com.android.volley.Request.Method.GET;
    }

    @Override
    public String serverApiPath() {
        return "/print/getOrderById";
    }
}
