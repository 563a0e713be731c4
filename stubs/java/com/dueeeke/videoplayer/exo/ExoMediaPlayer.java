// Stand-in for DKPlayer's ExoMediaPlayer (DKPlayer is not served): a player that keeps its media as an ExoPlayer
// MediaSource (nothing is decoded here).
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class ExoMediaPlayer extends AbstractPlayer {
    protected final Context mAppContext;
    protected MediaSource mMediaSource;

    public ExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setDataSource(String path) {
        // Only the MediaSource is built here; no ExoPlayer is made, unlike the library.
        mMediaSource = ExoMediaSourceHelper.getInstance(mAppContext).getMediaSource(path);
    }

    @Override
    public void release() {
        mMediaSource = null;
    }
}
