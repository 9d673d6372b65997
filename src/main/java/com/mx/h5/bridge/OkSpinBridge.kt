/*
 * Lets web page JavaScript open a URL outside the WebView. openBrowser turns the URL into an
 * Intent, reports the jump to the SDK tracking listener, pins the intent to a browser package from
 * findPreferredBrowserPackage on Huawei devices, then launches it through startActivityLogged.
 * Each stage has its own try, so any exception silently ends the call.
 */
package com.mx.h5.bridge

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import com.mx.h5.MXWebSDK
import com.safedk.android.utils.Logger

class OkSpinBridge(private val context: Context) {

    @JavascriptInterface
    fun close() {

    }

    private fun findPreferredBrowserPackage(): String? {
        // A bare https URI is used only to ask which apps handle web links; it is never launched.
        val dummyIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        val resolveInfo = context.packageManager.resolveActivity(dummyIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val defaultPackage = resolveInfo?.activityInfo?.packageName
        // "android" means no default is set and the chooser would be shown
        if (defaultPackage != null && defaultPackage != "android") {
            return defaultPackage
        }
        val handlers = context.packageManager.queryIntentActivities(dummyIntent, 0)
        val nonSystemPackages = mutableListOf<String>()
        var systemBrowser: String? = null
        var lastNonSystemBrowser: String? = null
        // Flagged handlers only feed the system fallback, the others are collected
        for (res in handlers) {
            val appInfo = res.activityInfo
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                systemBrowser = appInfo.packageName
            } else {
                val packageName = appInfo.packageName
                nonSystemPackages.add(packageName)
                lastNonSystemBrowser = packageName
            }
        }
        // Chrome wins over other non-system handlers; otherwise the last non-system handler is
        // used, then the last system one, then the default, which here is only null or "android".
        if (nonSystemPackages.contains("com.android.chrome")) {
            return "com.android.chrome"
        }
        return lastNonSystemBrowser ?: systemBrowser ?: defaultPackage
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        val intent = try {
            // Any URL containing "intent" anywhere is parsed as an intent URI; other strings
            // become a plain VIEW intent.
            val parsedIntent = if (url.contains("intent")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            MXWebSDK.mxTrackListener?.onPageJump(url)
            parsedIntent
        } catch (e: Exception) {
            // invalid URI or tracking failed, give up
            return
        }

        try {
            val needsBrowser = Build.MANUFACTURER.equals("huawei", true)
            if (needsBrowser) {
                val packageName = findPreferredBrowserPackage()
                intent.setPackage(packageName)
            }
            // setFlags replaces any flags parsed from the URI, and NEW_TASK is needed when context
            // is not an Activity.
            intent.addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // An intent URI can carry a selector intent, which is limited the same way.
            intent.selector?.let { selector ->
                selector.addCategory(Intent.CATEGORY_BROWSABLE)
                selector.setComponent(null)
            }
        } catch (e: Exception) {
            // preparing the intent failed, give up
            return
        }

        try {
            startActivityLogged(context, intent)
        } catch (e: Exception) {
            // start activity failed, ignore it
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The log line is written even when intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
