package com.mx.h5

import java.io.Serializable
import serialization.JsonName

// Stored values of the bean (web address, stay dialog texts, reward settings and
// timing) and their setters.
class MXH5Bean : Serializable {
    /**
     * 网页地址
     */
    @field:JsonName("webUrl")
    var webUrl: String = ""

    /**
     * 奖励时间
     */
    @field:JsonName("rewardTime")
    var rewardTime: Long = 0

    /**
     * 停留弹窗标题
     */
    @field:JsonName("stayTitle")
    var stayTitle: String = ""

    /**
     * 停留弹窗内容
     */
    @field:JsonName("stayContent")
    var stayContent: String = ""

    /**
     * 停留弹窗按钮内容
     */
    @field:JsonName("stayBtnContent")
    var stayBtnContent: String = ""

    /**
     * 是否显示双弹窗
     */
    @field:JsonName("showDoubleDialog")
    var showDoubleDialog = 0

    /**
     * 奖励数额
     */
    @field:JsonName("reward")
    var reward = 0f

    /**
     * 显示关闭按钮时间
     */
    @field:JsonName("showCloseBtnTime")
    var showCloseBtnTime: Long = 0

    /**
     * 奖励类型
     */
    @field:JsonName("rewardType")
    var rewardType = 0

}
