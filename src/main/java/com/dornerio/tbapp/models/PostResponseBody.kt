package com.dornerio.tbapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a POST that only reports whether it worked. */
@Keep
data class PostResponseBody(
    @SerializedName("success")
    val success: Boolean?
)
