package com.dornerio.tbapp.models.norraRio.postResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to saving or unsaving a question. */
@Keep
data class PostResponseBody(
    @SerializedName("success")
    val success: Boolean?
)
