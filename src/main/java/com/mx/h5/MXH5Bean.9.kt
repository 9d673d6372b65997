package com.mx.h5

import java.io.Serializable

/**
 * Every field is a String or primitive, so Java serialization of the bean needs no further
 * Serializable types.
 */
class MXH5Bean: Serializable {

    var name = ""
    var url = ""
    var delay = 0L
    var title = ""
    var subtitle = ""
    var message= ""
    var count = 0
    /**
     * This is the only non-zero, non-empty default; the constructor repeats the 10, so both places
     * must change together.
     */
    var limit = 10
    var cancelText = ""
    var confirmText = ""
    var hint= ""
    var label = ""
    var footer = ""
    var ratio = 0f
    var extra = ""
    var startTime = 0L
    var endTime = 0L
    var level = 0





    /**
     * Defaults mirror the initializers above, so callers can pass any subset by name.
     */
    constructor(name: String = "",
             url: String = "",
             delay: Long = 0,
             title: String = "",
             subtitle: String = "",
             message: String = "",
             count: Int = 0,
             limit: Int = 10,
             cancelText: String = "",
             confirmText: String = "",
             hint: String = "",
             label: String = "",
                 footer: String = "",
                 ratio: Float = 0f,
                extra: String = "",
                 startTime: Long = 0,
                 endTime: Long = 0,
                 level: Int = 0
    ) {
        this.name = name
        this.url = url
        this.delay = delay
        this.title = title
        this.subtitle = subtitle
        this.message = message
        this.count = count
        this.limit = limit
        this.cancelText = cancelText
        this.confirmText = confirmText
        this.hint = hint
        this.label = label
        this.footer = footer
        this.ratio = ratio
        this.extra = extra
        this.startTime = startTime
        this.endTime = endTime
        this.level = level
    }
}
