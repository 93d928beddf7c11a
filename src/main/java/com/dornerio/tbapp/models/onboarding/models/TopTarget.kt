/*
 * Minimal Gson model of a target with an id and title, where id is read from "id" rather than
 * "_id".
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopTarget(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
