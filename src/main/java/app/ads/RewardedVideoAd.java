/*
 * Rewarded-video wrapper over a RewardVideoAd control created with its last flag true. It turns
 * the control's AdControlListener events into RewardedVideoAdListener calls and logs them with the
 * placement id. Callers call load, wait for onRewardedVideoAdLoaded, then call show with an
 * Activity; isReady mirrors the check show makes. Control errors become onRewardedVideoAdFailed,
 * while show-time and playback failures become onRewardedVideoAdPlayFailed. The reward is granted
 * only when the control reports the end of playback.
 */
package app.ads;

import app.ad.reward.RewardVideoAd;

import android.app.Activity;
import android.content.Context;

import ads.core.AdControlListener;
import ads.core.DxfLogger;

public class RewardedVideoAd {
    private final RewardVideoAd control;
    /**
     * Looked up each time an event fires, so it can be set or replaced after construction; while
     * it is null, events are only logged.
     */
    private RewardedVideoAdListener listener;

    /**
     * Returns the request's duration field, or 0.0 while no request is held.
     */
    public double getEcpm() {
        return control != null && control.request != null ? control.request.duration : 0.0D;
    }

    /**
     * The outcome arrives later through onLoaded or onError below, not from this call.
     */
    public void load() {
        if (control != null) {
            DxfLogger.log("rewardVideo loading, id = " + control.placementId);
            control.load();
        } else if (listener != null) {
            AdError error = new AdError(1010, "control is null");
            listener.onRewardedVideoAdFailed(error);
        }
    }

    /**
     * An inactive control yields onRewardedVideoAdPlayFailed with code 1010 instead of a show, so
     * calling show before the loaded callback plays nothing.
     */
    public void show(Activity activity) {
        if (control != null) {
            if (control.isActive()) {
                DxfLogger.log("rewardVideo showing, id = " + this.control.placementId);
                this.control.showAd(activity);
            } else if (listener != null) {
                AdError error = new AdError(1010, "ad is not ready");
                listener.onRewardedVideoAdPlayFailed(error);
            }
        } else if (listener != null) {
            AdError error = new AdError(1010, "control is null");
            listener.onRewardedVideoAdPlayFailed(error);
        }
    }

    public RewardedVideoAd(Context context, String placementId) {
        // createControlListener runs before control is assigned; its callbacks read the field only
        // when events fire.
        this.control = new RewardVideoAd(context, placementId, createControlListener(), true);
    }

    private AdControlListener createControlListener() {
        return new AdControlListener() {
            // Video start is ignored here; the listener's start callback is driven by onShow
            // instead.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onError(int code, String message) {
                if (control != null) {
                    DxfLogger.log("rewardVideo error, id = " + control.placementId + ", error = " + message);
                }
                if (listener != null) {
                    AdError error = new AdError(code, message);
                    listener.onRewardedVideoAdFailed(error);
                }
            }

            @Override
            public void onClose() {
                if (control != null) {
                    DxfLogger.log("rewardVideo close, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onShow() {
                if (control != null) {
                    DxfLogger.log("rewardVideo show, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart();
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
                    DxfLogger.log("rewardVideo play end, id = " + control.placementId);
                }
                // The end of playback is reported before the reward, so the listener sees
                // onRewardedVideoAdPlayEnd and then onReward; a skip or a playback error never
                // reaches onReward here.
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd();
                    listener.onReward();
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

            // Playback failures share the play-failed callback with show's not-ready case; only
            // the code and message tell them apart.
            @Override
            public void onPlayError(int code, String message) {
                if (control != null) {
                    DxfLogger.log("rewardVideo play failure, id = " + control.placementId + ", error = " + message);
                }
                if (listener != null) {
                    AdError error = new AdError(code, message);
                    listener.onRewardedVideoAdPlayFailed(error);
                }
            }

            @Override
            public void onLoaded(String key) {
                if (control != null) {
                    DxfLogger.log("rewardVideo loaded, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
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
                    DxfLogger.log("rewardVideo click, id = " + control.placementId);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdPlayClicked();
                }
            }
        };
    }

    public void release() {
    }

    public boolean isReady() {
        return this.control != null && this.control.isActive();
    }

    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

}
