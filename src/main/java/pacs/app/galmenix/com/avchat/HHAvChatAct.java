/*
 * Runs one video consultation call with a doctor over the NIM AV chat SDK. It either places the
 * call itself (SOURCE 2) or answers one handed in as AVChatData (SOURCE 1). initViews registers
 * every SDK and phone-call observer and takes CallLock; initData starts the camera, plays the
 * connecting tone and then dials or reads the incoming data. The observer callbacks and button
 * handlers end the call through endWithMessage, endCallLocally or the refuse path, and finish
 * releases the lock. The chatData field is shared by all these paths, and each
 * HHAvChatDataController call passes the consultation's order id with its chat id.
 */
package pacs.app.galmenix.com.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.AccountCache;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.d.TimeFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.Set;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppInitializer;
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController;
import pacs.app.galmenix.com.avchat.receiver.PhoneCallStateObserver;
import pacs.app.galmenix.com.avchat.wiget.HHAvCallProfileView;
import pacs.app.galmenix.com.avchat.wiget.HHAvConsulationInfoView;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.utils.StatusBarUtils;

public class HHAvChatAct extends HHActivity implements AVChatStateObserver {

    /**
     * Entry point for an incoming call: the SDK's AVChatData and the consultation travel as
     * extras, and SOURCE 1 tells initViews that this side answers.
     */
    public static void launch(Context context, AVChatData data, HHConsulationModel model) {
        Intent intent = new Intent(context, HHAvChatAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AVCHATDATA", data);
        intent.putExtra("CMODEL", model);
        intent.putExtra("SOURCE", 1);
        context.startActivity(intent);
    }

    /**
     * Entry point for an outgoing call; no AVChatData is passed because call2 in startCall creates
     * it, so chatData stays null until that call succeeds.
     */
    public static void call(Activity context, HHConsulationModel model) {
        Intent intent = new Intent(context, HHAvChatAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SOURCE", 2);
        intent.putExtra("CMODEL", model);
        context.startActivity(intent);
    }

    ImageView mAudioIcon;
    TextView mAudioName;
    Button mCancelBtn;
    Button mSwitchbtn, mSwitchCamera;
    HHAvCallProfileView mProfile;
    View mIncoming;
    TextView mTimeLabel;
    private HHConsulationModel consultation;
    private HHDoctorInfo doctor;
    /**
     * Null on the outgoing side until call2 succeeds, which is why the button handlers and several
     * callbacks check it before using its chat id.
     */
    private AVChatData chatData;
    private boolean isOutgoing;
    View mChating;
    View mChatingMenu;
    View mCallingBottom;
    View mAudioUI;
    private HHAVChatSurface chatSurface;
    private CallTimer callTimer;
    private AVChatCameraCapturer cameraCapturer;
    HHAvConsulationInfoView mConsulationView;

    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered before dialing so that callee acks, hang-ups and control commands that arrive
        // as soon as the call goes out reach the observers below.
        observeChatStates(true);//监听连接情况
        StatusBarUtils.translucent(HHAvChatAct.this);
        chatSurface = new HHAVChatSurface(this, mChating);
        Intent intent = getIntent();
        // A missing SOURCE extra defaults to 1, so an intent without it is treated as an incoming
        // call.
        isOutgoing = intent.getIntExtra("SOURCE", 1) == 2;
        if (isOutgoing) {
            mCallingBottom.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        // Paired with the unLock in finish, so the lock is held for the whole life of this screen.
        CallLock.Companion.lock();
    }

    @Override
    protected void initData() {
        super.initData();
        consultation = (HHConsulationModel) getIntent().getSerializableExtra("CMODEL");
        // initData reads isOutgoing, so it relies on initViews having run first.
        cameraCapturer = AvChatVideoHelper.startCameraCapture();
        HHChatSoundPlayer.instance(this).play(HHChatSoundPlayer.RingerTypeEnum.CONNECTING);
        if (isOutgoing) {
            // The CMODEL extra is required on both paths; consultation is dereferenced here
            // without a null check.
            startCall(consultation.doctorUuid, consultation.orderid);
            doctor = consultation.doctor;
        } else {
            chatData = (AVChatData) getIntent().getSerializableExtra("AVCHATDATA");
            // An incoming call takes the first expert of the order, so expertList must hold at
            // least one entry.
            doctor = consultation.orderService.expertList.get(0);
        }
        if (doctor != null) {
            mProfile.bindData(doctor.photourl, doctor.name, isOutgoing);
        }
    }

    @Override
    protected void onDestroy() {
        // The observers are fields, so the same instances registered in initViews are the ones
        // removed here.
        observeChatStates(false);
        super.onDestroy();
    }

    @Override
    public void finish() {
        HHChatSoundPlayer.instance(this).stop();
        // If the main screen is not open, for example when a call notification started this task,
        // it is opened before this one closes so the user does not land on nothing.
        if (!AppInitializer.isOpenMain()) {
            openMainActivity();
        }
        CallLock.Companion.unLock();
        super.finish();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, HHMainAct.class);
        intent.putExtra("need_auto_update", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The order id rides in extendMessage, so the callee side can tie the call to its
     * consultation; pushSound names the tone used for the push notification.
     */
    private void startCall(String receiveId, String orderId) {
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = orderId;
        notifyOption.pushSound = "calling.mp3";
        AVChatManager.getInstance().call2(receiveId, AVChatType.VIDEO, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                Logger.e("call onSuccess");
                // The chat id exists only from this point, and connectChat reports it together
                // with the order id.
                chatData = avChatData;
                connectChat();
            }

            @Override
            public void onFailed(int code) {
                Logger.e("onFailed --->" + code);
                // Both branches end the screen, because showMessageRes also goes through
                // endWithMessage. A code with no mapped text, say 1234, shows the generic failure
                // string followed by "code:1234".
                int retMsg = AvChatErrorMapper.getErrorMessageRes(code);
                if (retMsg != 0) {
                    showMessageRes(retMsg);
                } else {
                    endWithMessage(getString(R.string.hh_av_call_failed) + "code:" + code);
                }
                // chatData is set only in onSuccess, so this report is sent only if a chat id was
                // already known.
                if (chatData != null) {
                    HHAvChatDataController.getInstance(HHAvChatAct.this).connectFailed(consultation.orderid, chatData.getChatId());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                endWithMessage("异常：" + throwable.getMessage());
                if (chatData != null) {
                    HHAvChatDataController.getInstance(HHAvChatAct.this).connectFailed(consultation.orderid, chatData.getChatId());
                }
            }
        });
    }

    private void connectChat() {
        if ((consultation != null) && (chatData != null))
            HHAvChatDataController.getInstance(this).connect(consultation.orderid, chatData.getChatId());
    }

    /**
     * One flag registers or unregisters all six observers together, with true from initViews and
     * false from onDestroy.
     */
    private void observeChatStates(boolean mark) {
        AVChatManager.getInstance().observeAVChatState(this, mark);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, mark);
        AVChatManager.getInstance().observeControlNotification(controlObserver, mark);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, mark);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, mark);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpObserver, mark);
    }

    /**
     * 在线状态同步（其他ui登录）
     */
    Observer<AVChatOnlineAckEvent> onlineAckObserver = (event) -> onOnlineAckEvent(event);

    private void onOnlineAckEvent(AVChatOnlineAckEvent ackInfo) {
        // Only an event for this call's chat id counts. It means the call was handled on another
        // logged-in device, and this screen ends with a message.
        if (chatData != null && ackInfo.getChatId() == chatData.getChatId())
            showMessageRes(R.string.hh_av_other_platform);
    }

    /**
     * 音视频切换
     */
    Observer<AVChatControlEvent> controlObserver = (event) -> onControlEvent(event);

    private void onControlEvent(AVChatControlEvent event) {
        // Only command 8 (video to audio) is acted on; every other control command is ignored.
        switch (event.getControlCommand()) {
            case 8: // 视频切换为音频
                scheduleAudioSwitch();
                break;
            default:
                break;
        }
    }


    /**
     * 本地来电时自动挂断
     */
    Observer<Integer> autoHangUpObserver = (event) -> onAutoHangUp(event);

    /**
     * The Integer payload is not used; any local phone call hangs up the video call.
     */
    private void onAutoHangUp(Integer info) {
        endOnInterrupt();
    }

    private void endOnInterrupt() {
        onHandUp();
        showToast("已挂断视频");
    }

    /** The message of a call failure code; a code with no message of its own gets the generic one with the code. */
    private String errorMessage(int code) {
        int res = AvChatErrorMapper.getErrorMessageRes(code);
        // Same mapping as in startCall's onFailed, but it returns the text so that callers can
        // only toast it without ending the call.
        return res != 0 ? getString(res) : getString(R.string.hh_av_call_failed) + "code:" + code;
    }

    private void showMessageRes(int retMsg) {
        endWithMessage(getString(retMsg));
    }

    /**
     * Ends the call without reporting an end time. Video is released first, then any ringing is
     * replaced by the hang-up tone, then the timer stops and the screen finishes. getCallTimer
     * creates a timer if none exists, so this is valid before the chat started.
     */
    private void endWithMessage(String message) {
        releaseSession();
        HHChatSoundPlayer.instance(this).stop();
        HHChatSoundPlayer.instance(this).playHandUp();
        showToast(message);
        getCallTimer().stop();
        finish();
    }

    /**
     * 通话状态监听
     * 对方挂断
     */
    Observer<AVChatCommonEvent> hangUpObserver = (event) -> onPeerHangUp(event);

    private void onPeerHangUp(AVChatCommonEvent event) {
        Logger.e("get hangup from other");
        // A hang-up for this chat ends it locally with an end-time report. A hang-up for another
        // chat id still shows the broken-call toast and sends this side's own hang-up through
        // onHandUp.
        if (chatData != null && event.getChatId() == chatData.getChatId()) {
            endCallLocally();
            showToast(getString(R.string.hh_av_broke));
        } else {
            showToast(getString(R.string.hh_av_broke));
            onHandUp();
        }

    }

    /**
     * Shared ending for a call that was established: besides releasing video and sounds, it
     * reports the end time. It therefore needs both consultation and chatData non-null.
     */
    private void endCallLocally() {
        releaseSession();
        HHChatSoundPlayer.instance(this).stop();
        HHAvChatDataController.getInstance(this).endTime(consultation.orderid, chatData.getChatId());
        getCallTimer().stop();
        HHChatSoundPlayer.instance(this).playHandUp();
        finish();
    }

    /**
     * 主叫方收到被叫方发来的响应
     */
    Observer<AVChatCalleeAckEvent> calleeAckObserver = (event) -> onCalleeAck(event);

    private void onCalleeAck(AVChatCalleeAckEvent ackInfo) {
        // Busy and reject both show the busy text and end the screen. Only a reject is also
        // reported through refuse, while an agree stops the ringback and opens the chat UI; other
        // ack events are ignored.
        if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            Logger.e("CALLEE_ACK_BUSY");
            showMessageRes(R.string.hh_av_calling_busy);
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            HHAvChatDataController.getInstance(this).refuse(consultation.orderid, chatData.getChatId());
            Logger.e("CALLEE_ACK_REJECT");
            showMessageRes(R.string.hh_av_calling_busy);
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            Logger.e("CALLEE_ACK_AGREE");
            HHChatSoundPlayer.instance(this).stop(); // 停止播放提示音
            showChatUi();
        }
    }

    private void scheduleAudioSwitch() {
        // Both the local switch (after the control command is sent) and the remote one (control
        // event 8) end up here. The UI changes 500 ms later, on mSwitchbtn's message queue.
        mSwitchbtn.postDelayed(() -> switchToAudioUi(), 500);
    }

    /**
     * Turns the video layout into an audio-only one. Both switch buttons are hidden, so the call
     * cannot switch back, and the audio goes to the speaker.
     */
    private void switchToAudioUi() {
        showCenteredToast(getString(R.string.hh_av_switch_audio_model));
        mSwitchbtn.setVisibility(View.GONE);
        mSwitchCamera.setVisibility(View.GONE);
        mAudioUI.setVisibility(View.VISIBLE);
        chatSurface.hideVideos();
        AVChatManager.getInstance().setSpeaker(true);
        if (doctor != null) {
            mAudioName.setText(doctor.name);
            Glide.with(this).load(doctor.photourl).apply(new RequestOptions().centerCrop()).into(mAudioIcon);
        }
    }

    /**
     * Asks the peer to drop video by sending command 8. The local UI switches only once the send
     * succeeds, and a failure only shows a toast, so the video call goes on.
     */
    protected void onSwitch2Audio() {
        if (chatData == null) {
            showToast("视频数据丢失");
            return;
        }
        // 8: 视频切换为音频
        AVChatManager.getInstance().sendControlCommand(chatData.getChatId(), (byte) 8, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HHAvChatAct.this.scheduleAudioSwitch();
            }

            @Override
            public void onFailed(int code) {
                showToast(errorMessage(code));
            }

            @Override
            public void onException(Throwable exception) {
                showToast("异常：" + exception.getMessage());
            }
        });
    }

    protected void switchCamera() {
        if (cameraCapturer != null)
            cameraCapturer.switchCamera();
    }

    /**
     * Needs chatData from the incoming intent; without it the screen ends at once.
     */
    protected void onAccept() {
        if (chatData == null) {
            endWithMessage("数据丢失，无法视频");
            return;
        }
        AVChatManager.getInstance().accept2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Logger.e("accept success");
                showChatUi();
            }

            @Override
            public void onFailed(int code) {
                Logger.e("accept failed" + code);
                // A failure code of -1 is shown as a local video error; every other code is shown
                // as a network error. Both end the screen.
                if (code == -1) {
                    showMessageRes(R.string.hh_av_local_video_error);
                } else {
                    showMessageRes(R.string.hh_av_calling_net_error);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e("accept onException" + exception.getMessage());
                endWithMessage("视频异常" + exception.getMessage());
            }
        });
        // The ringtone stops as soon as accept2 is issued, without waiting for its result.
        HHChatSoundPlayer.instance(this).stop();
    }


    /**
     * Reached from two paths: accept2 success on the incoming side and a callee AGREE ack on the
     * outgoing side. It starts the visible timer, reports the start time and auto-hides the menu.
     */
    private void showChatUi() {
        Logger.e("acceptUI");
        mIncoming.setVisibility(View.GONE);
        mChating.setVisibility(View.VISIBLE);
        getCallTimer().start();
        HHAvChatDataController.getInstance(this).startTime(consultation.orderid, chatData.getChatId());
        scheduleMenuHide();
        // Tapping anywhere on the video area toggles the call menu.
        mChating.setOnClickListener(v -> onChatScreenClick(v));
        mConsulationView.setData(consultation);
    }

    private void onChatScreenClick(View v) {
        toggleChatMenu();
    }

    private void toggleChatMenu() {
        // If the menu is showing, it is hidden. If it is hidden, it is shown and a new auto-hide
        // is scheduled 2.5 s later.
        boolean hide = mChatingMenu.getVisibility() == View.VISIBLE;
        mChatingMenu.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (!hide) scheduleMenuHide();
    }

    private void scheduleMenuHide() {
        mChatingMenu.postDelayed(() -> hideChatMenu(), 2500);

    }

    private void hideChatMenu() {
        mChatingMenu.setVisibility(View.GONE);
    }

    /**
     * Declines an unanswered call. On success it plays the hang-up tone, releases video and
     * finishes, without stopping the timer or reporting an end time, since no chat UI was started.
     */
    protected void onRefuse() {
        if (chatData == null) {
            endWithMessage("数据丢失，无法视频");
            return;
        }
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                HHChatSoundPlayer.instance(HHAvChatAct.this).playHandUp();
                releaseSession();
                finish();
            }

            @Override
            public void onFailed(int code) {
                endWithMessage("视频异常:code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                endWithMessage("视频异常:" + exception.getMessage());
            }
        });
        HHChatSoundPlayer.instance(this).stop();
    }

    /**
     * Hangs up an established call. The peer is told through hangUp2, and only its success leads
     * to endCallLocally with the end-time report; a failure still ends the screen, but without
     * that report.
     */
    protected void onHandUp() {
        if (chatData == null) {
            endWithMessage("数据丢失，无法视频");
            return;
        }
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                endCallLocally();
            }

            @Override
            public void onFailed(int code) {
                endWithMessage("视频异常:code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                endWithMessage("视频异常:" + exception.getMessage());
            }
        });

    }

    /**
     * Caller-side cancel before an answer. The cancel is reported only when call2 has already
     * produced a chat id; onRefuse then either hangs up that chat or, with no chatData, ends with
     * the data-lost message.
     */
    protected void onCancel() {
        if (chatData != null) {
            HHAvChatDataController.getInstance(this).cancelCall(consultation.orderid, chatData.getChatId());
        }
        onRefuse();
    }

    @Override
    public void onJoinedChannel(int code, String s, String s1, int i) {
        // The join result code goes to onConnectServerResult, where 200 is the only code that
        // keeps the call going.
        onConnectServerResult(code);
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {
        // Any account that joins the channel is shown in the large view.
        chatSurface.showLargeVideo(account);
    }

    @Override
    public void onUserLeave(String account, int event) {
        // Only a departure of the other party with event -1 ends the call; the user's own leave
        // events and other event codes are ignored.
        if ((!isSelfAccount(account)) && event == -1) {
            showToast("对方离开通话");
            onHandUp();
        }
    }

    protected void onConnectServerResult(int code) {
        if (code != 200)
            endWithMessage("连接服务器错误" + code);
    }

    private boolean isSelfAccount(String account) {
        // The cached UUID is compared as a string with the SDK account, so a missing cache value
        // never matches.
        return TextUtils.equals(account, String.valueOf(AccountCache.getCacheUUID()));
    }

    @Override
    public void onDisconnectServer(int code) {
        // A server disconnect ends the screen, with the same code-to-text mapping as the call
        // failures.
        endWithMessage(errorMessage(code));
    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onCallEstablished() {
        Logger.e("onCallEstablished");
        // Puts this side's own account in the small view once the call is set up; a failure here
        // is only printed and the call goes on.
        try {
            chatSurface.showSmallVideo(NimLoginManager.getInstance().getAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {

    }

    @Override
    public void onAVRecordingStart(String s, String s1) {

    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onAudioEffectPlayEvent(int i, int i1) {

    }

    @Override
    public void onAudioEffectPreload(int i, int i1) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Left empty so that the back key cannot leave a running call; the screen closes only through
     * the call buttons or SDK events.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAudioDeviceChanged(int devices, Set<Integer> types, boolean connected) {

    }

    @Override
    public void onAudioRecordingStart(String s) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long current, long total) {

    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] videoFrames, VideoFilterParameter parameter) {
        return false;
    }

    @Override
    public void onPublishVideoResult(int errorCode) {

    }

    @Override
    public void onSubscribeAudioResult(int errorCode) {

    }

    @Override
    public void onUnpublishVideoResult(int errorCode) {

    }

    @Override
    public void onUnsubscribeAudioResult(int errorCode) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats stats) {

    }

    @Override
    public void onLiveEvent(int liveEvent) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onRemotePublishVideo(String account, int[] mediaTrackInfo) {

    }

    @Override
    public void onUnsubscribeVideoResult(String account, int mediaType, int errorCode) {

    }

    @Override
    public void onRemoteUnpublishVideo(String account) {

    }

    @Override
    public void onSubscribeVideoResult(String account, int mediaType, int errorCode) {

    }

    /**
     * Built lazily and kept for the screen's life. onTimer shows elapsed seconds in mTimeLabel,
     * and onHeart reports a heartbeat that dereferences chatData. That is safe only once start has
     * run in showChatUi, after chatData was set.
     */
    private CallTimer getCallTimer() {
        if (callTimer == null) {
            callTimer = new CallTimer(new CallTimer.TimerListener() {
                @Override
                public void onTimer(long seconds) {
                    mTimeLabel.setText(TimeFormatter.formatTimeFromLong(seconds));
                }

                @Override
                public void onHeart() {
                    HHAvChatDataController.getInstance(HHAvChatAct.this).sendHeart(consultation.orderid, chatData.getChatId());
                }
            });
        }
        return callTimer;
    }

    private void releaseSession() {
        // Every ending path calls this before finishing, so camera capture and the video session
        // are shut down through the helper.
        AvChatVideoHelper.close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avchat_layout;
    }
}
