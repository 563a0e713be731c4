/*
 * Describes the /orderpay/upload_user_sign call, whose reply carries no data and is parsed as
 * HHModel of HHEmptyModel.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UploadSignRequest extends BaseRequest {

    public UploadSignRequest(ImmutableMap<String,Object> files) {
        // The files map goes in the first constructor slot, the one OrderPayCheckRequest fills
        // with head parameters, and null goes in the second.
        super(files,null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderpay/upload_user_sign";
    }
}
