/*
 * Extends the Ijk-based player so raw ijkplayer options can be passed through, with one method per
 * option category: player, format, codec and sws. Each call forwards the name and value unchanged
 * to the inherited mMediaPlayer, so that player must already exist.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;

import com.dueeeke.videoplayer.ijk.IjkPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkOptionPlayer extends IjkPlayer {

    public IjkOptionPlayer(Context context) {
        super(context);
    }

    /**
     * 发送播放器选项option
     */
    public void setPlayerOption(final String opt_str, String opt_value) {
        // Player-category option. The other three methods differ only in the category constant.
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, opt_str, opt_value);
    }

    /**
     * 发送格式选项option
     */
    public void setFormatOption(final String opt_str, String opt_value) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, opt_str, opt_value);
    }


    /**
     * 发送解码选项option
     */
    public void setCodecOption(final String opt_str, String opt_value) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, opt_str, opt_value);
    }

    /**
     * 发送缩放选项option
     */
    public void setSwsOption(final String opt_str, String opt_value) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS, opt_str, opt_value);
    }

}
