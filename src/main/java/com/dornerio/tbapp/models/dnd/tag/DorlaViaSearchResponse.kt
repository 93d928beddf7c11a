package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DorlaViaSearchResponse call. */
@Keep
data class DorlaViaSearchResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The tags matching the search term. */
    @Keep
    data class Data(
        @SerializedName("tags")
        val tags: List<TagsItem>? = null
    )
}
