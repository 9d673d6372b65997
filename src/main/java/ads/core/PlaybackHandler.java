package ads.core;

/**
 * The player that PlaybackController reports its MediaPlayer events to (a PlayerBridge).
 */
public interface PlaybackHandler {
}
