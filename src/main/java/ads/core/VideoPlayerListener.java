package ads.core;

/**
 * The player's activity listener (DXFVideoPlayer.listener), an ActivityVideoListener.
 */
public interface VideoPlayerListener {
}
