/*
 * Gson model for page metadata: description, keywords and title strings, plus nested OgProperties,
 * read from the matching JSON keys.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Seo(
    @SerializedName("metaDescription")
    val metaDescription: String,
    @SerializedName("metaKeywords")
    val metaKeywords: String,
    @SerializedName("metaTitle")
    val metaTitle: String,
    @SerializedName("ogProperties")
    val ogProperties: OgProperties
)
