package com.dornerio.tbapp.models.examPages.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The exam as its info page requests it: slug, title and which child page holds each overview
 * entry (key such as "examDates" or "salary" to child page slug).
 */
@Keep
data class Target(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("pageProperties")
    val pageProperties: PageProperties?
) {
    @Keep
    data class Properties(
        @SerializedName("title")
        val title: String
    )

    @Keep
    data class PageProperties(
        @SerializedName("infoChildPageMapping")
        val infoChildPageMapping: Map<String, String>?
    )
}
