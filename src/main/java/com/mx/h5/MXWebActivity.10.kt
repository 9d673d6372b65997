package com.mx.h5

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

class MXWebActivity : AppCompatActivity() {
    private var touchCount = 0

    companion object {
        /**
         * Reports the jump, then opens the URL in another app if one can handle it.
         */
        private fun openExternalUrl(
            context: MXWebActivity,
            url: String?,
            title: String?,
            callback: String?,
            openType: String?,
            configHashCode: Long
        ) {
            val _lister = MXWebSDK.mxTrackListener
            // Reported before the resolve check, so the jump is tracked even when nothing opens
            // it.
            _lister?.onPageJump(url ?: "")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Without a matching app, startActivity would throw ActivityNotFoundException, so the
            // URL is dropped instead.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        // Counts presses on the page without consuming the event.
        private fun handleTouch(context: MXWebActivity, view: View, motionEvent: MotionEvent): Boolean {
            // Only ACTION_DOWN counts, so each gesture adds one press.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                ++context.touchCount
            }
            return false
        }
    }
}
