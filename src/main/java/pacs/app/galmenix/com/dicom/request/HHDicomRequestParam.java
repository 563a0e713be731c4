/*
 * Builds the immutable query maps for the DICOM requests from three fields that an order's screens
 * fill in. Both public methods go through one private builder, so every map starts with action and
 * then adds path, orderid and hospitalid when they are non-empty. The localizer map appends
 * studyid after those. For example, getRequestParams("listall", "a/b") with mOrderId "7" and no
 * hospital id gives {action=listall, path=a/b, orderid=7}.
 */
package pacs.app.galmenix.com.dicom.request;

import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;

/**
 * Scopes the DICOM requests of one order: the hospital, the order and the folder chosen in the
 * listing. The query keys are those of the pathology requests beside them (action, path,
 * orderid, hospitalid); empty values are left out.
 */
public class HHDicomRequestParam implements Serializable {
    public String mHospitalId;
    public String mOrderId;
    public String mSelectedPath;

    /**
     * action "listmenu" lists the order's folders, "listall" the studies of the folder at path.
     */
    public ImmutableMap<String, Object> getRequestParams(String action, String path) {
        return builder(action, path).build();
    }

    /**
     * The localizer lines of one study of the chosen folder.
     */
    public ImmutableMap<String, Object> getLocalizerParams(String studyId) {
        // Always uses mSelectedPath, so the listing must set it before localizer lines are
        // requested; while it is empty the map has no path key.
        ImmutableMap.Builder<String, Object> builder = builder("localizer", mSelectedPath);
        if (!TextUtils.isEmpty(studyId)) builder.put("studyid", studyId);
        return builder.build();
    }

    /**
     * Returns the builder rather than a map so callers can append keys. ImmutableMap.Builder
     * throws at build time on a duplicate key, so callers must not put these keys again.
     */
    private ImmutableMap.Builder<String, Object> builder(String action, String path) {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        // action must be non-null, because it is put unchecked and ImmutableMap.Builder rejects
        // null values.
        builder.put("action", action);
        if (!TextUtils.isEmpty(path)) builder.put("path", path);
        if (!TextUtils.isEmpty(mOrderId)) builder.put("orderid", mOrderId);
        if (!TextUtils.isEmpty(mHospitalId)) builder.put("hospitalid", mHospitalId);
        return builder;
    }
}
