package com.dornerio.tbapp.models.examPages.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A child page of an exam's info page (an update or an important link). */
@Keep
data class ChildPage(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("subHeading")
    val subHeading: String?,
    @SerializedName("parentPageUrl")
    val parentPageUrl: String,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("description")
    val description: Description
) {
    /** The page's content, HTML. */
    @Keep
    data class Description(
        @SerializedName("value")
        val value: String
    )
}
