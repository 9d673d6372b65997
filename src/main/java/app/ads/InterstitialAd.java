/*
 * Interstitial wrapper over a RewardVideoAd control created with its last flag false. It turns the
 * control's AdControlListener events into InterstitialAdListener calls and logs each one with the
 * placement id. Callers construct it, set a listener, call load, wait for onInterstitialAdLoaded,
 * then call show with an Activity; isReady makes the same check show makes. Control errors go to
 * onInterstitialAdLoadFail, while show-time and playback failures go to
 * onInterstitialAdVideoError.
 */
package app.ads;

import app.ad.reward.RewardVideoAd;

import android.app.Activity;
import android.content.Context;

import ads.core.AdControlListener;
import ads.core.DxfLogger;

public class InterstitialAd {

    private final RewardVideoAd control;
    /**
     * Read each time an event arrives rather than captured, so a listener set after construction
     * or load still gets later events; while it is null, no callback is made.
     */
    private InterstitialAdListener listener;

    /**
     * Returns the duration field of the control's request, or 0.0 while no request exists.
     */
    public double getEcpm() {
        return control != null && control.request != null ? control.request.duration : 0.0D;
    }

    /**
     * Delegates to the control; the result arrives later through the onLoaded or onError callbacks
     * built below.
     */
    public void load() {
        if (control != null) {
            DxfLogger.log("ins loading, id = " + control.placementId);
            control.load();
        } else if (listener != null) {
            AdError error = new AdError(1010, "control is null");
            listener.onInterstitialAdLoadFail(error);
        }
    }

    /**
     * Shows only when the control reports active; otherwise the listener gets
     * onInterstitialAdVideoError with code 1010 and no show is attempted, so wait for the loaded
     * callback or check isReady first.
     */
    public void show(Activity activity) {
        if (control != null) {
            if (control.isActive()) {
                DxfLogger.log("ins showing, id = " + control.placementId);
                control.showAd(activity);
            } else if (listener != null) {
                AdError error = new AdError(1010, "ad is not ready");
                listener.onInterstitialAdVideoError(error);
            }
        } else if (listener != null) {
            AdError error = new AdError(1010, "control is null");
            listener.onInterstitialAdVideoError(error);
        }
    }

    public InterstitialAd(Context context, String placementId) {
        // The listener object is built before control is assigned, and its methods read the
        // control and listener fields only when an event fires.
        this.control = new RewardVideoAd(context, placementId, createControlListener(), false);
    }

    private AdControlListener createControlListener() {
        return new AdControlListener() {
            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onInterstitialAdVideoStart();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (control != null) {
                    DxfLogger.log("ins error, id = " + control.placementId);
                }
                if (listener != null) {
                    AdError error = new AdError(code, message);
                    listener.onInterstitialAdLoadFail(error);
                }
            }

            @Override
            public void onClose() {
                if (control != null) {
                    DxfLogger.log("ins close, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onInterstitialAdClose();
                }
            }

            @Override
            public void onShow() {
                if (control != null) {
                    DxfLogger.log("ins show, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onInterstitialAdShow();
                }
            }

            // Impression, pause, mute, skip, progress and tracking events are accepted but not
            // forwarded.
            @Override
            public void onImpression() {
            }

            @Override
            public void onPlayEnd() {
                if (control != null) {
                    DxfLogger.log("ins play end, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onMute() {
            }

            @Override
            public void onSkip() {
            }

            // Playback errors go to the same video-error callback that show uses when the ad is
            // not ready.
            @Override
            public void onPlayError(int code, String message) {
                if (control != null) {
                    DxfLogger.log("ins play failed, id = " + control.placementId + ", error = " + message);
                }
                if (listener != null) {
                    AdError error = new AdError(code, message);
                    listener.onInterstitialAdVideoError(error);
                }
            }

            // The key from the control is not forwarded; the listener learns only that loading
            // finished.
            @Override
            public void onLoaded(String key) {
                if (control != null) {
                    DxfLogger.log("ins loaded, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onTrackingEvent(int event) {
            }

            @Override
            public void onClick() {
                if (control != null) {
                    DxfLogger.log("ins click, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onInterstitialAdClicked();
                }
            }

        };
    }

    public void release() {
    }

    public boolean isReady() {
        return this.control != null && this.control.isActive();
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
