package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to an answer or comment image upload: the image URL. */
@Keep
data class UploadImageResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: String
)
