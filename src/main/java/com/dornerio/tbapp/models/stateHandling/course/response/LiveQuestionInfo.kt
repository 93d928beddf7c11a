package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep

/**
 * A question published in a live class: its id and when it was published.
 */
@Keep
data class LiveQuestionInfo(
    val qid: String?,
    val startTime: Long?
)
