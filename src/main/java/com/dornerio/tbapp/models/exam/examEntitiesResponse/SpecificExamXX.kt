/*
 * Id and name pair; unlike SpecificExam, it carries a name instead of a title.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class SpecificExamXX(
    val id: String,
    val name: String
)
