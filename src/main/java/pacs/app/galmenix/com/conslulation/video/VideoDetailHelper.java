/*
 * Adds video-appointment logic to the consultation detail helper: whether a time is set, the chat
 * message announcing a new time, the notify bar model and which video channel the order uses.
 * createTimeMessage strips the edit marker from an older time message and stores the chosen time
 * on the order. timeProvided caches the state at construction, while checkTimeProvided reads the
 * live order, so after a time is first set the two differ.
 */
package pacs.app.galmenix.com.conslulation.video;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Date;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.d.TimeFormatter;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.ControlFactory;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.message.HHMessageType;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageModel;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

class VideoDetailHelper extends ConsulationDetailHelper {
    /**
     * This field initializer runs after the super constructor, so model is already assigned.
     */
    private boolean timeProvided = checkTimeProvided();

    VideoDetailHelper(Activity activity, HHConsulationDetailModel detailData) {
        super(activity, detailData);
    }

    private boolean checkTimeProvided() {
        // provideTime must exceed 1000 to count as set; 0, or any value up to 1000, means no time.
        return model.order.provideTime > 1000;
    }

    private String buildTimeNotifyText(Date date) {
        clearTimeNotifyMarks();

        // checkTimeProvided is read before provideTime is updated two lines down, so the first
        // time set uses the set wording and later ones use the edit wording.
        String notify = checkTimeProvided() ? activity.getString(R.string.hh_av_edit_time_notify_str, TimeFormatter.formatTime(date.getTime())) :
                activity.getString(R.string.hh_av_set_time_notify, TimeFormatter.formatTime(date.getTime()));
        model.order.provideTime = date.getTime();
        return notify;
    }

    MessageModel createTimeMessage(Date date) {
        MessageModel messageModel = new MessageModel();
        messageModel.ownMessage = true;
        messageModel.messageType = HHMessageType.notify_time;
        messageModel.avatarUrl = AccountManager.getInstance(activity).getmDoctorInfo().SqureUrl();
        messageModel.content = buildTimeNotifyText(date) + " <font color=\"#1482F0\">   修改时间 </font>";
        messageModel.showUpdateTime = true;
        return messageModel;
    }

    private void clearTimeNotifyMarks() {
        // Clears showUpdateTime on each item up to the first one whose content contains the marker
        // suffix, cuts that suffix off its content and stops; items after it are not visited.
        for (MessageItem messageItem : messageList) {
            messageItem.getModel().showUpdateTime = false;
            if (!TextUtils.isEmpty(messageItem.getModel().content) &&
                    messageItem.getModel().content.contains(" <font color=\"#1482F0\">   修改时间 </font>")) {
                int indexOf = messageItem.getModel().content.indexOf(" <font color=\"#1482F0\">   修改时间 </font>");
                String content = messageItem.getModel().content.substring(0, indexOf);
                messageItem.getModel().content = content;
                break;
            }
        }
    }

    boolean isTimeProvided() {
        return timeProvided;
    }

    String getNotifyTimeTag() {
        // Uses the value cached at construction, not the live order.
        return isTimeProvided() ? null : "";
    }

    void initControl() {
        control = ControlFactory.createControl(activity, model.order);
    }

    HHNotifyView.NotifyModel buildNotifyModel() {
        HHNotifyView.NotifyModel model = new HHNotifyView.NotifyModel();
        model.visible = !checkTimeProvided();
        model.content = activity.getString(isRequest() ? R.string.hh_av_notify_doctor_time : R.string.hh_av_notify_expert_set_time);
        return model;
    }

    boolean isFromWmp() {
        if (model != null && model.order != null) {
            return model.order.fromWMP();
        }

        return false;
    }

    boolean isFromTrtc() {
        if (model != null && model.order != null) {
            return model.order.fromTrtc();
        }

        return false;
    }
}
