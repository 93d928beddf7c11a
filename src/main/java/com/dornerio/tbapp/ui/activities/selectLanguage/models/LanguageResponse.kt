/*
 * Top-level Gson model of the language reply: the server time, the Data payload and a success
 * flag, where time and flag may be null.
 */
package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean?
)
