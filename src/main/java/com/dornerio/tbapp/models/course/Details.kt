package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of a course's program features, projects or technologies: a name, a tag, a text and a banner. */
@Keep
data class Details(
    @SerializedName("name")
    val name: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: Image
) {
    @Keep
    data class Image(
        @SerializedName("bannerApp")
        val bannerApp: String?
    )
}
