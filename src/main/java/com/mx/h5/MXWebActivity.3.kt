package com.mx.h5

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Date

class MXWebActivity : AppCompatActivity() {

    internal var touchCount = 0
    internal var canDoubleReward = false
    private var currentUrl: String = ""
    private var countDownTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null

    // Clears the field before cancelling so the timer is only cancelled once
    private fun cancelPrimaryTimer() {
        closeTimer?.let {
            closeTimer = null
            it.cancel()
        }
    }

    /**
     * Cancels countDownTimer with the same clear-then-cancel order, so a second call finds null
     * and does nothing.
     */
    private fun cancelSecondaryTimer() {
        countDownTimer?.let {
            countDownTimer = null
            it.cancel()
        }
    }

    @SuppressLint("SimpleDateFormat")
    internal fun getCurrentTimestamp(): String {
        // A new formatter per call avoids sharing a non-thread-safe SimpleDateFormat; it uses the
        // default time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(Date())
    }
}
