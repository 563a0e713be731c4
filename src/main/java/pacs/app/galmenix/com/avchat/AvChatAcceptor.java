/*
 * Turns an incoming audio/video call into an open call screen. The static accept forwards to a
 * process-wide instance, which keeps the context it was first created with. A call is ignored
 * while CallLock reports a lock or when it carries no extra string. Otherwise the extra is taken
 * as a consultation uuid, a new detail controller fetches that consultation, and only a successful
 * fetch launches HHAvChatAct with the call data and the loaded order.
 */
package pacs.app.galmenix.com.avchat;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;

public class AvChatAcceptor {
    private Context context;
    private HHConsulationDetailController controller;

    private static AvChatAcceptor instance;

    private AvChatAcceptor(Context context) {
        this.context = context;
    }

    public static AvChatAcceptor getInstance(Context context) {
        if (instance == null) {
            instance = new AvChatAcceptor(context);
        }
        return instance;
    }

    public static void accept(Context context, AVChatData data) {
        AvChatAcceptor.getInstance(context).accept(data);
    }

    public void accept(AVChatData data) {
        // A held lock drops the incoming call before anything is fetched.
        if (CallLock.Companion.isLock()) return;

        if (data == null) return;
        String uuid = data.getExtra();
        if (!TextUtils.isEmpty(uuid)) {
            final HHConsulationDetailController callController = getController(uuid);
            callController.requestDetail((isSuc, model) -> {
                if (isSuc) HHAvChatAct.launch(context, data, ((HHConsulationDetailModel) callController.mData).order);
            });
        }
    }

    /**
     * Each call loads the consultation it names.
     */
    private HHConsulationDetailController getController(String uuid) {
        // The field is overwritten on each call, so it holds only the latest request's controller;
        // the callback above reads its own local reference instead.
        controller = new HHConsulationDetailController(uuid, context);
        return controller;
    }
}
