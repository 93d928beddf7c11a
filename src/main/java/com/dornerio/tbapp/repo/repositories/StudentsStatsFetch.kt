/*
 * Fetches a course's class statistics by delegating straight to leaderboardApi.getClassStats.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData

suspend fun SelvoLiaSelectDashboardRepo.studentsStatsFetch(courseId: String): SelectDashboardLeaderboardData =
    leaderboardApi.getClassStats(courseId)
