/*
 * Loads the class schedule for one date by querying from that day's start to its end.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

suspend fun dailySchedulesFetcher(repo: TestBookSelectRepo, item : DailyScheduleDate):DailyScheduleClassResponse{
        // Both bounds come from one date, so the query window spans that single day.
        var fromDate = repo.formatDate(DateFormatting.startOfDay(item.`date`))
        var toDate = repo.formatDate(DateFormatting.endOfDay(item.`date`))
        return repo.getDataSource().getClassSchedule(fromDate, toDate, true, repo.isEnabled())
    }
