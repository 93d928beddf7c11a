package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A tag filter sent with a doubts query: the tag, its type and the selected child tags. */
@Keep
data class TagFilterBody(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("children")
    val children: ArrayList<TagFilterBody>?
)
