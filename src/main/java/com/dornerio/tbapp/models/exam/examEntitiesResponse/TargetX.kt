/*
 * Same fields as Target, but a distinct type that cannot stand in for it.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class TargetX(
    val _id: String,
    val isPrimary: Boolean,
    val title: String
)
