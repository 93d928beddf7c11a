/*
 * Holds an instructor's id and name, kept by @Keep through shrinking.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Instructor(
    val id: String,
    val name: String
)
