package com.dornerio.tbapp.models.tests.solutions.questionsResponse.others

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam (target) a test belongs to. */
@Keep
data class SpecificExam(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String?
)
