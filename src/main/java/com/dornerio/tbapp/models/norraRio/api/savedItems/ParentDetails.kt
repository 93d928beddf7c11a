/*
 * Identifies a parent item by id, lessonId, title and type; type has no default, so Kotlin callers
 * must pass it.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParentDetails (
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("lessonId")
        val lessonId: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("type")
        var type: String?
)
