/*
 * Adds visit-specific behavior to the consultation detail helper. confirm opens HHConfirmAct under
 * request code 7777, passing the order id. The message builders create the chat items shown for
 * the visit time, the visit way, a confirm notice and payment success. getPaySuccessList changes
 * the shared messageList in place and returns that same list, so the adapter and helper share one
 * list.
 */
package pacs.app.galmenix.com.conslulation.visit;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import app.galmenix.com.hhsdk.account.AccountManager;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.detail.VisitDetailControl;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.message.HHMessageType;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageModel;

public class VisitDetailPresenter extends ConsulationDetailHelper {

    public VisitDetailPresenter(Activity activity, HHConsulationDetailModel data) {
        super(activity, data);
    }

    public void confirm() {
        Intent intent = new Intent(activity, HHConfirmAct.class);
        intent.putExtra("orderId", getOrderId());
        // 7777 is the code HHVisitDetailAct.onActivityResult matches to handle the confirmation
        // result.
        activity.startActivityForResult(intent, 7777);
    }

    public void confirmed(){
        ((VisitDetailControl)control).setTime();
    }

    /**
     * Builds a text message from the doctor's side, using the doctor's avatar and the formatted
     * visit date, with the update time hidden.
     */
    public MessageModel createTimeViewModel(String date) {
        MessageModel model = new MessageModel();
        model.ownMessage = true;
        model.messageType = HHMessageType.text;
        model.avatarUrl = AccountManager.getInstance(activity).getmDoctorInfo().SqureUrl();
        model.content = activity.getString(R.string.hh_visit_des, date);
        model.showUpdateTime = false;
        return model;
    }

    /**
     * Same as createTimeViewModel, but formats the visit way into its string resource.
     */
    public MessageModel createWayiewModel(String way){
        MessageModel model = new MessageModel();
        model.ownMessage = true;
        model.messageType = HHMessageType.text;
        model.avatarUrl = AccountManager.getInstance(activity).getmDoctorInfo().SqureUrl();
        model.content = activity.getString(R.string.hh_visit_way_des, way);
        model.showUpdateTime = false;
        return model;
    }

    public MessageModel createNotify(){
        MessageModel notice = new MessageModel();
        // An update-type item has no owner or avatar, only the notice text.
        notice.messageType = HHMessageType.update;
        notice.content = activity.getString(R.string.hh_visit_confirm_notify);
        notice.showUpdateTime = false;
        return notice;
    }

    /**
     * Each call removes at most one type-17 item and adds one type-10 item, so repeated calls add
     * more pay-success items.
     */
    public ArrayList<MessageItem> getPaySuccessList(){
        addEvaluateItem();
        MessageItem item = new MessageItem(10, getFeedbackStar());
        messageList.add(item);
        return messageList;
    }

    // Removes the first message item of type 17, if any
    private void addEvaluateItem() {
        MessageItem remove = null;
        for (MessageItem item : messageList) {
            if (item.getItemType() == 17) {
                remove = item;
                // The loop stops at the first match; the removal happens after the loop so the
                // list is not changed while it is being iterated.
                break;
            }
        }
        if (remove != null) messageList.remove(remove);
    }

    private MessageModel getFeedbackStar() {
        MessageModel notice = new MessageModel();
        notice.messageType = HHMessageType.notice;
        notice.content = activity.getString(R.string.hh_message_pay_success);
        return notice;
    }

}
