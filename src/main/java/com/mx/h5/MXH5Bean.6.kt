package com.mx.h5

import java.io.Serializable

/**
 * Each field is non-null with an empty or zero default, so keys absent from the JSON keep these
 * values.
 */
class MXH5Bean : Serializable {

    @json.FieldName("h5Title")
    var h5Title: String = ""

    @json.FieldName("doubleRate")
    var doubleRate = 0

    @json.FieldName("doubleTitle")
    var doubleTitle: String = ""

    @json.FieldName("doubleContent")
    var doubleContent: String = ""

    @json.FieldName("doubleGiveUpText")
    var doubleGiveUpText: String = ""

    @json.FieldName("doubleGoText")
    var doubleGoText: String = ""

    @json.FieldName("friendlyName")
    var friendlyName: String = ""

    @json.FieldName("gaId")
    var gaId: String = ""

    @json.FieldName("doubleRewardTime")
    var doubleRewardTime: Long = 0

}
