package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to an image upload: where the image now lives. */
@Keep
data class UploadImageResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val imageUrl: ImageUrl
) {
    @Keep
    data class ImageUrl(
        @SerializedName("url")
        val url: String
    )
}
