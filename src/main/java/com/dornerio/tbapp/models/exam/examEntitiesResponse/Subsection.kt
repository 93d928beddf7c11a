/*
 * Describes a named group with an order and free and paid test counts. Its tests field is typed
 * Any, so callers must check its runtime type before using it.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class Subsection(
    val freeTestCount: Int,
    val id: String,
    val name: String,
    val order: Int,
    val paidTestCount: Int,
    val tests: Any
)
