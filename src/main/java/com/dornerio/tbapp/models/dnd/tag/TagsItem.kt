package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A doubt tag as the server lists it: a subject, or a chapter under its parent subjects. */
@Keep
data class TagsItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("parents")
    val parents: List<TagsItem>? = null
)
