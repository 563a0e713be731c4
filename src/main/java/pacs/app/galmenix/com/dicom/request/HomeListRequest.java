/*
 * Describes the DICOM folder-listing call for the shared request layer: the host, HTTP method,
 * path and reply type that BaseRequest should use. DetailRequest and LocalizerRequest extend it
 * and override only the reply type, so changing the path or method here changes all three
 * requests.
 */
package pacs.app.galmenix.com.dicom.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;
import app.galmenix.com.hhsdk.net.HHRequestType;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.dicom.model.HHDicomHomeModel;

/**
 * The order's DICOM folders: GET /api/dicom?action=listmenu on the DICOM host, like the
 * pathology listing on /api/pathology.
 */
public class HomeListRequest extends BaseRequest {
    public HomeListRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHDicomHomeModel>>() {
        }.getType();
    }

    @Override
    public HHRequestType requestType() {
        return HHRequestType.dicom;
    }

    @Override
    public int requestMethod() {
        return 0;
    }

    @Override
    public String serverApiPath() {
        return "/api/dicom";
    }
}
