/*
 * Turns an "OPEN_URL" call from page script into an Android intent, reports the target to the SDK
 * track listener, then starts the intent through a logging helper.
 */
package com.mx.h5.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.mx.h5.MXWebSDK
import com.safedk.android.utils.Logger
import java.net.URISyntaxException

class AdWinBridge(private val context: Context) {
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun jsAction(actionName: String?, value: String?) {
        // Null or empty input is silently ignored, as is any other action name.
        if (actionName.isNullOrEmpty() || value.isNullOrEmpty()) {
            return
        }
        if (actionName.equals("OPEN_URL", ignoreCase = true)) {
            var intent: Intent
            var url: String
            val content = value
            // "intent" links are parsed as intent URIs, anything else is opened as a plain view;
            // either way only a browsable activity that the system picks may open it
            intent = if (content.contains("intent")) {
                // Matches "intent" anywhere in the string, so an https link containing that word
                // is also parsed here, and parsing may throw URISyntaxException.
                Intent.parseUri(content, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(content))
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            url = content.replaceFirst("^intent".toRegex(), "https")
            // Reporting is skipped when no listener is set, but the launch still happens.
            MXWebSDK.mxTrackListener?.onPageJump(url)
            startActivityLogged(context, intent)
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null, and a null intent then starts
            // nothing.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
