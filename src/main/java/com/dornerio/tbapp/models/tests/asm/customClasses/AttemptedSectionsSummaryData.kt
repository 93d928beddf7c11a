package com.dornerio.tbapp.models.tests.asm.customClasses

/** A section with attempted questions in the submit summary, with its lines. */
data class AttemptedSectionsSummaryData(
    val title: String?,
    val list: List<Any>
)
