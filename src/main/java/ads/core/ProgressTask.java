/*
 * Timer task that reports video playback progress. Each tick posts updateProgress to the main
 * thread, which reads position and duration from the shared PlaybackController's MediaPlayer and
 * passes them to the DXFVideoPlayer. Progress is reported only while the player's uiState is 2,
 * and a zero duration stops the timer instead.
 */
package ads.core;

import android.media.MediaPlayer;

import java.util.TimerTask;

import o.s.ad.widget.video.DXFVideoPlayer;

public final class ProgressTask extends TimerTask {
    public final DXFVideoPlayer player;

    public ProgressTask(DXFVideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public final void run() {
        AsyncExecutor.postMain(new Runnable() {
            public final void run() {
                ProgressTask.updateProgress(player);
            }
        });
    }

    public static void updateProgress(DXFVideoPlayer videoPlayer) {
        try {
            if (videoPlayer.uiState == 2) {
                MediaPlayer mediaPlayer = PlaybackController.getInstance().mediaPlayer;
                int duration = 0;
                int position;
                if (mediaPlayer != null) {
                    try {
                        position = mediaPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        position = 0;
                    }
                } else {
                    position = 0;
                }
                MediaPlayer durationPlayer = PlaybackController.getInstance().mediaPlayer;
                if (durationPlayer != null) {
                    try {
                        duration = durationPlayer.getDuration();
                    } catch (Exception e) {
                    }
                }
                // Duration stays 0 when there is no player or the read throws, so the timer stops
                // rather than reporting.
                if (duration == 0) {
                    videoPlayer.stopTimer();
                } else {
                    // Percent is rounded from milliseconds and times are whole seconds; e.g. 45300
                    // ms of 120000 ms gives 38 percent, 45 s and 120 s.
                    videoPlayer.reportProgress(Math.round(position * 100.0F / duration), position / 1000, duration / 1000);
                }
            }
        } catch (Exception e) {
            AdManager.getInstance2();
        }
    }
}
