/*
 * Records one thrown exception for later display. The secondary constructor leaves id null and
 * fills the other fields from the given tag and throwable. It stamps the current time in
 * milliseconds, the exception's class name and message, and the full formatted text from
 * FormatUtils.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package chucker.data

import com.chuckerteam.chucker.internal.support.FormatUtils

data class RecordedThrowable(var id: Long?, var tag: String?,
                    var date: Long?,
                    var clazz: String?,
                    var message: String?,
                    var content: String?,
) {
    constructor(tag: String, throwable: Throwable)
            : this(null, null,
        null, null, null, null){

        this.tag = tag
        date = System.currentTimeMillis()
        clazz = throwable.javaClass.name
        message = throwable.message
        content = FormatUtils.formatThrowable(throwable)

    }
}
