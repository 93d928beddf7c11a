package com.dornerio.tbapp.models.doubts

/** Posted when an action (type, e.g. "add_to_my_doubts") is taken on a similar doubt or question. */
data class ValroZoActionPerformedEvent(
    val fromQuestion: Boolean,
    val type: String,
    val fromSimilarItem: Boolean = false
)
