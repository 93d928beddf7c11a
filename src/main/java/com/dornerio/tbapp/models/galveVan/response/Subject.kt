/*
 * Models one subject: its id, its display properties, the student's progress and its content
 * counts.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Summary and Meta are the same-package types for progress and counts.
 */
@Keep
data class Subject(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("properties")
    val properties: Property? = null,
    @SerializedName("summary")
    val summary: Summary? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) {
    /**
     * title and bgImage default to empty, and logo and bgColor to null, when their keys are
     * absent.
     */
    @Keep
    data class Property(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("bgImage")
        val bgImage: String = "",
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("bgColor")
        val bgColor: String? = null
    )
}
