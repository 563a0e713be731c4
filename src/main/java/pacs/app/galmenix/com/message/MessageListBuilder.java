/*
 * Turns consultation order-ask records into chat rows for a message list, in two passes:
 * buildMessageItems maps each HHOrderAskModel to a MessageModel, then wrapMessages pairs each
 * model with an integer view type chosen by convertEntity. Factory methods also build single rows
 * for notices, ratings, team-member notes and locally typed messages that are still sending. A
 * static SendCallback is held between registeBindListener and unRegister, and notifySendSuccess
 * reaches it only while one is registered. Timed-notice icon lookup uses the same type numbers
 * that convertEntity gives timed and end-time notices.
 */
package pacs.app.galmenix.com.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import app.galmenix.com.hhsdk.account.AccountManager;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.uikit.CenteredDrawable;

public class MessageListBuilder {
    /**
     * Shared by every caller in the process; the last registration replaces any earlier one, and
     * it stays held until unRegister is called.
     */
    private static SendCallback sendListener;

    public static void registeBindListener(SendCallback listener) {
        sendListener = listener;
    }

    public static void unRegister() {
        sendListener = null;
    }

    public static ArrayList<MessageItem> getMessagelist(HHConsulationModel model, Context context) {
        ArrayList<MessageModel> items = buildMessageItems(model.orderaskList, context);
        return wrapMessages(items);
    }

    public static ArrayList<MessageItem> getMessagelist(ArrayList<HHOrderAskModel> models, Context context) {
        ArrayList<MessageModel> items = buildMessageItems(models, context);
        return wrapMessages(items);
    }

    /**
     * Built as a notice with view type 7, the same type convertEntity gives notice messages, and
     * the given text is appended after a fixed prefix.
     */
    public static MessageItem createMdtUsers(String message) {
        MessageModel item = new MessageModel();
        item.content = "团队成员还包括" + message;
        item.messageType = HHMessageType.notice;
        return new MessageItem(7, item);
    }

    /**
     * Keeps input order, one model per ask record; an empty list gives an empty result.
     */
    private static ArrayList<MessageModel> buildMessageItems(ArrayList<HHOrderAskModel> models, Context context) {
        ArrayList<MessageModel> items = Lists.newArrayList();
        for (HHOrderAskModel model :
                models) {
            items.add(buildMessageItem(model, context));
        }
        return items;
    }

    /**
     * 11 is the same view type that convertEntity gives evaluate messages, but the payload here is
     * the rating rather than a MessageModel.
     */
    public static MessageItem createEvaluate(final float rate) {
        return new MessageItem(11, rate);
    }

    public static MessageItem createNotify(String notify) {
        MessageModel item = new MessageModel();
        item.messageType = HHMessageType.notice;
        item.content = notify;
        return new MessageItem(7, item);
    }

    /**
     * The order of checks decides the type: a revoked record, a notice status, an update status
     * and an immune-staining record each return early, before time, avatar or media are set. Later
     * assignments overwrite earlier ones, so a record with text, voice and images ends as image.
     * contentType rules run last and override all of them. A record that matched nothing falls
     * back to notice.
     */
    private static MessageModel buildMessageItem(HHOrderAskModel askModel, Context context) {
        MessageModel item = new MessageModel();
        item.messageStatus = HHMessageStatus.convert(askModel.status);
        item.senderName = askModel.doctor.name;
        item.ownMessage = AccountManager.isLoginDoctor(askModel.doctor.doctorid);
        if (askModel.redoComments()) {
            item.showRevokedNotice();
            return item;
        }
        if (item.messageStatus == HHMessageStatus.notice) {
            item.messageType = HHMessageType.notice;
            item.content = askModel.comments;
            return item;
        }
        if (item.isUpdateStatus()) {
            return item.asUpdate(askModel.comments);
        }
        // The link notice is fixed HTML text, and the record's own comments are dropped.
        if (askModel.isImmund())
            return item.asLinkNotice("本平台提供上述免疫组化的支持服务，如有需要，<br>请<font color ='#1482F0'>点击此处</font></br>查看相关费用并支付");
        item.createTime = ConsulationUtils.formatData("MM-dd HH:mm", askModel.createtime);
        item.avatarUrl = askModel.avatorUrl();
        if (askModel.comments != null) {
            item.content = askModel.comments;
            item.messageType = HHMessageType.text;
        }

        if (askModel.haveVoice()) {
            item.sound = askModel.contentSound;
            item.messageType = HHMessageType.voice;
        }
        if (askModel.haveImage()) {
            item.images = askModel.caseImageList;
            item.messageType = HHMessageType.image;
        }
        // Runs before the DICOM and contentType checks, on the item as typed so far.
        item.applyFeedbackIcon(context);
        if (askModel.isDicom())
            return item.asDicom(askModel.comments);
        if (TextUtils.equals(askModel.contentType, "videotime")) {
            item.messageType = HHMessageType.notify_time;
            if(askModel.showUpdateProvideTime) {
                item.content = item.content + " <font color=\"#1482F0\">   修改时间 </font>";
            }
            item.showUpdateTime = askModel.showUpdateProvideTime;
        }
        if(TextUtils.equals(askModel.contentType,"videofinish")){
            item.messageType = HHMessageType.notify_end_time;
        }
        if (TextUtils.equals(askModel.contentType, "pay")) {
            item.messageType = HHMessageType.pay;
        }
        // Covers a record with no comments, voice, images or matching contentType.
        if (item.messageType == null)
            item.messageType = HHMessageType.notice;
        return item;
    }

    private static ArrayList<MessageItem> wrapMessages(ArrayList<MessageModel> models) {
        ArrayList<MessageItem> items = Lists.newArrayList();
        for (MessageModel item :
                models) {
            items.add(convertEntity(item));
        }
        return items;
    }

    /**
     * Messages that differ by sender get separate view types: own rows take one number and others'
     * rows another. For example, own text gives 6 and received text gives 1. A null type and
     * readLine both keep 8, and any other unlisted type gets 7.
     */
    public static MessageItem convertEntity(MessageModel message) {
        int type = 8;
        if (null == message.messageType) {
            return new MessageItem(8, message);
        }
        switch (message.messageType) {
            case image:
            case dicom:
                if (message.ownMessage)
                    type = 2;
                else
                    type = 5;
                break;
            case text:
                if (message.ownMessage)
                    type = 6;
                else
                    type = 1;
                break;
            case askType:
                type = 9;
                break;
            case notice:
                type = 7;
                break;
            case voice:
                if (message.ownMessage)
                    type = 4;
                else
                    type = 3;
                break;
            case evaluate:
                type = 11;
                break;
            case update:
                type = 10;
                break;
            case linkNotice:
                type = 12;
                break;
            case notify_time:
                if (message.ownMessage)
                    type = 14;
                else
                    type = 13;
                break;
            case notify_end_time:
                if (message.ownMessage)
                    type = 16;
                else
                    type = 15;
                break;
            case pay:
                type = 17;
                break;
            case readLine:
                break;
            default:
                type = 7;
                break;
        }
        return new MessageItem(type, message);
    }

    /**
     * Marked as the logged-in doctor's own text with sending status, so convertEntity gives it
     * type 6, and the avatar comes from the current account's doctor info.
     */
    private static MessageModel buildLocalItem(Context context, String content) {
        MessageModel entity = new MessageModel();
        entity.content = content;
        entity.ownMessage = true;
        entity.avatarUrl = AccountManager.getInstance(context).getmDoctorInfo().SqureUrl();
        entity.messageType = HHMessageType.text;
        entity.netStatus = HHNetStatus.sending;
        return entity;
    }

    public static MessageItem createLocalEntity(Context context, String content) {
        MessageModel item2 = buildLocalItem(context, content);
        return convertEntity(item2);
    }

    /**
     * Does nothing when no listener is registered.
     */
    static void notifySendSuccess() {
        if (null != sendListener)
            sendListener.onSendSuccess();
    }

    /**
     * The icon and its CenteredDrawable wrapper both get bounds equal to the icon's intrinsic
     * size, because a Drawable draws at its bounds and would otherwise have no size.
     */
    public static Drawable getNotifyTimeIcon(Context context,int type) {
        Drawable icon = ContextCompat.getDrawable(context, getNotifyTimeIconRes(type));
        CenteredDrawable cd = new CenteredDrawable(icon);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        cd.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return cd;
    }

    /**
     * Keys are convertEntity's view types: 13 and 14 share the video icon, 15 and 16 get separate
     * end icons, and any other value falls back to the video icon.
     */
    static int getNotifyTimeIconRes(int type) {
        switch (type) {
            case 13:
            case 14:
                return R.drawable.hh_message_time_icon_video;
            case 15:
                return R.drawable.hh_message_time_icon_end;
            case 16:
                return R.drawable.hh_message_time_icon_end_right;
            default:
                return R.drawable.hh_message_time_icon_video;
        }
    }
}
