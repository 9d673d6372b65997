/*
 * Singleton action reporting a stay click to the tracking listener, if set.
 */
package com.mx.h5

internal object MXWebActivityStayAction : () -> Unit {
    override fun invoke() {
        stayClick()
    }

    fun stayClick() {
        MXWebSDK.mxTrackListener?.onStayClick()
    }
}
