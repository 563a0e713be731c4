/*
 * Holds one chat item of an order's thread in mutable fields, reshaped in place by the as* methods
 * and showRevokedNotice, which change messageType and usually content. Sending goes through the
 * BaseMessageContent in sender. Every result lands in the one sendCallback, which sets netStatus
 * and flips refreshTrigger so bound views redraw. A resend first waits for the sender's
 * confirmation, then marks the item as sending and sends again.
 */
package pacs.app.galmenix.com.message;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.reply.sender.BaseMessageContent;

public class MessageModel {
    /**
     * 发送者
     */
    public String senderName;
    /**
     * 状态
     */
    public HHMessageStatus messageStatus;
    /**
     * 创建时间
     */
    String createTime;
    /**
     * 是否是自己的信息
     */
    public boolean ownMessage;
    /**
     * 显示的头像地址
     */
    public String avatarUrl;
    /**
     * 图片
     */
    public ArrayList<HHCaseImageModel> images;
    /**
     * 信息类型
     */
    public HHMessageType messageType;
    /**
     * 文本消息的时候的信息内容
     */
    public String content;
    public String extraText;
    /**
     * 中间网络交互情况
     */
    public HHNetStatus netStatus = HHNetStatus.success;
    /**
     * 音频文件
     */
    public String sound;

    /**
     * 发送内容体
     */
    public BaseMessageContent sender;

    /**
     * Null until applyFeedbackIcon builds it, and it stays null for any message that is not
     * feedback with content.
     */
    SpannableString feedbackText;

    /**
     * Any send result flips refreshTrigger. ObservableBoolean only notifies when the value
     * changes, so toggling forces observers to rebind on every result.
     */
    private ResultListener sendCallback = new ResultListener() {
        @Override
        public void onResult(boolean success, String msg) {
            // Only a successful send reports to MessageListBuilder; a failure just marks this item
            // as failed.
            if (success) {
                netStatus = HHNetStatus.success;
                MessageListBuilder.notifySendSuccess();
            } else {
                netStatus = HHNetStatus.fail;
            }
            refreshTrigger.set(!refreshTrigger.get());
        }
    };

    public boolean showUpdateTime;

    /**
     * Its value means nothing; only its changes matter, as a redraw signal for the bindings.
     */
    ObservableBoolean refreshTrigger = new ObservableBoolean();


    /**
     * Only feedback-status messages with non-empty content get the icon. The span replaces the
     * first of the three leading spaces with the icon, and the other two leave a gap before the
     * text.
     */
    void applyFeedbackIcon(Context context) {
        if (messageStatus == HHMessageStatus.feedback && !TextUtils.isEmpty(content)) {
            Drawable feedbackIcon = ContextCompat.getDrawable(context, R.drawable.hh_order_feedback_icon);
            // A Drawable's bounds start empty, so they must be set before the ImageSpan draws it,
            // or the icon would not show.
            feedbackIcon.setBounds(0, 0, feedbackIcon.getIntrinsicWidth(), feedbackIcon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(feedbackIcon, ImageSpan.ALIGN_BASELINE);
            feedbackText = new SpannableString("   " + content);
            // For content "ok", the text is "   ok" and the icon covers index 0 only.
            feedbackText.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Only the first image's thumbnail is used; with a null or empty list the result is null,
     * which callers must handle.
     */
    String getSmallImageUrl() {
        if (null == images || images.isEmpty()) return null;
        return images.get(0).getSmallUrl();
    }

    /**
     * Decided by the first attachment alone: a list that starts with an image is not a video even
     * if later items are.
     */
    public boolean isVideo() {
        if (null == images || images.isEmpty()) return false;
        return images.get(0).isVideo();
    }

    /**
     * The text comes from ownMessage, messageStatus and senderName, so those must already be set
     * when this runs.
     */
    void showRevokedNotice() {
        messageType = HHMessageType.notice;
        content = getRevokeText();
    }

    /**
     * Your own revoked reply asks you to resubmit: supplement content when the status is
     * supplement, otherwise a reply. Another sender's revoke names that sender.
     */
    private String getRevokeText() {
        if (ownMessage) {
            if (messageStatus == HHMessageStatus.supplement)
                return "你撤回了一条消息，请重新提交补充内容";
            else
                return "你撤回了一条消息，请重新回复";
        }
        return "“" + senderName + "”撤销了一条消息";
    }

    /**
     * Each as* method changes this object and returns it for chaining; the previous type and
     * content are overwritten.
     */
    MessageModel asUpdate(String content) {
        messageType = HHMessageType.update;
        this.content = content;
        return this;
    }

    /**
     * Reached only through asDicom when the dicom ask carries text.
     */
    private MessageModel asNotice(String content) {
        messageType = HHMessageType.notice;
        this.content = content;
        return this;
    }

    /**
     * Only a dicom ask without text shows as dicom; any text turns it into a plain notice carrying
     * that text.
     */
    MessageModel asDicom(String content) {
        // Null and zero-length text both count as empty; the dicom branch leaves content
        // untouched.
        if (TextUtils.isEmpty(content)) {
            messageType = HHMessageType.dicom;
            return this;
        }
        return asNotice(content);
    }

    MessageModel asLinkNotice(String context) {
        messageType = HHMessageType.linkNotice;
        this.content = context;
        return this;
    }

    boolean isSending() {
        return netStatus.sending();
    }

    public boolean isDicom() {
        return messageType == HHMessageType.dicom;
    }

    public boolean isImage() {
        return messageType == HHMessageType.image;
    }

    /**
     * Groups the two update codes, 401 and 402, so callers treat both the same way.
     */
    boolean isUpdateStatus() {
        return messageStatus == HHMessageStatus.innerUpdate ||
                messageStatus == HHMessageStatus.notifyUpdate;
    }

    /**
     * Without a sender nothing happens. Unlike a confirmed resend, this does not mark the item as
     * sending first; the result arrives later in sendCallback.
     */
    public void send() {
        if (null != sender)
            sender.send(sendCallback);
    }

    /**
     * The sender asks for confirmation first; nothing changes until onResendConfirmed runs.
     */
    void resend() {
        if (null != sender)
            sender.reSend((dialog, which) -> onResendConfirmed(dialog, which));
    }

    private void onResendConfirmed(DialogInterface dialog, int which) {
        // The status is set to sending and the view refreshed before the send, so the item shows
        // as in progress while the callback is pending.
        netStatus = HHNetStatus.sending;
        refreshTrigger.set(!refreshTrigger.get());
        sender.send(sendCallback);
    }

    /**
     * For example, 3 images gives "共3张".
     */
    public String getCount() {
        return "共" + images.size() + "张";
    }
    /**
     * Null-safe: sizes 0 and 1 give false, and 2 gives true.
     */
    boolean hasMultipleImages() {
        return null != images && images.size() > 1;
    }
}
