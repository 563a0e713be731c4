/*
 * Picks the DetailMenuBuilder for a consultation's detail screen from its model. An order service
 * that reports isInvite() wins first. Otherwise, when isRequest is false for the item's doctorid
 * and provideType is set and not "normal", the type string picks a video, visit or shuzhong
 * builder. Anything else gets a default builder filled from the model's flags. Each builder
 * receives item.state.
 */
package pacs.app.galmenix.com.conslulation.detail;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;

public class ControlFactory {

    public static DetailMenuBuilder createControl(Context context, HHConsulationModel item) {
        boolean isDoctor = ConsulationUtils.isRequest(context, item.doctorid);
        if (item.orderService != null && item.orderService.isInvite()) {
            return new InviteDetailControl(item.state);
        }
        // A provideType outside the three cases leaves the switch without returning and also
        // reaches the default builder.
        if (!isDoctor && !TextUtils.isEmpty(item.provideType) && !TextUtils.equals(item.provideType, "normal")) {
            switch (item.provideType) {
                case "video":
                    return createVideoControl(item);
                case "feidao":
                    return createVisitControl(item);
                case "shuzhong_bingli":
                    return createShuzhongControl(item);
            }
        }
        return createDefaultControl(item, isDoctor);
    }

    private static DetailMenuBuilder createShuzhongControl(HHConsulationModel item) {
        return new ShuzhongDetailControl(item.state);
    }

    private static DetailMenuBuilder createDefaultControl(HHConsulationModel item, boolean isDoctor) {
        DetailMenuBuilder control = new DetailMenuBuilder(item.state, isDoctor);
        // The constructor's isDoctor argument (the isRequest result) is overwritten here by isask
        // == 1, so the field ends up holding the model value.
        control.isDoctor = item.isask == 1;
        control.isInvolved = item.isMdt();
        control.isMdt = item.haveInvite();
        control.isRejected = item.isPaySuccess();
        control.isFapiaoDisabled = item.hidePrice;
        // Dereferences orderMessage, so the default path needs a non-null orderMessage or it
        // throws.
        control.isAssistant = item.orderMessage.needDoctorFeedback;
        return control;
    }

    private static DetailMenuBuilder createVideoControl(HHConsulationModel item) {
        // 10 * 1000 is 10000, and only values strictly above it count as exceeded: 10000 gives
        // false, 10001 gives true.
        boolean timeExceeded = item.provideTime > 10 * 1000;
        return new VideoDetailControl(item.state, timeExceeded);
    }

    private static DetailMenuBuilder createVisitControl(HHConsulationModel item) {
        ArrayList<HHOrderAskModel> vos = item.orderaskList;
        boolean timeSet = false;
        // A null or empty list leaves timeSet false. Otherwise the first ask entry with role 2
        // sets it and stops the scan.
        if (null != vos && !vos.isEmpty()) {
            for (HHOrderAskModel vo : vos) {
                if (vo.role == 2) {
                    timeSet = true;
                    break;
                }
            }
        }

        return new VisitDetailControl(item.state, timeSet);
    }
}
