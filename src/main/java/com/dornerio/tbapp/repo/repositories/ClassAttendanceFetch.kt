/*
 * Fetches a course's class attendance by delegating straight to leaderboardApi.getClassAttendance.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance

suspend fun SelvoLiaSelectDashboardRepo.classAttendanceFetch(courseId: String): ClassAttendance =
    leaderboardApi.getClassAttendance(courseId)
