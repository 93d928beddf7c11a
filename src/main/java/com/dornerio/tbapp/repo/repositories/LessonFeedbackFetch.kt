/*
 * Builds feedback request parameters from the lesson id plus fixed "lessons" and "Lesson" labels,
 * then fetches the feedback through the purchase repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

internal suspend fun LessonsExploreRepo.LessonFeedbackFetch(
    lessonId: String
): Feedbacks {
    val feedbackRequestParams = FeedbackRequestParams(
        lessonId,
        "lessons",
        "Lesson",
        "Lesson"
    )
    return purchaseRepository.getFeedback(feedbackRequestParams)
}
