/*
 * Callbacks for a banner click, a load success with its placement id, a load failure and a show.
 */
package app.ads;

public interface BannerAdListener {
    void onAdClicked();

    void onAdLoaded(String placementId);

    void onAdLoadFail(AdError error);

    void onAdShow();
}
