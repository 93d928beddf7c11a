package com.dornerio.tbapp.models.passes.models

/** A question and its answer; isExpanded says whether the answer is shown. */
data class FaqItem(
    val header: String?,
    val content: String?,
    var isExpanded: Boolean = false
)
