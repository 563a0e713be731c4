/*
 * Full-screen popup around an HHRecordView for recording a voice clip, playing it back and sending
 * it. show resets the view and either starts recording 100 ms later or waits for the view's own
 * start callback. beginRecording records into the cache file and feeds elapsed time to the view.
 * The view's listener handles cancel, send and the control button, which toggles between recording
 * and playback of the recorded path. Every dismissal stops recording and playback, then clears the
 * player and recorder fetched by context.
 */
package pacs.app.galmenix.com.media.voice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.orhanobut.logger.Logger;

import app.galmenix.com.hhsdk.d.TimeFormatter;
import pacs.app.galmenix.com.media.voice.VoicePlayer;
import pacs.app.galmenix.com.media.voice.VoiceRecorder;
import pacs.app.galmenix.com.media.voice.cache.AudioCache;
import pacs.app.galmenix.com.message.widget.funcView.RecordListener;

public class VoiceRecordPopup extends PopupWindow {
    private HHRecordView recordView;
    private Context context;

    public VoiceRecordPopup(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs the dismiss listener (stopRecording) first, so the player and
        // recorder are cleared only after they have been stopped.
        VoicePlayer.getInstance(context).clear();
        VoiceRecorder.createRecorder(context).clear();
    }

    private void initView(Context context) {
        recordView = new HHRecordView(context);
        recordView.listener=new RecordActionListener() {
            @Override
            public void onCancel() {
                // Cancels the recording before stopping playback, then closes the popup.
                VoiceRecorder.createRecorder(VoiceRecordPopup.this.context).cancel(true);
                VoicePlayer.getInstance(VoiceRecordPopup.this.context).stop();
                dismiss();
            }

            @Override
            public void onSend() {
                final VoicePlayer player = VoicePlayer.getInstance(VoiceRecordPopup.this.context);
                player.stop();
                dismiss();
                // The recorder's voice path is reported only when a caller has set finishListener.
                if(finishListener!=null) {
                    finishListener.onFinish(VoiceRecorder.createRecorder(VoiceRecordPopup.this.context).getVoicePath());
                }
            }

            @Override
            public void onControlClick() {
                // When the recorder's onControlClick returns true, the tap controls playback of
                // the recorded file. Otherwise the view is put into its stopped-recording state.
                if(VoiceRecorder.createRecorder(VoiceRecordPopup.this.context).onControlClick()){
                    String voicePath = VoiceRecorder.createRecorder(VoiceRecordPopup.this.context).getVoicePath();
                    final VoicePlayer player = VoicePlayer.getInstance(VoiceRecordPopup.this.context);
                    // A tap during playback of this path pauses it. Otherwise a paused playback is
                    // resumed, and playback starts from the beginning only when resume returns
                    // false.
                    if(player.playing(voicePath)){
                        player.pause();
                        recordView.pausePlay();
                    }else{
                        if(!player.resume()) {
                            player.play(voicePath, new VoicePlayer.PlayCallback() {
                                @Override
                                public void finish() {
                                    recordView.playFinish();
                                }

                                @Override
                                public void progress(int duration, int progress) {
                                    // Each progress tick moves the view's progress and shows the
                                    // duration as formatted time.
                                    recordView.updateProgress(progress);
                                    recordView.updateRecordTime(TimeFormatter.formatTimeFromLong(duration));
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        recordView.playing();
                    }
                }else{
                    recordView.stopRecord();
                }
            }
        };

        recordView.setFocusable(true);
        recordView.setFocusableInTouchMode(true);//设置触屏
        setContentView(recordView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);//设置PopupWindow可获得焦点
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismissal, whether by dismiss() or by the window itself.
        setOnDismissListener(()->stopRecording());
    }

    private void stopRecording(){
        recordView.stopRecord();
        VoicePlayer.getInstance(context).stop();
    }

    public void show(View view,boolean autoStart){
        recordView.reset();
        // Full width and height, anchored at the bottom of the given view's window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        recordView.showBg();
        if(autoStart) {
            scheduleRecordStart();
        }else{
            // Without autoStart, recording waits until the view reports onStart.
            recordView.noAuto(new RecordListener() {
                @Override
                public void onStart() {
                    scheduleRecordStart();
                }

                @Override
                public void onStop() {

                }
            });
        }
    }

    private void scheduleRecordStart(){
        // Posting on recordView runs beginRecording on the view's thread 100 ms later.
        recordView.postDelayed(()->beginRecording(),100);
    }

    private void beginRecording(){
        recordView.hiddenInitView();
        // onComplate puts the view into its stopped state, elapsed time updates the time text, and
        // errors and mic levels change nothing on screen.
        VoiceRecorder.createRecorder(context).start(AudioCache.getRecordFile(context), new VoiceRecorder.RecordCallback() {
            @Override
            public void onComplate() {
                recordView.stopRecord();
            }

            @Override
            public void onUpdateMic(double rate) {
                Logger.e("onUpdateMic ---->"+rate);
            }

            @Override
            public void onRecording(long duration) {
                recordView.updateRecordTime(TimeFormatter.formatTimeFromLong(duration));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Set by the caller before send, otherwise the recorded path goes nowhere.
     */
    public OnFinishListener finishListener;

    public interface OnFinishListener{
        void onFinish(String path);
    }
}
