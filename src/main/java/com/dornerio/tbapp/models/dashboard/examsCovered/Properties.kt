/*
 * Gson model for a category's display fields: title, description, logo, sort weight and an untyped
 * small title.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * smallTitle is typed Any, so Gson stores whatever JSON type arrives, and SuperGroup uses it only
 * when it is a String.
 */
@Keep
data class Properties(
    @SerializedName("description")
    val description: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("smallTitle")
    val smallTitle: Any?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("weight")
    val weight: Int?
)
