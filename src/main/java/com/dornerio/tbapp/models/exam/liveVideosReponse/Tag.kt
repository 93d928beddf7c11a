/*
 * Holds a tag's id, name and type strings, kept by @Keep through shrinking.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Tag(
    val id: String,
    val name: String,
    val type: String
)
