/*
 * Describes the heartbeat call for an ongoing video call: the given map is the request data, the
 * path is /api/videoHeartBeat, and the reply is parsed as an HHModel wrapping an empty model.
 */
package pacs.app.galmenix.com.avchat.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VideoHeartBeatRequest extends BaseRequest {

    public VideoHeartBeatRequest(ImmutableMap<String, Object> parserDatas) {
        super(parserDatas, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/api/videoHeartBeat";
    }
}
