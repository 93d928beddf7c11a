/*
 * Loads a course's class schedule between the start and end bounds that the repository computes,
 * passing a fixed true flag and the repository's daily schedule projection to the leaderboard API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse

internal class TodayLiveClassesContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val courseId: String
) {

    internal suspend operator fun invoke(): DailyScheduleClassResponse {
        val dayStart = repo.getDayStart()
        val dayEnd = repo.getDayEnd()
        return repo.leaderboardApi.getClassSchedule(
            courseId, dayStart, dayEnd, true, repo.dailyScheduleProjection
        )
    }
}
