/*
 * Forwards each progress call unchanged to DXFVideoActivity.onPlaybackProgress on the activity it
 * was built with, keeping no state of its own.
 */
package ads.core;

import o.s.ad.activity.DXFVideoActivity;

/**
 * Hands the player's progress steps (0 to 100) on to the activity that shows it.
 */
public final class VideoProgressListener implements PlaybackListener {
    public final DXFVideoActivity host;

    public VideoProgressListener(DXFVideoActivity host) {
        this.host = host;
    }

    public void onPlaybackProgress(int step, int currentSec, int totalSec) {
        host.onPlaybackProgress(step, currentSec, totalSec);
    }
}
