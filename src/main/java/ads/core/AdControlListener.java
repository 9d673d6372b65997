/*
 * Callback contract for one ad's whole life: loading, showing, playback progress and tracking
 * events, clicks, errors with codes, and closing.
 */
package ads.core;

/**
 * The events of one ad, from loading to closing.
 */
public interface AdControlListener {
    void onVideoStart();

    void onError(int code, String message);

    void onClose();

    void onShow();

    void onImpression();

    void onPlayEnd();

    void onPause();

    void onMute();

    void onSkip();

    void onPlayError(int code, String message);

    void onLoaded(String key);

    void onProgress(int progress);

    void onTrackingEvent(int event);

    void onClick();
}
