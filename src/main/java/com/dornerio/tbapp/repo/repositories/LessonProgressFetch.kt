/*
 * Fetches lesson progress through the promotion repository for the single id it is given.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

internal suspend fun LessonsExploreRepo.LessonProgressFetch(
    classItemIdOrPassCardId: String
): GetLessonProgress =
    promotionRepository.getLessonProgress(classItemIdOrPassCardId)
