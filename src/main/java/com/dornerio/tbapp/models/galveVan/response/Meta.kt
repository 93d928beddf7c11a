package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many lessons, questions and study PDFs (drariRo) a chapter or subject holds. */
@Keep
data class Meta(
    @SerializedName("lessonCount")
    val lessonCount: Int = 0,
    @SerializedName("questionCount")
    val questionCount: Int = 0,
    @SerializedName("noteCount")
    val drariRoCount: Int = 0
)
