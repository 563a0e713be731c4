/*
 * Chat list adapter in which each MessageItem's integer type picks a layout in the constructor and
 * a binder in bindMessage. Text, image, voice and time-notice rows also get the shared time,
 * avatar and name binding. Plain notices, evaluation, link-notice and pay rows return before that
 * step. Each bound model's refreshTrigger is hooked so any change refreshes the whole list. Body
 * taps go to itemClickListener, other taps are registered as child clicks on the base adapter, and
 * addLocalEntity inserts and sends outgoing messages.
 */
package pacs.app.galmenix.com.message;

import android.content.Context;
import android.databinding.Observable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.galmenix.com.hhsdk.d.StringUtils;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;

public class HHMessageAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {

    public View.OnClickListener itemClickListener;

    /**
     * One shared instance, so any model's change redraws every row, not just its own.
     */
    private final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            notifyDataSetChanged();
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        bindMessage(helper, item);
    }

    public HHMessageAdapter(List list) {
        super(list);
        // Type codes: 6 and 9 share the sent-text layout, 13 and 15 the received time-notice
        // layout, and 14 and 16 the sent one. Type 9 has no case in bindMessage and gets only the
        // common info.
        addItemType(6, R.layout.hh_message_text_send);
        addItemType(1, R.layout.hh_message_text_receive);
        addItemType(4, R.layout.hh_message_voice_send);
        addItemType(3, R.layout.hh_message_voice_receive);
        addItemType(2, R.layout.hh_message_image_send);
        addItemType(5, R.layout.hh_message_image_receive);
        addItemType(7, R.layout.hh_message_notice);
        addItemType(12, R.layout.hh_message_link_notice);
        addItemType(9, R.layout.hh_message_text_send);
        addItemType(10, R.layout.hh_message_notice_blue);
        addItemType(11, R.layout.hh_message_evaluation);
        addItemType(13, R.layout.hh_message_notify_time_receive);
        addItemType(14, R.layout.hh_message_notify_time_send);
        addItemType(15, R.layout.hh_message_notify_time_receive);
        addItemType(16, R.layout.hh_message_notify_time_send);
        addItemType(17, R.layout.hh_message_pay_layout);
    }

    protected void bindMessage(BaseViewHolder helper, MessageItem item) {
        if(item.getModel()!=null) {
            // Removing before adding keeps this callback registered once per model even when a row
            // is rebound many times.
            item.getModel().refreshTrigger.removeOnPropertyChangedCallback(refreshCallback);
            item.getModel().refreshTrigger.addOnPropertyChangedCallback(refreshCallback);
        }
        // Only layouts containing message_body get the body click listener.
        if (helper.getView(R.id.message_body) != null) {
            helper.getView(R.id.message_body).setOnClickListener(v -> onMessageBodyClick(v));
        }
        switch (helper.getItemViewType()) {
            case 6:
            case 1:
                bindTextMessage(helper, item.getModel());
                break;
            case 5:
            case 2:
                bindImageMessage(helper, item.getModel());
                break;
            case 7:
            case 10:
                // Notices set text only and return, skipping avatar, name and time.
                helper.setText(R.id.h_chat_notice, item.getModel().content);
                return;
            case 3:
            case 4:
                bindVoiceMessage(helper, item.getModel());
                break;
            case 11:
                // Evaluation rows carry a rating and no model, so they must return before
                // bindCommonInfo reads the model.
                bindEvaluation(helper, item.rating);
                return;
            case 12:
                bindLinkNotice(helper,item.getModel());
                return;
            case 13:
            case 14:
            case 15:
            case 16:
                bindNotice(helper, item.getModel());
                break;
            case 17:
                helper.addOnClickListener(R.id.pay_layout);
                return;
            default:
                break;
        }
        // Reached by the cases that break and by unknown types.
        bindCommonInfo(helper, item.getModel());
    }

    private void onMessageBodyClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    private void bindNotice(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.h_notify_text, StringUtils.formatHtml(item.content));
        helper.addOnClickListener(R.id.h_notify_text);
        // The icon is chosen from the row's type code, so each notify-time variant can show its
        // own.
        helper.setImageResource(R.id.notify_icon, MessageListBuilder.getNotifyTimeIconRes(helper.getItemViewType()));
    }

    private void bindEvaluation(BaseViewHolder helper, float rating) {
        // Any rating above zero counts as rated. Zero shows the unrated text in blue.
        boolean havaSta = rating > 0;
        helper.setRating(R.id.rating, rating);
        helper.setText(R.id.rating_status, havaSta ? R.string.hh_message_eva : R.string.hh_message_uneva);
        helper.setTextColor(R.id.rating_status, ContextCompat.getColor(mContext, havaSta ? R.color.hh_expert_title : R.color.hh_blue));
        helper.addOnClickListener(R.id.evaluation_layout);
    }

    private void bindLinkNotice(BaseViewHolder helper,MessageModel item){
        TextView textView = helper.getView(R.id.h_chat_link_notice);
        textView.setText(StringUtils.formatHtml(item.content));
        helper.addOnClickListener(R.id.h_chat_link_notice);
    }

    private void bindTextMessage(BaseViewHolder helper, MessageModel message) {
        helper.addOnLongClickListener(R.id.h_chat_text);
        TextView tv = helper.getView(R.id.h_chat_text);
        // Feedback text, when present, replaces the message content.
        if (message.feedbackText!=null) {
            tv.setText((message.feedbackText));
        } else {
            tv.setText(message.content);
        }
        // Only the sent-text layout has a loading indicator, shown while sending.
        if (helper.getItemViewType() == 6) {
            helper.setVisible(R.id.loading, message.isSending());
        }
        linkifyUrls((TextView) helper.getView(R.id.h_chat_text));
    }

    /**
     * Sets LinkMovementMethod so spans receive taps. Nothing is replaced when the text is not
     * Spannable or has no URLSpans.
     */
    private void linkifyUrls(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy keeps the original spans. Http and https spans are replaced by click spans over the same ranges.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (urls.length == 0) {
                return;
            }
            for (URLSpan span : urls) {
                String url = span.getURL();
                // indexOf equal to 0 means the URL starts with the scheme. Other schemes keep
                // their default URLSpan.
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    UrlClickSpan myURLSpan = new UrlClickSpan(mContext, url);
                    style.removeSpan(span);
                    // Offsets come from the original text, whose indices match the copy.
                    style.setSpan(myURLSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(style);
        }
    }

    /**
     * Opens its URL through BrowserLauncher.web instead of the default URLSpan handling.
     */
    public class UrlClickSpan extends ClickableSpan {
        private Context context;
        private String url;

        public UrlClickSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            BrowserLauncher.web(context,url);
        }
    }

    private void bindImageMessage(BaseViewHolder helper, MessageModel message) {
        ImageView iv = helper.getView(R.id.h_chat_image);
        if (message.hasMultipleImages()) {
            // setGone(id, true) shows the view, so the count badge appears only for multi-image
            // messages.
            helper.setGone(R.id.number, true);
            helper.setText(R.id.number, message.getCount());
        } else {
            helper.setGone(R.id.number, false);
        }
        // DICOM messages show a fixed icon instead of a loaded image and never a video marker.
        if (message.messageType == HHMessageType.dicom) {
            iv.setImageResource(R.drawable.hh_message_dicom_icon);
            helper.setGone(R.id.video_icon, false);
        } else {
            helper.setGone(R.id.video_icon, message.isVideo());
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
            // loads.
            Glide.with(iv.getContext()).load(message.getSmallImageUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon)).thumbnail(0.1f).into(iv);
        }
        // Only the sent-image layout has loading and error views, and tapping the error icon
        // resends the message.
        if (helper.getItemViewType() == 2) {
            helper.setGone(R.id.loading, message.isSending());
            helper.setGone(R.id.error_icon, message.netStatus.error());
            helper.getView(R.id.error_icon).setOnClickListener(v -> retryImageSend(message, v));
        }
        helper.setGone(R.id.feedback_icon, message.messageStatus == HHMessageStatus.feedback);
        helper.addOnClickListener(R.id.h_chat_image);
    }

    private static void retryImageSend(MessageModel item, View v) {
        item.resend();
    }

    private void bindVoiceMessage(BaseViewHolder helper, MessageModel item) {
        HHVoiceView voiceView = helper.getView(R.id.h_chat_voice);
        voiceView.loadVoiceUrl(item.sound);
        // As with images, only the sent-voice layout (4) shows send state and offers a retry.
        if(helper.getItemViewType() == 4) {
            helper.setGone(R.id.loading, item.isSending());
            helper.setGone(R.id.error_icon, item.netStatus.error());
            helper.getView(R.id.error_icon).setOnClickListener(v -> retryVoiceSend(item, v));
        }
    }
    private static void retryVoiceSend(MessageModel item, View v) {
        item.resend();
    }

    private void bindCommonInfo(BaseViewHolder helper, MessageModel item) {
        // An empty time hides the label instead of showing blank space.
        if (TextUtils.isEmpty(item.createTime)) {
            helper.setGone(R.id.h_chat_time, false);
        } else {
            helper.setText(R.id.h_chat_time, item.createTime);
            helper.setGone(R.id.h_chat_time, true);
        }
        ImageView iv = helper.getView(R.id.h_avater);
        Glide.with(iv.getContext()).
                load(item.avatarUrl).
                apply(new RequestOptions().
                        centerCrop().
                        placeholder(R.drawable.hh_loading_icon)).
                into(iv);
        TextView nameTv = helper.getView(R.id.h_chat_name);
        // Some layouts have no name view, so it is optional.
        if (nameTv != null) {
            nameTv.setText(item.senderName);
        }
    }

    public void addLocalEntity(MessageItem item) {
        // When any evaluation row exists, the new item goes in before the last row. With 5 rows,
        // it lands at index 4 and the last row moves to index 5.
        if (hasEvaluationItem()) {
            getData().add(getData().size() - 1, item);
        } else {
            getData().add(item);
        }
        // Sending starts only after the item is in the list, so its status changes reach a bound
        // row.
        item.getModel().send();
        notifyDataSetChanged();
    }

    private boolean hasEvaluationItem() {
        for (MessageItem item : getData()) {
            if (item.getItemType() == 11)
                return true;
        }
        return false;
    }
}
