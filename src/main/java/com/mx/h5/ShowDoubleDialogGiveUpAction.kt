/*
 * Reports a give-up click to the track listener, if one is set.
 */
package com.mx.h5

internal object ShowDoubleDialogGiveUpAction : Function0<Unit> {

    override fun invoke() {
        MXWebSDK.mxTrackListener?.onDoubleGiveUpClick()
    }

}
