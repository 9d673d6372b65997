/*
 * A VideoPlayerListener bound for its whole life to one DXFVideoActivity, kept in a final field
 * for the player's events.
 */
package ads.core;

import o.s.ad.activity.DXFVideoActivity;

/**
 * Hands the player's events on to the activity that shows it.
 */
public final class ActivityVideoListener implements VideoPlayerListener {
    public final DXFVideoActivity activity;

    public ActivityVideoListener(DXFVideoActivity activity) {
        this.activity = activity;
    }
}
