/*
 * Adds nothing to VideoView except the two constructors used from code and from layout inflation.
 * Its player type is the general AbstractPlayer, so whichever player factory is set decides the
 * engine.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The DSA video view of the DICOM viewer: a VideoView that plays through the player factory the
 * caller configures (DsaVideoPlayer sets the Exo one).
 */
public class IjkVideoView extends VideoView<AbstractPlayer> {
    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
