/*
 * Records microphone audio to a file through a shared singleton and reports elapsed time,
 * completion and start errors to a callback. start() replaces any running recorder and starts a
 * 500 ms timer. Its ticks run on the Handler's thread, advance the elapsed count and stop
 * recording at five minutes. stopRecord() releases the recorder, plays a bundled beep and calls
 * onComplate(); cancel() releases it without a beep and can delete the last file.
 */
package pacs.app.galmenix.com.media.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pacs.app.galmenix.com.R;

public class VoiceRecorder {
    private Timer timer;
    private Handler handler;
    private VoiceRecorder.RecordCallback callback;
    private MediaRecorder recorder;
    private long elapsedMillis;
    private MediaPlayer beepPlayer;
    private String voicePath;

    private static VoiceRecorder instance;

    public static VoiceRecorder createRecorder(Context context) {
        synchronized (VoiceRecorder.class) {
            if (instance == null) {
                instance = new VoiceRecorder(context);
            }
            return instance;
        }
    }

    /**
     * The Handler binds to the constructing thread's Looper, where every timer tick is then
     * handled.
     */
    private VoiceRecorder(Context context) {
        this.cancel(false);
        prepareBeepPlayer(context);
        handler = new Handler();
    }

    private void prepareBeepPlayer(Context context) {
        if (beepPlayer == null) {
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.record);
            try {
                beepPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // Rewinding after each play lets the same prepared beep be started again.
                beepPlayer.setOnCompletionListener(mediaPlayer -> VoiceRecorder.this.rewindBeep(mediaPlayer));
                fd.close();
                beepPlayer.prepare();
            } catch (IOException ex) {
                beepPlayer = null;
            }
        }
    }

    private void rewindBeep(MediaPlayer mediaPlayer) {
        beepPlayer.seekTo(0);
    }

    public void clear() {
        this.callback = null;
    }

    private MediaRecorder newMediaRecorder() {
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(3);
        mediaRecorder.setAudioEncoder(1);
        return mediaRecorder;
    }

    /**
     * Any earlier recording is released first. On failure, onError gets the exception text, and
     * voicePath is still set so cancel(true) can remove the file.
     */
    public synchronized void start(String path, VoiceRecorder.RecordCallback cb) {
        this.cancel(false);
        this.callback = cb;
        this.elapsedMillis = 0L;
        try {
            this.recorder = this.newMediaRecorder();
            this.recorder.setOutputFile(path);
            this.recorder.prepare();
            this.recorder.start();
            this.startTimer();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(ex.toString());
            }
        }
        this.voicePath = path;
    }

    private void playBeep() {
        if (beepPlayer != null) {
            beepPlayer.start();
        }
    }

    /**
     * Removes the file at voicePath only when asked; the recorder and timer are stopped either
     * way.
     */
    public synchronized void cancel(boolean removeVoiceFile) {
        this.releaseRecorder();
        if (removeVoiceFile) {
            deleteVoiceFile();
        }
        this.stopTimer();
    }

    private void deleteVoiceFile() {
        if (voicePath != null) {
            File f = new File(voicePath);
            if (f.exists())
                f.delete();
        }
    }

    /**
     * release() sits in finally, so the recorder is freed and cleared even when stop() throws; the
     * exception is only logged.
     */
    private void releaseRecorder() {
        synchronized (VoiceRecorder.class) {
            try {
                if (this.recorder != null) {
                    try {
                        this.recorder.stop();
                    } finally {
                        this.recorder.release();
                        this.recorder = null;
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex.toString());
            }
        }
    }

    private void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private void startTimer() {
        this.stopTimer();
        this.timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                VoiceRecorder.this.handler.post(() -> {
                    VoiceRecorder.this.onTimerTick();
                });
            }
        };
        // Daemon timer that fires at once and then every 500 ms. Each tick is posted to the
        // Handler rather than run on the timer thread.
        this.timer.schedule(task, 0L, 500L);
    }

    /**
     * Reports the elapsed time before adding 500 ms, so the reports run 0, 500, …, 299500. The
     * tick that brings the count to 300000 calls stopRecord().
     */
    private void onTimerTick() {
        synchronized (VoiceRecorder.class) {
            if (this.recorder != null) {
                if (this.callback != null) {
                    this.callback.onRecording(this.elapsedMillis);
                }
                this.elapsedMillis = this.elapsedMillis + 500;
                // recording stops automatically after five minutes
                if (elapsedMillis >= 5 * 60 * 1000) {
                    this.stopRecord();
                }
            }
        }
    }


    /**
     * Returns early when there is no recorder, so repeated calls give only one beep and one
     * onComplate().
     */
    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        this.stopTimer();
        this.releaseRecorder();
        this.playBeep();
        if (this.callback != null) {
            this.callback.onComplate();
        }
    }

    /**
     * A non-null timer means a recording is running: it is stopped and false is returned.
     * Otherwise true is returned, including when start() failed before the timer began.
     */
    public synchronized boolean onControlClick() {
        if (timer != null) {
            stopRecord();
            return false;
        } else {
            return true;
        }
    }

    public String getVoicePath() {
        return voicePath;
    }

    public interface RecordCallback {
        void onRecording(long elapsedMillis);

        void onComplate();

        void onError(String message);

        void onUpdateMic(double vol);
    }
}
