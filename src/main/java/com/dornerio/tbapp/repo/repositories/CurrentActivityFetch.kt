/*
 * Fetches a course's current activity by delegating straight to leaderboardApi.getCurrentActivity.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData

suspend fun SelvoLiaSelectDashboardRepo.currentActivityFetch(courseId: String): CurrentActivityData =
    leaderboardApi.getCurrentActivity(courseId)
