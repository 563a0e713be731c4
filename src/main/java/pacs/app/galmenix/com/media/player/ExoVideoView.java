/*
 * Installs a factory so every player this view builds is a SourceExoMediaPlayer. It also overrides
 * the data-source step to prefer a MediaSource when one has been set.
 */
package pacs.app.galmenix.com.media.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.PlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * A VideoView that plays a ready-built ExoPlayer MediaSource (HHPlayer hands it the videos joined
 * into one ConcatenatingMediaSource) through a SourceExoMediaPlayer; a plain URL still works.
 */
public class ExoVideoView extends VideoView<SourceExoMediaPlayer> {
    private MediaSource mediaSource;
    private boolean cacheEnabled;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replacing the factory in the constructor means any player this view creates later has
        // the type the generic parameter promises.
        mPlayerFactory = new PlayerFactory<SourceExoMediaPlayer>() {
            @Override
            public SourceExoMediaPlayer createPlayer(Context context) {
                return new SourceExoMediaPlayer(context);
            }
        };
    }

    /**
     * Takes effect at the next prepareDataSource. It stays set until replaced; setting null
     * returns to the parent's URL handling.
     */
    public void setMediaSource(MediaSource source) {
        mediaSource = source;
    }

    /** Whether the played media may be kept in the player's cache. */
    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    @Override
    protected boolean prepareDataSource() {
        // With no MediaSource, the parent prepares its data source as usual. With one, it goes
        // straight to the player and the step reports success.
        if (mediaSource == null) return super.prepareDataSource();
        mMediaPlayer.setDataSource(mediaSource);
        return true;
    }
}
