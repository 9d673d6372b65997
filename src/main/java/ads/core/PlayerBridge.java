/*
 * Holds the DXFVideoPlayer that PlaybackController's events are passed to.
 */
package ads.core;

import o.s.ad.widget.video.DXFVideoPlayer;

/**
 * Binds PlaybackController to the DXFVideoPlayer that loaded the current video.
 */
public final class PlayerBridge implements PlaybackHandler {
    public final DXFVideoPlayer player;

    public PlayerBridge(DXFVideoPlayer player) {
        this.player = player;
    }
}
