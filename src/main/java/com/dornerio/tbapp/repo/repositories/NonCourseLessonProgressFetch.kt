/*
 * Fetches progress for a non-course lesson entity id through the promotion repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

internal suspend fun LessonsExploreRepo.NonCourseLessonProgressFetch(
    entityId: String
): GetLessonProgress =
    promotionRepository.getLessonProgress(entityId)
