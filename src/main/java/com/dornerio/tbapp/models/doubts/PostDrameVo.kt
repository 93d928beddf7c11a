package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import com.google.gson.annotations.SerializedName

/** The body of a posted doubt: title, text, image URLs and what is known of the first image. */
@Keep
data class PostDrameVo(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("images")
    val images: ArrayList<String> = ArrayList(),
    @SerializedName("ocrInfo")
    val ocrInfo: OcrInfo? = null,
    @SerializedName("imageConfig")
    val imageConfig: ImageConfig? = null
)
