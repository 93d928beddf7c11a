package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the BrireRixResponse call. */
@Keep
data class BrireRixResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
