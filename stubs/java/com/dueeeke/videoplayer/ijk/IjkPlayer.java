// Stand-in for DKPlayer's IjkPlayer (DKPlayer is not served): a player over an IjkMediaPlayer (nothing is decoded
// here).
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends AbstractPlayer {
    protected IjkMediaPlayer mMediaPlayer = new IjkMediaPlayer();

    /**
     * The context is ignored here, unlike the library's player, which keeps it.
     */
    public IjkPlayer(Context context) {
    }

    @Override
    public void setDataSource(String path) {
        mMediaPlayer.setDataSource(path);
    }
}
