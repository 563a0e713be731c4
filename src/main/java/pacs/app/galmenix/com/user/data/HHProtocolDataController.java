/*
 * Fetches a protocol text by integer type and maps the ProtocolType enum to the integers the
 * request uses.
 */
package pacs.app.galmenix.com.user.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.user.data.request.ProtocolRequest;

public class HHProtocolDataController extends HHDataController<HHUserProtocolModel> {
    /**
     * mType is the integer form sent as "type", for example as produced by
     * ProtocolType.getTypeValue.
     */
    private int mType;

    public HHProtocolDataController(Context ctx, int type) {
        super(ctx);
        this.mType = type;
    }

    public void getProtocol(ResultListener listener) {
        super.request(new ProtocolRequest(ImmutableMap.of("type", mType)), listener);
    }

    /**
     * True only for type 1, which is the value pay maps to.
     */
    public boolean needEdit(){
        return mType == 1;
    }

    public enum ProtocolType {
        pay,
        user,
        insurance,
        insurancePm;

        /**
         * Mapping: pay gives 1, user gives 0, insurance gives 3 and insurancePm gives 4. Every
         * constant has a case, so the initial 0 is only a default for the compiler.
         */
        public int getTypeValue() {
            int type = 0;
            switch (this) {
                case pay:
                    type = 1;
                    break;
                case user:
                    type = 0;
                    break;
                case insurance:
                    type = 3;
                    break;
                case insurancePm:
                    type = 4;
                    break;
            }
            return type;
        }
    }
}
