/*
 * Sends one tracking GET on whatever thread runs it and reports through a RequestCallback.
 * SafeTask.run calls execute. On success, onSuccess is called directly on that thread. A final
 * failure is thrown, reaches onFailure and is handed to AsyncExecutor.postMain, which runs
 * onError.
 */
package ads.core;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET of a tracking address, tried up to three times until the server answers 2xx.
 */
public final class RetryingRequest extends SafeTask {
    private static final int ATTEMPTS = 3;
    public final RequestHeaders config;
    public final RequestCallback callback;

    public RetryingRequest(RequestHeaders config, RequestCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void execute() throws Exception {
        Exception last = null;
        // Attempts follow each other without delay; with both 10-second timeouts, three failed
        // attempts can take about a minute.
        for (int i = 0; i < ATTEMPTS; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(config.url).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (config.userAgent != null) {
                    conn.setRequestProperty("User-Agent", config.userAgent);
                }
                int code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    callback.onSuccess(config.url);
                    return;
                }
                last = new IllegalStateException("status " + code);
            } catch (Exception e) {
                last = e;
            } finally {
                // Each attempt disconnects its own connection, on success or failure.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // last is never null here, since each of the three attempts either returns or sets it.
        throw last;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(Throwable t) {
        postError(t, config.url);
    }

    public void postError(Object error, String message) {
        AsyncExecutor.postMain(() -> callback.onError(error, message));
    }
}
