/*
 * Carries one call-action record from HHAvChatDataController to /api/writeVideoRecord. It passes
 * the parameter map to BaseRequest with a null second argument and parses the reply as
 * HHModel<HHEmptyModel>, so no payload is read.
 */
package pacs.app.galmenix.com.avchat.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 记录视频通话的操作
 */
public class WriteVideoRecordRequest extends BaseRequest {
    public WriteVideoRecordRequest(ImmutableMap<String, Object> parserDatas) {
        super(parserDatas, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/writeVideoRecord";
    }
}
