package com.mx.h5

import java.io.Serializable

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor. The properties
 * are private, yet equals, hashCode, toString and copy still cover all eighteen. Each field is a
 * String or primitive, so Java serialization needs no extra handling.
 */
data class MXH5Bean(
    @r3.c_2("webUrl")
    private var webUrl: String = "",
    @r3.c_2("h5Title")
    private var h5Title: String = "",
    @r3.c_2("rewardTime")
    private var _rewardTime: Long = 0L,
    @r3.c_2("stayTitle")
    private var stayTitle: String = "",
    @r3.c_2("stayContent")
    private var stayContent: String = "",
    @r3.c_2("stayBtnContent")
    private var stayBtnContent: String = "",
    @r3.c_2("showDoubleDialog")
    private var _showDoubleDialog: Int = 0,
    @r3.c_2("doubleRate")
    private var _doubleRate: Int = 0,
    @r3.c_2("doubleTitle")
    private var doubleTitle: String = "",
    @r3.c_2("doubleContent")
    private var doubleContent: String = "",
    @r3.c_2("doubleGiveUpText")
    private var doubleGiveUpText: String = "",
    @r3.c_2("doubleGoText")
    private var doubleGoText: String = "",
    @r3.c_2("friendlyName")
    private var friendlyName: String = "",
    @r3.c_2("reward")
    private var _reward: Float = 0F,
    @r3.c_2("gaId")
    private var gaId: String = "",
    @r3.c_2("showCloseBtnTime")
    private var _showCloseBtnTime: Long = 0L,
    @r3.c_2("doubleRewardTime")
    private var _doubleRewardTime: Long = 0L,
    @r3.c_2("rewardType")
    private var _rewardType: Int = 0,
) : Serializable {
}
