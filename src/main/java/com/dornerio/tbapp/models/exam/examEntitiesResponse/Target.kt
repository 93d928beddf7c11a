/*
 * Holds _id, title and a primary flag; equality compares all three fields.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class Target(
    val _id: String,
    val isPrimary: Boolean,
    val title: String
)
