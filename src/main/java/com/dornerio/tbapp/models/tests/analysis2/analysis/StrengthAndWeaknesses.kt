package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A strength group of a test summary ("Strong", "Average", "Weak" or "Uncategorized") with its
 * chapters (tags): each tag's share of correct answers (a fraction) and its questions.
 */
@Keep
data class StrengthAndWeaknesses(
    @SerializedName("title") val title: String?,
    @SerializedName("tags") val tags: List<Tag>?
) {
    @Keep
    data class Tag(
        @SerializedName("tag") val tag: String?,
        @SerializedName("correctPercentage") val correctPercentage: Double,
        @SerializedName("questions") val questions: List<TagQuestion>?
    )

    @Keep
    data class TagQuestion(
        @SerializedName("id") val id: String?,
        @SerializedName("qsNo") val qsNo: Int?,
        @SerializedName("status") val status: String?
    )
}
