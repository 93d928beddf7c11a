/*
 * Fetches a course's schedule from the repository's leaderboard API, passing an empty string as
 * the second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

internal class UpcomingScheduleContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): SelvoLiaScheduleResponse {
        return repo.leaderboardApi.getCourseSchedule(courseId, "")
    }
}
