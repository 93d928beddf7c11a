/*
 * Holds an _id, a title and an isPrimary flag for the group.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class TargetGroup(
    val _id: String,
    val isPrimary: Boolean,
    val title: String
)
