// Stand-in for DKPlayer's CompleteView (DKPlayer is not served): shown when a video has ended, with a replay
// button; hidden otherwise.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import pacs.app.galmenix.com.R;

public class CompleteView extends FrameLayout implements IControlComponent {
    private BaseVideoController controller;

    public CompleteView(Context context) {
        super(context);
        TextView replay = new TextView(context);
        replay.setText(R.string.dkplayer_replay);
        replay.setTextColor(0xFFFFFFFF);
        replay.setOnClickListener(v -> {
            // Replay goes through togglePlay here, which from the completed state calls
            // VideoView.start and so builds a new player; the library's replay button asks the
            // controller to replay directly.
            if (controller != null) controller.togglePlay();
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
