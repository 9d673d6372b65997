/*
 * Holds everything the ad activity needs to play one ad and send its tracking, as filled by
 * RewardVideoAdListenerWrapper. Every field's type must serialize, so the fields declared as List
 * are given ArrayLists.
 */
package app.ad.reward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A loaded rewarded or interstitial ad, handed to the ad activity in its intent: the content to
 * show and the tracking addresses of each event.
 */
public final class AdData implements Serializable {
    public String requestId;
    public Resolution source;
    public AudioTrack quality;
    public Quality format;
    public Subtitle codec;
    public String resourceUrl;
    public Creative creative;
    public boolean closed;
    public ArrayList<String> closeUrls;
    public ArrayList<String> pauseUrls;
    public ArrayList<String> errorUrls;
    public List<String> impressionUrls;
    public List<String> endUrls;
    public List<String> muteUrls;
    public List<String> skipUrls;
    public List<String> creativeViewUrls;
    /**
     * Holds one TrackingEvent per type, built by RewardVideoAdListenerWrapper.addTracking, where
     * type is an index into its TRACKED_EVENTS.
     */
    public List<TrackingEvent> trackingEvents;
    /**
     * Set to the first non-empty ClickThrough text of the VAST document, or left null.
     */
    public String clickThroughUrl;
    public List<String> clickUrls;

    /**
     * The addresses to send when the event of this type happens.
     */
    public static final class TrackingEvent implements Serializable {
        public int type;
        public List<String> urls;
    }

    /**
     * A companion image of the ad.
     */
    public static final class Creative implements Serializable {
        public String imageUrl;
    }
}
