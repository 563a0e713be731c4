// Stand-in for DKPlayer's VideoView (DKPlayer is not served): a FrameLayout that keeps the URL, makes its player
// with the configured factory and moves through the play states, telling its listeners and its controller:
// start -> preparing -> playing (on the main thread), pause -> paused, resume/start -> playing, release -> idle;
// no URL or no player factory -> error. No media is decoded, so the end of a video comes from PlaybackPeer.
// Subclasses reach mMediaPlayer, mPlayerFactory and mUrl and may override prepareDataSource.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P extends AbstractPlayer> extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    /**
     * The library also has prepared and buffering states, which never occur here.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        /** Normal or full screen (never changes here: there is no full screen). */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    protected P mMediaPlayer;
    protected PlayerFactory<P> mPlayerFactory;
    protected String mUrl;
    protected BaseVideoController mVideoController;
    /**
     * Kept but never applied to any view here, unlike the library, which sets this scale on its
     * render view.
     */
    private int screenScaleType = SCREEN_SCALE_DEFAULT;
    private int playState = STATE_IDLE;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null && mVideoController != controller) removeView(mVideoController);
        mVideoController = controller;
        if (controller == null) return;
        if (controller.getParent() != this) {
            if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        controller.setVideoView(this);
        controller.setPlayState(playState);
    }

    public void setScreenScaleType(int type) {
        screenScaleType = type;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Starts from the beginning, or goes on after a pause. */
    public void start() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState == STATE_PREPARING || playState == STATE_PLAYING) return;
        releasePlayer();
        // The factory is read from the global config at each start here, while the library reads
        // it once, when the view is built.
        PlayerFactory<P> factory = mPlayerFactory != null ? mPlayerFactory : configuredFactory();
        if (factory == null) {
            setPlayState(STATE_ERROR);
            return;
        }
        mMediaPlayer = factory.createPlayer(getContext());
        if (!prepareDataSource()) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        final P preparing = mMediaPlayer;
        // With no media loaded, preparing ends on a later main-thread turn here; the library waits
        // for the player's prepared callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mMediaPlayer == preparing && playState == STATE_PREPARING) setPlayState(STATE_PLAYING);
        });
    }

    /** Hands the media to the player; false when there is none. */
    protected boolean prepareDataSource() {
        if (TextUtils.isEmpty(mUrl)) return false;
        mMediaPlayer.setDataSource(mUrl);
        return true;
    }

    public void pause() {
        if (playState == STATE_PLAYING || playState == STATE_PREPARING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    /** Back leaves full screen when in it; there is no full screen here, so back is never taken. */
    public boolean onBackPressed() {
        return false;
    }

    /** The playing video reached its end (PlaybackPeer). */
    boolean complete() {
        if (playState != STATE_PLAYING) return false;
        setPlayState(STATE_PLAYBACK_COMPLETED);
        return true;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = null;
    }

    @SuppressWarnings("unchecked")
    private PlayerFactory<P> configuredFactory() {
        return (PlayerFactory<P>) VideoViewManager.getConfig().mPlayerFactory;
    }

    private void setPlayState(int state) {
        playState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) listener.onPlayStateChanged(state);
    }
}
