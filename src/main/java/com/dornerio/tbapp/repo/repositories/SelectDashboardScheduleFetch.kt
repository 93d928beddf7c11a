/*
 * Fetches a course's schedule from leaderboardApi.getCourseSchedule, always with the same fixed
 * second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

suspend fun SelvoLiaSelectDashboardRepo.selectDashboardScheduleFetch(courseId: String): SelvoLiaScheduleResponse =
    leaderboardApi.getCourseSchedule(courseId, "")
