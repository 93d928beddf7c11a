package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import bg.c_2

/**
 * A strength group of a test summary ("Strong", "Average", "Weak" or "Uncategorized") with its
 * chapters (tags): each tag's share of correct answers (a fraction) and its questions.
 */
@Keep
data class StrengthAndWeaknesses(
    @c_2("title") val title: String?,
    @c_2("tags") val tags: List<Tag>?
) {
    @Keep
    data class Tag(
        @c_2("tag") val tag: String?,
        @c_2("correctPercentage") val correctPercentage: Double,
        @c_2("questions") val questions: List<TagQuestion>?
    )

    @Keep
    data class TagQuestion(
        @c_2("id") val id: String?,
        @c_2("qsNo") val qsNo: Int?,
        @c_2("status") val status: String?
    )
}
