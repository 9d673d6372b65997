/*
 * A single-method listener that is handed one String value per call.
 */
package app.sdk.alaz.acallb;

/**
 * The callback NativeBridge.getName(String, OnJniCallback) reports its value to.
 */
public interface OnJniCallback {
    void onCallback(String value);
}
