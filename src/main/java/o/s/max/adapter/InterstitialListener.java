/*
 * Adapts the SDK's interstitial callbacks to AppLovin MAX's adapter listener: load, show, click
 * and close map onto MAX's loaded, displayed, clicked and hidden events. Both error callbacks
 * convert the SDK error's code and message through DXFMaxMediationAdapter.toMaxAdapterError. A
 * load failure becomes a load-failed event and a video error becomes a display-failed one.
 */
package o.s.max.adapter;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import app.ads.AdError;
import app.ads.InterstitialAdListener;

/**
 * Forwards interstitial callbacks to the AppLovin MAX adapter listener, one call per event.
 */
public final class InterstitialListener implements InterstitialAdListener {
    public final MaxInterstitialAdapterListener listener;

    public InterstitialListener(MaxInterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInterstitialAdLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError error) {
        listener.onInterstitialAdLoadFailed(DXFMaxMediationAdapter.toMaxAdapterError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onInterstitialAdShow() {
        listener.onInterstitialAdDisplayed();
    }

    @Override
    public final void onInterstitialAdVideoError(AdError error) {
        listener.onInterstitialAdDisplayFailed(DXFMaxMediationAdapter.toMaxAdapterError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onInterstitialAdClicked() {
        listener.onInterstitialAdClicked();
    }

    @Override
    public final void onInterstitialAdClose() {
        // Close maps to hidden, the MAX event for the ad leaving the screen.
        listener.onInterstitialAdHidden();
    }

    // MAX's interstitial listener has no video events.
    @Override
    public final void onInterstitialAdVideoStart() {
    }

    @Override
    public final void onInterstitialAdVideoEnd() {
    }
}
