/*
 * Fetches schedule progress for a class, blocking until it arrives; a null id is sent as an empty
 * string.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

fun scheduleProgressFetcher(repo: TestBookSelectRepo,item : DailyScheduleClass): SelvoLiaScheduleProgressResponse = repo.getClassProgressRepoFor().observeScheduleProgress(item.id ?: "").blockingGet()
