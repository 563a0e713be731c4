/*
 * Plays raw tone resources through one MediaPlayer field held by a lazily created singleton. Both
 * play paths go through start, which releases the previous player before creating the next one. A
 * tone that does not loop releases its own player when it finishes.
 */
package pacs.app.galmenix.com.avchat;

import android.content.Context;
import android.media.MediaPlayer;

import pacs.app.galmenix.com.R;

/**
 * The call screens' tones: the connecting ring, looped until stop(), and the hang-up tone, played
 * once. One player for the process; starting a tone stops the one playing.
 */
public class HHChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING
    }

    private static HHChatSoundPlayer instance;

    private final Context context;
    private MediaPlayer player;

    private HHChatSoundPlayer(Context context) {
        this.context = context;
    }

    public static HHChatSoundPlayer instance(Context context) {
        // Keeping the application context means the process-wide instance holds no activity.
        if (instance == null) instance = new HHChatSoundPlayer(context.getApplicationContext());
        return instance;
    }

    public void play(RingerTypeEnum type) {
        start(R.raw.hh_av_connecting, true);
    }

    public void playHandUp() {
        start(R.raw.hh_av_hand_up, false);
    }

    public void stop() {
        if (player != null) {
            // release frees the player's resources, and nulling the field makes a second stop do
            // nothing.
            player.release();
            player = null;
        }
    }

    private void start(int res, boolean loop) {
        stop();
        // create gives null when the device cannot play the tone: the call goes on without it.
        player = MediaPlayer.create(context, res);
        if (player == null) return;
        player.setLooping(loop);
        player.setOnCompletionListener(mp -> {
            // Only a player that does not loop completes, so this frees the hang-up tone once it
            // ends; the identity check leaves any newer player alone.
            if (player == mp) stop();
        });
        player.start();
    }
}
