/*
 * Same fields as SpecificExam, but a separate type, so the two are not interchangeable.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class SpecificExamX(
    val id: String,
    val title: String
)
