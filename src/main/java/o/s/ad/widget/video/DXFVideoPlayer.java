package o.s.ad.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import ads.core.AdManager;
import ads.core.AspectTextureView;
import ads.core.PlaybackController;
import ads.core.PlaybackListener;
import java.util.Timer;

public class DXFVideoPlayer extends FrameLayout {

    public static final int DEFAULT_STATE;
    public Context context;
    public FrameLayout textureContainer;
    public ImageView coverImage;
    public ProgressBar loadingBar;
    public AspectTextureView textureView;
    public PlaybackListener controller;
    public String url;
    public Timer timer;
    public Handler handler;
    /**
     * -1 marks no UI state yet; resetPlayer returns a player to it.
     */
    public volatile int uiState = -1;
    public volatile int lastState = -1;
    public volatile boolean canPlay = true;
    public volatile boolean paused = false;
    public volatile boolean completed = false;
    public boolean autoPlay = true;
    public boolean coverViewEnabled = true;
    /**
     * Bound to the static handler, so focus changes act on the player held by PlaybackController,
     * not necessarily this instance.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = DXFVideoPlayer::onAudioFocusChange;

    static {
        DEFAULT_STATE = 0;
    }

    public DXFVideoPlayer(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    /**
     * the static resource should be reset after use.
     */
    public static void resetPlayer() {
        DXFVideoPlayer player = PlaybackController.getInstance().videoPlayer;
        if (player != null) {
            // The UI state is cleared before release, so release runs with the player already at
            // -1.
            player.setUIState(-1);
            player.release();
            try {
                // Any exception while clearing queued callbacks is caught, so a reset never throws
                // to the caller.
                player.handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                AdManager.getInstance2();
            }
        }
    }

    /**
     * Pauses playback on a transient focus loss and releases the player on a full loss.
     */
    public static void onAudioFocusChange(int focusChange) {
        try {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                PlaybackController playbackController = PlaybackController.getInstance();
                boolean playing;
                try {
                    MediaPlayer mediaPlayer = playbackController.mediaPlayer;
                    // isPlaying can throw on a released MediaPlayer; that case counts as not
                    // playing, so nothing is paused.
                    playing = mediaPlayer != null && mediaPlayer.isPlaying();
                } catch (Exception e) {
                    playing = false;
                }
                if (playing) {
                    if (PlaybackController.getInstance().videoPlayer != null) {
                        PlaybackController.getInstance().videoPlayer.pause();
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Playback is released before the view is reset, then both shared references are
                // nulled so later calls find no player.
                PlaybackController.getInstance().release();
                DXFVideoPlayer player = PlaybackController.getInstance().videoPlayer;
                if (player != null) {
                    player.reset();
                }
                PlaybackController.getInstance().surfaceTexture = null;
                PlaybackController.getInstance().videoPlayer = null;
            }
        } catch (Exception e) {
            AdManager.getInstance2();
        }
    }

    public static void applyUiState(DXFVideoPlayer player, int state) {
        player.setUIState(state);
    }

}
