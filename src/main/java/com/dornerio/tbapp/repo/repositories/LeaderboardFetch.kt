/*
 * Fetches a course's class leaderboard, always calling leaderboardApi with the fixed arguments
 * "all", 0 and 9.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard

suspend fun SelvoLiaSelectDashboardRepo.leaderboardFetch(courseId: String): ClassLeaderboard =
    leaderboardApi.getClassLeaderboard(courseId, "all", 0, 9)
