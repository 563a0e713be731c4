/*
 * Plays one audio file at a time through a shared singleton and reports progress and completion to
 * a per-play callback. play() releases any earlier player, then starts a new one plus a 100 ms
 * timer whose ticks move to the Handler's thread to read the position. On completion the player is
 * released, a bundled end tone plays, and then finish() is called. getAudioTime() uses its own
 * temporary player, so current playback is untouched.
 */
package pacs.app.galmenix.com.media.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pacs.app.galmenix.com.R;

public class VoicePlayer {

    public interface PlayCallback {
        void finish();

        void cancel();

        void progress(int duration, int progress);
    }

    private static VoicePlayer instance;
    private MediaPlayer player;
    private MediaPlayer endSoundPlayer;
    private PlayCallback callback;
    private Timer progressTimer;
    private Handler handler;
    private String currentPath;

    /**
     * The first caller's Context sets up audio routing and the end tone for the whole life of the
     * singleton.
     */
    public static VoicePlayer getInstance(Context context) {
        synchronized (VoicePlayer.class) {
            if (instance == null) {
                instance = new VoicePlayer(context);
            }
            return instance;
        }
    }

    /**
     * The Handler binds to the constructing thread's Looper, so progress callbacks run on that
     * thread.
     */
    private VoicePlayer(Context context) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mgr.setMode(AudioManager.MODE_NORMAL);
        mgr.setSpeakerphoneOn(true);
        prepareEndSound(context);
        handler = new Handler();
    }

    public void clear() {
        callback = null;
    }

    /**
     * Returns true once playback starts. If the source can't be set or prepared, the player is
     * dropped and false is returned.
     */
    public boolean play(String path, VoicePlayer.PlayCallback callback) {
        this.stop();
        this.currentPath = path;
        // A callback that is still set here is told cancel() before the new one replaces it.
        if (this.callback != null) {
            this.callback.cancel();
            this.callback = null;
        }
        this.callback = callback;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            player.setDataSource(path);
            player.prepare();
            player.setOnCompletionListener(mediaPlayer -> VoicePlayer.this.onPlayCompleted(mediaPlayer));
            player.start();
            startProgressTimer();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.player = null;
        return false;
    }

    /**
     * stop() inside resetPlayback still sees the player, so the callback gets cancel() just before
     * finish(); clearing it afterwards keeps later stop() calls from reaching it.
     */
    private void onPlayCompleted(MediaPlayer mediaPlayer) {
        resetPlayback();
        if (callback != null) {
            callback.finish();
            callback = null;
        }
    }

    public synchronized void stop() {
        stopProgressTimer();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            if (callback != null) {
                callback.cancel();
            }
        }
    }

    public void pause() {
        if (player != null)
            player.pause();
        stopProgressTimer();
    }

    /**
     * Returns false when no player exists, as after stop() or completion.
     */
    public boolean resume() {
        if (player != null) {
            player.start();
            startProgressTimer();
        }
        return player != null;
    }

    private void resetPlayback() {
        this.stop();
        playEndSound();
    }

    private void playEndSound() {
        if (endSoundPlayer != null)
            endSoundPlayer.start();
    }

    /**
     * If the resource can't be read, the field stays null and playEndSound does nothing.
     */
    private void prepareEndSound(Context context) {
        if (endSoundPlayer == null) {
            endSoundPlayer = new MediaPlayer();
            endSoundPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.playend);
            try {
                endSoundPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                endSoundPlayer.setOnCompletionListener(mediaPlayer -> VoicePlayer.this.rewindEndSound(mediaPlayer));
                fd.close();
                endSoundPlayer.prepare();
            } catch (IOException ex) {
                endSoundPlayer = null;
            }
        }
    }

    /**
     * Rewinding after each play lets the one prepared end-tone player be started again.
     */
    private void rewindEndSound(MediaPlayer mediaPlayer) {
        endSoundPlayer.seekTo(0);
    }

    /**
     * Gives the duration in seconds to one decimal plus a ″ mark, e.g. 12300 ms gives "12.3″".
     * Returns "" if preparing fails.
     */
    public String getAudioTime(String path) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_RING);
        String duration = "";
        try {
            player.setDataSource(path);
            player.prepare();
            double d = player.getDuration();
            duration = String.format("%.1f″", (d * 1.0) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return duration;
    }

    /**
     * A paused player or a different path yields false.
     */
    public boolean playing(String path) {
        return player != null && TextUtils.equals(path, currentPath) && player.isPlaying();
    }

    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                onProgressTick();
            }
        };
        progressTimer.schedule(task, 0, 100);
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Runs on the timer thread. reportProgress checks state again because playback may stop
     * between the post and its run.
     */
    private synchronized void onProgressTick() {
        if (callback == null || !isPlaying())
            return;
        handler.post(() -> reportProgress());
    }

    private void reportProgress() {
        if (callback == null || !isPlaying())
            return;
        int pos = player.getCurrentPosition();
        // Integer percentage, e.g. 2500 ms of a 10000 ms file gives 25.
        int percent = pos * 100 / player.getDuration();
        callback.progress(pos, percent);
    }
}
