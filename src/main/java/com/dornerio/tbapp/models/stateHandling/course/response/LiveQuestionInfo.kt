package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary

/**
 * A question published in a live class: its id, when it starts, how long it runs and when it was
 * published. The question, its summary and the published record are attached on the device.
 */
@Keep
data class LiveQuestionInfo(
    val qid: String?,
    val startTime: Long?,
    var que: Que? = null,
    var summary: PrinoVexSummary? = null,
    val publishedQuestion: PublishedQuestion? = null,
    val duration: Int? = null,
    val publishedTime: String? = null
)
