package com.dornerio.tbapp.models.doubts

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An uploaded doubt image: its URLs, OCR result and size. */
@Keep
@Parcelize
data class UploadedImageData(
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("ocrInfo")
    val ocrInfo: OcrInfo?,
    @SerializedName("imageConfig")
    val imageConfig: ImageConfig?
) : Parcelable
