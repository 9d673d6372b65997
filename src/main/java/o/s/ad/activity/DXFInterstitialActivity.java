/*
 * Hosts a preloaded web page full screen and relays its lifecycle to an ad control listener.
 * onCreate looks up both the control listener and the page view by the request id from the
 * launching intent, each under its registry's lock; if either is absent it reports an error when
 * it can and finishes. The page is detached from any earlier parent, given this activity as its
 * host and added to the container, and then show and impression are reported at once. The closed
 * flag makes onClose fire once, whether from the close button or from onDestroy, and errorReported
 * does the same for page failures.
 */
package o.s.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.core.AdControlListener;
import ads.core.LinkOpener;
import ads.core.AdStateListener;
import ads.core.PendingAdRegistry;
import ads.core.Registry;
import ads.core.VideoPreloader;
import app.ad.reward.AdData;
import o.s.R;

/**
 * Shows an H5 offer's page (the VideoPreloader that RewardVideoAd put in Registry under the request
 * id) as the page's host, and reports show, impression, click and close to the ad that
 * RewardVideoAd.showAd registered in PendingAdRegistry.
 */
public class DXFInterstitialActivity extends Activity implements AdStateListener {
    public AdData adData;
    public boolean isReward;
    public AdControlListener control;
    public VideoPreloader page;
    public FrameLayout pageContainer;
    public boolean errorReported;
    public boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dxf_activity_interstitial);
        adData = (AdData) getIntent().getSerializableExtra("videoData");
        isReward = getIntent().getBooleanExtra("isReward", false);
        if (adData != null && !TextUtils.isEmpty(adData.requestId)) {
            PendingAdRegistry pending = PendingAdRegistry.getInstance();
            synchronized (pending.lock) {
                control = pending.entries.get(adData.requestId);
            }
            Registry registry = Registry.instance;
            if (registry != null) {
                synchronized (registry.lock) {
                    page = registry.entries.get(adData.requestId);
                }
            }
        }
        // With no control there is nobody to report to, so the activity only finishes; a control
        // without a page gets error 1007 first.
        if (control == null || page == null) {
            if (control != null) {
                control.onPlayError(1007, "page is null");
            }
            finish();
            return;
        }
        // A view can have only one parent, and addView throws IllegalStateException if the page is
        // still attached elsewhere.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        page.setWebViewHost(this);
        pageContainer = findViewById(R.id.dxf_page_container);
        pageContainer.addView(page, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.dxf_close).setOnClickListener(v -> closeAd());
        control.onShow();
        control.onImpression();
    }

    public void closeAd() {
        if (!closed) {
            closed = true;
            control.onClose();
        }
        finish();
    }

    /** The page failed while shown: a play error, once. */
    @Override
    public void onPageFailed(String message) {
        if (!errorReported) {
            errorReported = true;
            control.onPlayError(1007, message);
        }
    }

    @Override
    public void onLoadStarted() {
    }

    /** The page is ready; it was already shown. */
    @Override
    public void onPageReady() {
    }

    /** A click in the page: the clicked address opens, and the click is reported. */
    @Override
    public void onLinkClicked(String url) {
        LinkOpener.open(this, url);
        control.onClick();
    }

    @Override
    public void onLoadProgress() {
    }

    @Override
    public void onTitleReceived() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a fully set-up activity has a page, so this guard also keeps control, which may be
        // null after an early finish, from being touched.
        if (page != null) {
            // Clearing the host and detaching the page drops the page's links to this destroyed
            // activity.
            page.setWebViewHost(null);
            pageContainer.removeView(page);
            if (!closed) {
                closed = true;
                control.onClose();
            }
        }
    }
}
