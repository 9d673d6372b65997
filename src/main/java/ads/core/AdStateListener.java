package ads.core;

/**
 * The host of a VideoPreloader: receives its page events.
 */
public interface AdStateListener {
    /** The page failed: a load exception, a main-frame error or an error page. */
    void onPageFailed(String message);

    /** A URL load is starting (VideoPreloader.loadUrl). */
    void onLoadStarted();

    /** The page finished loading without an error (once per page): the page is ready. */
    void onPageReady();

    /** The page navigated to url, and the navigation was cancelled: a click in the page. */
    void onLinkClicked(String url);

    /** Every loading progress step. */
    void onLoadProgress();

    /** The page received a title that its URL does not contain. */
    void onTitleReceived();
}
