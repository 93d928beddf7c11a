/*
 * Fetches course access for a schedule class, blocking the caller until the result arrives.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

/**
 * A null id is sent as an empty string.
 */
fun courseAccessFetcher(repo: TestBookSelectRepo, item: DailyScheduleClass): CourseAccessResponse = repo.getModuleRepoFor().getCourseAccess(item.id ?: "", repo.isEnabled()).blockingGet()
