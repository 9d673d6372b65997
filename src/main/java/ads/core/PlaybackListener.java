package ads.core;

/**
 * The player's progress listener (DXFVideoPlayer.controller), a VideoProgressListener.
 */
public interface PlaybackListener {
}
