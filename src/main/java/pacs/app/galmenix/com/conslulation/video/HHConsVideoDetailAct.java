/*
 * Extends the consultation detail screen with video appointments: setting the call time and
 * starting the call. initData creates an HHVideoDataController for the intent's orderId and passes
 * the camera and record-audio permissions to requestPermissionsIfNeeded. createDetailPresenter
 * supplies a VideoDetailHelper, and the code casts detailPresenter to it at each use. A StartVideo
 * event runs a server check and then launches one of three call paths. A SetTime event, or a tap
 * on the active time message, opens a picker; the chosen date goes to the server and, on success,
 * is added to the chat, pushed to the order status and used to refresh the controls.
 */
package pacs.app.galmenix.com.conslulation.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.HHAvChatAct;
import pacs.app.galmenix.com.avchat.trtc.TrtcChatAct;
import pacs.app.galmenix.com.avchat.trtc.tim.TimClient;
import pacs.app.galmenix.com.conslulation.HHConsulationDetailAct;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.helper.ConsulationDetailHelper;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.video.data.HHVideoDataController;
import pacs.app.galmenix.com.message.HHMessageAdapter;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;
import pacs.app.galmenix.com.wxapi.WxApiManager;

public class HHConsVideoDetailAct extends HHConsulationDetailAct {
    /**
     * Assigned by HHConsVideoDetailAct_ViewBinding; it shows the notify model built by the helper.
     */
    HHNotifyView mNotifyTime;

    private HHVideoDataController videoDataController;

    @Override
    protected ConsulationDetailHelper createDetailPresenter() {
        return createHelper();
    }

    @Override
    protected void initData() {
        super.initData();

        videoDataController = new HHVideoDataController(this, getIntent().getStringExtra("orderId"));

        requestMediaPermissions();
    }

    protected VideoDetailHelper createHelper() {
        // Casts dataController to HHConsulationDetailController and hands its mData to the helper;
        // subclasses can override this to supply another helper.
        return new VideoDetailHelper(this, ((HHConsulationDetailController) dataController).mData);
    }

    @Override
    public void handleEvent(HHCEvent event) {
        switch (event.type) {
            case StartVideo:
                checkBeforeVideo();
                break;
            case SetTime:
                showTimePicker();
                break;
            default:
                break;
        }

        // Every event reaches the base class, including StartVideo and SetTime after they are
        // handled here.
        super.handleEvent(event);
    }

    private void requestMediaPermissions() {
        // Uses request code 123. onRequestPermissionsResult only delegates, and launchVideo checks
        // the grants again before a plain call.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, 123);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkBeforeVideo() {
        showLoading();
        videoDataController.beforeVideo((success, error) -> onBeforeVideoResult(success, error));
    }

    private void onBeforeVideoResult(boolean success, String error) {
        dismissProgress();

        // A failed check shows the server's message in a dialog that cannot be dismissed by back
        // or an outside tap, only by its button.
        if (success) {
            launchVideo();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(error)
                    .setCancelable(false)
                    .setPositiveButton(R.string.hh_i_known, null)
                    .show();
        }
    }

    private void launchVideo() {
        // The checks run in order. An isFromWmp order opens the mini program with the doctor and
        // order ids. An isFromTrtc order first logs in to TIM with the order's token. Only the
        // remaining orders need the audio and camera grants before HHAvChatAct starts.
        if (((VideoDetailHelper) detailPresenter).isFromWmp()) {
            HHConsulationModel order = ((VideoDetailHelper) detailPresenter).getDetailData().order;
            WxApiManager.share(this).openMini(this, order.doctorUuid, order.orderid);
            return;
        }

        if (((VideoDetailHelper) detailPresenter).isFromTrtc()) {
            showLoading();
            HHConsulationModel order = ((VideoDetailHelper) detailPresenter).getDetailData().order;
            // The loading indicator stays up until onTrtcLoginResult dismisses it; TrtcChatAct
            // starts only after a successful login.
            TimClient.login(this, order.orderMessage.tencentToken, (success, error) -> onTrtcLoginResult(order, success, error));
            return;
        }

        // Audio is checked before camera, so when both are denied only the audio message appears.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showAlertDialog(getString(R.string.permission_error_audio));
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showAlertDialog(getString(R.string.permission_error_camera));
            return;
        }

        HHAvChatAct.call(this, ((VideoDetailHelper) detailPresenter).getDetailData().order);
    }

    private void onTrtcLoginResult(HHConsulationModel order, boolean success, String error) {
        dismissProgress();

        if (success) {
            TrtcChatAct.call(this, order);
        } else {
            showToast(error);
        }
    }

    private void showAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hh_alert_tips)
                .setMessage(message)
                .setPositiveButton(R.string.hh_ok, null)
                .show();
    }

    protected void showTimePicker() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener((item) -> onTimeSelected(item));
        pvTime.show();
    }

    private void onTimeSelected(Date date) {
        // The chosen date reaches updateTime 200 ms later, through the recycler view's message
        // queue.
        mRecyclerView.postDelayed(() -> updateTimeDelayed(date), 200);
    }

    private void updateTimeDelayed(Date date) {
        updateTime(date);
    }

    @Override
    protected void onChildItemClick(View view, int position) {
        if (view.getId() != R.id.h_notify_text) {
            super.onChildItemClick(view, position);
            return;
        }

        // Only a message whose showUpdateTime is still set reopens the picker. createTimeMessage
        // gives that flag to the newest time message and clears it from earlier ones.
        if (((MessageItem) ((VideoDetailHelper) detailPresenter).getmMessageList().get(position)).getModel().showUpdateTime) {
            showTimePicker();
        }
    }

    private void addTimeMessage(Date date) {
        ((HHMessageAdapter) adapter).addLocalEntity(MessageListBuilder.convertEntity(((VideoDetailHelper) detailPresenter).createTimeMessage(date)));

        scrollToEndDelayed();
    }

    private void refreshTimeState() {
        // Runs only if the time was unset when the helper was built: the controls are rebuilt from
        // the order, and the bottom bar and notify view are rebound.
        if (!((VideoDetailHelper) detailPresenter).isTimeProvided()) {
            ((VideoDetailHelper) detailPresenter).initControl();
            bindBottomBar();
            bindNotifyTime();
        }
    }

    @Override
    protected void bindNotifyViews() {
        super.bindNotifyViews();
        bindNotifyTime();
    }

    private void bindNotifyTime() {
        mNotifyTime.bindModel(((VideoDetailHelper) detailPresenter).buildNotifyModel());
    }

    private void updateTime(Date date) {
        // Rejects dates 600 ms or more in the past. For example, a date 1000 ms before now gives
        // -1000, which is <= -600, so a toast shows and nothing is sent.
        if ((date.getTime() - System.currentTimeMillis()) <= -600) {
            showToast(getString(R.string.hh_video_time_short));
            return;
        }

        showProgress((String) null);
        // The server receives seconds; for example, 90,500 ms becomes 90 s.
        videoDataController.updateTime(date.getTime() / 1000, (success, error) -> onUpdateTimeResult(date, success, error));
    }

    private void onUpdateTimeResult(Date date, boolean success, String error) {
        dismissProgress();

        // On success the steps run in this order: toast, then the time message (whose creation
        // also stores the new provideTime), then the order status with the helper's tag, then the
        // control refresh.
        if (success) {
            showCenteredToast(getString(R.string.hh_av_time_set_success));
            addTimeMessage(date);
            updateOrderStatus(((VideoDetailHelper) detailPresenter).getNotifyTimeTag());
            refreshTimeState();
        } else {
            showToast(error);
        }
    }
}
