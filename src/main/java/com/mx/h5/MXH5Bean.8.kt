package com.mx.h5

import serialization.FieldName
import java.io.Serializable

class MXH5Bean : Serializable {

    //web 地址
    @FieldName("webUrl")
    private var webUrl: String = ""

    //窗口标题
    @FieldName("h5Title")
    private var h5Title = ""

    //奖励倒计时时长
    @FieldName("rewardTime")
    private var rewardTime: Long = 300

    //计时进行中，点击后退的挽留标题
    @FieldName("stayTitle")
    private  var stayTitle = ""

    //计时进行中，点击后退的挽留内容
    @FieldName("stayContent")
    private  var stayContent = ""

    //计时进行中，点击后退的挽留，退出按钮
    @FieldName("stayBtnContent")
    private  var stayBtnContent = ""

    //奖励翻倍弹框是否显示
    @FieldName("showDoubleDialog")
    private  var showDoubleDialog = 0

    //翻倍比例
    @FieldName("doubleRate")
    private  var doubleRate = 2

    //翻倍弹框，标题
    @FieldName("doubleTitle")
    private  var doubleTitle = ""

    //翻倍弹框，内容
    @FieldName("doubleContent")
    private  var doubleContent = ""

    //翻倍弹框，放弃倍数按钮
    @FieldName("doubleGiveUpText")
    private  var doubleGiveUpText = ""

    //翻倍弹框，去完成按钮
    @FieldName("doubleGoText")
    private  var doubleGoText = ""

    //友好名称
    @FieldName("friendlyName")
    private  var friendlyName = ""

    //奖励数量
    @FieldName("reward")
    private var reward: Float = 0f

    //ga id
    @FieldName("gaId")
    private  var gaId = ""

    //显示关闭按钮的时间
    @FieldName("showCloseBtnTime")
    private  var showCloseBtnTime: Long = 0

    //翻倍奖励时长
    @FieldName("doubleRewardTime")
    private var doubleRewardTime: Long = 90


    //奖励类型
    @FieldName("rewardType")
    private var rewardType = 0

    /**
     * Lists all eighteen fields in declaration order. Keep it in step when a field is added or
     * removed.
     */
    override fun toString(): String {
        return "MXH5Bean(webUrl=$webUrl, h5Title=$h5Title, rewardTime=$rewardTime, stayTitle=$stayTitle, stayContent=$stayContent, stayBtnContent=$stayBtnContent, showDoubleDialog=$showDoubleDialog, doubleRate=$doubleRate, doubleTitle=$doubleTitle, doubleContent=$doubleContent, doubleGiveUpText=$doubleGiveUpText, doubleGoText=$doubleGoText, friendlyName=$friendlyName, reward=$reward, gaId=$gaId, showCloseBtnTime=$showCloseBtnTime, doubleRewardTime=$doubleRewardTime, rewardType=$rewardType)"
    }

    /**
     * Overwrites every field in one step and checks none of the arguments, so an empty webUrl or a
     * zero rewardTime is stored as given.
     */
    private fun init(webUrl: String, h5Title: String, rewardTime: Long, stayTitle: String, stayContent: String, stayBtnContent: String, showDoubleDialog: Int, doubleRate: Int, doubleTitle: String, doubleContent: String, doubleGiveUpText: String, doubleGoText: String, friendlyName: String, reward: Float, gaId: String, showCloseBtnTime: Long, doubleRewardTime: Long, rewardType: Int) {
        this.webUrl = webUrl
        this.h5Title = h5Title
        this.rewardTime = rewardTime
        this.stayTitle = stayTitle
        this.stayContent = stayContent
        this.stayBtnContent = stayBtnContent
        this.showDoubleDialog = showDoubleDialog
        this.doubleRate = doubleRate
        this.doubleTitle = doubleTitle
        this.doubleContent = doubleContent
        this.doubleGiveUpText = doubleGiveUpText
        this.doubleGoText = doubleGoText
        this.friendlyName = friendlyName
        this.reward = reward
        this.gaId = gaId
        this.showCloseBtnTime = showCloseBtnTime
        this.doubleRewardTime = doubleRewardTime
        this.rewardType = rewardType
    }

}
