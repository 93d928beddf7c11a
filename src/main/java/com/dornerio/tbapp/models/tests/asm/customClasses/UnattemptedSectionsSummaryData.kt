package com.dornerio.tbapp.models.tests.asm.customClasses

/** A section with no attempted question in the submit summary (or an instruction line). */
data class UnattemptedSectionsSummaryData(
    val description: String?,
    val isInstruction: Boolean = false
)
