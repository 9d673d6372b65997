/*
 * Logs a tracking request's outcome; because the class isn't final, subclasses can override either
 * method.
 */
package ads.core;

/**
 * The outcome of one tracking request; it only logs.
 */
public class RequestCallback {

    public void onSuccess(String url) {
        DxfLogger.log("tracking sent, url = " + url);
    }

    public void onError(Object error, String message) {
        DxfLogger.log("tracking failed, error = " + error + ", " + message);
    }
}
