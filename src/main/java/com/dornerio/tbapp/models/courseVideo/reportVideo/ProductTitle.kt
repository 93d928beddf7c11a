package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course title in one language, sent with a video report. */
@Keep
data class ProductTitle(
    @SerializedName("localeLanguage")
    val localeLanguage: String?,
    @SerializedName("title")
    val title: String?
)
