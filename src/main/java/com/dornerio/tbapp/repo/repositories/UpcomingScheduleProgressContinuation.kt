/*
 * Fetches class schedule progress for a course by delegating to classProgressRepo, which receives
 * the course id and the user id stored in AppPreferences.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import app.goalstate.AppPreferences

internal class UpcomingScheduleProgressContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): SelvoLiaScheduleProgressResponse {
        return repo.classProgressRepo.fetchClassSchedule(courseId = courseId, userId = AppPreferences.getUserId())
    }
}
