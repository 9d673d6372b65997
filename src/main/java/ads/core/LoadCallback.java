/*
 * Callback receiving a load outcome: success flag, the ad data, a message and a numeric code.
 */
package ads.core;

import app.ad.reward.AdData;

public interface LoadCallback {
    void onLoad(boolean success, AdData ad, String message, int code);
}
