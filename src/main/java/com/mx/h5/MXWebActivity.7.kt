package com.mx.h5

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.safedk.android.utils.Logger

class MXWebActivity : AppCompatActivity() {

    private lateinit var mxH5Bean: MXH5Bean
    private var closeTimer: CountDownTimer? = null
    private var touchCount = 0
    /**
     * True only between a dialog's show and dismiss callbacks, which set and clear it below.
     */
    private var isAdDialogShow = false


    companion object{



        private fun onDialogDismiss(activity: MXWebActivity,di: DialogInterface?){
            activity.isAdDialogShow = false
        }

        private fun onDialogShow(activity: MXWebActivity,di: DialogInterface?){
            // With no track listener set, no stay event is sent, but the flag is still set.
            MXWebSDK.mxTrackListener?.onStayShow()
            activity.isAdDialogShow = true
        }


        // Logs the call for SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safedkStartActivity(paramActivity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            paramActivity.startActivity(intent)
        }
    }

    private fun initCountDown() {
        val timer = CloseCountDownTimer(this, mxH5Bean.showCloseBtnTime)
        // Stored so the running countdown stays reachable after this method returns.
        closeTimer = timer
        cancelPrimaryTimer()
        timer.start()
    }
}
