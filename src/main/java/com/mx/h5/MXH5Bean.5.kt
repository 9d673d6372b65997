package com.mx.h5

import json.FieldName
import java.io.Serializable

/**
 * Every property has a default, so the compiler also generates a no-argument constructor, and any
 * omitted argument becomes an empty string or zero. Being Serializable, the whole bean can be
 * passed or stored as one object.
 */
data class MXH5Bean(
    @FieldName("webUrl")
    val webUrl: String = "",
    @FieldName("h5Title")
    val h5Title: String = "",
    @FieldName("rewardTime")
    val rewardTime: Long = 0L,
    @FieldName("stayTitle")
    val stayTitle: String = "",
    @FieldName("stayContent")
    val stayContent: String = "",
    @FieldName("stayBtnContent")
    val stayBtnContent: String = "",
    @FieldName("showDoubleDialog")
    val showDoubleDialog: Int = 0,
    @FieldName("doubleRate")
    val doubleRate: Int = 0,
    @FieldName("doubleTitle")
    val doubleTitle: String = "",
    @FieldName("doubleContent")
    val doubleContent: String = "",
    @FieldName("doubleGiveUpText")
    val doubleGiveUpText: String = "",
    @FieldName("doubleGoText")
    val doubleGoText: String = "",
    @FieldName("friendlyName")
    val friendlyName: String = "",
    @FieldName("reward")
    val reward: Float = 0f,
    @FieldName("gaId")
    val gaId: String = "",
    @FieldName("showCloseBtnTime")
    val showCloseBtnTime: Long = 0L,
    @FieldName("doubleRewardTime")
    val doubleRewardTime: Long = 0L,
    @FieldName("rewardType")
    val rewardType: Int = 0,
) : Serializable
