/*
 * Like TargetX without isPrimary, so it holds only _id and title.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

@Keep
data class TargetXX(
    val _id: String,
    val title: String
)
