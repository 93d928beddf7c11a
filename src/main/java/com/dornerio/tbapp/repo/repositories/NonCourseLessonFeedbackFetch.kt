/*
 * Fetches feedback for a non-course lesson card through the purchase repository. The request
 * parameters carry the same fixed labels as the course lesson feedback request.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

internal suspend fun LessonsExploreRepo.NonCourseLessonFeedbackFetch(
    cardId: String
): Feedbacks {
    val nonCourseFeedbackRequestParams = FeedbackRequestParams(
        cardId,
        "lessons",
        "Lesson",
        "Lesson"
    )
    return purchaseRepository.getFeedback(nonCourseFeedbackRequestParams)
}
