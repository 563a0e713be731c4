// Stand-in for DKPlayer's BaseVideoController (DKPlayer is not served): a FrameLayout over the VideoView holding
// its control components (views), passing them each play state, and playing or pausing when one asks.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private VideoView<?> videoView;
    private int playState = VideoView.STATE_IDLE;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent component) {
        components.add(component);
        // Components stay shown here for as long as they are attached, while the library's
        // controller hides its controls again after a timeout.
        addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        component.attach(this);
        component.onPlayStateChanged(playState);
    }

    /** VideoView hands itself over when the controller is set on it. */
    public void setVideoView(VideoView<?> view) {
        videoView = view;
    }

    /** VideoView reports each play state. */
    public void setPlayState(int state) {
        playState = state;
        for (IControlComponent component : components) component.onPlayStateChanged(state);
    }

    /** A tap on play/pause: pauses while playing, otherwise plays. */
    public void togglePlay() {
        if (videoView == null) return;
        if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PREPARING) videoView.pause();
        else videoView.start();
    }
}
