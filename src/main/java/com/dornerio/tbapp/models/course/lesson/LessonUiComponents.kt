package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep

/**
 * The header of a lesson screen as LessonsExploreRepo builds it: the lesson name, whether it is
 * (or will be) live, whether to offer watching again, the text under the name (the date it was
 * live, or today), the bookmark icon and whether the lesson is saved. The fields the repository
 * passes as null are not filled by it.
 */
@Keep
data class LessonUiComponents(
    val headingText: String?,
    val subHeadingText: String?,
    val isLive: Boolean,
    val shouldShowWatchAgain: Boolean,
    val remainingText: String,
    val countdownText: String?,
    val bookMarkEnabledUrl: String,
    val bookMarkDisabledUrl: String?,
    val isBookMarked: Boolean?
)
