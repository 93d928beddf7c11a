package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The curriculum row of a course page, with the selections PDF (proof of past selections) when the course has one. */
@Keep
data class CurriculumAndSelection(
    val curriculum: Curriculum,
    val selection: Curriculum?
)
