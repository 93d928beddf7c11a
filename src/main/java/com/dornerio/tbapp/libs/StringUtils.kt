package com.dornerio.tbapp.libs

/** Text helpers for question and option HTML. */
object StringUtils {

    /** The text without its trailing line breaks. */
    fun strip(text: String): String = AppUtils.stripTrailingBreaks(text)
}
