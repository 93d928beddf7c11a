/*
 * Holds an _id and title, with the underscore field name used as written.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Target(
    val _id: String,
    val title: String
)
