// Far side of the DKPlayer stand-in (not part of DKPlayer): the media itself. No video is decoded here, so a test
// or the console host ends the playing video:
//   PlaybackPeer.reachEnd(videoView);   // playing -> STATE_PLAYBACK_COMPLETED, told to the view's listeners
package com.dueeeke.videoplayer.player;

public class PlaybackPeer {
    /** False when the view is not playing. */
    public static boolean reachEnd(VideoView<?> view) {
        return view.complete();
    }
}
