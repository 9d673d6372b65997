/*
 * A FrameLayout that plays a video on a texture view inside a black container, with a cover image
 * and a centered loading bar drawn above it. Playback itself runs through the shared
 * PlaybackController singleton. loadVideo tears down whatever player that singleton held and
 * registers this view as its videoPlayer with a PlayerBridge callback. It then attaches a fresh
 * AspectTextureView wired to the singleton's surface listener, requests transient audio focus and
 * keeps the screen on. A volatile uiState (-1 to 6) gates pause, startPlayback and loadVideo, and
 * setUIState starts or stops a 200 ms ProgressTask timer. The static resetPlayer and
 * onAudioFocusChange act on whichever player the singleton currently holds.
 */
package o.s.ad.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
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
import ads.core.ProgressTask;
import ads.core.VideoPlayerListener;
import ads.core.VideoProgressListener;
import java.util.Timer;

/**
 * 视频播放组件
 * <p>
 * Player view that binds itself to the shared PlaybackController singleton, which holds one
 * videoPlayer at a time.
 */
public class DXFVideoPlayer extends FrameLayout {

    public static final int DEFAULT_STATE;
    /**
     * The progress timer's period in milliseconds.
     */
    public static final long PROGRESS_PERIOD = 200;
    /**
     * Stored by init and used to build the child views and each new texture view; audio and window
     * calls use getContext() instead.
     */
    public Context context;
    /**
     * Copied to PlaybackController.videoUrl by loadVideo. While uiState is -1, a null or empty
     * value keeps it at -1, so loadVideo then returns without loading anything.
     */
    public String videoUrl;
    /**
     * Black layer that holds only the texture view; reset removes all of its children.
     */
    public FrameLayout container;
    /**
     * Replaced on every load; loadVideo removes the previous one from the container first, so at
     * most one stays attached.
     */
    public AspectTextureView textureView;
    /**
     * The first overlay: shown until the first video frame, unless the cover switch is off.
     */
    public ImageView coverImage;
    /**
     * The second overlay: shown until the first video frame, unless the progress-view switch is off.
     */
    public ProgressBar loadingBar;
    /**
     * Cast to VideoProgressListener in pause, startPlayback and reportProgress. A null value skips
     * those callbacks, while a non-null value of another type makes the cast throw
     * ClassCastException.
     */
    public PlaybackListener controller;
    public VideoPlayerListener listener;
    /**
     * Null means no progress task is scheduled. setUIState(2) checks this to avoid starting a
     * second timer, and stopTimer nulls it.
     */
    public Timer progressTimer;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it; resetPlayer clears its queue.
     */
    public Handler handler;
    /**
     * -1 marks no UI state yet; resetPlayer returns a player to it. loadVideo moves it to 0 only
     * once videoUrl is non-empty. These fields are volatile so writes made in reset are visible to
     * other threads without locking. -1 is the value reset restores for both states.
     */
    public volatile int uiState = -1;
    /**
     * Last percent step sent to the controller field, or -1 before any. reportProgress emits only
     * steps above it, and reset returns it to -1 so the next video starts again from step 0.
     */
    public volatile int lastState = -1;
    /**
     * reset restores this to true; setVolume assigns it in some of its branches.
     */
    public volatile boolean canPlay = true;
    /**
     * Set by pause and cleared by startPlayback, mirrored on the host of the controller field.
     */
    public volatile boolean paused = false;
    /**
     * Set by onCompleted and cleared only by reset; while it is true, startPlayback returns at
     * once, so a finished video cannot be resumed.
     */
    public volatile boolean completed = false;
    public volatile boolean prepared = false;
    /**
     * Written by setProgressViewSwitch before any of its view work.
     */
    public boolean progressViewEnabled = true;
    /**
     * Written by one of the steps in setCoverViewSwitch.
     */
    public boolean coverViewEnabled = true;
    /**
     * Bound to the static handler, so focus changes act on the player held by PlaybackController,
     * not necessarily this instance. This listener is stored once as a final field so every audio
     * focus call from this view uses one and the same object.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = DXFVideoPlayer::onAudioFocusChange;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Builds the child views right away, so container, coverImage and loadingBar are non-null
     * before any other method can run.
     */
    public DXFVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the view's parts: the texture container, the cover image and the loading bar above it,
     * and a main-thread handler.
     */
    public final void init(Context context) {
        this.context = context;
        // The main looper makes posted work run on the UI thread, even though the progress timer
        // runs on its own thread.
        handler = new Handler(Looper.getMainLooper());
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        // Added first, so it sits lowest in the z-order and the cover and bar draw over the video.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fills the whole view; CENTER_CROP fills the area without letterboxing, cropping the
        // overflow.
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingBar = new ProgressBar(context);
        // Keeps its natural size and is centered over the video.
        addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * the static resource should be reset after use.
     */
    public static void resetPlayer() {
        // May be a different instance from any caller; with no registered player this does
        // nothing.
        DXFVideoPlayer player = PlaybackController.getInstance().videoPlayer;
        if (player != null) {
            // State -1 goes through setUIState, which also cancels the progress timer before
            // release runs.
            player.setUIState(-1);
            player.release();
            try {
                // A null token removes every pending callback and message on this player's
                // handler.
                player.handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                // The failure is dropped; the AdManager call's result is not used.
                AdManager.getInstance2();
            }
        }
    }

    /**
     * Pauses playback on a transient focus loss and releases the player on a full loss.
     */
    public static void onAudioFocusChange(int focusChange) {
        // The whole body is in a try, so a fault in the shared controller never escapes from the
        // audio system's callback.
        try {
            // Only transient loss and full loss are handled. Gains and transient loss with ducking
            // fall through and change nothing.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                PlaybackController playbackController = PlaybackController.getInstance();
                boolean playing;
                try {
                    MediaPlayer mediaPlayer = playbackController.mediaPlayer;
                    // isPlaying can throw IllegalStateException on a player in a bad state; that
                    // case counts as not playing, so nothing is paused.
                    playing = mediaPlayer != null && mediaPlayer.isPlaying();
                } catch (Exception e) {
                    playing = false;
                }
                if (playing) {
                    // pause acts only when that player is in state 2 or 3; in any other state this
                    // call does nothing.
                    if (PlaybackController.getInstance().videoPlayer != null) {
                        PlaybackController.getInstance().videoPlayer.pause();
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Full loss does the same teardown loadVideo starts with. After it the singleton
                // holds no media player, surface or view, and the old view is back at state -1.
                PlaybackController.getInstance().releaseMediaPlayer();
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

    /**
     * A static wrapper for setUIState; a null player throws NullPointerException.
     */
    public static void applyUiState(DXFVideoPlayer player, int state) {
        player.setUIState(state);
    }

    /**
     * Sets the UI state (-1 reset, 0 URL set, 1 preparing, 2 playing, 3 buffering, 4 paused,
     * 5 completed, 6 error). Playing runs the progress timer; reset, completed and error stop it.
     */
    public final void setUIState(int state) {
        // The new state is written before the timer work, so a running ProgressTask sees it on its
        // next tick.
        uiState = state;
        // Repeating state 2 finds the timer already set and does not schedule a second one.
        if (state == 2) {
            if (progressTimer == null) {
                progressTimer = new Timer();
                // The first run is immediate, then one every 200 ms on the Timer's own background
                // thread, not the main thread.
                progressTimer.schedule(new ProgressTask(this), 0, PROGRESS_PERIOD);
            }
        } else if (state == -1 || state == 5 || state == 6) {
            stopTimer();
        }
    }

    public final void stopTimer() {
        // The field is nulled before cancel, so a later setUIState(2) sees no timer and schedules
        // a new one. Timer.cancel lets a task that is already running finish.
        Timer timer = progressTimer;
        progressTimer = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The counterpart of startPlayback: pauses the shared player and moves to state 4.
     */
    public final void pause() {
        // Only playing or buffering can pause; any other state, including a second pause, does
        // nothing.
        if (uiState == 2 || uiState == 3) {
            MediaPlayer p = PlaybackController.getInstance().mediaPlayer;
            if (p != null) {
                try {
                    // MediaPlayer.pause throws IllegalStateException in some player states; the
                    // error is dropped and the view still moves to state 4.
                    p.pause();
                } catch (Exception e) {
                    AdManager.getInstance().getClass();
                }
            }
            // Moving to state 4 is what lets startPlayback and loadVideo resume this view later.
            setUIState(4);
            paused = true;
            // Reading the field once keeps the null check and the use on the same object if
            // another thread changes it.
            PlaybackListener l = controller;
            if (l != null) {
                ((VideoProgressListener) l).host.paused = true;
            }
        }
    }

    /**
     * Ends playback after completion (state 5) or an error (state 6), keeping the state: stops the
     * timer, gives up audio focus and the keep-screen-on flag; an error also releases the player.
     */
    public final void stopPlayback() {
        // Always stops the timer, since this method never goes through setUIState.
        stopTimer();
        // Only the error state releases the shared player; after completion it is kept.
        if (uiState == 6) {
            PlaybackController.getInstance().releaseMediaPlayer();
        }
        try {
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
            // Both calls share one try, so if abandoning focus throws, the keep-screen-on flag is
            // not cleared.
            ActivityWindowHelper.findActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ignore) {
            AdManager.getInstance().getClass();
        }
    }

    /**
     * Only sets the flag; startPlayback then refuses to resume until reset clears it.
     */
    public final void onCompleted() {
        completed = true;
    }

    /**
     * 按进度逐级通知回调：从上次进度到当前进度（不超过 100）的每一步都回调一次；
     * 播放完成时补齐到 100。
     *
     * @param currentPosition the played share in percent
     * @param current         the played seconds
     * @param total           the video's length in seconds
     */
    public final void reportProgress(int currentPosition, int current, int total) {
        // Negative positions and positions at or below the last reported step are ignored.
        // Example: lastState 37 and currentPosition 40 emit steps 38, 39 and 40, and lastState
        // becomes 40.
        if (currentPosition >= 0 && currentPosition > lastState) {
            // Steps stop at 100 even if the position is higher; lastState still takes the higher
            // position, and that later blocks the completion top-up.
            for (int step = lastState + 1; step <= currentPosition && step <= 100; step++) {
                // The field is read again on each step, so a listener set or cleared mid-loop
                // takes effect at once.
                PlaybackListener listener = controller;
                if (listener != null) {
                    ((VideoProgressListener) listener).onPlaybackProgress(step, current, total);
                }
            }
            lastState = currentPosition;
        }
        // A top-up when the played seconds reach the total but the percent fell short. Example:
        // lastState 98, position 98, current 30 and total 30 emit 99 and 100. Both being 0 also
        // meets the test.
        if (current == total && currentPosition != 100 && lastState <= 100) {
            for (int step = lastState + 1; step <= 100; step++) {
                PlaybackListener listener = controller;
                if (listener != null) {
                    ((VideoProgressListener) listener).onPlaybackProgress(step, current, total);
                }
            }
            // Pinned at 100, so later calls emit nothing more.
            lastState = 100;
        }
    }

    public final void startPlayback() {

        // A completed video is never resumed here; only reset clears the flag.
        if (completed) return;
        // Only a paused view resumes; every other state returns without doing anything.
        if (uiState == 4) {

            PlaybackController c = PlaybackController.getInstance();
            MediaPlayer p = c.mediaPlayer;

            if (p != null) {

                try {
                    // MediaPlayer.start throws IllegalStateException in some player states.
                    p.start();
                } catch (Exception e) {
                    AdManager.getInstance().getClass();
                    // The error state stands: the player is not shown as playing
                    c.notifyError(e.getMessage());
                    // State stays 4 and paused stays true, so the view still counts as paused.
                    return;
                }
            }

            // Set to 2 even when the shared player is null.
            setUIState(2);

            // The field is read once so the null check and the cast use the same object.
            PlaybackListener l = controller;
            if (l != null) {
                ((VideoProgressListener) l).host.paused = false;
            }
            paused = false;

        }
    }

    public final void loadVideo() {

        // A view at -1 moves to 0 only with a non-empty URL; otherwise it stays at -1 and the
        // checks below return.
        if (uiState == -1) {
            if (!TextUtils.isEmpty(videoUrl)) {
                setUIState(0);
            }
        }

        // uiState is volatile, so it is read once and the branches below test a single value.
        int state = uiState;

        // Only states 0, 5 and 6 reload the video; state 4 resumes it.
        if (state != 0) {

            // A paused view is resumed rather than reloaded.
            if (state == 4) {
                startPlayback();
                return;
            }

            // States -1, 1, 2 and 3 return here, so calling loadVideo while preparing or playing
            // has no effect.
            if (state != 5 && state != 6) {
                return;
            }
        }

        // Releases whatever player the singleton holds, even one that belongs to a different view.
        PlaybackController.getInstance().releaseMediaPlayer();

        DXFVideoPlayer p =
                PlaybackController.getInstance().videoPlayer;

        // The previous view may be this one; its reset then empties this container and returns it
        // to state -1 before setUIState(1) below.
        if (p != null) {
            p.reset();
        }

        PlaybackController.getInstance().surfaceTexture = null;

        // Both references are cleared before this view registers, so a failure later in this
        // method leaves no stale pointer to the old view.
        PlaybackController.getInstance().videoPlayer = null;

        // Preparing does not start the timer; that happens only when something moves the view to
        // state 2.
        setUIState(1);

        PlaybackController playback = PlaybackController.getInstance();
        playback.videoUrl = videoUrl;
        // The singleton sees only the PlayerBridge wrapper around this view, through the field it
        // calls playbackCallback.
        playback.playbackCallback = new PlayerBridge(this);
        playback.videoPlayer = this;

        // removeView on a view that is no longer a child does nothing, so this is harmless after a
        // reset has emptied the container.
        if (textureView != null) {
            container.removeView(textureView);
        }

        // A new texture view gives the singleton a new surface through its listener, not the
        // surface of the removed view.
        textureView = new AspectTextureView(context);

        LayoutParams textureParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                );

        // The listener is set before the view is attached, so the surface-available callback is
        // not missed.
        textureView.setSurfaceTextureListener(
                PlaybackController.getInstance().surfaceTextureListener
        );

        container.addView(textureView, textureParams);

        try {

            AudioManager audioManager =
                    (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            // API 26 and up use AudioFocusRequest; older versions use the stream-based call. Both
            // request transient gain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setOnAudioFocusChangeListener(audioFocusListener)
                                .build());
            } else {
                // On older versions the request names STREAM_MUSIC and the same listener object
                // that stopPlayback and reset later abandon.
                audioManager.requestAudioFocus(
                        audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                );
            }

            // Keeps the screen on during playback; stopPlayback and reset clear the same flag.
            ActivityWindowHelper.findActivity(getContext())
                    .getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (Exception e) {

            // Any failure is dropped; if the focus request throws, the screen flag is not added.
            AdManager.getInstance().getClass();

        }
    }

    /**
     * 组件释放操作
     */
    public final void release() {
        // Teardown runs as a loop over a selector string. Its cases release the shared media
        // player, call reset, clear the singleton's surfaceTexture and videoPlayer, and test
        // whether videoPlayer is null.
        String N = "\u06e8\u06e2\u06e2\u06d8\u06eb\u06ec\u06db\u06e7\u06d6\u06d8\u06da\u06e0\u06e8\u06eb\u06e6\u06dc\u06da\u06d6\u06e8";
        l1: while (true) {
            // Each pass derives a case value from N's hashCode. A case does one step and stores a
            // new string in N, or returns; a value that matches no case loops again.
            switch (N.hashCode() ^ 0x337 ^ 0xda9b9057) {
                case -320521831:
                    // Frees the shared MediaPlayer held by the singleton, whoever started it.
                    PlaybackController.getInstance().releaseMediaPlayer();
                    N = "\u06eb\u06dc\u06e4\u06e8\u06d9\u06d8\u06eb\u06d6\u06d8\u06e6\u06d8\u06db\u06d7\u06da\u06e2\u06da\u06eb\u06eb\u06e8\u06eb\u06d8\u06d8\u06d7\u06da\u06d7\u06dc";
                    continue;
                case -57753986:
                    // reset puts this view at state -1, detaches and removes its texture view, and
                    // gives up audio focus and the screen flag.
                    reset();
                    N = "\u06e4\u06e6\u06d7\u06d6\u06e5\u06d6\u06d9\u06d6\u06ec\u06e2\u06d7\u06d8\u06d8\u06df\u06dc\u06e6\u06e7\u06e5\u06e0\u06e7\u06e6\u06e5\u06d8";
                    continue;
                case 36952418:
                    // Clearing videoPlayer makes the videoPlayer check in setVolume take its
                    // no-player branch after release.
                    PlaybackController.getInstance().videoPlayer = null;
                    N = "\u06df\u06ec\u06e5\u06e8\u06db\u06db\u06d8\u06eb\u06e5\u06d8\u06e2\u06d6\u06d8\u06eb\u06eb\u06e8\u06d8";
                    continue;
                case 429920974:
                    N = "\u06e8\u06d7\u06e1\u06d8\u06eb\u06da\u06e4\u06d7\u06d7\u06dc\u06db\u06df\u06eb\u06d9\u06df\u06dc";
                    continue;
                case 1007525110:
                    // Drops the singleton's reference to the surface, so a later load must wait
                    // for a new one from a new texture view.
                    PlaybackController.getInstance().surfaceTexture = null;
                    N = "\u06eb\u06dc\u06e2\u06e0\u06db\u06d6\u06d8\u06d7\u06d8\u06e7\u06d8\u06ec\u06d8\u06e5\u06d8\u06e5\u06d6\u06e0\u06d9\u06d8\u06dc\u06e8\u06db\u06e1\u06d8\u06eb\u06d9\u06e7";
                    continue;
                case 1013263613:
                    // This case is the only way out of release.
                    return;
                case 1716785436:
                    {
                        // The inner loop has its own selector. Two of its cases set N and jump
                        // back to the outer loop through continue l1.
                        String P = "\u06db\u06d9\u06d8\u06e0\u06d7\u06db\u06df\u06df\u06e0\u06ec\u06df\u06e1\u06d8\u06da\u06eb\u06e5\u06e1\u06e5\u06e8\u06da\u06e1\u06e2\u06d8\u06e6\u06da";
                        while (true) {
                            switch (P.hashCode() ^ 0x6e6a0a3c) {
                                case -1737890682:
                                    N = "\u06df\u06ec\u06e5\u06e8\u06db\u06db\u06d8\u06eb\u06e5\u06d8\u06e2\u06d6\u06d8\u06eb\u06eb\u06e8\u06d8";
                                    continue l1;
                                case -816926849:
                                    P = "\u06d8\u06d6\u06e8\u06d8\u06e7\u06d6\u06da\u06d8\u06e7\u06e1\u06e5\u06d9\u06e6\u06e8\u06d7\u06e2\u06e0\u06db";
                                    continue;
                                case 611317437:
                                    // The next inner step depends on whether the singleton still
                                    // holds a videoPlayer.
                                    P = PlaybackController.getInstance().videoPlayer != null
                                            ? "\u06d6\u06e4\u06e4\u06e2\u06e6\u06da\u06da\u06e2\u06eb\u06e1\u06da\u06e0\u06e4\u06e8\u06d8\u06eb\u06dc\u06e4"
                                            : "\u06e0\u06e6\u06da\u06ec\u06e2\u06d8\u06ec\u06ec\u06d6\u06d8\u06df\u06e8\u06e4\u06e4\u06e2\u06dc\u06db\u06e8\u06da";
                                    continue;
                                case 1011939949:
                                    N = "\u06e1\u06d9\u06da\u06d6\u06df\u06da\u06e2\u06db\u06e4\u06e0\u06e2\u06e1\u06dc\u06d7\u06d8\u06d8\u06dc\u06e4\u06df";
                                    continue l1;
                                default:
                                    continue;
                            }
                        }
                    }
                default:
                    continue;
            }
        }
    }

    public final void reset() {
        // Going through setUIState(-1) also cancels the progress timer.
        setUIState(-1);
        stopTimer();
        // Progress reporting restarts from step 0 for the next video; paused and prepared are left
        // as they are.
        lastState = -1;
        canPlay = true;
        completed = false;
        try {
            // Copied to a local; the field is not cleared, so loadVideo later removes this same
            // view again, which does nothing once it is gone.
            TextureView view = textureView;
            String T = "\u06e7\u06e5\u06d6\u06d8\u06e4\u06dc\u06da\u06da\u06e0\u06e6\u06e7\u06e6\u06d6\u06e6\u06e0\u06e7\u06e0\u06e7\u06d9\u06d8\u06e5\u06d8";
            while (true) {
                // Each pass derives a case from T's hashCode. One case tests whether the view is
                // null, one detaches its surface listener, and a case that breaks leads on to
                // clearing the container.
                switch (T.hashCode() ^ 0x2cd63a45) {
                    case -1613819220:
                        break;
                    case -1297527729:
                        // Detaching the listener keeps the singleton from getting further surface
                        // callbacks from this view.
                        view.setSurfaceTextureListener(null);
                        break;
                    case -216042168:
                        T = view != null
                                ? "\u06e6\u06da\u06e6\u06e0\u06eb\u06eb\u06e2\u06e8\u06e2\u06e6\u06eb\u06e8\u06d8\u06da\u06d6\u06df\u06eb\u06eb\u06dc"
                                : "\u06dc\u06d6\u06da\u06df\u06db\u06e5\u06d8\u06e2\u06d7\u06d6\u06e0\u06e7\u06d8\u06d8\u06e2\u06e0\u06ec\u06dc\u06dc\u06d6\u06dc\u06dc\u06e8\u06d9\u06e7\u06e0\u06e0\u06e6\u06da";
                        continue;
                    case 752139961:
                        T = "\u06e4\u06e4\u06d6\u06d8\u06df\u06e7\u06e6\u06d8\u06db\u06e5\u06ec\u06e5\u06db\u06d9\u06e5\u06e5\u06e4\u06e1\u06db\u06e7\u06db\u06e8\u06ec\u06eb\u06dc";
                        continue;
                    default:
                        continue;
                }
                // Runs only after a case breaks out of the switch; it removes the texture view,
                // whatever the state.
                container.removeAllViews();
                break;
            }
        } catch (Exception e) {
            AdManager.getInstance().getClass();
        }
        try {
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
            ActivityWindowHelper.findActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ignore) {
            AdManager.getInstance().getClass();
        }
    }

    public void setCoverViewSwitch(boolean on) {
        // The method's steps are cases of a loop over a selector string: store on in
        // coverViewEnabled, test on, hide the cover, and return.
        String l = "\u06e4\u06d6\u06d8\u06d8\u06d7\u06e8\u06dc\u06d8\u06e4\u06e4\u06e7\u06dc\u06ec\u06da\u06e1\u06e7\u06e8\u06d8";
        l1: while (true) {
            // Each pass derives a case from the hashCode of l; a value that matches no case loops
            // again.
            switch (l.hashCode() ^ 0xAF ^ 0x9F946942) {
                case -1891309990:
                    return;
                case -519624427:
                    l = "\u06e0\u06d6\u06d8\u06e4\u06e7\u06e6\u06df\u06e0\u06e8\u06e6\u06d7\u06dc\u06d9\u06d8\u06e0";
                    continue;
                case -359701793:
                    coverViewEnabled = on;
                    l = "\u06e1\u06eb\u06e0\u06da\u06e4\u06e2\u06e5\u06e0\u06e7\u06e6\u06d9\u06d8\u06d8\u06d6\u06e4\u06d6\u06eb\u06e0\u06e1\u06d8\u06df\u06d8\u06d7";
                    continue;
                case -310303375:
                    l = "\u06d7\u06e5\u06ec\u06d7\u06e7\u06e4\u06ec\u06e1\u06e6\u06ec\u06e5\u06e8\u06dc\u06da\u06e8\u06e5\u06e0\u06e2\u06df\u06e8\u06d8\u06eb\u06df";
                    continue;
                case 706732874:
                    {
                        String l2 = "\u06d8\u06e1\u06d8\u06db\u06e0\u06d7\u06e2\u06e7\u06e7\u06e0\u06e4\u06d8\u06d7\u06ec\u06e8\u06d8\u06df\u06e4\u06d8\u06ec\u06e7\u06d6\u06db\u06d9\u06d6";
                        while (true) {
                            switch (l2.hashCode() ^ 0xed366fc8) {
                                case -2043188376:
                                    l = "\u06d7\u06db\u06e8\u06df\u06e1\u06d7\u06eb\u06e7\u06d7\u06e4\u06d8\u06da\u06e6\u06d7\u06e8\u06d9\u06eb\u06d8\u06d8\u06d7\u06e6\u06d8\u06eb\u06e8\u06db\u06ec\u06e2\u06d8";
                                    continue l1;
                                case -874689030:
                                    l2 = "\u06ec\u06e1\u06eb\u06d6\u06e2\u06df\u06d6\u06e6\u06e6\u06d8\u06d6\u06e2\u06d8\u06d8\u06d9\u06d8\u06d7\u06e6\u06d8\u06e8\u06e2\u06d9\u06d8\u06d8";
                                    continue;
                                case 1373197755:
                                    l = "\u06e0\u06db\u06e8\u06d8\u06d9\u06d8\u06d9\u06e6\u06e4\u06eb\u06da\u06e4\u06dc\u06d8\u06d8\u06d6\u06d6\u06ec\u06d8\u06e7\u06e6\u06df\u06e1\u06d8";
                                    continue l1;
                                case 1750335614:
                                    // The next step depends on the value of on.
                                    l2 = !on ? "\u06e1\u06d8\u06e8\u06e8\u06e1\u06e1\u06eb\u06e6\u06d7\u06e0\u06e7\u06e1\u06d8\u06d9\u06d9\u06e1\u06e0\u06dc\u06d8\u06d8\u06e4\u06e0\u06dc\u06d8"
                                            : "\u06e7\u06e4\u06d8\u06d8\u06e7\u06df\u06d7\u06db\u06d8\u06d8\u06d8\u06e2\u06e5\u06e1\u06e8\u06dc";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1697531789:
                    // GONE also drops the cover from layout. No step in this method sets it
                    // visible again, so passing true does not bring back a hidden cover.
                    coverImage.setVisibility(GONE);
                    l = "\u06e0\u06db\u06e8\u06d8\u06d9\u06d8\u06d9\u06e6\u06e4\u06eb\u06da\u06e4\u06dc\u06d8\u06d8\u06d6\u06d6\u06ec\u06d8\u06e7\u06e6\u06df\u06e1\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * The argument is stored in progressViewEnabled before any view work, so the flag changes even
     * if the bar handling below throws.
     */
    public void setProgressViewSwitch(boolean on) {
        progressViewEnabled = on;
        // Each pass derives a case from C's hashCode. One case tests on, one hides the bar, and
        // any case that breaks ends the method.
        String C = "\u06da\u06df\u06e1\u06e2\u06d7\u06dc\u06ec\u06d8\u06db\u06e1\u06d8\u06d7\u06e4\u06e6\u06e7\u06d8";
        while (true) {
            switch (C.hashCode() ^ 0xd1a8f1f) {
                case -1972914834:
                    // GONE removes the bar from layout. No step here makes it visible again.
                    loadingBar.setVisibility(GONE);
                    try {
                        // clearAnimation is in its own try; a failure is dropped and the method
                        // still returns.
                        loadingBar.clearAnimation();
                        break;
                    } catch (Exception e) {
                        AdManager.getInstance().getClass();
                        break;
                    }
                case -1305291139:
                    C = "\u06d7\u06e0\u06e1\u06d8\u06df\u06d7\u06eb\u06d8\u06db\u06e5\u06d7\u06df\u06d9\u06ec\u06dc\u06d6\u06ec\u06e0\u06e0\u06e0\u06e2\u06df\u06db\u06d7";
                    continue;
                case -638824569:
                    break;
                case -492670608:
                    // The next step depends on the value of on.
                    C = !on ? "\u06df\u06db\u06d6\u06e7\u06d9\u06d6\u06d8\u06eb\u06dc\u06db\u06db\u06e5\u06e4\u06e8\u06d8\u06e6\u06ec\u06db\u06ec\u06da\u06e4\u06db\u06e0\u06e2\u06e8\u06d7\u06df"
                            : "\u06e2\u06db\u06d7\u06e2\u06e0\u06d8\u06d7\u06d8\u06e7\u06dc\u06da\u06d8\u06d8\u06df\u06d9\u06d6\u06d8\u06e2\u06da\u06dc\u06d8";
                    continue;
                default:
                    continue;
            }
            // Reached once a case breaks out of the switch.
            return;
        }
    }


    /**
     * 是否开启音量
     */
    public void setVolume(boolean on) {
        // Starts true; only the muting block can set it to false.
        boolean playEnabled = true;
        String y = "\u06e6\u06df\u06d9\u06e4\u06e5\u06d8\u06d7\u06e2\u06e6\u06d8\u06d7\u06d9\u06d9\u06eb\u06dc\u06e8\u06d8\u06d7\u06d6\u06e8\u06db\u06e6\u06d8\u06e0\u06e2\u06dc";
        while (true) {
            // Each pass derives a case from y's hashCode. One case tests whether the singleton
            // holds a videoPlayer; another opens the block that picks full volume or mute from on.
            switch (y.hashCode() ^ 0x96a4a58b) {
                case -1927997035:
                    y = "\u06e7\u06dc\u06dc\u06d8\u06da\u06d6\u06e6\u06d6\u06e8\u06e2\u06e6\u06d8\u06e8\u06e7\u06e4\u06e7\u06dc\u06d9\u06da\u06d6\u06d9\u06e5\u06e8\u06dc\u06e1\u06d8";
                    continue;
                case 457026576:
                    {
                        String y1 = "\u06e6\u06d9\u06d6\u06e0\u06d9\u06db\u06dc\u06ec\u06e4\u06d8\u06d9\u06e6\u06d8\u06db\u06dc\u06d7\u06e1\u06e8\u06eb";
                        while (true) {
                            switch (y1.hashCode() ^ 0x53535854) {
                                case -1893297726:
                                    // The next step depends on on: one branch opens the
                                    // full-volume block, the other the mute block.
                                    y1 = on ? "\u06e1\u06e8\u06da\u06d6\u06d9\u06e1\u06e7\u06e1\u06d8\u06e0\u06d7\u06ec\u06d6\u06d6\u06d8"
                                            : "\u06d6\u06e1\u06ec\u06e5\u06e2\u06d8\u06d9\u06d8\u06ec\u06d8\u06d9\u06d7\u06e5\u06e8\u06e5";
                                    continue;
                                case -1258202782:
                                    y1 = "\u06e7\u06d6\u06d6\u06d8\u06e7\u06e1\u06d7\u06d7\u06df\u06e8\u06d8\u06e2\u06e1\u06eb\u06e1\u06df\u06d7\u06eb\u06e6\u06e7";
                                    continue;
                                case 1342734959:
                                    {
                                        // Reads the shared MediaPlayer, which may be null.
                                        MediaPlayer player = PlaybackController.getInstance().mediaPlayer;
                                        String k = "\u06e0\u06d9\u06ec\u06d9\u06e6\u06d8\u06d8\u06e4\u06e4\u06d6\u06d6\u06e2\u06d8\u06d8\u06d7\u06d8\u06e5\u06db\u06eb\u06e1\u06eb\u06ec\u06e2\u06e2\u06e2\u06ec";
                                        while (true) {
                                            int applied;
                                            switch (k.hashCode() ^ 0x71a1d581) {
                                                case 792466331:
                                                    // The next step depends on whether that MediaPlayer
                                                    // is null.
                                                    k = player == null
                                                            ? "\u06e2\u06e1\u06e7\u06e0\u06db\u06e6\u06d8\u06e6\u06d7\u06d6\u06e1\u06dc\u06d8\u06d9\u06df\u06d8"
                                                            : "\u06d6\u06db\u06e0\u06d6\u06e4\u06da\u06d6\u06e4\u06da\u06dc\u06d8\u06e4\u06e1\u06e5\u06db\u06e6\u06e7\u06e8\u06eb\u06e4\u06d9\u06d8\u06df\u06d8\u06d7\u06e0\u06eb";
                                                    continue;
                                                case 1309257828:
                                                    applied = 0;
                                                    break;
                                                case 1337245028:
                                                    k = "\u06d7\u06e1\u06e1\u06d9\u06db\u06eb\u06e0\u06d8\u06da\u06e1\u06e8\u06eb\u06ec\u06d7\u06e4";
                                                    continue;
                                                case 1355902869:
                                                    try {
                                                        // Full volume on both channels; MediaPlayer volumes
                                                        // run from 0.0 to 1.0.
                                                        player.setVolume(1.0F, 1.0F);
                                                        // 1 marks success; a null player or an exception
                                                        // leaves 0.
                                                        applied = 1;
                                                        break;
                                                    } catch (Exception e) {
                                                        AdManager.getInstance().getClass();
                                                        applied = 0;
                                                        break;
                                                    }
                                                default:
                                                    continue;
                                            }
                                            String k1 = "\u06eb\u06da\u06e7\u06e6\u06db\u06dc\u06d8\u06eb\u06e4\u06e1\u06ec\u06e4\u06e6\u06da\u06e0\u06ec\u06e4\u06e0\u06d7\u06eb\u06d7\u06d6\u06db\u06e1";
                                            while (true) {
                                                switch (k1.hashCode() ^ 0xba81bcb9) {
                                                    case -1147004107:
                                                        // The next step depends on whether the volume was
                                                        // applied.
                                                        k1 = applied != 0
                                                                ? "\u06d6\u06d7\u06db\u06df\u06d7\u06e0\u06df\u06e8\u06dc\u06d8\u06df\u06dc\u06da\u06e7\u06da\u06da\u06d6\u06e0\u06e6\u06e0\u06d6\u06d7\u06d7\u06e2\u06e6\u06d8"
                                                                : "\u06d9\u06e4\u06db\u06d8\u06db\u06d9\u06d7\u06e4\u06d8\u06e1\u06da\u06e6\u06e4\u06e4\u06d6\u06d8\u06d7\u06d9\u06db\u06e2\u06e1";
                                                        continue;
                                                    case -692105701:
                                                        // playEnabled is never changed in this block, so
                                                        // this always stores true.
                                                        canPlay = playEnabled;
                                                        return;
                                                    case 1735652535:
                                                        return;
                                                    case 1863881798:
                                                        k1 = "\u06da\u06e6\u06e8\u06d8\u06e7\u06d7\u06d9\u06da\u06e4\u06e5\u06e2\u06df\u06e6\u06e5\u06e5\u06e5\u06d8\u06d9\u06d9\u06dc\u06d8\u06d9\u06eb\u06d7\u06d8\u06d7\u06dc";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    }
                                case 1610296587:
                                    {
                                        // The mute block reads the shared MediaPlayer again, since
                                        // nothing earlier in the method kept it.
                                        MediaPlayer player = PlaybackController.getInstance().mediaPlayer;
                                        String k = "\u06e1\u06e6\u06eb\u06d9\u06e7\u06eb\u06e8\u06d9\u06e2\u06d9\u06e4\u06dc\u06d8\u06df\u06e5\u06e4\u06db\u06df\u06e7\u06eb\u06e5\u06e7";
                                        l7: while (true) {
                                            switch (k.hashCode() ^ 0xa6887aed) {
                                                case -302595572:
                                                    break;
                                                case 922107882:
                                                    // The next step depends on whether that MediaPlayer
                                                    // is null.
                                                    k = player == null
                                                            ? "\u06da\u06e6\u06e5\u06d7\u06d8\u06da\u06eb\u06e5\u06eb\u06d7\u06e1\u06e8\u06e1\u06d9\u06df\u06e2\u06d7\u06db"
                                                            : "\u06e4\u06e0\u06e5\u06d8\u06dc\u06e2\u06df\u06e1\u06d6\u06ec\u06dc\u06df\u06e0\u06e7\u06dc\u06d8\u06d8";
                                                    continue;
                                                case 1215584609:
                                                    k = "\u06e4\u06ec\u06eb\u06d7\u06e8\u06dc\u06ec\u06df\u06e5\u06e4\u06d7\u06d8\u06d8\u06d8\u06e8\u06e6\u06d6\u06da\u06e1\u06d8\u06e1\u06d8\u06e5\u06db\u06d7\u06d7";
                                                    continue;
                                                case 1390807880:
                                                    try {
                                                        // Mutes both channels. On success break l7 skips the
                                                        // playEnabled = false below.
                                                        player.setVolume(0.0F, 0.0F);
                                                        break l7;
                                                    } catch (Exception e) {
                                                        AdManager.getInstance().getClass();
                                                        // This break leaves only the switch, so a failed
                                                        // mute reaches the playEnabled = false below.
                                                        break;
                                                    }
                                                default:
                                                    continue;
                                            }
                                            // Reached through a case that breaks the switch, for
                                            // example after a failed mute.
                                            playEnabled = false;
                                            break;
                                        }
                                        String k1 = "\u06e5\u06ec\u06e6\u06ec\u06eb\u06d7\u06db\u06da\u06d8\u06d8\u06d7\u06e4\u06e8\u06d8\u06e1\u06e8\u06e0\u06d6\u06e6\u06db\u06da\u06e1\u06e0\u06df\u06d6\u06da\u06d9\u06d6";
                                        while (true) {
                                            switch (k1.hashCode() ^ 0x3053129e) {
                                                case -1103265281:
                                                    // This case stores false in canPlay whatever
                                                    // playEnabled held before.
                                                    playEnabled = false;
                                                    canPlay = playEnabled;
                                                    return;
                                                case 724050544:
                                                    // The next step depends on whether playEnabled is
                                                    // still true.
                                                    k1 = playEnabled ? "\u06e5\u06e8\u06d9\u06eb\u06db\u06e0\u06e2\u06d9\u06e8\u06eb\u06eb\u06da\u06db\u06e8\u06da\u06e1\u06e8\u06d8\u06d9\u06d6\u06e7"
                                                            : "\u06eb\u06e7\u06e1\u06d8\u06d7\u06e5\u06e6\u06d8\u06d9\u06db\u06e8\u06d8\u06ec\u06e2\u06e2\u06e6\u06e7\u06e2\u06df\u06e6\u06eb\u06e4\u06d6\u06e7\u06e8\u06e5";
                                                    continue;
                                                case 1379098006:
                                                    return;
                                                case 1672866429:
                                                    k1 = "\u06e0\u06e7\u06d8\u06e5\u06e1\u06e7\u06e6\u06e0\u06d9\u06d6\u06eb\u06d8\u06d8\u06e4\u06db\u06e8\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                case 1841881785:
                    // The next step depends on whether the singleton holds a videoPlayer; release
                    // clears that reference.
                    y = PlaybackController.getInstance().videoPlayer != null
                            ? "\u06db\u06e4\u06e1\u06eb\u06ec\u06ec\u06e4\u06e2\u06e5\u06d8\u06e0\u06db\u06e2\u06db\u06e8\u06e6\u06d6\u06eb\u06d6\u06e5\u06d8"
                            : "\u06e6\u06d7\u06db\u06d6\u06e4\u06dc\u06d8\u06df\u06e2\u06e4\u06e4\u06d7\u06d6\u06e0\u06dc\u06d9\u06e4\u06eb\u06d9";
                    continue;
                case 2129327488:
                    break;
                default:
                    continue;
            }
            return;
        }
    }
}
