/*
 * Holds id, name and type strings; data class equality compares all three.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class Tag(
    val id: String,
    val name: String,
    val type: String
)
