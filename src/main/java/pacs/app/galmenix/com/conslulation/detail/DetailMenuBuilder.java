/*
 * Decides which bottom menu buttons, function-panel items, reply type and keyboard visibility a
 * consultation detail screen shows. The result combines the state, converted from an int at
 * construction and replaceable through updateState, with requestMode, which is fixed, and with
 * role flags that callers set directly. Each getter reads the flags at call time, so they must be
 * set before it is called. The request side uses getStateMenus, and the other side uses
 * createAcceptedMenus, expertMenuForMDT or expertSameDept. Each menu entry is one
 * HHDetailMenuViewModel made by small factories that differ in label, style and event type.
 */
package pacs.app.galmenix.com.conslulation.detail;

import android.text.TextUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.conslulation.model.HHOrderMessageModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;

public class DetailMenuBuilder {

    protected HHConsulationState consulationState;
    public boolean isMdt, isRejected;
    public boolean isFapiaoDisabled = false;
    /**
     * These package-private flags start false and can only be set from this package.
     */
    boolean isAssistant, isInvolved, isDoctor;

    private boolean requestMode;

    public DetailMenuBuilder(int state, boolean requestMode) {
        this.consulationState = HHConsulationState.convert(state);
        this.requestMode = requestMode;
    }

    public void updateState(HHConsulationState state) {
        this.consulationState = state;
    }

    public boolean showKeyBoard() {
        // In request mode the state decides through isKeyBoardEnabled. Otherwise MDT orders never
        // show it, and other orders only show it when not involved and finished or confirmed.
        if (requestMode) {
            return isKeyBoardEnabled();
        } else {
            if (isMdt) return false;
            return !isInvolved && finish();
        }
    }

    public ArrayList<HHDetailMenuViewModel> getBottomMenus(HHOrderMessageModel message) {
        // The message is only read on the non-request side, so it must be non-null there.
        if (requestMode) return getStateMenus();
        return createAcceptedMenus(message.replyShowNeedMoreButton);
    }

    public HHReplyType getReplyType(boolean member) {
        if(requestMode) {
            // In request mode only ADDSUPPLEMENT gives DSupp. Otherwise member picks ReplyAsk over
            // Total.
            return consulationState == HHConsulationState.ADDSUPPLEMENT ?
                    HHReplyType.DSupp : HHReplyType.DAsk;
        } else {
            return member ? HHReplyType.ReplyAsk : HHReplyType.Total;
        }
    }

    private ArrayList<HHDetailMenuViewModel> getStateMenus() {
        // States without a case here give an empty list.
        switch (consulationState) {
            case SUBMIT:
                return createSubmitMenus();
            case GIVEUP:
            case GIVEUPCOMPLETE:
                ArrayList<HHDetailMenuViewModel> giveup = Lists.newArrayList();
                giveup.add(createMenuItem(HHCEventType.Resubmit, R.string.hh_detail_func_resubmit));
                return giveup;
            case TIMEOUT:
            case REJECTED:
                return createTimeoutMenus();
            case FINISHED:
            case CONFIRM:
                // An assistant gets the finished menus, and a non-doctor gets the complete menus.
                // A doctor who is not an assistant falls through to default and gets an empty
                // list.
                if (isAssistant) return getFinishedMenus();
                if (!isDoctor) {
                    return createCompleteMenus();
                }
            default:
                return Lists.newArrayList();
        }
    }

    private ArrayList<HHDetailMenuViewModel> getFinishedMenus() {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        items.add(createMenuItem(HHCEventType.More, R.string.hh_detail_menu_more));
        items.add(createFeedbackMenu());
        // Only reached with isAssistant true, so DoctorAsk appears only for someone who is both
        // assistant and doctor.
        if (isDoctor) {
            items.add(createMenu(HHCEventType.DoctorAsk, R.string.hh_detail_menu_doc_ask));
        }
        return items;
    }

    private HHDetailMenuViewModel createFeedbackMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_feedback);
        model.eventType = HHCEventType.Feedback;
        return model;
    }

    private ArrayList<HHDetailMenuViewModel> createTimeoutMenus() {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        items.add(createCancelMenu());
        items.add(createChangeExpertMenu());
        return items;
    }

    private HHDetailMenuViewModel createChangeExpertMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_change_expert);
        model.eventType = HHCEventType.Change;
        return model;
    }

    private HHDetailMenuViewModel createCancelMenu() {
        // Cancel uses the normal style explicitly, while Edit, Pay, Feedback and Change Expert use
        // the label-only constructor.
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_cancel, HHDetailMenuViewModel.Style.normal);
        model.eventType = HHCEventType.Cancel;
        return model;
    }

    private HHDetailMenuViewModel createEditMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_edit);
        model.eventType = HHCEventType.Edit;
        return model;
    }

    private HHDetailMenuViewModel createPayMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_pay);
        model.eventType = HHCEventType.Pay;
        return model;
    }

    private ArrayList<HHDetailMenuViewModel> createSubmitMenus() {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        // A rejected submission gives Cancel, Resubmit and Edit. Otherwise it gives Edit and Pay.
        if (isRejected) {
            items.add(createCancelMenu());
            items.add(createMenuItem(HHCEventType.Resubmit, R.string.hh_detail_func_resubmit));
        }
        items.add(createEditMenu());
        if (!isRejected) {
            items.add(createPayMenu());
        }
        return items;
    }

    private ArrayList<HHDetailMenuViewModel> createCompleteMenus() {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        items.add(createMenuItem(HHCEventType.Resubmit, R.string.hh_detail_func_resubmit));
        items.add(createMenuItem(HHCEventType.Print, R.string.hh_detail_func_print));
        // The Fapiao entry is left out when isFapiaoDisabled is set, while Resubmit and Print
        // always stay.
        if(!isFapiaoDisabled)
        items.add(createMenuItem(HHCEventType.Fapiao, R.string.hh_detail_func_fapiao));
        return items;
    }

    private ArrayList<HHDetailMenuViewModel> createAcceptedMenus(boolean need) {
        // Open states give Discuss for MDT or Refuse otherwise, then Invite, then Add Info only
        // when need is true, and Reply last. A finished MDT order gives Discuss and Reply, and a
        // finished non-MDT order gives nothing.
        switch (consulationState) {
            case SUBMIT:
            case ACCEPTED:
            case ADDSUPPLEMENT:
                ArrayList<HHDetailMenuViewModel> common = Lists.newArrayList();
                if (isMdt) common.add(createDiscussMenu());
                else common.add(createRefuseMenu());
                common.add(createInviteMenu());
                if (need) {
                    common.add(createAddInfoMenu());
                }
                common.add(createReplyMenu());
                return common;
            case FINISHED:
                if (!isMdt) return Lists.newArrayList();
                ArrayList<HHDetailMenuViewModel> finished = Lists.newArrayList();
                finished.add(createDiscussMenu());
                finished.add(createReplyMenu());
                return finished;
            default:
                return Lists.newArrayList();
        }
    }

    protected HHDetailMenuViewModel createDiscussMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_mdt_dis);
        model.eventType = HHCEventType.Discuss;
        return model;
    }

    protected HHDetailMenuViewModel createRefuseMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_refuse, HHDetailMenuViewModel.Style.normal);
        model.eventType = HHCEventType.Refuse;
        return model;
    }

    protected HHDetailMenuViewModel createInviteMenu() {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_invite);
        // Setting the style after construction has the same result as createMenuItem's
        // two-argument constructor.
        model.style = HHDetailMenuViewModel.Style.normal;
        model.eventType = HHCEventType.Invite;
        return model;
    }

    protected HHDetailMenuViewModel createReplyMenu() {
        // Reply is the one menu given the blue style.
        return createStyledReplyMenu(HHDetailMenuViewModel.Style.blue);
    }

    private HHDetailMenuViewModel createStyledReplyMenu(HHDetailMenuViewModel.Style style) {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(R.string.hh_detail_menu_reply,
                style);
        model.eventType = HHCEventType.Reply;
        return model;
    }

    private HHDetailMenuViewModel createMenu(HHCEventType type, int labelId) {
        // Uses the label-only constructor, so the style is whatever HHDetailMenuViewModel sets by
        // default, unlike createMenuItem, which forces normal.
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(labelId);
        model.eventType = type;
        return model;
    }

    protected HHDetailMenuViewModel createMenuItem(HHCEventType type, int labelId) {
        HHDetailMenuViewModel model = new HHDetailMenuViewModel(labelId, HHDetailMenuViewModel.Style.normal);
        model.eventType = type;
        return model;
    }

    private HHDetailMenuViewModel createAddInfoMenu() {
        HHDetailMenuViewModel model = createMenu(HHCEventType.EAddSup, R.string.hh_detail_menu_add_info);
        // Built through createMenu and then overridden to the normal style.
        model.style = HHDetailMenuViewModel.Style.normal;
        return model;
    }

    public ArrayList<HHDetailMenuViewModel> expertMenuForMDT(HHOrderMessageModel message) {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        // Discuss is always first, and the other buttons depend only on the message's flags.
        items.add(createDiscussMenu());
        if (message.showRefuseButton) {
            items.add(createRefuseMenu());
        }
        if (message.showNeedMoreButton) {
            items.add(createAddInfoMenu());
        }
        if (message.showSelfReplyButton) {
            // When finished or confirmed, the self reply is an MDT_REPLY_ASK under the plain reply
            // label. Before that it is an MDT_REPLY under the formal-reply label.
            if (finish()) {
                items.add(createMenu(HHCEventType.MDT_REPLY_ASK, R.string.hh_detail_menu_reply));
            } else {
                items.add(createMenu(HHCEventType.MDT_REPLY, R.string.hh_detail_menu_mdt_formal_reply));
            }
        }
        return items;
    }

    public ArrayList<HHDetailMenuViewModel> expertSameDept(boolean showAdd) {
        ArrayList<HHDetailMenuViewModel> items = Lists.newArrayList();
        items.add(createDiscussMenu());
        // Discuss is always present. Open states add Refuse, optional Add Info and Reply, FINISHED
        // adds only Reply, and other states add nothing.
        switch (consulationState) {
            case SUBMIT:
            case ACCEPTED:
            case ADDSUPPLEMENT:
                items.add(createRefuseMenu());
                if (showAdd) items.add(createAddInfoMenu());
                items.add(createReplyMenu());
                break;
            case FINISHED:
                items.add(createReplyMenu());
                break;
        }
        return items;
    }

    private boolean isKeyBoardEnabled() {
        switch (consulationState) {
            case ACCEPTED:
            case ADDSUPPLEMENT:
                return true;
            case FINISHED:
                // A finished order keeps the keyboard only for a doctor who is not an assistant.
                return isDoctor && !isAssistant;
            default:
                return false;
        }
    }

    public boolean finish() {
        // CONFIRM is treated as finished everywhere this is called.
        return consulationState == HHConsulationState.FINISHED
                || consulationState == HHConsulationState.CONFIRM;
    }

    public ArrayList<FuncViewItem> getFuncDetail(HHOrderMessageModel orderModel,
                                                        String relationOrder) {
        // Items are appended to the common list in a fixed order. The request side adds video,
        // dicom and resubmit, then fapiao (unless disabled) and print once finished. The other
        // side adds close when askButtion is set, and invite when not involved and relationOrder
        // is exactly "normal".
        ArrayList<FuncViewItem> items = ConsulationUtils.getCommonList();
        if(requestMode) {
            items.add(new FuncViewItem(R.drawable.hh_detail_func_video, R.string.hh_detail_func_video, "video"));
            items.add(new FuncViewItem(R.drawable.hh_detail_func_dicom, R.string.hh_detail_func_dicom, "dicom"));
            items.add(new FuncViewItem(R.drawable.hh_detail_func_resubmit, R.string.hh_detail_func_resubmit, "resubmit"));
            if(finish()) {
                if(!isFapiaoDisabled)
                    items.add(new FuncViewItem(R.drawable.hh_detail_func_fapiao, R.string.hh_detail_func_fapiao, "fapiao"));
                items.add(new FuncViewItem(R.drawable.hh_detail_func_print, R.string.hh_detail_func_print, "print"));
            }
        } else {
            if (orderModel.askButtion) {
                items.add(new FuncViewItem(R.drawable.hh_detail_func_close, R.string.hh_detail_func_close, "close"));
            }

            if (!isInvolved && TextUtils.equals(relationOrder, "normal")) {
                items.add(new FuncViewItem(R.drawable.hh_detail_func_invit, R.string.hh_invite_home_title, "invit"));
            }
        }
        return items;
    }
}
