/*
 * Reuses HomeListRequest's host, GET method and /api/dicom path, and changes only how the reply is
 * parsed.
 */
package pacs.app.galmenix.com.dicom.request;

import app.galmenix.com.hhsdk.model.HHModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.dicom.model.HHDicomDetailModel;

/**
 * One folder's studies: GET /api/dicom?action=listall&path=... (host, method and path as the
 * listing).
 */
public class DetailRequest extends HomeListRequest {
    public DetailRequest(ImmutableMap<String, Object> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHDicomDetailModel>>() {
        }.getType();
    }
}
