/*
 * Has the content mapper attach lesson sub-modules to a schedule class, suspending until done.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

suspend fun dailyScheduleFetcher(repo: TestBookSelectRepo,item : DailyScheduleClass,classId : String):DailyScheduleClass = repo.getContentMapper().addLessonSubModules(item, classId, item.id)
