package com.mx.h5

import android.os.CountDownTimer

class RewardCountDownTimer(private val activity: MXWebActivity ,millisInFuture:Long) : CountDownTimer(millisInFuture,1000){
    override fun onFinish() {
        activity.run {
            titleTv.text = mxH5Bean.h5Title.replace("{time}","0S")
            if (!isFinishing && mxH5Bean.reward > 0f && mxH5Bean.showDoubleDialog==1) {
                showDoubleDialog()//显示双倍弹框
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.run {
            // Rounds the remaining time up: 4500 ms left shows "5S", so "0S" appears only once onFinish
            // runs.
            titleTv.text = mxH5Bean.h5Title.replace("{time}","${(millisUntilFinished/1000)+1}S")
         }
    }
}
