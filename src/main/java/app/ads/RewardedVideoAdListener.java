/*
 * Callbacks that RewardedVideoAd forwards: reward, close, load success and failure, and play
 * click, end, failure and start.
 */
package app.ads;

public interface RewardedVideoAdListener {
    void onReward();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(AdError error);

    void onRewardedVideoAdPlayStart();
}
