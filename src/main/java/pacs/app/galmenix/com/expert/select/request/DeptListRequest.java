/*
 * Describes the /doctor/getDeptList call, which takes no parameters. Its reply is parsed into the
 * same HHModel-wrapped HHAllDepartModel shape as AllDeptAndSubRequest.
 */
package pacs.app.galmenix.com.expert.select.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;

public class DeptListRequest extends BaseRequest {
    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHAllDepartModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/doctor/getDeptList";
    }
}
