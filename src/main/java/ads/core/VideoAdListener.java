/*
 * Declares the three playback callbacks: an error with its code and message, start, and
 * completion.
 */
package ads.core;

/**
 * The video ad's playback events, as PlaybackController reports them to DXFVideoActivity.adListener.
 */
public interface VideoAdListener {
    void onAdError(int code, String message);

    void onVideoStart();

    void onVideoComplete();
}
