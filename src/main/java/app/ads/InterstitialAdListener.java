/*
 * Callbacks that InterstitialAd forwards: click, close, load success and failure, show, and video
 * start, end and error.
 */
package app.ads;

public interface InterstitialAdListener {
    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdLoadFail(AdError error);

    void onInterstitialAdLoaded();

    void onInterstitialAdShow();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError error);

    void onInterstitialAdVideoStart();
}
