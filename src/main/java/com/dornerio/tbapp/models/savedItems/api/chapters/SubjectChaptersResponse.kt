package com.dornerio.tbapp.models.savedItems.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SubjectChaptersResponse call: the chapters of a subject with saved items. */
@Keep
data class SubjectChaptersResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("chapters")
        val chapters: List<Chapter>? = null
    )

    /** A chapter and how many items are saved under it. */
    @Keep
    data class Chapter(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("count")
        val count: Int? = null
    )
}
