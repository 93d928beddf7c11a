/*
 * Fetches an entity's class schedule, keeping only modules between getDayStart() and getDayEnd(),
 * with lesson support on and dailyScheduleProjection applied.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse

suspend fun SelvoLiaSelectDashboardRepo.todayLiveClassesFetch(entityId: String): DailyScheduleClassResponse =
    leaderboardApi.getClassSchedule(
        id = entityId,
        modulesFrom = getDayStart(),
        modulesTo = getDayEnd(),
        supportsLesson = true,
        projection = dailyScheduleProjection
    )
