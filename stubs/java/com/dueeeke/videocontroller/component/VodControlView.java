// Stand-in for DKPlayer's VodControlView (DKPlayer is not served): the bottom bar of a video with play/pause,
// split view (hidden until the app shows it) and full screen (R.id.fullscreen, R.id.split_view: the app looks
// them up). Layout dkplayer_layout_vod_control_view.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import pacs.app.galmenix.com.R;

public class VodControlView extends FrameLayout implements IControlComponent {
    private final TextView play;
    private BaseVideoController controller;

    public VodControlView(Context context) {
        super(context);
        // Only the play button is wired here; the library's bar also shows the position and the
        // duration and has a seek bar.
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        play = findViewById(R.id.dkplayer_play);
        play.setOnClickListener(v -> {
            if (controller != null) controller.togglePlay();
        });
    }

    @Override
    public void attach(BaseVideoController videoController) {
        controller = videoController;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PREPARING;
        play.setText(playing ? R.string.dkplayer_pause : R.string.dkplayer_play);
    }
}
