package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DoubtChapterResponse call. */
@Keep
data class DoubtChapterResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The tags related to a subject. */
    @Keep
    data class Data(
        @SerializedName("tags")
        val tags: List<com.dornerio.tbapp.models.dnd.tag.TagsItem>? = null
    )
}
