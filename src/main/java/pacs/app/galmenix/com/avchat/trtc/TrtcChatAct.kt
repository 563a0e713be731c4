/*
 * Runs the caller's side of an audio or video consultation call with a doctor. `call` starts it
 * with the consultation model stored under "CMODEL". `initData` reads that model, builds a
 * `CallSession` bound to the two video views, and calls `startRun`. The session then reports
 * progress through the `CallListener` callbacks: an accept leads to `startChatting`, and every
 * handled hang-up type ends in `finish`. `finish` stops the timer, releases the session and clears
 * the message listeners; `onDestroy` unregisters the EventBus subscription made in `initViews`.
 */
package pacs.app.galmenix.com.avchat.trtc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.galmenix.com.hhsdk.model.HHDoctorInfo
import app.galmenix.com.hhsdk.d.TimeFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.orhanobut.logger.Logger
import com.tencent.rtmp.ui.TXCloudVideoView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.application.AppInitializer
import pacs.app.galmenix.com.avchat.CallTimer
import pacs.app.galmenix.com.avchat.HHChatSoundPlayer
import pacs.app.galmenix.com.avchat.data.HHAvChatDataController
import pacs.app.galmenix.com.avchat.trtc.session.CallListener
import pacs.app.galmenix.com.avchat.trtc.session.CallSession
import pacs.app.galmenix.com.avchat.trtc.session.RenderViews
import pacs.app.galmenix.com.avchat.trtc.tim.Body
import pacs.app.galmenix.com.avchat.trtc.tim.TCommand
import pacs.app.galmenix.com.avchat.trtc.tim.TimMessageDispatcher
import pacs.app.galmenix.com.avchat.wiget.HHAvCallProfileView
import pacs.app.galmenix.com.avchat.wiget.HHAvConsulationInfoView
import pacs.app.galmenix.com.conslulation.event.HHCEvent
import pacs.app.galmenix.com.conslulation.event.HHCEventType
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel
import pacs.app.galmenix.com.main.HHMainAct
import pacs.app.galmenix.com.uikit.HHActivity
import pacs.app.galmenix.com.utils.StatusBarUtils

class TrtcChatAct : HHActivity(), CallListener {

    /**
     * Read from the launch intent; stays null if the extra is missing or is not a
     * `HHConsulationModel`, and every order id derived from it is then null.
     */
    private var consultationModel: HHConsulationModel? = null
    private var doctorInfo: HHDoctorInfo? = null
    /**
     * Stays null until `getTimer` first creates it.
     */
    private var timer: CallTimer? = null
    /**
     * Set only by `initViewModel`, so any callback or click that reaches it before `initData`
     * would throw.
     */
    private lateinit var viewModel: CallSession
    lateinit var mCallingBottom: View
    lateinit var mProfile: HHAvCallProfileView
    lateinit var mCancelBtn: Button
    lateinit var mChating: View
    lateinit var mTimeLabel: TextView
    lateinit var mIncoming: View
    lateinit var mChatingMenu: View
    lateinit var mSwitchbtn: Button
    lateinit var mConsulationView: HHAvConsulationInfoView
    lateinit var mSwitchCamera: Button
    lateinit var mAudioUI: View
    lateinit var mAudioIcon: ImageView
    lateinit var mAudioName: TextView

    /**
     * Failures reported by the session are ignored, so the screen stays as it is.
     */
    override fun onFail(code: Long) {

    }

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtils.translucent(this)
        mCallingBottom.setVisibility(View.GONE)
        mCancelBtn.setVisibility(View.VISIBLE)
        // Paired with the unregister in `onDestroy`; without it, `handleEvent` never receives
        // events.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        super.initData()
        consultationModel = intent.getSerializableExtra("CMODEL") as? HHConsulationModel
        doctorInfo = consultationModel?.doctor
        // Must run before `startRun`, because the session needs its listener and render views
        // before the call starts.
        initViewModel()
        doctorInfo?.let { mProfile.bindData(it.photourl, it.name, true) }
        viewModel.startRun()
    }

    private fun initViewModel() {
        viewModel = CallSession(this@TrtcChatAct, consultationModel)
        viewModel.setListener(this)
        val localVideos = findViewById<TXCloudVideoView>(R.id.small_size_preview)
        val remoteVideos = findViewById<TXCloudVideoView>(R.id.large_size_preview)
        viewModel.initRenders(RenderViews(localVideos, remoteVideos))
        // Only the BUSY command is acted on here; any other message body is ignored, and accept or
        // reject commands reach the activity through `onCmd` instead.
        TimMessageDispatcher.getInstance(this@TrtcChatAct).addNewMessageListener(object : TimMessageDispatcher.MessageListener {
            override fun onMessage(body: Body?, userId: String?) {
                if (body != null) {
                    val command: String? = body.command
                    if (command == TCommand.BUSY.command) viewModel.doHangup(HangupType.OnBusy)
                }
            }
        })
    }

    override fun finish() {
        releaseResources()
        HHChatSoundPlayer.instance(this).stop()
        // When the main screen is not open, it is started before this activity closes, so the user
        // does not leave the app after the call.
        if (!AppInitializer.isOpenMain()) goToMain()
        // Clears the dispatcher's listeners, including the BUSY listener added in `initViewModel`.
        TimMessageDispatcher.getInstance(this@TrtcChatAct).clearListener()
        super.finish()
    }


    private fun goToMain() {
        val intent = Intent(this, HHMainAct::class.java)
        intent.putExtra("need_auto_update", true)
        // Needed because the main screen may be started after this activity has left the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun releaseResources() {
        getTimer()?.stop()
        viewModel.release()
    }

    /**
     * Leaving the body empty disables the back key, so the call can only end through hang-up,
     * cancel or a session callback.
     */
    override fun onBackPressed() {
    }

    fun onHandUp(v: View) {
        viewModel.doHangupClick()
    }

    fun onCancel(v: View) {
        viewModel.doCancelClick()
    }

    fun onSwitchAudio(v: View) {
        viewModel.rtc.switch2Audio()
        switchToAudio()
    }

    fun onSwitchCamera(v: View) {
        viewModel.rtc.switchCamera()
    }

    private fun showChatUi() {
        mIncoming.setVisibility(View.GONE)
        mChating.setVisibility(View.VISIBLE)
        getTimer()?.start()
        // Records the start of the consultation for this order and room, paired with `endTime` in
        // the HangUp case of `onFinishVideo`.
        HHAvChatDataController.getInstance(this).startTime(consultationModel?.orderid, viewModel.getRoomId().toLong())
        // The in-call menu appears when the chat starts and is hidden 2.5 seconds later.
        hideMenuDelayed()
        mChating.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                toggleChatingMenu()
            }
        })
        mConsulationView.setData(consultationModel)
    }

    private fun switchToAudio() {
        showCenteredToast(getString(R.string.hh_av_switch_audio_model))
        mSwitchbtn.visibility = View.GONE
        mSwitchCamera.visibility = View.GONE
        mAudioUI.visibility = View.VISIBLE
        val view = findViewById<View>(R.id.large_size_preview)
        view.visibility = View.GONE
        // Turns on the loudspeaker, because the large video view that the user was watching is now
        // hidden.
        AVChatManager.getInstance().setSpeaker(true)
        doctorInfo?.let {
            mAudioName.setText(it.name)
            Glide.with(this).load(it.photourl).apply(RequestOptions().centerCrop()).into(mAudioIcon)
        }

    }

    private fun toggleChatingMenu() {
        val visible = mChatingMenu.getVisibility() == View.VISIBLE
        mChatingMenu.setVisibility(if (visible) View.GONE else View.VISIBLE)
        // Only opening the menu schedules an automatic hide; closing it by tap hides it at once.
        if (!visible) hideMenuDelayed()
    }

    private fun hideMenuDelayed() {
        mChatingMenu.postDelayed(object : Runnable {
            override fun run() {
                mChatingMenu.setVisibility(View.GONE)
            }
        }, 2500)
    }

    // Lazily creates the timer that updates the call duration and sends heartbeats
    private fun getTimer(): CallTimer? {
        // The `onTimer` callback formats the elapsed seconds, for example 65, into the duration
        // label. `onHeart` reports the order and room to the data controller on each heartbeat.
        if (timer == null) timer = CallTimer(object : CallTimer.TimerListener {
            override fun onTimer(second: Long) {
                mTimeLabel.setText(TimeFormatter.formatTimeFromLong(second))
            }

            override fun onHeart() {
                HHAvChatDataController.getInstance(this@TrtcChatAct).sendHeart(consultationModel?.orderid, viewModel.getRoomId().toLong())
            }
        })
        return timer
    }

    private fun startChatting(userId: String) {
        // The flag is set before the ringing sound stops and the chat starts, so the session
        // already treats the call as connected.
        viewModel.mInChatting = true
        viewModel.stopSound()
        viewModel.rtc.startChat()
        beginRemoteRender(userId)
    }

    private fun beginRemoteRender(userId: String) {
        // Remote rendering may already be running from `onUserEnterRoom`; this path also switches
        // the screen to the chat UI.
        viewModel.startRemoteRender(userId)
        showChatUi()
    }

    /**
     * Only HangUp records the end time, and only Cancel sends a cancel before closing. Any other
     * type does nothing and leaves the activity open.
     */
    override fun onFinishVideo(type: HangupType, userId: String) {
        when (type) {
            HangupType.HangUp -> {
                HHAvChatDataController.getInstance(this).endTime(consultationModel?.orderid, viewModel.getRoomId().toLong())
                showToast("通话已挂断")
                finish()
            }
            HangupType.Cancel -> {
                showToast("通话已取消")
                viewModel.sendCancel()
                finish()
            }
            HangupType.OTHER_HANGUP -> {
                showToast("对方已挂断")
                finish()
            }
            HangupType.OnRefuse -> {
                showToast("对方已拒绝")
                finish()
            }
            HangupType.OnBusy -> {
                showToast("对方在通话中")
                finish()
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trtc_chat_layout
    }

    /**
     * Starts rendering the remote user as soon as they join, without switching to the chat UI or
     * starting the timer; that happens only on accept.
     */
    override fun onUserEnterRoom(userId: String) {
        viewModel.startRemoteRender(userId)
    }

    override fun onUserAccept(userId: String) {
        startChatting(userId)
    }

    /**
     * ACCEPT starts the chat. Both reject variants hang up as a refusal. Every other command is
     * only logged.
     */
    override fun onCmd(cmd: String, userId: String) {
        Logger.e("onCmd ===========--------------> " + cmd + " ====================")
        if (cmd == TCommand.ACCEPT.command) {
            startChatting(userId)
        } else if (cmd == TCommand.REJECT.command || cmd == TCommand.REJECT_wmp.command) {
            viewModel.doHangup(HangupType.OnRefuse)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: HHCEvent) {
        // Maps the event onto the same path as a REJECT command, with an empty user id, so it is
        // handled as a refusal.
        if (event.type == HHCEventType.REJECT_wmp) onCmd(TCommand.REJECT.command, "")
    }

    override fun onCallSuccess() {
        // Reports the order and room id to the data controller once the session reports that the
        // call went through.
        HHAvChatDataController.getInstance(this).connect(consultationModel?.orderid, viewModel.getRoomId().toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun call(activity: Activity, model: HHConsulationModel) {
            val intent = Intent(activity, TrtcChatAct::class.java)
            // SINGLE_TOP makes the system reuse an instance already at the top of the task instead
            // of stacking a second call screen; NEW_TASK lets the start happen from a context that
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CMODEL", model as Serializable)
            activity.startActivity(intent)
        }
    }
}
