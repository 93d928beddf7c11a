package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/** A line of a section's submit summary: label, value and whether it is the last line. */
data class AttemptedSectionData(
    @StringRes val title: Int,
    val titleValue: String?,
    var isLastElement: Boolean
)
