package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/** The study plan (timetable and daily plan) repository of the select pages; the select repo keeps one lazily. */
class StudyPlanSelectRepo(private val resources: Resources) : BaseRepo() {

    private val classService: ClassApi = retrofit.create(ClassApi::class.java)

    /** The student's class schedule of the course between the two dates. */
    suspend fun getData2(
        from: String,
        to: String,
        courseId: String?,
        supportsLesson: Boolean
    ): DailyScheduleClassResponse = withContext(ioDispatcher) {
        classService.getClassSchedule(courseId.orEmpty(), from, to, supportsLesson, "")
    }
}
