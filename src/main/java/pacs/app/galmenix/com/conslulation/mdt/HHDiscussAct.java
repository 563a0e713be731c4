/*
 * Shows one order's discussion as a chat screen on top of the shared message activity. The order
 * id from the intent keys the reply sender, the data controller and the filter for incoming bus
 * events. Each reload fetches the talk through the controller and rebuilds the list from the
 * controller's data. The first load creates the adapter and later ones swap its data. Sent
 * messages are appended locally at once, and a new-message event for this order triggers a reload.
 */
package pacs.app.galmenix.com.conslulation.mdt;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.HHMessageAct;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.mdt.data.HHDiscussDataController;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.BaseMessageContent;
import pacs.app.galmenix.com.conslulation.reply.sender.ReplyMessageFactory;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.MessageListBuilder;

public class HHDiscussAct extends HHMessageAct {
    protected HHDiscussDataController discussDataController;
    private String orderId;
    private String tips;
    private DiscussMessageList talkMessages;

    @Override
    protected void initViews() {
        super.initViews();
        mDetailMenu.setVisibility(View.GONE);
        mKeyBoard.hiddenKeyboard(0);
        mKeyBoard.updateFuncsItem(ConsulationUtils.getCommonList(),item->onFuncItemClick(item));
        // Registration is paired with the unregister in onDestroy, so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        // The sender is bound to this order and set to discussion replies before any send asks it
        // for content.
        replySender = new ReplyMessageFactory(this,orderId);
        replySender.updateMessageType(HHReplyType.Discuss);
        // The cast holds because createDataController below returns an HHDiscussDataController.
        discussDataController = (HHDiscussDataController) createDataController();
        tips = getIntent().getStringExtra("tips");
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VoicePlayer.getInstance(this).clear();
    }

    @Override
    protected HHDataController createDataController() {
        return new HHDiscussDataController(this,getIntent().getStringExtra("orderId"));
    }

    @Override
    public void onRefresh() {
        discussDataController.getMdtTalk((success, result) -> onTalkLoaded(success,result));
    }

    private void onTalkLoaded(boolean success,String result) {
        // The spinner stops on success and on failure alike; on failure, result holds the text
        // shown in the toast.
        mSwipeRefreshLayout.setRefreshing(false);
        if(success) {
            showMessages();
        }else {
            showToast(result);
        }
    }

    private void showMessages() {
        // A fresh list is built on every load, so it holds what the latest fetch returned plus the
        // tips notice, and items appended locally are replaced.
        talkMessages = new DiscussMessageList(this,discussDataController.mData,tips);
        // Only the first load creates the adapter and scrolls to the newest message.
        if(isAdapterNull()) {
            initAdapter();
            scrollToBottomDelayed();
        }else {
            ((HHMessageAdapter)adapter).setNewData(talkMessages.getMessages());
        }
    }

    private void initAdapter() {
        HHMessageAdapter adapter = new HHMessageAdapter(talkMessages.getMessages());
        // The empty footer gives a tap target below the last message; like a tap on the list, it
        // only resets the keyboard.
        adapter.addFooterView(createFooterView());
        adapter.itemClickListener = view -> onListClicked(view);
        bindAdapter(adapter);
    }

    private void onListClicked(View view) {
        resetKeyboard();
    }

    private View createFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.hh_empty_footer, (ViewGroup) mRecyclerView.getParent(), false);
        footer.setOnClickListener(view -> onFooterClicked(view));
        return footer;
    }

    private void onFooterClicked(View view) {
        resetKeyboard();
    }

    @Override
    public void onSendSuccess() {
        HHCEvent ev = new HHCEvent(HHCEventType.DiscussSendSuccess,0);
        EventBus.getDefault().post(ev);
    }

    @Override
    protected void onKeyboardChanged() {
    }

    @Override
    protected int getLastPosition() {
        return talkMessages != null ? talkMessages.getCount() : 0;
    }

    @Override
    protected void onItemClicked(int postion) {

    }

    @Override
    protected void onItemChildClick(View view, int postion) {
        // Only taps on the chat image open media; every child tap resets the keyboard afterwards.
        if (view.getId() == R.id.h_chat_image) {
            talkMessages.forwardImage(postion);
        }
        resetKeyboard();
    }

    @Override
    protected void onItemChildLongClick(View view, int postion) {
        talkMessages.copyMessage(postion);
    }

    @Override
    protected void sendVoice(final String voicePath) {
        final BaseMessageContent messageContent = replySender.getMessageContent();
        messageContent.setmSundUrl(voicePath);
        addSentMessage(messageContent);
    }

    @Override
    protected void sendText(String s) {
        BaseMessageContent messageContent = replySender.getMessageContent();
        messageContent.setmText(s);
        addSentMessage(messageContent);
    }

    @Override
    protected void sendImages(ArrayList<String> images,boolean isOriginal) {
        final BaseMessageContent content = replySender.getMessageContent();
        // The message is appended only once setImagePaths reports success; on error, only a toast
        // is shown.
        content.setImagePaths(images,isOriginal,new BaseMessageContent.SendCallback() {
            @Override
            public void onSuccess() {
                addSentMessage(content);
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        });

    }

    private void addSentMessage(BaseMessageContent content) {
        // The sent item is shown from a locally built view model without waiting for a reload, and
        // then the keyboard returns to editing.
        adapter.addLocalEntity(MessageListBuilder.convertEntity(content.creatLocalViewModel()));
        scrollToBottomDelayed();
        mKeyBoard.resumeEdit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHCEvent ev) {
        // The event's message carries an order id; only a match with this screen's order triggers
        // a reload.
        if (ev.type == HHCEventType.MdtNewMessage) refreshOnNewMessage(ev.message);
    }

    private void refreshOnNewMessage(String message) {
        if(TextUtils.equals(message,orderId)) onRefresh();
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, whether or not anything was sent.
        setResult(RESULT_OK);
        super.finish();
    }
}
