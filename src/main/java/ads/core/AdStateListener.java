package ads.core;

/**
 * The host of a VideoPreloader: receives its page events. The names do not say what triggers
 * them; each method notes its trigger, and implementers act on that.
 */
public interface AdStateListener {
    /** The page failed: a load exception, a main-frame error or an error page. */
    void onAdShowFailed(String message);

    /** A URL load is starting (VideoPreloader.loadUrl). */
    void onAdShown();

    /** The page finished loading without an error (once per page): the page is ready. */
    void onAdClicked();

    /** The page navigated to url, and the navigation was cancelled: a click in the page. */
    void onAdLoadFailed(String url);

    /** Every loading progress step. */
    void onAdLoaded();

    /** The page received a title that its URL does not contain. */
    void onAdClosed();
}
