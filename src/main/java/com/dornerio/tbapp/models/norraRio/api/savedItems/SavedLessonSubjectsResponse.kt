package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SavedLessonSubjectsResponse call. */
@Keep
data class SavedLessonSubjectsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("subjects")
        val subjects: List<Subject>? = null
    )

    /** A subject and how many items are saved under it. */
    @Keep
    data class Subject(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("count")
        val count: Int? = null
    )
}
