/*
 * Uses the same endpoint as the folder listing, with the query from
 * HHDicomRequestParam.getLocalizerParams; only the parsed payload type differs.
 */
package pacs.app.galmenix.com.dicom.request;

import app.galmenix.com.hhsdk.model.HHModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.dicom.model.HHDicomLocalizerModel;

/**
 * The localizer lines of one study: GET /api/dicom?action=localizer&path=...&studyid=... (host,
 * method and path as the listing).
 */
public class LocalizerRequest extends HomeListRequest {
    public LocalizerRequest(ImmutableMap<String, Object> params) {
        super(params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<ArrayList<HHDicomLocalizerModel>>>() {
        }.getType();
    }
}
