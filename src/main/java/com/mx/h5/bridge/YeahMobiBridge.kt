package com.mx.h5.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class YeahMobiBridge(private val context: Context, val adView: WebView) {

    // Checks whether the page defines clickBackButton and, if so, calls it.
    fun evaluateJavascript() {
        // The callback gets the result as a JSON string; !! forces a boolean, so it is exactly
        // "true" or "false".
        adView.evaluateJavascript("( function() { return  !!window['clickBackButton']; } )()") { isClick ->
            if (isClick == "true") {
                val code = "window['clickBackButton']() "
                adView.evaluateJavascript(code) { _ ->
                    // Result of the click is ignored.
                    val onDone: () -> Unit = {}
                }
            }
        }
    }

    /**
     * Only methods with this annotation can be called from page script.
     */
    @JavascriptInterface
    fun goBack() {
    }

}
