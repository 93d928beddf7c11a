/*
 * One language as parsed by Gson from the server fields. isSelected has no annotation, defaults to
 * false and is mutable, so a list can mark the chosen entry.
 */
package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Language(
    @SerializedName("alt_text")
    val altText: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("img")
    val img: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("versionCode")
    val versionCode: Int,
    var isSelected: Boolean = false
)
