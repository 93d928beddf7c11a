/*
 * Gson model for the data payload of a language reply: its _id, the languages offered and an
 * optional type; @Keep keeps field names for reflection.
 */
package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("_id")
    val id: String,
    @SerializedName("languages")
    val languages: List<Language>,
    @SerializedName("type")
    val type: String?
)
