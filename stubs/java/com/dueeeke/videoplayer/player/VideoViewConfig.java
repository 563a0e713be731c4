// Stand-in for DKPlayer's VideoViewConfig (see AbstractPlayer): the player factory every VideoView uses.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final PlayerFactory<?> mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        // Null when no factory is set, so VideoView.start fails; the library falls back to its
        // Android MediaPlayer factory.
        mPlayerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private PlayerFactory<?> playerFactory;

        public Builder setPlayerFactory(PlayerFactory<?> factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
