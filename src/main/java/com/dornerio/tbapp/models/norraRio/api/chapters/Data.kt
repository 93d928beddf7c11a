/*
 * Wraps the JSON chapter array as a nullable list of Chapter.
 */
package com.dornerio.tbapp.models.norraRio.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("chapter")
    val chapter: List<Chapter>?
)
