/*
 * Opens the MXWebActivity screen from native or Unity callers, passing the page data as the "data"
 * extra. Icons and the track listener are companion fields shared across the process, so each open
 * call replaces the listener left by the previous one.
 */
package com.mx.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.mx.h5.listener.MXTrackListener
import com.unity3d.player.UnityPlayer

class MXWebSDK {
    companion object {
        var iconSmall: ByteArray? = null
        var iconBig: ByteArray? = null

        var mxTrackListener: MXTrackListener? = null

        fun setSmallIcon(bs: ByteArray?) {
            iconSmall = bs
        }

        fun setBigIcon(bs: ByteArray?) {
            iconBig = bs
        }

        fun openH5Url(context: Context, mxH5Bean: MXH5Bean, listener: MXTrackListener) {
            mxTrackListener = listener
            val intent = Intent(context, MXWebActivity::class.java)
            intent.putExtra("data", mxH5Bean)
            context.startActivity(intent)
        }

        fun openH5UrlFromUnity(mxH5Str: String, listener: MXTrackListener) {
            mxTrackListener = listener
            // A null parse result or no current Unity activity ends the call silently, and the
            // listener above has already been replaced by then.
            val mxh5Bean = Gson().fromJson(mxH5Str, MXH5Bean::class.java)
            val context: Activity? = UnityPlayer.currentActivity
            if (mxh5Bean == null) {
                return
            }

            if (context == null) {
                return
            }

            val intent = Intent(context, MXWebActivity::class.java)
            intent.putExtra("data", mxh5Bean)
            context.startActivity(intent)
        }
    }
}
