package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a doubt image upload. */
@Keep
data class DoubtImageResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: UploadedImageData
)
