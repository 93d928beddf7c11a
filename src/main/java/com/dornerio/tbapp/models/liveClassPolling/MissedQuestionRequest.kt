package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion

/**
 * What is needed to show a poll question the student missed: the class entity, the published
 * question, the lesson it sits in and how the poll was received.
 */
@Keep
data class MissedQuestionRequest(
    val entityId: String,
    val publishedQuestion: PublishedQuestion = PublishedQuestion(),
    val parentId: String? = null,
    val parentType: String? = null,
    val lessonId: String? = null,
    val pollingMethod: String? = null
)
