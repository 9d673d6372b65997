/*
 * A WebView that loads ad pages from a URL or an HTML string and reports their progress to an
 * AdStateListener host. configureSettings runs from the constructor; it enables JavaScript and DOM
 * storage, prefers cached content, and installs the inner page client, the chrome client and this
 * view as download listener. Two shared flags track state: hasError is set by load failures and by
 * an error-like title and cleared when a load or page starts, while pageLoaded lets onPageReady
 * fire once per page. Navigation inside the page becomes onLinkClicked on the host, and downloads
 * are handed to another app.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;

import java.util.Objects;

public final class VideoPreloader extends WebView implements DownloadListener {
    /**
     * Cleared in onPageStarted and set by the first error-free onPageFinished.
     */
    public boolean pageLoaded = false;
    public boolean hasError;
    /**
     * May stay null; every callback checks it before use.
     */
    public AdStateListener host;
    public boolean destroyed;

    public VideoPreloader(Context context) {
        super(context);
        configureSettings();
    }

    public void setWebViewHost(AdStateListener host) {
        this.host = host;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Cached resources are used even when expired, and the network is used only for what is
        // not cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // File URLs may load, but a file-scheme page cannot read other files or reach other
        // origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        setWebViewClient(new PageWebViewClient());
        setWebChromeClient(new ChromeClient());
        setDownloadListener(this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Use the context as host if it implements AdStateListener; otherwise the host is set through setWebViewHost
        if (getContext() instanceof AdStateListener) {
            this.host = (AdStateListener) getContext();
        }
    }

    /**
     * 以HTML字符串方式加载页面
     */
    public final void loadHtml(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                // Unlike loadUrl, this neither clears hasError nor calls onLoadStarted; an empty
                // string loads nothing and reports nothing.
                loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            String errMsg = e.getMessage();
            hasError = true;
            stopLoading();
            if (host != null) {
                host.onPageFailed(errMsg);
            }
            AdManager.getInstance();
        }
    }

    @Override
    public final void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // This clears the error flag and calls onLoadStarted before the load starts, while an
            // empty URL does nothing.
            hasError = false;
            if (host != null) {
                host.onLoadStarted();
            }
            AdManager.getInstance();
            super.loadUrl(url);
        }
    }


    @Override
    public final void destroy() {
        destroyed = true;
        super.destroy();
    }

    @Override
    public final void reload() {
        // Unlike loadUrl, reload does not notify the host that a load started.
        super.reload();
        hasError = false;
        AdManager.getInstance();
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; otherwise context must be non-null.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        // Downloads are not saved here, and the URL is handed to whichever app handles
        // ACTION_VIEW, in a task of its own; with no such app nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            safeStartActivity(getContext(), intent);
        } catch (ActivityNotFoundException e) {
            AdManager.getInstance();
        }
    }

    public final class PageWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This older overload and the request-based one below both go through handleUrl, so
            // either platform path gives the same result.
            return handleUrl(VideoPreloader.this, url);
        }

        /**
         * 加载时不显示图片，加载完成后再显示。
         */
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.getSettings().setBlockNetworkImage(true);
            AdManager.getInstance();
            // Resetting both flags for each new page lets onPageReady fire again and keeps an
            // earlier error from carrying over.
            pageLoaded = false;
            hasError = false;
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasError = true;
            // Stopping at once means the host hears of the failure here rather than waiting for
            // the page to finish.
            stopLoading();
            if (host != null) {
                host.onPageFailed(description);
            }
            AdManager.getInstance();
        }

        @SuppressLint("NewApi")
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // No super call: the base method hands a main-frame error to the older overload, which
            // would report the same failure a second time.
            try {
                // Errors for images, scripts and other subresources are ignored; only a main-frame
                // error marks the page as failed.
                if (request.isForMainFrame()) {
                    String errMsg = error.getDescription().toString();
                    hasError = true;
                    stopLoading();
                    if (host != null) {
                        host.onPageFailed(errMsg);
                    }
                }
                request.getUrl().toString();
                Objects.toString(error.getDescription());
                error.getErrorCode();
                AdManager.getInstance();
            } catch (Exception e) {
                AdManager.getInstance();
            }

        }

        @Override
        public final void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @SuppressLint("NewApi")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(VideoPreloader.this, request.getUrl().toString());
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Images blocked in onPageStarted are allowed again once the page finishes.
            view.getSettings().setBlockNetworkImage(false);
            // onPageFinished can run more than once for a page, so pageLoaded limits onPageReady
            // to the first finish without an error.
            if (!pageLoaded && !hasError) {
                pageLoaded = true;
                if (host != null) {
                    host.onPageReady();
                }
                AdManager.getInstance();
            } else if (hasError) {
                stopLoading();
                if (host != null) {
                    host.onPageFailed("PageFinshed，but mHasError = true");
                }
            }
            AdManager.getInstance();
        }

    }

    public static boolean handleUrl(VideoPreloader webView, String url) {
        // For a finishing Activity, false lets the WebView handle the navigation itself, and the
        // host is not told.
        if (webView.getContext() instanceof Activity) {
            boolean isFinishing = ((Activity)(webView.getContext())).isFinishing();
            if (isFinishing) {
                return false;
            }
        }
        AdManager.getInstance();
        // Without a host, false likewise leaves the navigation to the WebView.
        if (webView.host != null) {
            // Returning true cancels the navigation, and the host receives the URL through
            // onLinkClicked instead.
            webView.host.onLinkClicked(url);
            return true;
        }
        return false;
    }

    public final class ChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // This fires on every progress step, so onLoadProgress can reach the host many times for
            // one page.
            if (host != null) {
                // The host gets no progress value, only the fact that progress changed.
                host.onLoadProgress();
            }
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AdManager.getInstance();

            if(result != null){
                // Cancelling the result and returning true means no dialog is shown, and the
                // page's alert call returns at once.
                result.cancel();
            }
            return true;
        }


        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // onTitleReceived is called when a non-empty title does not appear in the current URL.
            if (host != null && !view.getUrl().contains(title) && !TextUtils.isEmpty(title)) {
                host.onTitleReceived();
            }

            // Only "error" is matched regardless of case, so "Error 404" sets the flag but "404
            // Not Found" does not. Nothing is reported here; a later onPageFinished for this page
            // reports the failure.
            if (title != null && title.contains("404") && title.toLowerCase().contains("error")) {
                hasError = true;
            }
        }
    }

}
