package com.dornerio.tbapp.models.liveClassPolling.firebase

import androidx.annotation.Keep

/**
 * A question as the live class publishes it in the realtime database: its id, the publish time
 * (pt, epoch seconds), its start time (st), duration (d) and the wait time (wt, seconds) before it
 * is shown. Every field has a default so the database mapper can build it empty.
 */
@Keep
data class PublishedQuestion(
    val qid: String? = null,
    val pt: Long = 0L,
    val st: Long? = null,
    val d: Int? = null,
    val wt: Long = 0L
)
