package com.dornerio.tbapp.models.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a request saving a video to the student's library; removal sends only videoId. */
@Keep
data class SaveVideoEntityRequest(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("videoId")
    var videoId: String = ""
)
