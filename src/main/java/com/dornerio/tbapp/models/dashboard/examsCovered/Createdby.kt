/*
 * Gson model for a category's creation record, holding one string.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Createdby(
    @SerializedName("on")
    val on: String?
)
