/*
 * Backs a consultation detail screen from one detail model: the constructor builds the message
 * list, the detail entities (through DetailDataBuilder) and the bottom-menu control (through
 * ControlFactory), and later calls read or change that state. The message list gets an MDT members
 * entry at its head when an expert views an MDT order, and an evaluation entry at its tail for
 * finished orders that are neither MDT-expert views nor invites. Click handlers index into the
 * message list or the entities and open DICOM, video or image viewers through ConsultationRouter
 * and HHPlayer. Role checks start from isRequest, which compares the order's doctorid through
 * ConsulationUtils, and menu, reply-type and keyboard queries go to the shared control, which the
 * success callbacks change in place.
 */
package pacs.app.galmenix.com.conslulation.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.google.gson.Gson;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.ControlFactory;
import pacs.app.galmenix.com.conslulation.detail.DetailDataBuilder;
import pacs.app.galmenix.com.conslulation.detail.DetailMenuBuilder;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsDetailItem;
import pacs.app.galmenix.com.conslulation.detail.model.HHConsHeaderImageModel;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHDicomInfoModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderServiceModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.media.player.HHPlayer;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;
import pacs.app.galmenix.com.qr.HHScanParam;
import pacs.app.galmenix.com.qr.ScanLauncher;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class ConsulationDetailHelper {
    protected Activity activity;
    /**
     * Entities from DetailDataBuilder.convertEntity; clickGroup looks here for the first item of
     * type 2.
     */
    public ArrayList<HHConsDetailItem> SEntities;
    /**
     * Click handlers index into this list by position, so positions must follow its order,
     * including any MDT entry the constructor puts at index 0.
     */
    protected ArrayList<MessageItem> messageList;
    protected HHConsulationDetailModel model;
    private DetailDataBuilder detailProcessor;
    public boolean paid;
    protected DetailMenuBuilder control;

    public ConsulationDetailHelper(Activity activity, HHConsulationDetailModel model) {
        this.activity = activity;
        this.model = model;
        // Built first because getMdtMembersFilter, called a few lines below, reads from it.
        detailProcessor = new DetailDataBuilder(this.activity, model.order);
        messageList = MessageListBuilder.getMessagelist(model.order, activity);
        // Inserting at index 0 shifts every other message down by one position.
        if (isExpertMdt()) {
            messageList.add(0, MessageListBuilder.createMdtUsers(getMdtMembersFilter()));
        }
        // Appended after the MDT check so the evaluation entry sits at the end of the list.
        if (shouldAddEvaluate()) {
            addEvaluateItem();
        }
        SEntities = detailProcessor.convertEntity();
        control = ControlFactory.createControl(this.activity, model.order);
    }

    /**
     * True only for FINISHED orders that are not an MDT-expert view and whose service is not an
     * invite.
     */
    protected boolean shouldAddEvaluate() {
        return model.order.state == HHConsulationState.FINISHED.getCode() && !isExpertMdt() && !model.order.orderService.isInvite();
    }

    public boolean isVideo() {
        // Exact, case-sensitive match on the service's provideType.
        return model.order.orderService.provideType.equals("video");
    }

    private void addEvaluateItem() {
        messageList.add(MessageListBuilder.createEvaluate(getFeedbackStar()));
    }

    /**
     * An empty or null feedbackStar counts as 0; a non-numeric string makes Float.parseFloat throw
     * NumberFormatException.
     */
    private float getFeedbackStar() {
        return !TextUtils.isEmpty(model.feedbackStar) ? Float.parseFloat(model.feedbackStar) : 0;
    }

    public boolean isEva() {
        return getFeedbackStar() > 0;
    }

    /**
     * Stores the text form, e.g. 4.0f becomes "4.0", which getFeedbackStar parses back to 4.0 so
     * isEva turns true; the evaluation entry already in messageList is not rebuilt.
     */
    public void updateStar(float star) {
        model.feedbackStar = String.valueOf(star);
    }

    /**
     * Filters MDT members by the logged-in doctor's id from AccountManager.
     */
    private String getMdtMembersFilter() {
        String doctorid = AccountManager.getInstance(activity).getmDoctorInfo().doctorid;
        return detailProcessor.mdtMemersFilter(doctorid);
    }

    public ArrayList<MessageItem> getmMessageList() {
        return messageList;
    }

    /**
     * position indexes the header image list of the first entity of item type 2, not the message
     * list.
     */
    public void clickGroup(int position) {
        HHConsDetailItem item = findFirstGroupItem();
        forwardHeaderImages(item.getModel().images, position);
    }

    public void copyText(int idx) {
        MessageItem item = messageList.get(idx);
        String desp = item.getModel().content;
        if (!TextUtils.isEmpty(desp)) {
            AppUtils.copy(desp, activity);
        }
    }

    /**
     * DICOM messages open the DICOM view and a single-video message plays its one URL; anything
     * else opens one browser over the images of every image message. startIdx counts the images
     * held by image messages before the clicked position, e.g. image messages at 1 (2 images), 3
     * (3) and 5 (1): clicking 3 gives startIdx 2 in a 6-image list, so the browser starts on that
     * message's first image.
     */
    public void clickMessageImage(int position) {
        MessageItem item = messageList.get(position);
        if (item.getModel().isDicom()) {
            ConsultationRouter.forward2Dicom(activity, getOrderId());
            return;
        }
        if (item.getModel().isVideo() && item.getModel().images.size() == 1) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(item.getModel().images.get(0).imageurl);
            HHPlayer.forward2Play(activity, paths, "");
            return;
        }
        ArrayList<HHCaseImageModel> images = new ArrayList<>();
        int startIdx = 0;
        for (MessageItem it : messageList) {
            // Entries without a model are skipped, so they add nothing to startIdx.
            if (it.getModel() == null) continue;
            if (!it.getModel().isImage()) continue;
            if (messageList.indexOf(it) < position) {
                startIdx += it.getModel().images.size();
            }
            images.addAll(it.getModel().images);
        }
        ConsultationRouter.forwardImageBrowser(activity, images, startIdx);
    }

    private HHConsDetailItem findFirstGroupItem() {
        for (HHConsDetailItem item : SEntities) {
            if (item.getItemType() == 2) return item;
        }
        return null;
    }

    /**
     * Same offset rule as clickMessageImage over header image models: only entries with images
     * count, e.g. entries 0 (1 image) and 2 (2 images) with postion 2 give startIdx 1 in a 3-image
     * list.
     */
    private void forwardHeaderImages(ArrayList<HHConsHeaderImageModel> imageList, int postion) {
        ArrayList<HHCaseImageModel> images = new ArrayList<>();
        int startIdx = 0;
        for (HHConsHeaderImageModel image : imageList) {
            if (image.isImages()) {
                if (imageList.indexOf(image) < postion) {
                    startIdx += image.mImages.size();
                }
                images.addAll(image.mImages);
            }
        }
        ConsultationRouter.forwardImageBrowser(activity, images, startIdx);
    }

    /**
     * The local model shadows the field, so the order is read through this.model. The banner shows
     * only to the requesting doctor and only when the order asks for DICOM; needNurse picks
     * between the two texts.
     */
    public HHNotifyView.NotifyModel getNotifyDicom() {
        HHNotifyView.NotifyModel model = new HHNotifyView.NotifyModel();
        model.visible = this.model.order.needNotifyDicom() && isRequest();
        if (needNurse()) {
            model.content = activity.getString(R.string.hh_notify_dicom_kaopianyuan);
        } else {
            model.content = activity.getString(R.string.hh_notify_dicom);
        }
        return model;
    }

    /**
     * False whenever the patient image is the patient's own, which includes the cases where that
     * cannot be read.
     */
    public boolean needNurse() {
        return ConsulationUtils.haveNurse(activity) && !isPatientSelfImage();
    }

    /**
     * An empty string, a parse failure (caught and printed) or a null Gson result all count as the
     * patient's own image; only a parsed model decides otherwise through isSelf.
     */
    private boolean isPatientSelfImage() {
        String patientImageString = model.order.patient.patientimage;
        if (TextUtils.isEmpty(patientImageString)) return true;
        try {
            HHDicomInfoModel imageInfo = new Gson().fromJson(patientImageString, HHDicomInfoModel.class);
            if (imageInfo != null) return imageInfo.isSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shown until the order's bingli has been submitted; tapping it opens the address tips dialog.
     */
    public HHNotifyView.NotifyModel getNotifyBingli() {
        HHNotifyView.NotifyModel model = new HHNotifyView.NotifyModel();
        model.visible = !this.model.order.submitBingli;
        model.content = activity.getString(R.string.hh_notify_bingli);
        model.clickListener = (View view) -> onBingliAddressClick(view);
        return model;
    }

    private void onBingliAddressClick(View view) {
        showBingliAddressTips();
    }

    /**
     * The dialog appears only when DetailDataBuilder returns non-empty tips; otherwise the tap
     * does nothing.
     */
    private void showBingliAddressTips() {
        String tips = detailProcessor.getTipAddress();
        if (!TextUtils.isEmpty(tips)) {
            new AlertDialog.Builder(activity).setTitle(R.string.hh_bingli_address_tips).setMessage(tips).setNegativeButton(R.string.hh_i_known, null).show();
        }
    }

    /**
     * 0 for an empty list, otherwise one past the size, e.g. 5 messages give 6.
     */
    public int scrollPosition() {
        if (messageList.isEmpty()) return 0;
        return messageList.size() + 1;
    }

    public boolean needMessageKeyboard() {
        return control.showKeyBoard();
    }

    /**
     * Checked in order: a same-department order seen by its expert, then an expert on an MDT
     * order, then the general menus.
     */
    public ArrayList<HHDetailMenuViewModel> getBottomMenus() {
        HHConsulationModel order = model.order;
        if (order.isSameDept() && !isRequest()) {
            return control.expertSameDept(getDetailData().order.orderMessage.replyShowNeedMoreButton);
        } else if (isExpertMdt()) {
            return control.expertMenuForMDT(order.orderMessage);
        } else {
            return control.getBottomMenus(order.orderMessage);
        }
    }

    /**
     * Both isExpertMdt and isExpert derive from isRequest, so a requesting doctor is never treated
     * as an expert here.
     */
    public boolean isExpertMdt() {
        return model.order.isMdt() && isExpert();
    }

    public boolean isExpert() {
        return !isRequest();
    }

    public boolean normalMDT() {
        return model.order.isMdt() && model.order.normalOrder();
    }

    public void forward2ImmundPay() {
        ConsultationRouter.forward2ImmundPay(activity, getOrderId());
    }

    /**
     * Decided by the order's expertid, unlike the role checks that use doctorid.
     */
    public boolean needQRScan() {
        return ConsulationUtils.isResponse(model.order.expertid);
    }

    public HHConsulationDetailModel getDetailData() {
        return model;
    }

    public void changeExpert() {
        ConsultationRouter.changeExpert(activity, getOrderId(), model.order.provideType);
    }

    /**
     * Passes the order's current department and sub-department along with the chosen other
     * department.
     */
    public void reSubmit(String otherDeptId) {
        HHOrderServiceModel orderService = model.order.orderService;
        ConsultationRouter.reSubmit(activity, getOrderId(), orderService.deptId, orderService.subDeptId, otherDeptId);
    }

    public void discuss() {
        ConsultationRouter.discuss(activity, getOrderId(), getMdtMembersFilter());
    }

    /**
     * Differs from createPrintParam only in its strings and scan type; both carry the order id.
     */
    public HHScanParam getPCReplyParam() {
        HHScanParam param = new HHScanParam();
        param.mTitle = activity.getString(R.string.hh_pc_reply_title);
        param.mOderId = getOrderId();
        param.mNotifyStr = activity.getString(R.string.hh_pc_scan_notify);
        param.mType = HHScanParam.HHScanType.pcReply;
        return param;
    }

    private HHScanParam createPrintParam() {
        HHScanParam param = new HHScanParam();
        param.mTitle = activity.getString(R.string.hh_print_title);
        param.mOderId = getOrderId();
        param.mNotifyStr = activity.getString(R.string.hh_print_notify);
        param.mType = HHScanParam.HHScanType.print;
        return param;
    }

    public void printOrder() {
        ScanLauncher.openQr(activity, createPrintParam());
    }

    public void receipt() {
        ConsultationRouter.receipt(activity, getOrderId());
    }

    /**
     * Doctors with a nurse go straight to adding DICOM; others get a confirm dialog whose OK
     * button runs clickListener, and cancel only closes it.
     */
    public void addDicom(DialogInterface.OnClickListener clickListener) {
        AccountManager am = AccountManager.getInstance(activity);
        if (am.getmDoctorInfo().haveNurse()) {
            ConsultationRouter.addDicom(activity, getOrderId());
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.hh_alert_tips).setMessage(R.string.hh_add_dicom_alert_notify).setNegativeButton(R.string.hh_cancel, null).setPositiveButton(R.string.hh_ok, clickListener).show();
        }
    }

    public void closeAsk(DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(activity).setTitle(R.string.hh_alert_tips).setMessage(R.string.hh_close_ask_notify).setNegativeButton(R.string.hh_cancel, null).setPositiveButton(R.string.hh_ok, clickListener).show();
    }

    public String getOrderId() {
        return model.order.orderid;
    }

    public void meterBrowser() {
        ConsultationRouter.meterBrowser(activity, detailProcessor.getMeterContent());
    }

    public void hisBrowser(int caseid) {
        ConsultationRouter.webBrowser(activity, getDetailData().order.patient.caseImageList, caseid);
    }

    public HHReplyType getReplyType() {
        return control.getReplyType(isExpertMdt());
    }

    public boolean isRequest() {
        return ConsulationUtils.isRequest(activity, model.order.doctorid);
    }

    /**
     * Only the value 1 enables it.
     */
    public boolean addSupForImm() {
        return model.order.orderMessage.showImmuno == 1;
    }

    /**
     * Looks for any message of item type 11.
     */
    public boolean haveEvaInList() {
        for (MessageItem message : messageList) {
            if (message.getItemType() == 11) return true;
        }
        return false;
    }

    public ArrayList<FuncViewItem> getKeyboardFuncs() {
        HHConsulationModel order = model.order;
        return control.getFuncDetail(order.orderMessage, order.provideType);
    }

    /**
     * Both callbacks change the shared control's state so later menu and keyboard queries follow
     * it.
     */
    public void acceptSuccess() {
        control.updateState(HHConsulationState.ACCEPTED);
    }

    public void sameDeptRepySuccess() {
        control.updateState(HHConsulationState.FINISHED);
    }

    /**
     * Only "feidao" and "video" skip the alert; an empty or any other provideType asks for it.
     */
    public boolean needAlertRefuse() {
        String provideType = model.order.orderService.provideType;
        if (TextUtils.isEmpty(provideType)) return true;
        switch (provideType) {
            case "feidao":
            case "video":
                return false;
        }
        return true;
    }

    public void inviteSuccess() {
        control.isMdt = true;
    }

    /**
     * Needs an invite service plus both a non-empty message and colour; model and order are
     * null-checked first.
     */
    public boolean needShowInvitedMsg() {
        return model != null && model.order != null && model.order.orderService.isInvite() && !TextUtils.isEmpty(model.order.orderMessage.msg) && !TextUtils.isEmpty(model.order.orderMessage.color);
    }

    public HHNotifyView.NotifyModel getInvitedMsg() {
        HHNotifyView.NotifyModel model = new HHNotifyView.NotifyModel();
        model.visible = true;
        model.content = this.model.order.orderMessage.msg;
        return model;
    }

    /**
     * Compares the order's status tips with a fixed literal.
     */
    public boolean needRefreshWhenDiscuss() {
        return TextUtils.equals(model.order.orderStatusTips, "\u65b0\u6d88\u606f");
    }

    /**
     * Tolerates a null control.
     */
    public void paySuccess() {
        if (control != null) {
            control.isRejected = true;
        }
    }
}
