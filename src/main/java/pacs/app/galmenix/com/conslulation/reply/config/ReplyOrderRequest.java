/*
 * Request for the /orderplan/reply_order endpoint, parsed as HHModel<Object> through an anonymous
 * TypeToken. It is the only request class here that offers a second constructor: one constructor
 * sends only a body with null headers, and the other lets the caller pass headers and body
 * separately.
 */
package pacs.app.galmenix.com.conslulation.reply.config;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReplyOrderRequest extends BaseRequest {

    public ReplyOrderRequest(ImmutableMap<String, Object> request) {
        super(null, request);
    }

    public ReplyOrderRequest(ImmutableMap<String, Object> headers, ImmutableMap<String, Object> bodys) {
        super(headers, bodys);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<Object>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/reply_order";
    }
}
