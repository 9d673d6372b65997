package com.mx.h5

import java.io.Serializable

class MXH5Bean : Serializable {

    /**
     * Each parameter defaults to this instance's value, so callers pass only the fields they
     * change and get a new MXH5Bean.
     */
    fun copy(webUrl: String = this.webUrl,
             h5Title: String = this.h5Title,
             giveUpDelay: Long = this.giveUpDelay,
             stayTitle: String = this.stayTitle,
             stayContent: String = this.stayContent,
             stayBtnContent: String = this.stayBtnContent,
             doubleRate: Int = this.doubleRate,
             position: Int = this.position,
             doubleTitle: String = this.doubleTitle,
             doubleContent: String = this.doubleContent,
             doubleGiveUpText: String = this.doubleGiveUpText,
             doubleGoText: String = this.doubleGoText,
             friendlyName: String = this.friendlyName,
             scale: Float = this.scale,
             gaId: String = this.gaId,
             startTime: Long = this.startTime,
             endTime: Long = this.endTime,
             priority: Int = this.priority): MXH5Bean {
        // Arguments are positional, so this order must match the constructor's; swapping
        // same-typed ones such as startTime and endTime would still compile but mix up the fields.
        return MXH5Bean(webUrl, h5Title, giveUpDelay, stayTitle, stayContent, stayBtnContent, doubleRate, position, doubleTitle, doubleContent, doubleGiveUpText, doubleGoText, friendlyName, scale, gaId, startTime, endTime, priority)
    }
}
