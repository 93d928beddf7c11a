package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * The heading row of a course's student reviews: the title (a string resource), the rating and
 * student-count texts and a few reviewer pictures.
 */
@Keep
data class CourseStudentsReviewsTitleItem(
    @StringRes val title: Int,
    val ratingText: String? = null,
    val averageRatingText: String? = null,
    val images: List<String>? = null
)
