/*
 * Drives the playback screen for one video ad. onCreate resolves the control listener from the
 * pending registry by request id and requires a resource address. It then wires the view controls,
 * gives the player its progress and state listeners, arms a timeout and loads the video.
 * onPlaybackProgress, onPlaybackEnd and onBufferingStart are public entry points that forward
 * tracking events and rearm or clear the timeout. The closed flag makes onClose fire once from
 * skip, close or destruction, and onDestroy resets the shared player only while this activity
 * still holds it.
 */
package o.s.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import ads.core.ActivityVideoListener;
import ads.core.AdControlListener;
import ads.core.LinkOpener;
import ads.core.ImageLoader;
import ads.core.PendingAdRegistry;
import ads.core.PlaybackController;
import ads.core.VideoAdListener;
import ads.core.VideoProgressListener;
import app.ad.reward.AdData;
import app.ad.reward.RewardVideoAdListenerWrapper;
import o.s.R;
import o.s.ad.widget.video.DXFVideoPlayer;

/**
 * Plays a VAST video ad (the AdData in "videoData") and reports its events to the ad that
 * RewardVideoAd.showAd registered in PendingAdRegistry: show, impression, start, progress and
 * quartiles, end (the reward), click-through, pause, mute, skip, close and play errors.
 */
public class DXFVideoActivity extends Activity {
    /**
     * How long preparing or buffering may last before it counts as a play error.
     */
    public static final long TIMEOUT_MS = 15000;

    public AdData adData;
    public boolean isReward;
    public AdControlListener control;
    public VideoAdListener adListener;
    /**
     * Bound to the main looper so the timeout runs on the UI thread;
     * removeCallbacksAndMessages(null) on this handler clears every pending timeout at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ContentLoadingProgressBar loadingView;
    public View placeholderView;
    public View playerContainer;
    public DXFVideoPlayer player;
    public TextView muteView;
    public TextView skipView;
    public TextView closeView;
    public boolean errorReported;
    public boolean startReported;
    public boolean waitingForPrepare;
    public boolean paused;
    public boolean muted;
    public boolean ended;
    public boolean closed;

    /**
     * The timeout touches no field of this activity; it reports only through the shared
     * PlaybackController.
     */
    public final Runnable timeout = () -> PlaybackController.getInstance().notifyError("timeout");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dxf_activity_video);
        adData = (AdData) getIntent().getSerializableExtra("videoData");
        isReward = getIntent().getBooleanExtra("isReward", false);
        if (adData != null && !TextUtils.isEmpty(adData.requestId)) {
            PendingAdRegistry registry = PendingAdRegistry.getInstance();
            synchronized (registry.lock) {
                control = registry.entries.get(adData.requestId);
            }
        }
        // When adData is null, control stays null and the short-circuit keeps adData.resourceUrl
        // from being read.
        if (control == null || TextUtils.isEmpty(adData.resourceUrl)) {
            if (control != null) {
                control.onPlayError(1007, "video is null");
            }
            finish();
            return;
        }
        player = findViewById(R.id.dxf_video_player);
        playerContainer = findViewById(R.id.dxf_player_container);
        placeholderView = findViewById(R.id.dxf_placeholder);
        loadingView = findViewById(R.id.dxf_loading);
        muteView = findViewById(R.id.dxf_mute);
        skipView = findViewById(R.id.dxf_skip);
        closeView = findViewById(R.id.dxf_close);
        // Without a creative image address, no image is requested for the placeholder.
        if (adData.creative != null && !TextUtils.isEmpty(adData.creative.imageUrl)) {
            ImageLoader.with(this).load(adData.creative.imageUrl).into((ImageView) placeholderView);
        }
        adListener = new VideoAdListener() {
            @Override
            public void onAdError(int code, String message) {
                control.onPlayError(code, message);
            }

            // Show, impression, video start and the start tracking event are reported in that
            // order, and skip is offered only once playback has begun.
            @Override
            public void onVideoStart() {
                control.onShow();
                control.onImpression();
                control.onVideoStart();
                control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_START);
                skipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoComplete() {
                control.onPlayEnd();
            }
        };
        playerContainer.setOnClickListener(v -> onAdClick());
        placeholderView.setOnClickListener(v -> onAdClick());
        muteView.setOnClickListener(v -> setMuted(!muted));
        // onSkip is reported before closeAd, so the skip is recorded ahead of the single onClose.
        skipView.setOnClickListener(v -> {
            control.onSkip();
            closeAd();
        });
        closeView.setOnClickListener(v -> closeAd());
        player.controller = new VideoProgressListener(this);
        player.listener = new ActivityVideoListener(this);
        player.videoUrl = adData.resourceUrl;
        // The timeout is armed before loadVideo, so a load that never prepares still reports a
        // play error after 15000 ms.
        waitingForPrepare = true;
        loadingView.show();
        handler.postDelayed(timeout, TIMEOUT_MS);
        player.loadVideo();
    }

    /**
     * A progress step (0 to 100, each once): the quartile tracking goes at 25, 50 and 75.
     */
    public void onPlaybackProgress(int step, int currentSec, int totalSec) {
        control.onProgress(step);
        // Steps 0 and 100 go only to onProgress; step 50, for example, gives onProgress(50) and
        // then the midpoint event.
        if (step == 25) {
            control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_FIRST_QUARTILE);
        } else if (step == 50) {
            control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_MIDPOINT);
        } else if (step == 75) {
            control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_THIRD_QUARTILE);
        }
    }

    /**
     * Playback ended, completed or failed: the cover and the close control come up.
     */
    public void onPlaybackEnd() {
        ended = true;
        // Clears the pending timeout so that a finished video is not later reported as having
        // timed out.
        handler.removeCallbacksAndMessages(null);
        loadingView.hide();
        placeholderView.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
    }

    public void onBufferingStart() {
        // Removing first keeps at most one timeout pending, and the 15000 ms window restarts from
        // this buffering start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    public void onAdClick() {
        // The click is reported even when there is no click-through address to open.
        if (!TextUtils.isEmpty(adData.clickThroughUrl)) {
            LinkOpener.open(this, adData.clickThroughUrl);
        }
        control.onClick();
    }

    public void setMuted(boolean mute) {
        muted = mute;
        player.setVolume(!mute);
        muteView.setText(mute ? R.string.dxf_unmute : R.string.dxf_mute);
        muteView.setBackgroundResource(mute ? R.color.dxf_control_muted_bg : R.color.dxf_control_bg);
        // Muting is reported through onMute, while unmuting has only a tracking event.
        if (mute) {
            control.onMute();
        } else {
            control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_UNMUTE);
        }
    }

    public void closeAd() {
        if (!closed) {
            closed = true;
            control.onClose();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is reported only while playback is live: never after close or end, and only in
        // the two player states tested here.
        if (player != null && !closed && !ended && (player.uiState == 2 || player.uiState == 3)) {
            player.pause();
            control.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            player.startPlayback();
            control.onTrackingEvent(RewardVideoAdListenerWrapper.TRACK_RESUME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            // A next ad, shown from this one's close callback, may already hold the shared player.
            if (PlaybackController.getInstance().videoPlayer == player) {
                DXFVideoPlayer.resetPlayer();
            }
            // onClose still fires once when the activity is destroyed without a close click, for
            // example when it is finished through back.
            if (!closed) {
                closed = true;
                control.onClose();
            }
        }
    }
}
