/*
 * Exo player variant that takes a prebuilt MediaSource, such as a concatenation, and stores it
 * directly in the inherited mMediaSource field.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;

import com.dueeeke.videoplayer.exo.ExoMediaPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class SourceExoMediaPlayer extends ExoMediaPlayer {

    public SourceExoMediaPlayer(Context context) {
        super(context);
    }

    public void setDataSource(MediaSource uri) {
        mMediaSource = uri;
    }

}
