package com.dornerio.tbapp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How long a PDF of a class module was read, in seconds. */
@Keep
data class PdfViewerScreenDurationResponseBody(
    @SerializedName("classId")
    val classId: String?,
    @SerializedName("moduleId")
    val moduleId: String?,
    @SerializedName("seconds")
    val seconds: Int,
    @SerializedName("pType")
    val pType: String,
    @SerializedName("lessonId")
    val lessonId: String?
)
