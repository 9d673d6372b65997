/*
 * Reports a go click to the track listener, if one is set, then queues a DoubleDialogRunner on the
 * web view after a delay.
 */
package com.mx.h5

internal class ShowDoubleDialogGoAction(private val activity: MXWebActivity) : Function0<Unit> {

    override fun invoke() {
        MXWebSDK.mxTrackListener?.onDoubleGoClick()

        // The delay is mxH5Bean.doubleRewardTime, in milliseconds, as postDelayed expects.
        activity.mxWebView.postDelayed(DoubleDialogRunner(activity), activity.mxH5Bean.doubleRewardTime)
    }


    companion object {

        @JvmStatic
        fun startDoubleReward(activity: MXWebActivity) {
            enableDoubleReward(activity)
        }


        // Lets the activity claim the double reward.
        private fun enableDoubleReward(activity: MXWebActivity) {
            activity.canDoubleReward = true
        }
    }
}
