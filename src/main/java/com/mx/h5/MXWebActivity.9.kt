package com.mx.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.mx.h5.util.LogUtil
import com.mxy.h5.R
import java.util.Locale

class MXWebActivity : AppCompatActivity()   {
    private var originalUrl: String? = null
    private lateinit var mxH5Bean: MXH5Bean
    private var currentUrl: String? = ""
    private var errorUrlSet: HashSet<String> = hashSetOf()
    private lateinit var mxWebView: WebView
    private var dialogShown = false
    companion object {
        const val TAG = "H5UrlHelper"
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {

        mxWebView = findViewById<WebView>(R.id.mxWebView)

        if (mxH5Bean.friendlyName.equals("adwin", true)){
            mxWebView.addJavascriptInterface(com.mx.h5.bridge.AdWinBridge(this@MXWebActivity), "android")
        }

        if (mxH5Bean.friendlyName.equals("okspin", true)){
            mxWebView.addJavascriptInterface(com.mx.h5.bridge.OkSpinBridge(this@MXWebActivity), "H5Ad")
        }

        with(mxWebView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            this.builtInZoomControls = false
            setDisplayZoomControls(false)
            blockNetworkImage = false
            loadsImagesAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true         //打开本地缓存提供JS调用
            setSupportMultipleWindows(true)
            useWideViewPort = true           //是用WebView控件对HTML网页显示的比例进行适当缩小
            loadWithOverviewMode = true
            allowFileAccess = true
            setGeolocationEnabled(true)     // 允许获取地理位置

        }

        mxWebView.apply {
            fitsSystemWindows = true
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Allow third-party cookies in  to be accepted in WebView
        val cookieManager = android.webkit.CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(mxWebView, true)

        try {
            val method = MobileAds::class.java.getDeclaredMethod("registerWebView", WebView::class.java)
            method.isAccessible = true

            LogUtil.d(TAG, "google:MobileAds启动成功")

        } catch (e: Exception) {
            LogUtil.d(TAG, "google:MobileAds启动失败")
        }

        mxWebView.apply {

            webViewClient  =  object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()

                    MXWebSDK.mxTrackListener?.onPageRefresh(url)

                    return try {
                        val scheme = url.substring(0, url.indexOf(":"))

                        if (url.contains("lz_open_browser=1")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (isAppInstalled(this@MXWebActivity, "com.android.chrome")) {
                                if (intent.resolveActivity(packageManager) != null) {
                                    intent.setPackage("com.android.chrome")
                                    MXWebSDK.mxTrackListener?.onPageJump(url)
                                    startActivity(intent)
                                }
                                return true
                            }
                            MXWebSDK.mxTrackListener?.onPageJump(url)
                            startActivity(intent)
                            return true
                        }

                        // Google Play links
                        if (url.startsWith("market:")
                            || url.startsWith("https://play.google.com/store/")
                            || url.startsWith("http://play.google.com/store/")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            if (url.startsWith("market://details?id=")) {
                                intent.data = Uri.parse(url.replace("market://details", "https://play.google.com/store/apps/details"))
                            } else {
                                intent.data = Uri.parse(url)
                            }
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                MXWebSDK.mxTrackListener?.onPageGooglePlayJump(url)
                                startActivity(intent)
                            }
                            return true
                        }

                        // Non-http links and apk downloads are handed to another app
                        if (!url.startsWith("http") || url.endsWith("apk")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            var target = url.lowercase(Locale.getDefault())
                            if (target.contains("play.google.com/store/apps/details?")) {
                                target = target.replace("intent://", "https://")
                            }
                            intent.data = Uri.parse(target)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                MXWebSDK.mxTrackListener?.onPageJump(url)
                                startActivity(intent)
                            }
                            return true
                        }

                        if (url.startsWith("intent://")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url.replace("intent://", "https://"))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                MXWebSDK.mxTrackListener?.onPageJump(url)
                                startActivity(intent)
                            }
                            return true
                        }

                        if (scheme.contains("market") || scheme.contains("intent")) {
                            try {
                                val intent = Intent.parseUri(request!!.url.toString(), 0)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                if (intent.resolveActivity(packageManager) != null) {
                                    MXWebSDK.mxTrackListener?.onPageJump(url)
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {
                            }
                            return true
                        }
                        false
                    } catch (e: Throwable){
                        MXWebSDK.mxTrackListener?.onPageJump(url)
                        true
                    }

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (url == mxH5Bean.webUrl) {
                        MXWebSDK.mxTrackListener?.onPageLoad()
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    (view?.url ?: "").apply {
                        if (errorUrlSet.contains(this)) {
                            return
                        } else {
                            errorUrlSet.add(this)
                        }
                        MXWebSDK.mxTrackListener?.onPageError(originalUrl, this)
                    }
                }

            }

            setDownloadListener(DownloadHandler(this@MXWebActivity))
            setOnTouchListener(TouchHandler(this@MXWebActivity))
        }
        LogUtil.d(TAG, "loadUrl=${mxH5Bean.webUrl}")
        mxWebView.loadUrl(mxH5Bean.webUrl)

    }
}
