/*
 * Shows one consultation order's detail and message thread in a recycler, and lets the user reply
 * by text, voice, photo, video or a DICOM request. onCreate registers on EventBus and triggers a
 * refresh. onRefresh asks the controller for the detail; on success onDetailLoaded builds the
 * presenter (V) and a ReplyMessageFactory, fills the message adapter, and binds the header, notify
 * views and bottom bar. Menu buttons arrive as HHCEvent and lead to router calls, pick-list
 * dialogs or sendReplyType, which swaps the bottom menu for the keyboard, while results from
 * launched screens return through onActivityResult by request code. Most paths dereference
 * detailPresenter, so they rely on a detail load having finished first.
 */
package pacs.app.galmenix.com.conslulation;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.logger.Logger;
import com.picker.ImagePicker;
import com.zhihu.matisse.Matisse;

import io.github.memfis19.annca.Annca;
import io.github.memfis19.annca.internal.configuration.AnncaConfiguration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.application.AppUtils.Permissions;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.detail.adapter.CancelReasonAdapter;
import pacs.app.galmenix.com.conslulation.detail.widget.HHConsulationDetailView;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuLayout;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.BaseMessageContent;
import pacs.app.galmenix.com.conslulation.reply.sender.PatientDicomSender;
import pacs.app.galmenix.com.conslulation.reply.sender.ReplyMessageFactory;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.media.voice.VoiceRecorder;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.message.SendCallback;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;
import pacs.app.galmenix.com.qr.ScanLauncher;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;
import pacs.app.galmenix.com.uikit.adapter.SelectPhotoAdapter;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

import sj.keyboard.widget.FuncLayout;

/**
 * 会诊详情页
 */
public class HHConsulationDetailAct<V extends ConsulationDetailHelper> extends HHRecyclerAct implements SendCallback {
    /**
     * Built by createDetailPresenter in onDetailLoaded and replaced on every successful load; it
     * stays null until the first load succeeds. Subclasses bind V to a ConsulationDetailHelper
     * subtype.
     */
    protected V detailPresenter;
    /**
     * Recreated with the order id on each load. Its current message type decides which reply kind
     * text, media and voice are sent as, and which branch onSendSuccess takes.
     */
    protected ReplyMessageFactory replySender;
    /**
     * Assigned only in createHeaderView, which runs only when the adapter is first created. Later
     * loads reuse the same header view and only rebind its data.
     */
    private HHConsulationDetailView detailView;
    protected HHMessageKeyboard mKeyBoard;
    /**
     * Shares the bottom area with mKeyBoard: bindBottomBar, sendReplyType and showMenuHideKeyboard
     * each make one of the two visible and hide the other.
     */
    protected HHDetailMenuLayout mDetailMenu;
    HHNotifyView mNotifyView;
    HHNotifyView mNotifyBingli;
    /**
     * Read from the "history" intent extra. When true, the QR menu item is not offered and
     * updateOrderStatus posts nothing to the list.
     */
    protected boolean isHistory;

    /**
     * Receives the controller's answer to the unread-MDT-message query made in onDetailLoaded:
     * true shows the menu badge, false hides it.
     */
    private HHConsulationDetailController.MdtMsgCallback mdtMsgCallback = new HHConsulationDetailController.MdtMsgCallback() {
        @Override
        public void onMdtMsgCallback(boolean isShow) {
            if (isShow)
                mDetailMenu.notifyBadge();
            else
                mDetailMenu.hiddenBadge();
        }
    };

    /**
     * Called by the base activity to obtain its data controller. It forwards to createController
     * so that subclasses can supply their own controller.
     */
    @Override
    protected HHDataController createDataController() {
        return createController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Needed for handleEvent to receive HHCEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The list stays hidden until onDetailLoaded posts showRecycler, so an unbound list is not
        // shown while the detail loads.
        mRecyclerView.setVisibility(View.GONE);
        refreshData();
        isHistory = getIntent().getBooleanExtra("history", false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers for message-list binding only while in the foreground; both onPause and
        // onDestroy unregister.
        MessageListBuilder.registeBindListener(this);
    }

    /**
     * Keys the controller by the "orderId" intent extra. Subclasses override this to build a
     * different controller.
     */
    protected HHConsulationDetailController createController() {
        return new HHConsulationDetailController(getIntent().getStringExtra(
                "orderId"), this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(detailPresenter != null && detailPresenter.needQRScan() && !isHistory) {
            inflater.inflate(R.menu.hh_qr_scan_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // Opens the QR scanner with the presenter's reply parameter. The item only exists once
            // detailPresenter is set, so it is non-null here.
            ScanLauncher.openQr(this, detailPresenter.getPCReplyParam());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindKeyboard();

        // Child-view clicks in message rows are routed to onChildItemClick, which subclasses may
        // override.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildItemClick(view, position);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildLongClickListener() {
            @Override
            public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                onChildItemLongClick(view, position);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, such as the start of a drag, collapses the keyboard
                // and brings back the menu (when the presenter is paid).
                resetKeyboardAndMenu();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first attached child's top is at 0,
                // meaning the list sits at its very top. After scrolling down, the top becomes
                // negative and refresh is disabled.
                if (recyclerView == null) {
                    return;
                }
                // getChildAt(0) returns null when the list has no attached children; the resulting
                // exception is caught and logged rather than propagated from the scroll callback.
                try {
                    super.onScrolled(recyclerView, dx, dy);
                    boolean enable = recyclerView.getChildAt(0).getTop() == 0;
                    mSwipeRefreshLayout.setEnabled(enable);
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
    }

    /**
     * Wires the message keyboard to this activity: input resize and function-panel pop-up both
     * keep the list scrolled to the end; send, dismiss and voice are routed to local handlers.
     */
    private void bindKeyboard() {
        mKeyBoard.bindActivity(this);
        // A growing input box shrinks the visible list, so the list is scrolled back to the newest
        // message.
        mKeyBoard.getEtChat().setOnSizeChangedListener((w, h, oldw, oldh) -> scrollToEndDelayed());
        mKeyBoard.getBtnSend().setOnClickListener(v -> {
            String s = mKeyBoard.getEtChat().getText().toString();
            // The whole input text goes through sendText under the reply type currently set on
            // replySender.
            sendText(s);
        });
        mKeyBoard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                scrollToEndDelayed();
            }

            @Override
            public void OnFuncClose() {

            }
        });
        // Dismissing the keyboard returns to the bottom menu, subject to the paid check in
        // showMenuHideKeyboard.
        mKeyBoard.dismissListener = () -> showMenuHideKeyboard();
        mKeyBoard.voiceListener = path -> {
            // A finished voice recording is sent by passing its file path as the content's sound
            // URL.
            sendUrl(path);
        };
    }

    private void scrollToEnd() {
        // Scrolls to the position the presenter reports rather than to the adapter's item count.
        mRecyclerView.scrollToPosition(detailPresenter.scrollPosition());
    }

    protected void scrollToEndDelayed() {
        // The 10 ms post lets pending layout, such as new items or a keyboard resize, run before
        // the scroll position is applied.
        mRecyclerView.postDelayed(() -> scrollToEnd(), 10);
    }

    /**
     * Evaluation and link-notice clicks return early and leave the keyboard as it is. Image clicks
     * and all other children fall through to reset the keyboard and menu.
     */
    protected void onChildItemClick(View view, int position) {
        Logger.e("onChildItemClick ======= " + view.getId());
        switch (view.getId()) {
            case R.id.evaluation_layout:
                openEvaluation();
                return;
            case R.id.h_chat_image:
                detailPresenter.clickMessageImage(position);
                break;
            case R.id.h_chat_link_notice:
                showUnsupportedMobileTip();
                return;
            default:
                break;
        }

        resetKeyboardAndMenu();
    }

    protected void onChildItemLongClick(View view, int position) {
        // Only the text bubble supports long-press; the presenter copies that message's text.
        if (R.id.h_chat_text == view.getId()) {
            detailPresenter.copyText(position);
        }
    }

    /**
     * Does nothing unless the presenter is paid. sendReplyType sets paid to true, and the
     * non-same-department path of onTotalReplySuccess sets it back to false.
     */
    private void showMenuHideKeyboard() {
        if(detailPresenter != null && detailPresenter.paid) {
            mDetailMenu.setVisibility(View.VISIBLE);
            mKeyBoard.hiddenKeyboard(View.GONE);
            mKeyBoard.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in onCreate; the voice player is cleared
        // because playback is tied to this screen.
        EventBus.getDefault().unregister(this);
        MessageListBuilder.unRegister();
        VoicePlayer.getInstance(this).clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops both playback and any recording in progress.
        VoicePlayer.getInstance(this).stop();
        VoiceRecorder.createRecorder(this).stopRecord();
        MessageListBuilder.unRegister();
    }

    @Override
    public void finish() {
        // Stops playback before closing, including when finish runs from a result or success
        // handler.
        VoicePlayer.getInstance(this).stop();
        super.finish();
    }

    /**
     * Delivered on the main thread so that each branch may touch views. Every branch except
     * AutoRefresh and Invite reads detailPresenter, so events are expected only after a load has
     * finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHCEvent event) {
        switch (event.type) {
            case Group:
                detailPresenter.clickGroup(event.value);
                break;
            case Pathology:
                ConsultationRouter.forwardPathology(this, detailPresenter.getOrderId(), detailPresenter.getDetailData().order.doctor.hospitalid);
                break;
            case Edit:
                ConsultationRouter.forwardEditConsulation(this, detailPresenter.getDetailData().order);
                break;
            case HisInfo:
                detailPresenter.hisBrowser(event.value);
                break;
            case Meter:
                detailPresenter.meterBrowser();
                break;
            case Dicom:
                ConsultationRouter.forward2Dicom(this, detailPresenter.getOrderId());
                break;
            case Pay:
                // Request code 21 is handled in onActivityResult, which marks the order paid
                // there.
                ConsultationRouter.pay(this, detailPresenter.getDetailData().order, 21);
                break;
            case Cancel:
                showCancelDialog();
                break;
            case Refuse:
                // Either shows the refuse pick list or goes straight to a Reject reply, depending
                // on the presenter.
                if (detailPresenter.needAlertRefuse()) {
                    showRefuseDialog();
                } else {
                    sendReplyType(HHReplyType.Reject);
                }
                break;
            case Reply:
                sendReplyType(HHReplyType.Total);
                break;
            case Discuss:
                // An empty status is posted before discussing, which clears the order's status tip
                // in the list entry.
                if(detailPresenter.needRefreshWhenDiscuss())
                    updateOrderStatus("");
                detailPresenter.discuss();
                break;
            case Change:
                detailPresenter.changeExpert();
                break;
            case Invite:
                inviteExpert();
                break;
            case Feedback:
                ConsultationRouter.forwardFeedback(this, detailPresenter.getOrderId());
                break;
            case More:
                showMoreDialog();
                break;
            case Print:
                detailPresenter.printOrder();
                break;
            case Resubmit:
                showResubmitDialog();
                break;
            case Fapiao:
                detailPresenter.receipt();
                break;
            case AutoRefresh:
                refreshData();
                break;
            case AddSup:
                sendReplyType(HHReplyType.DSupp);
                break;
            case EAddSup:
                sendReplyType(HHReplyType.ESupp);
                break;
            case DiscussSendSuccess:
                onDiscussSent();
                break;
            case MDT_REPLY:
                sendReplyType(HHReplyType.Single);
                break;
            case MDT_REPLY_ASK:
                sendReplyType(HHReplyType.ReplyAsk);
                break;
            case VideoMore:
                showVideoMoreDialog();
                break;
            case DoctorAsk:
                sendReplyType(HHReplyType.DAsk);
                break;
            case MdtNewMessage:
                // For this event type, event.message carries an order id rather than display text.
                refreshBadgeForOrder(event.message);
                break;
        }
    }

    /**
     * The badge is raised only for this screen's order. A new message for another order id leaves
     * the badge unchanged.
     */
    private void refreshBadgeForOrder(String orderId) {
        if (detailPresenter == null) {
            return;
        }
        if (mDetailMenu != null && TextUtils.equals(orderId, detailPresenter.getOrderId())) {
            mDetailMenu.notifyBadge();
        }
    }

    private void onDiscussSent() {
        refreshAfterSend();
    }

    private void inviteExpert() {
        ConsultationRouter.invite(this, detailPresenter.getOrderId());
    }

    /**
     * Maps keyboard function items by name. "dicom" and "close" first ask the presenter to
     * confirm, and the confirm callbacks do the actual send. Names not listed here are ignored.
     */
    private void onFuncItemClick(FuncViewItem item) {
        switch (item.name) {
            case "dicom":
                detailPresenter.addDicom(this::onDicomAskConfirm);
                break;
            case "carmer":
                openCamera();
                break;
            case "invit":
                inviteExpert();
                break;
            case "video":
                openVideoRecorder();
                break;
            case "photo":
                ImagePicker.picker(this);
                break;
            case "print":
                detailPresenter.printOrder();
                break;
            case "resubmit":
                showResubmitDialog();
                break;
            case "fapiao":
                detailPresenter.receipt();
                break;
            case "close":
                detailPresenter.closeAsk(this::onCloseAskConfirm);
                break;
        }
    }

    private void onDicomAskConfirm(DialogInterface dialogInterface, int i) {
        sendDicomAsk();
    }

    private void onCloseAskConfirm(DialogInterface dialogInterface, int i) {
        sendCloseAsk();
    }

    /**
     * Shows a pick list built from the video-order options array; the chosen index is handled in
     * onVideoMoreSelected.
     */
    private void showVideoMoreDialog() {
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(this,
                getResources().getStringArray(R.array.hh_video_order_detail_more));
        DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                .setExpanded(false).setAdapter(adapter).setContentHeight(-2)
                .setOnItemClickListener(this::onVideoMoreItemClick).create().show();
    }

    private void onVideoMoreItemClick(DialogPlus dialogPlus, Object o, View view, int i) {
        dialogPlus.dismiss();
        // Dismisses the dialog first and acts on the choice 320 ms later instead of within the
        // click callback.
        mView.postDelayed(() -> onVideoMoreSelected(i), 320);
    }

    private void onVideoMoreSelected(int i) {
        // Index 0 opens a Total reply, index 1 invites an expert; other indices do nothing.
        switch (i) {
            case 0:
                sendReplyType(HHReplyType.Total);
                break;
            case 1:
                inviteExpert();
                break;
            default:
                break;
        }
    }

    private void showMoreDialog() {
        // The list is built from one of two arrays depending on hidePrice. onMoreSelected repeats
        // the same check so that indices map to the right actions.
        int res = ((HHConsulationDetailModel) ((HHConsulationDetailController) dataController).mData).order.hidePrice
                ? R.array.hh_order_detail_more_hide_price :
                R.array.hh_order_detail_more;
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(this,
                getResources().getStringArray(res));
        DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                .setExpanded(false).setAdapter(adapter).setContentHeight(-2)
                .setOnItemClickListener(this::onMoreItemClick).create().show();
    }

    private void onMoreItemClick(DialogPlus dialogPlus, Object o, View view, int i) {
        dialogPlus.dismiss();
        mView.postDelayed(() -> onMoreSelected(i), 320);
    }

    private void onMoreSelected(int i) {
        // With hidePrice the list has no receipt row, so index 1 is resubmit. Without it, index 1
        // is receipt and index 2 is resubmit.
        if (((HHConsulationDetailModel) ((HHConsulationDetailController) dataController).mData).order.hidePrice) {
            switch (i) {
                case 0:
                    detailPresenter.printOrder();
                    break;
                case 1:
                    showResubmitDialog();
                    break;
            }
        } else {
            switch (i) {
                case 0:
                    detailPresenter.printOrder();
                    break;
                case 1:
                    detailPresenter.receipt();
                    break;
                case 2:
                    showResubmitDialog();
                    break;
            }
        }
    }

    /**
     * The cancel sheet takes its rows from CancelReasonAdapter and its title from a header layout;
     * taps go to onCancelItemClick.
     */
    private void showCancelDialog() {
        DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                .setExpanded(false)
                .setHeader(R.layout.hh_detail_cancel_header)
                .setAdapter(new CancelReasonAdapter(this)).setContentHeight(-2)
                .setOnItemClickListener(this::onCancelItemClick).create().show();
    }

    private void onCancelItemClick(DialogPlus dialogPlus, Object o, View view, int i) {
        dialogPlus.dismiss();
        // Index 0 changes the expert instead of cancelling; index 1 cancels the order through the
        // controller. Unlike the other pick lists, the action runs right away rather than after a
        // delay.
        switch (i) {
            case 0:
                detailPresenter.changeExpert();
                break;
            case 1:
                cancelOrder2();
                break;
            default:
                break;
        }
    }

    private void showResubmitDialog() {
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(this,
                getResources().getStringArray(R.array.hh_provideType_group));
        DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                .setExpanded(false).setAdapter(adapter).setContentHeight(-2)
                .setOnItemClickListener(this::onProvideTypeClick).create().show();
    }

    private void onProvideTypeClick(DialogPlus dialogPlus, Object o, View view, int i) {
        dialogPlus.dismiss();
        // Maps the tapped row to a provide type. An empty result means no type for that row, and
        // nothing is resubmitted.
        String type = ProvideTypeHelper.getTypeByPosition(i);
        if (!TextUtils.isEmpty(type)) {
            detailPresenter.reSubmit(type);
        }
    }

    private void showRefuseDialog() {
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(this,
                getResources().getStringArray(R.array.hh_detail_refuse));
        DialogPlus.newDialog(this).setContentHolder(new ListHolder()).setCancelable(true)
                .setExpanded(false).setHeader(R.layout.hh_detail_refuse_header)
                .setAdapter(adapter).setContentHeight(-2)
                .setOnItemClickListener(this::onRefuseItemClick).create().show();
    }

    private void onRefuseItemClick(DialogPlus dialogPlus, Object o, View view, int i) {
        dialogPlus.dismiss();
        // Index 0 invites another expert, index 1 sends a Reject reply; other indices do nothing.
        switch (i) {
            case 0:
                inviteExpert();
                break;
            case 1:
                sendReplyType(HHReplyType.Reject);
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // Request code 368 brings the capture result back to the 368 branch of onActivityResult.
        final AnncaConfiguration.Builder builder = new AnncaConfiguration.Builder(this, 368);
        builder.setMediaQuality(14);

        // Without camera permission, only an alert is shown and the camera is not launched.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            Permissions.alert(this, R.string.hh_permission_camera);
        } else {
            new Annca(builder.build()).launchCamera();
        }
    }

    private void openVideoRecorder() {
        final AnncaConfiguration.Builder builder = new AnncaConfiguration.Builder(this, 368);
        builder.setMediaAction(100);
        builder.setMediaQuality(12);
        // 120 * 1000 gives 120,000 ms, so recordings have a two-minute minimum.
        builder.setMinimumVideoDuration(120 * 1000);

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            Permissions.alert(this, R.string.hh_permission_camera);
        } else {
            new Annca(builder.build()).launchCamera();
        }
    }

    /**
     * Binds the DICOM notice and the case-record notice. When the presenter asks for the invited
     * message, it is bound to mNotifyView last and takes the place of the DICOM model.
     */
    protected void bindNotifyViews() {
        HHNotifyView.NotifyModel dicomNotify = detailPresenter.getNotifyDicom();
        // 护士权限才有催单功能
        if (detailPresenter.needNurse()) {
            dicomNotify.clickListener = this::onNurseNotifyClick;
        }
        mNotifyView.bindModel(dicomNotify);
        mNotifyBingli.bindModel(detailPresenter.getNotifyBingli());
        if (detailPresenter.needShowInvitedMsg()) {
            mNotifyView.bindModel(detailPresenter.getInvitedMsg());
        }
    }

    private void onNurseNotifyClick(View view) {
        alertDicom2();
    }

    // 底部工具栏，替换键盘
    protected void bindBottomBar() {
        // When a message keyboard is needed, the menu is hidden and the keyboard is shown with the
        // presenter's function items. Otherwise the menu is shown with the presenter's bottom
        // menus.
        boolean needMessage = detailPresenter.needMessageKeyboard();
        mDetailMenu.setVisibility(needMessage ? View.GONE : View.VISIBLE);
        mKeyBoard.hiddenKeyboard(needMessage ? View.VISIBLE : View.GONE);
        if (!needMessage) {
            mDetailMenu.bindViewModel(detailPresenter.getBottomMenus());
        } else {
            mKeyBoard.updateFuncsItem(detailPresenter.getKeyboardFuncs(), item -> {
                onFuncItemClick(item);
            });
        }
    }

    private void sendReplyType(HHReplyType replyType) {
        // The type is set before the keyboard opens, so the next text, media or voice item goes
        // out as this reply kind.
        replySender.updateMessageType(replyType);
        mDetailMenu.setVisibility(View.GONE);
        mKeyBoard.hiddenKeyboard(View.VISIBLE);
        mKeyBoard.openSoftKeyboard();
        // Marking paid lets showMenuHideKeyboard switch back to the menu when the keyboard is
        // later dismissed.
        detailPresenter.paid = true;
        mKeyBoard.updateFuncsItem(detailPresenter.getKeyboardFuncs(), item -> {
            onFuncItemClick(item);
        });
    }

    private View createHeaderView() {
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches it as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.hh_consulation_detail_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        detailView = (HHConsulationDetailView) view.findViewById(R.id.detail);
        return view;
    }

    private View createFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.hh_empty_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty footer below the messages collapses the keyboard and returns to the
        // menu.
        view.setOnClickListener(v -> {
            mKeyBoard.reset();
            showMenuHideKeyboard();
        });
        return view;
    }

    private void showUnsupportedMobileTip() {
        showToast("手机端暂未支持");
    }

    private void openEvaluation() {
        // Opens evaluation only if the order has not been evaluated yet; otherwise the tap is
        // ignored.
        if (!detailPresenter.isEva())
            ConsultationRouter.evaluation(this, detailPresenter.getOrderId(), detailPresenter.isExpert());
    }

    @Override
    public void onRefresh() {
        ((HHConsulationDetailController) dataController).requestDetail((success, message) -> {
            if (success)
                onDetailLoaded();
            else
                showError(message);
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onItemClicked(int pos) {

    }

    protected V createDetailPresenter() {
        // The base always builds a plain ConsulationDetailHelper from the controller's data.
        // Subclasses that bind V to a subtype override this, because the unchecked cast does not
        // convert the object.
        return (V) new ConsulationDetailHelper(this, ((HHConsulationDetailController) dataController).mData);
    }

    private void onDetailLoaded() {
        // The order here matters. The menu is re-evaluated, playback stops, the presenter and
        // reply factory are rebuilt, then the list, header, notices and bottom bar are bound from
        // the new presenter.
        invalidateOptionsMenu();
        VoicePlayer.getInstance(this).stop();
        detailPresenter = createDetailPresenter();
        replySender = new ReplyMessageFactory(this, detailPresenter.getOrderId());
        replySender.updateMessageType(detailPresenter.getReplyType());
        ArrayList<MessageItem> messages = detailPresenter.getmMessageList();
        // The first load creates the adapter with its header and footer. Later loads only swap the
        // data, so the header view and detailView are kept.
        if (isAdapterNull()) {
            setMessages(messages);
        } else {
            HHMessageAdapter messageAdapter = (HHMessageAdapter) adapter;
            messageAdapter.setNewData(messages);
        }
        detailView.bindData(detailPresenter.SEntities, detailPresenter.normalMDT());
        bindNotifyViews();
        bindBottomBar();
        scrollToEndDelayed();
        // Passing null posts an Update without touching orderStatusTips.
        updateOrderStatus((String) null);
        mRecyclerView.postDelayed(() -> showRecycler(), 10);
        // The unread MDT query is made only when the menu has a badge view; its answer arrives
        // through mdtMsgCallback.
        if (mDetailMenu.haveBageView()) {
            ((HHConsulationDetailController) dataController).getMdtUnReadMsg(mdtMsgCallback);
        }
        showContent();
    }

    private void showRecycler(){
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setMessages(ArrayList<MessageItem> messages) {
        HHMessageAdapter messageAdapter = new HHMessageAdapter(messages);
        messageAdapter.addHeaderView(createHeaderView());
        messageAdapter.addFooterView(createFooterView());
        // A retry tap on a message only resets the keyboard and menu here.
        messageAdapter.itemClickListener = v -> {
            onRetryClick((View) v);
        };
        bindAdapter(messageAdapter);
    }

    private void onRetryClick(View view) {
        resetKeyboardAndMenu();
    }

    private void resetKeyboardAndMenu() {
        mKeyBoard.reset();
        showMenuHideKeyboard();
    }

    private void onOrderCancelled() {
        // Sets the order's state to GIVEUP locally before posting, so the list entry receives both
        // the new state and the cancel tip before this screen closes.
        detailPresenter.getDetailData().order.state = HHConsulationState.GIVEUP.getCode();
        updateOrderStatus(getString(R.string.hh_cancel_order_tips));
        showCenteredToast(getString(R.string.hh_cancel_order_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped. The branches that read data (13, 368, 10001)
        // therefore run only on successful returns.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 21:
                // The result of the pay screen launched with code 21. The bottom bar is rebound
                // after marking paid, and the status tip is cleared.
                detailPresenter.paySuccess();
                bindBottomBar();
                updateOrderStatus("");
                break;
            case 13:
                // A result without a "star" extra rates as 0.
                float star = data.getFloatExtra("star", 0);
                onStarRated(star);
                break;
            case 15:
                onDicomAdded();
                break;
            case 12:
                refreshData();
                break;
            case 17:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 20:
                // Tells the list to reload, marks the invite in the presenter, rebinds the bottom
                // bar, then reloads this detail.
                postReloadEvent();
                detailPresenter.inviteSuccess();
                bindBottomBar();
                refreshData();
                break;
            case 16:
                refreshData();
                break;
            case 368: {
                // A "picker" value of true marks a photo, so isVideo is its negation. A video
                // capture gives picker false, and sendImages is called with isVideo true.
                boolean isPhoto = data.getBooleanExtra("picker", false);
                ArrayList<String> photoPath = data.getStringArrayListExtra(
                        "io.memfis19.annca.camera_video_file_path");
                sendImages(photoPath, !isPhoto);
            }
                break;
            case 25:
                mDetailMenu.hiddenBadge();
                break;
            case 10001:
                // Matisse returns the chosen file paths, which are sent as images.
                ArrayList<String> photoPaths = (ArrayList<String>) Matisse.obtainPathResult(data);
                sendImages(photoPaths, false);
                break;
        }
    }

    private void postReloadEvent() {
        // A Reload event carries no order model, unlike the Update events from updateOrderStatus.
        HHListEvent event = new HHListEvent(HHListEventType.Reload, null);
        event.mEventSource = getEventSource();
        EventBus.getDefault().post(event);
    }

    /**
     * Updates the presenter, then either sets the rating on an existing trailing evaluation row or
     * appends a new one. This reads the last item, so the list must not be empty.
     */
    private void onStarRated(float value) {
        detailPresenter.updateStar(value);
        ArrayList<MessageItem> messageItems = (ArrayList<MessageItem>) ((HHMessageAdapter) adapter).getData();
        MessageItem lastItem = messageItems.get(messageItems.size() - 1);
        // 11: 评价消息类型
        if (lastItem.getItemType() == 11) {
            lastItem.rating = value;
        } else {
            ((HHMessageAdapter) adapter).addData(MessageListBuilder.createEvaluate(value));
        }
        ((HHMessageAdapter) adapter).notifyDataSetChanged();
    }

    private void onDicomAdded() {
        ((HHMessageAdapter) adapter).addData(MessageListBuilder.createNotify(getString(R.string.hh_notify_add_dicom_after_send)));
        scrollToEndDelayed();
    }

    private void sendDicomAsk() {
        showProgress(null);
        // The sender is keyed by this order and the signed-in doctor's id, and is sent as a DAsk
        // reply carrying the directories from selfDicomJson.
        PatientDicomSender sender = new PatientDicomSender(this, detailPresenter.getOrderId(),
                AccountManager.getInstance(this).getmDoctorInfo().doctorid);
        sender.replyType = HHReplyType.DAsk;
        sender.patientDirs = DicomUploadViewModel.selfDicomJson();
        sender.send((success, message) -> {
            dismissProgress();
            if(success)
                onDicomAdded();
            else
                showToast(message);
        });
    }

    private void cancelOrder2() {
        // A progress view stays up until the controller calls back; on success the order is marked
        // cancelled and the screen closes.
        showProgress(null);
        ((HHConsulationDetailController) dataController).cancelOrder((success, message) -> {
            dismissProgress();
            if (success) {
                onOrderCancelled();
            } else {
                showToast(message);
            }
        });
    }

    private void alertDicom2() {
        // Sends the DICOM reminder used by the nurse notice click, with a progress view until the
        // controller replies.
        showProgress(null);
        ((HHConsulationDetailController) dataController).alertDicom((success, message) -> {
            dismissProgress();
            if (success)
                showCenteredToast(getString(R.string.hh_alert_dicom_success));
            else
                showToast(message);
        });
    }

    private void sendCloseAsk() {
        // Closes the ask through the controller after the user has confirmed in the presenter's
        // dialog.
        showProgress(null);
        ((HHConsulationDetailController) dataController).closeAsk((success, message) -> {
            dismissProgress();
            if (success) {
                showCenteredToast(getString(R.string.hh_close_ask_success));
            } else {
                showToast(message);
            }
        });
    }

    private void sendText(String text) {
        // Fills the factory's current content with the text, so it goes out under the active reply
        // type.
        BaseMessageContent content = replySender.getMessageContent();
        content.setmText(text);
        addLocalMessage(content);
    }

    private void sendImages(ArrayList<String> paths, boolean isVideo) {
        BaseMessageContent content = replySender.getMessageContent();
        // The local row is added only after setImagePaths reports success; on error only a toast
        // is shown and nothing is added.
        content.setImagePaths(paths, isVideo, new BaseMessageContent.SendCallback() {
            @Override
            public void onSuccess() {
                addLocalMessage(content);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void sendUrl(String url) {
        BaseMessageContent content = replySender.getMessageContent();
        content.setmSundUrl(url);
        addLocalMessage(content);
    }

    private void addLocalMessage(BaseMessageContent content) {
        ((HHMessageAdapter) adapter).addLocalEntity(MessageListBuilder.convertEntity(content.creatLocalViewModel()));
        scrollToEndDelayed();

        mKeyBoard.resumeEdit();
    }

    @Override
    public void onSendSuccess() {
        // Refreshes the order's list entry for every reply type. Total, Reject and ESupp then get
        // extra handling, and other types stop after the refresh.
        refreshAfterSend();
        if (replySender == null || replySender.getmMessageType() == null)
            return;
        switch (replySender.getmMessageType()) {
            case Total:
                onTotalReplySuccess();
                break;
            case Reject:
                showCenteredToast(getString(R.string.hh_refuse_success));
                // A successful reject ends this screen after the toast.
                finish();
                break;
            case ESupp:
                onEvaluationSupplementSuccess();
                break;
        }
    }

    /**
     * Returns quietly when no detail has loaded. Otherwise it clears the order message color and
     * the status tip, and re-binds the notices for invite orders.
     */
    private void refreshAfterSend() {
        if (detailPresenter == null || detailPresenter.getDetailData() == null) {
            return;
        }
        detailPresenter.getDetailData().order.orderMessage.color = "";
        if (detailPresenter.getDetailData().order.orderService.isInvite()) {
            bindNotifyViews();
        }
        updateOrderStatus("");
    }

    protected void onTotalReplySuccess() {
        // Same-department orders stay open: the presenter updates and the menu is rebound. Other
        // orders clear paid and, when no evaluation row exists and the order is not an invite, get
        // a zero-rated evaluation row.
        if (detailPresenter.getDetailData().order.isSameDept()) {
            detailPresenter.sameDeptRepySuccess();
            mDetailMenu.bindViewModel(detailPresenter.getBottomMenus());
        } else {
            detailPresenter.paid = false;
            if (!detailPresenter.haveEvaInList() && !detailPresenter.getDetailData()
                    .order.orderService.isInvite()) {
                ((HHMessageAdapter) adapter).addData(MessageListBuilder.createEvaluate(0));
                scrollToEndDelayed();
            }
        }
    }

    // ESupp 类型回复发送成功后调用，子类可重写
    protected void onEvaluationSupplementSuccess() {
    }

    protected void updateOrderStatus(String status) {
        // History views post nothing to the list.
        if(isHistory) {
            return;
        }
        HHConsulationModel model = detailPresenter.getDetailData().order;
        // Null keeps the current tip, and any other value replaces it. An empty string clears the
        // tip, as refreshAfterSend and the pay result do, while onOrderCancelled passes the cancel
        // message text.
        if (status != null)
            model.orderStatusTips = status;
        HHListEvent event = new HHListEvent(HHListEventType.Update, model);
        event.mEventSource = getEventSource();
        EventBus.getDefault().post(event);
    }

    // 子类可重写以修改事件来源
    protected HHListEvent.Source getEventSource() {
        return HHListEvent.Source.normal;
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen, loaded by the base activity.
        return R.layout.activity_hhconsulation_detail;
    }
}
