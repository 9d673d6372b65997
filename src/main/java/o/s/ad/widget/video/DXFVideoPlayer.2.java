package o.s.ad.widget.video;
import android.widget.FrameLayout;
import ads.core.PlaybackListener;
import ads.core.VideoProgressListener;

/**
 * The type Dxf video player.
 *
 */
public class DXFVideoPlayer extends FrameLayout {

    public FrameLayout container;

    public PlaybackListener controller;

    /**
     * Starts at -1 so the first report includes step 0. Holds the highest position reported, which
     * can exceed 100.
     */
    public volatile int lastState = -1;

    /**
     * 按进度逐级通知回调：从上次进度到当前进度（不超过 100）的每一步都回调一次；
     * 播放完成时补齐到 100。
     *
     * @param currentPosition the current position
     * @param current         the current
     * @param total           the total
     */
    public final void playFrames(int currentPosition, int current, int total) {
        if (currentPosition >= 0 && currentPosition > lastState) {
            // Each skipped step is reported once. For example, going from lastState 3 to position
            // 7 reports steps 4 to 7. Steps above 100 are never reported.
            for (int step = lastState + 1; step <= currentPosition && step <= 100; step++) {
                // A non-null controller must be a VideoProgressListener, or the cast throws.
                PlaybackListener listener = controller;
                if (listener != null) {
                    ((VideoProgressListener) listener).onPlaybackProgress(step, current, total);
                }
            }
            lastState = currentPosition;
        }
        // When playback completes, the remaining steps up to 100 are filled in. This is skipped
        // once lastState has passed 100.
        if (current == total && currentPosition != 100 && lastState <= 100) {
            for (int step = lastState + 1; step <= 100; step++) {
                PlaybackListener listener = controller;
                if (listener != null) {
                    ((VideoProgressListener) listener).onPlaybackProgress(step, current, total);
                }
            }
            lastState = 100;
        }
    }

}
