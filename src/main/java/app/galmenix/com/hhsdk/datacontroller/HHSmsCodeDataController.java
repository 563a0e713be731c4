/*
 * Sends SMS-code requests (send a code, verify a code) as parameter maps of fixed keys. Results go
 * straight to the caller's ResultListener through the base request path.
 */
package app.galmenix.com.hhsdk.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.c.CheckCodeRequest;
import app.galmenix.com.hhsdk.c.GetCodeRequest;

import com.google.common.collect.ImmutableMap;

public class HHSmsCodeDataController extends HHDataController<Object> {

    public static enum HHSmsType {
        registe,
        find;

        /**
         * Maps the enum to the request's "type" value: find gives "2", and registe or any other
         * constant gives "0".
         */
        public String getString() {
            String str = "0";
            switch (this) {
                case find:
                    str = "2";
                    break;
                case registe:
                default:
                    break;
            }
            return str;
        }

    }

    public HHSmsCodeDataController(Context context) {
        super(context);
    }

    public void getCode(String mobile, HHSmsType type, ResultListener listener) {
        // ImmutableMap.of rejects null keys and values, so a null mobile throws here before any
        // request is sent. The same applies to code in checkCode.
        GetCodeRequest request = new GetCodeRequest(ImmutableMap.of("mobile", mobile, "type", type.getString()));
        request(request, listener);
    }

    public void checkCode(String mobile, String code, ResultListener listener) {
        CheckCodeRequest request = new CheckCodeRequest(ImmutableMap.of("mobile", mobile, "code", code));
        request(request, listener);
    }
}
