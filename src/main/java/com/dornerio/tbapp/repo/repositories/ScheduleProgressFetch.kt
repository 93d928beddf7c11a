/*
 * Fetches schedule progress through classProgressRepo, pairing the course id with the user id read
 * from AppPreferences.
 */
package com.dornerio.tbapp.repo.repositories

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

suspend fun SelvoLiaSelectDashboardRepo.scheduleProgressFetch(courseId: String): SelvoLiaScheduleProgressResponse =
    classProgressRepo.fetchClassSchedule(courseId, AppPreferences.getUserId())
