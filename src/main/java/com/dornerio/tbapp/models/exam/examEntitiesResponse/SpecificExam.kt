/*
 * Immutable id and title pair; @Keep stops code shrinkers from removing or renaming it.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class SpecificExam(
    val id: String,
    val title: String
)
