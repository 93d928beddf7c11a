/*
 * Suspends while the progress repository fetches class schedule progress for a course id and batch
 * id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

internal suspend fun LessonsExploreRepo.ClassProgressFetchCoroutine(
    courseId: String,
    batchId: String
): SelvoLiaScheduleProgressResponse =
    progressRepository.fetchClassSchedule(courseId, batchId)
