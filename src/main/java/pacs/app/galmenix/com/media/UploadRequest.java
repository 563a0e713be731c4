package pacs.app.galmenix.com.media;

import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Type;

public class UploadRequest extends BaseRequest {
    public UploadRequest(ImmutableMap<String, Object> parms) {
        super(parms, null);
    }

    @Override
    public String serverApiPath() {
        return "/file/file_upload";
    }

    @Override
    public boolean needUserInfo() {
        return false;
    }

    @Override
    public Type parserJsonType() {
        return null;
    }
}
