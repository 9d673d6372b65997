package com.mx.h5

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class MXWebActivity : AppCompatActivity() {

    /**
     * Must be assigned before onDestroy, or reading it throws.
     */
    private lateinit var mxWebView: WebView
    private var touchCount = 0
    private var currentUrl: String = ""

    companion object

    override fun onDestroy() {
        super.onDestroy()
        // Bridges are removed before destroy(), since a destroyed WebView must not be used.
        mxWebView.removeJavascriptInterface("H5Ad")
        mxWebView.removeJavascriptInterface("android")
        mxWebView.destroy()
        cancelPrimaryTimer()
        cancelSecondaryTimer()
    }

}
