/*
 * Asks the page loaded in the WebView whether it defines window.clickBackButton, and invokes that
 * function when the reported answer is the string "true"; evaluation runs asynchronously, with
 * results passed to callback objects.
 */
package com.mx.h5.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView

class YeahMobiBridge(private val context: Context, val adView: WebView) {

    // Checks whether the page defines clickBackButton and, if so, calls it.
    fun evaluateJavascript() {
        // The double negation turns any value into a JavaScript boolean, so WebView reports the
        // JSON text "true" or "false".
        @Suppress("UNCHECKED_CAST")
        adView.evaluateJavascript("( function() { return  !!window['clickBackButton']; } )()", BridgeValueCallback(this) as ValueCallback<String>)
    }

    @JavascriptInterface
    fun goBack() {
    }

    companion object {
        @JvmStatic
        fun processResult(bridge: YeahMobiBridge, hasBackButton: String?) {
            // The match is exact, so null, "false" or a quoted value skips the call.
            if (hasBackButton == "true") {
                val code = "window['clickBackButton']() "
                @Suppress("UNCHECKED_CAST")
                bridge.adView.evaluateJavascript(code, BridgeMessageCallback.INSTANCE as ValueCallback<String>)
            }
        }

        @JvmStatic
        fun receiveResult(result: String?) {
            // Result of the click is ignored.
        }
    }
}
