package o.s.ad.widget.video;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ads.core.ActivityWindowHelper;
import ads.core.AdManager;
import ads.core.AspectTextureView;
import ads.core.PlaybackController;
import ads.core.PlaybackListener;
import ads.core.PlayerBridge;
import ads.core.VideoProgressListener;
import java.util.Timer;

/**
 * Player view that binds itself to the shared PlaybackController singleton, which holds one
 * videoPlayer at a time.
 */
public class DXFVideoPlayer extends FrameLayout {

    public Context context;
    public String videoUrl;

    public FrameLayout container;
    public AspectTextureView textureView;
    public ImageView coverImage;
    public ProgressBar loadingBar;

    /**
     * Starts at -1; loadVideo moves it to 0 only once videoUrl is non-empty.
     */
    public volatile int uiState = -1;
    public volatile int lastState = -1;

    public volatile boolean canPlay = true;
    public volatile boolean completed = false;
    public Timer progressTimer;

    public Handler handler;

    public PlaybackListener controller;

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            DXFVideoPlayer::onAudioFocusChange;

    public final void startPlayback() {

        // A completed player is never resumed, and only state 4 is resumed.
        if (completed) return;
        if (uiState == 4) {

            PlaybackController c = PlaybackController.getInstance();
            MediaPlayer p = c.mediaPlayer;

            if (p != null) {

                try {
                    p.start();
                } catch (Exception e) {
                    AdManager.getDefault().getClass();
                    c.reportError(e.getMessage());
                }
            }

            // Set to 2 even when the shared player is null or start failed.
            setUIState(2);

            // A non-null controller must be a VideoProgressListener, or the cast throws.
            PlaybackListener l = controller;
            if (l != null) {
                ((VideoProgressListener) l).host.paused = false;
            }

        }
    }

    public final void loadVideo() {

        // With an empty URL the state stays -1 and the method returns below without loading.
        if (uiState == -1) {
            if (!TextUtils.isEmpty(videoUrl)) {
                setUIState(0);
            }
        }

        int state = uiState;

        // Only states 0, 5 and 6 reload the video; state 4 resumes it.
        if (state != 0) {

            if (state == 4) {
                startPlayback();
                return;
            }

            if (state != 5 && state != 6) {
                return;
            }
        }

        // Release the shared player and detach the previous owner before this view claims the
        // controller.
        PlaybackController.getInstance().release();

        DXFVideoPlayer p =
                PlaybackController.getInstance().videoPlayer;

        if (p != null) {
            p.reset();
        }

        PlaybackController.getInstance().surfaceTexture = null;

        PlaybackController.getInstance().videoPlayer = null;

        setUIState(1);

        PlaybackController playback = PlaybackController.getInstance();
        String url = videoUrl;
        PlayerBridge bridge = new PlayerBridge(this);
        playback.videoUrl = url;
        playback.bridge = bridge;
        playback.videoPlayer = this;

        // Drop the old texture view so the container holds only one surface.
        if (textureView != null) {
            container.removeView(textureView);
        }

        textureView = new AspectTextureView(context);

        LayoutParams textureParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                );

        // The listener is set before addView so the surface-available callback reaches the
        // controller.
        textureView.setSurfaceTextureListener(
                PlaybackController.getInstance().surfaceTextureListener
        );

        container.addView(textureView, textureParams);

        // Failures here are swallowed; the controller binding and texture view set up above stay
        // in place.
        try {

            AudioManager audioManager =
                    (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            // AudioFocusRequest exists only from API 26; older releases use the stream-based call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setOnAudioFocusChangeListener(audioFocusListener)
                                .build());
            } else {
                audioManager.requestAudioFocus(
                        audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                );
            }

            ActivityWindowHelper.findActivity(getContext())
                    .getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (Exception e) {

            AdManager i = AdManager.getDefault();
            i.getClass();

        }
    }
}
