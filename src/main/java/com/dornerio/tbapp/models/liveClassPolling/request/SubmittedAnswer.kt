package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep

/**
 * An answer the student gave to a live poll: the option marked (or the numerical value), the
 * options marked for a multi-answer question, where the answer was given from, and when.
 */
@Keep
data class SubmittedAnswer(
    val markedOption: String?,
    val source: Int,
    val multiMarkedOptions: List<String>? = null,
    val time: Long? = System.currentTimeMillis()
)
