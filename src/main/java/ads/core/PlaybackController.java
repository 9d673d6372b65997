/*
 * Drives one shared MediaPlayer for video ad playback and relays its events to the player view and
 * its activity. The surface listener starts playback when a SurfaceTexture arrives, and
 * startMediaPlayer builds the player, attaches the listener fields and prepares videoUrl
 * asynchronously. Each listener reaches the view through playbackCallback cast to PlayerBridge and
 * sets the DXFVideoPlayer UI state. Through an ActivityVideoListener it also updates
 * DXFVideoActivity and reports start, completion or error to its VideoAdListener.
 * releaseMediaPlayer clears the player, surface and texture, so the next texture starts afresh.
 */
package ads.core;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import o.s.ad.activity.DXFVideoActivity;
import o.s.ad.widget.video.DXFVideoPlayer;

public final class PlaybackController {
    /**
     * Created lazily by getInstance; it is volatile so the double-checked lock publishes a fully
     * built object.
     */
    public static volatile PlaybackController instance;

    /**
     * Used by startMediaPlayer as the data source, so it must be set before the surface becomes
     * available.
     */
    public String videoUrl;
    public DXFVideoPlayer videoPlayer;
    public MediaPlayer mediaPlayer;
    /**
     * Also the start guard: the surface listener starts playback only while this is null.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Every listener casts this to PlayerBridge, so any other implementation fails with
     * ClassCastException; while it is null, events are ignored.
     */
    public PlaybackHandler playbackCallback;

    /**
     * Buffering percentages are accepted and ignored.
     */
    public final MediaPlayer.OnBufferingUpdateListener bufferingListener = (player, percent) -> {};

    public final ErrorListener errorListener = new ErrorListener();

    /**
     * Seek completions are accepted and ignored.
     */
    public final MediaPlayer.OnSeekCompleteListener seekCompleteListener = player -> {};

    public final VideoSizeListener videoSizeListener = new VideoSizeListener();

    public final PreparedListener preparedListener = new PreparedListener();

    public final InfoListener infoListener = new InfoListener();

    public final CompletionListener completionListener = new CompletionListener();

    public final SurfaceListener surfaceTextureListener = new SurfaceListener();

    /**
     * Sets the view to state 6 and stops it, then ends the activity's playback. It reports at most
     * one ad error, code 1007, per activity, guarded by errorReported.
     */
    final class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            PlaybackHandler callback = PlaybackController.this.playbackCallback;
            if (callback != null) {
                PlayerBridge bridge = (PlayerBridge) callback;
                DXFVideoPlayer.applyUiState(bridge.player, 6);
                bridge.player.stopPlayback();
                VideoPlayerListener listener = bridge.player.listener;
                if (listener != null) {
                    String message = "play error:what=" + what;
                    ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                    activityListener.activity.onPlaybackEnd();
                    DXFVideoActivity activity = activityListener.activity;
                    if (!activity.errorReported) {
                        activity.errorReported = true;
                        VideoAdListener adListener = activity.adListener;
                        if (adListener != null) {
                            adListener.onAdError(1007, message);
                        }
                    }
                }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    }

    /**
     * Passes the decoded frame size to AspectTextureView so that its onMeasure can fit the video.
     */
    final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            PlaybackHandler callback = PlaybackController.this.playbackCallback;
            if (callback != null) {
                PlayerBridge bridge = (PlayerBridge) callback;
                try {
                    AspectTextureView textureView = bridge.player.textureView;
                    // Lays out again only on a real size change; a repeated report of the same
                    // size does nothing.
                    if (textureView != null
                            && (textureView.videoWidth != width || textureView.videoHeight != height)) {
                        textureView.videoWidth = width;
                        textureView.videoHeight = height;
                        textureView.requestLayout();
                    }
                } catch (Exception e) {
                    // Exceptions are swallowed here, so a size report never throws out of the
                    // listener.
                    AdManager.getInstance2();
                }
            }
        }
    }

    final class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            PlaybackHandler callback = PlaybackController.this.playbackCallback;
            if (callback != null) {
                PlayerBridge bridge = (PlayerBridge) callback;
                // Set before the pause check, so it is true even when start is skipped.
                bridge.player.prepared = true;
                if (!bridge.player.paused) {
                    // Starts the controller's current mediaPlayer rather than the callback
                    // argument; if that is null, nothing starts but the UI still moves to state 2.
                    PlaybackController controller = PlaybackController.getInstance();
                    MediaPlayer player = controller.mediaPlayer;
                    if (player != null) {
                        try {
                            player.start();
                        } catch (Exception e) {
                            AdManager.getInstance2();
                            // The error state stands: the player is not shown as playing
                            controller.notifyError(e.getMessage());
                            return;
                        }
                    }
                    // State 2 and the cleared waitingForPrepare are applied only when start did
                    // not throw.
                    DXFVideoPlayer.applyUiState(bridge.player, 2);
                    VideoPlayerListener listener = bridge.player.listener;
                    if (listener != null) {
                        ((ActivityVideoListener) listener).activity.waitingForPrepare = false;
                    }
                }
            }
        }
    }

    final class InfoListener implements MediaPlayer.OnInfoListener {
        @Override
        public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            PlaybackHandler callback = PlaybackController.this.playbackCallback;
            if (callback != null) {
                PlayerBridge playerBridge = (PlayerBridge) callback;
                // Handles three info codes: first frame rendered, buffering start and buffering
                // end; any other code does nothing.
                if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            // Buffering finished: playing again
                            if (playerBridge.player.uiState == 3) {
                                DXFVideoPlayer.applyUiState(playerBridge.player, 2);
                            }
                            VideoPlayerListener listener = playerBridge.player.listener;
                            if (listener != null) {
                                ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                                try {
                                    // Cancels pending handler messages, then hides the loading
                                    // view; a failure in either step is swallowed.
                                    activityListener.activity.handler.removeCallbacksAndMessages(null);
                                    DXFVideoActivity activity = activityListener.activity;
                                    try {
                                        if (activity.loadingView != null && !activity.isFinishing()) {
                                            activity.loadingView.hide();
                                        }
                                    } catch (Exception e) {
                                        AdManager.getInstance2();
                                    }
                                } catch (Exception e) {
                                    AdManager.getInstance2();
                                }
                            }
                        }
                    } else {
                        // Buffering started
                        if (playerBridge.player.uiState != 3) {
                            DXFVideoPlayer.applyUiState(playerBridge.player, 3);
                        }
                        VideoPlayerListener listener = playerBridge.player.listener;
                        if (listener != null) {
                            ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                            // The activity is told first; the loading view is shown only while the
                            // activity is not finishing.
                            activityListener.activity.onBufferingStart();
                            DXFVideoActivity activity = activityListener.activity;
                            try {
                                if (activity.loadingView != null && !activity.isFinishing()) {
                                    activity.loadingView.show();
                                }
                            } catch (Exception e) {
                                AdManager.getInstance2();
                            }
                        }
                    }
                } else {
                    // First video frame rendered
                    if (playerBridge.player.coverViewEnabled) {
                        playerBridge.player.coverImage.setVisibility(View.GONE);
                    }
                    if (playerBridge.player.progressViewEnabled) {
                        playerBridge.player.loadingBar.setVisibility(View.GONE);
                    }
                    // Only states 1 and 3 move to state 2; any other state is left unchanged.
                    if (playerBridge.player.uiState == 1 || playerBridge.player.uiState == 3) {
                        DXFVideoPlayer.applyUiState(playerBridge.player, 2);
                    }
                    VideoPlayerListener listener = playerBridge.player.listener;
                    if (listener != null) {
                        ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                        try {
                            // Swaps the placeholder for the player container; a failure here skips
                            // the rest of this block but not the start report below.
                            activityListener.activity.placeholderView.setVisibility(View.GONE);
                            activityListener.activity.playerContainer.setVisibility(View.VISIBLE);
                            activityListener.activity.handler.removeCallbacksAndMessages(null);
                            DXFVideoActivity activity = activityListener.activity;
                            try {
                                if (activity.loadingView != null && !activity.isFinishing()) {
                                    activity.loadingView.hide();
                                }
                            } catch (Exception e) {
                                AdManager.getInstance2();
                            }
                        } catch (Exception e) {
                            AdManager.getInstance2();
                        }
                        DXFVideoActivity activity = activityListener.activity;
                        // startReported makes onVideoStart fire at most once per activity.
                        if (!activity.startReported) {
                            activity.startReported = true;
                            VideoAdListener adListener = activity.adListener;
                            if (adListener != null) {
                                adListener.onVideoStart();
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    final class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            // The duration is read before the player is released, for the last progress report.
            MediaPlayer current = PlaybackController.getInstance().mediaPlayer;
            // Duration in milliseconds, or 0 when there is no player or getDuration throws.
            int duration;
            if (current != null) {
                try {
                    duration = current.getDuration();
                } catch (Exception e) {
                    duration = 0;
                }
            } else {
                duration = 0;
            }
            // Released before the UI is updated; this also clears surfaceTexture, so a later
            // texture can start a new player.
            PlaybackController.this.releaseMediaPlayer();
            PlaybackHandler callback = PlaybackController.this.playbackCallback;
            if (callback != null) {
                PlayerBridge bridge = (PlayerBridge) callback;
                Runtime.getRuntime().gc();
                DXFVideoPlayer.applyUiState(bridge.player, 5);
                bridge.player.onCompleted();
                DXFVideoPlayer player = bridge.player;
                // The final 100 report is sent only if the player has not already recorded it; a
                // 30500 ms video reports 30 for both second values, because integer division drops
                // the remainder.
                if (player.lastState != 100) {
                    int seconds = duration / 1000;
                    player.reportProgress(100, seconds, seconds);
                }
                bridge.player.stopPlayback();
                VideoPlayerListener listener = bridge.player.listener;
                if (listener != null) {
                    ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                    activityListener.activity.onPlaybackEnd();
                    VideoAdListener adListener = activityListener.activity.adListener;
                    if (adListener != null) {
                        // Unlike errors, onVideoComplete has no once-only flag and fires on every
                        // completion.
                        adListener.onVideoComplete();
                    }
                }
            }
        }
    }

    final class SurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
            // Returning false tells the TextureView not to release the texture itself, since the
            // controller keeps its own reference.
            return false;
        }

        @Override
        public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
        }

        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            PlaybackController controller = PlaybackController.this;
            // Only the first texture after a release starts playback; later ones are ignored while
            // a texture is held.
            if (controller.surfaceTexture == null) {
                controller.surfaceTexture = surfaceTexture;
                PlaybackController.startMediaPlayer(controller);
            }
        }
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * locked check stops two threads from each creating one.
     */
    public static PlaybackController getInstance() {
        if (instance == null) {
            synchronized (PlaybackController.class) {
                if (instance == null) {
                    instance = new PlaybackController();
                }
            }
        }
        return instance;
    }

    public static void startMediaPlayer(PlaybackController controller) {
        try {
            // Releases any previous player first, so only one MediaPlayer exists at a time.
            controller.releaseMediaPlayer();
            MediaPlayer player = new MediaPlayer();
            controller.mediaPlayer = player;
            // Audio attributes need API 21; older devices use the legacy music stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build());
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            controller.mediaPlayer.setLooping(false);
            controller.mediaPlayer.setScreenOnWhilePlaying(true);
            // Listeners are attached before the data source is set and prepared, so onPrepared and
            // early errors are delivered.
            controller.mediaPlayer.setOnPreparedListener(controller.preparedListener);
            controller.mediaPlayer.setOnCompletionListener(controller.completionListener);
            controller.mediaPlayer.setOnBufferingUpdateListener(controller.bufferingListener);
            controller.mediaPlayer.setOnSeekCompleteListener(controller.seekCompleteListener);
            controller.mediaPlayer.setOnErrorListener(controller.errorListener);
            controller.mediaPlayer.setOnInfoListener(controller.infoListener);
            controller.mediaPlayer.setOnVideoSizeChangedListener(controller.videoSizeListener);
            controller.mediaPlayer.setDataSource(controller.videoUrl);
            // Preparation runs asynchronously and onPrepared starts playback later; the surface is
            // attached right after the prepare request.
            controller.mediaPlayer.prepareAsync();
            controller.surface = new Surface(controller.surfaceTexture);
            controller.mediaPlayer.setSurface(controller.surface);
        } catch (Exception e) {
            AdManager.getInstance2();
            // Any setup failure, such as an unreadable URL, goes through the same error path as a
            // runtime error.
            controller.notifyError(e.getMessage());
        }
    }

    /**
     * Shared by setup and start failures: state 6, stop, end of activity playback, then one ad
     * error 1007 per activity; a null exception message shows up as the text null.
     */
    public final void notifyError(String str) {
        PlaybackHandler callback = playbackCallback;
        if (callback != null) {
            PlayerBridge bridge = (PlayerBridge) callback;
            DXFVideoPlayer.applyUiState(bridge.player, 6);
            bridge.player.stopPlayback();
            VideoPlayerListener listener = bridge.player.listener;
            if (listener != null) {
                String message = "media play error:" + str;
                ActivityVideoListener activityListener = (ActivityVideoListener) listener;
                activityListener.activity.onPlaybackEnd();
                DXFVideoActivity activity = activityListener.activity;
                if (!activity.errorReported) {
                    activity.errorReported = true;
                    VideoAdListener adListener = activity.adListener;
                    if (adListener != null) {
                        adListener.onAdError(1007, message);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no player; otherwise it detaches the surface before release and
     * clears the fields even if release throws.
     */
    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
            } catch (Exception e) {
                AdManager.getInstance2();
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Clearing surfaceTexture opens the start guard in the surface listener again.
            surfaceTexture = null;
            mediaPlayer = null;
        }
    }
}
