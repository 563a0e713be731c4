// Stand-in for DKPlayer's player base (DKPlayer is not served): what VideoView plays through. No media is decoded
// here; a player only takes the media it is given.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
    public abstract void setDataSource(String path);

    /**
     * This does nothing unless a subclass overrides it, whereas in the library it is abstract.
     */
    public void release() {
    }
}
