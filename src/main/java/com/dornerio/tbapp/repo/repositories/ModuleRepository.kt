package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * The module and class data of a course: the course calls hand on to CourseRepository, the
 * schedule of a date range comes from the class service.
 */
class ModuleRepository(resources: Resources) : BaseRepo() {

    private val courseRepository = CourseRepository(resources)

    private val classService: ClassApi = retrofit.create(ClassApi::class.java)

    suspend fun getAllClasses(query: String): AllClassesData = courseRepository.getAllClasses(query)

    suspend fun getBrireRix(courseId: String): BrireRixResponse = courseRepository.getBrireRixDetails(courseId)

    suspend fun getClassSummary(courseId: String): ClassSummary = courseRepository.getClassSummary(courseId)

    suspend fun getCourseEntitySpecificResponse(
        courseId: String,
        entityId: String,
        moduleId: String,
        entityType: String
    ): Any = courseRepository.getCourseEntitySpecificResponse(courseId, entityId, moduleId, entityType)

    /** The student's class schedule of the course between the two module dates. */
    suspend fun getData2(
        modulesFrom: String,
        modulesTo: String,
        courseId: String?,
        supportsLesson: Boolean
    ): DailyScheduleClassResponse = withContext(ioDispatcher) {
        classService.getClassSchedule(courseId.orEmpty(), modulesFrom, modulesTo, supportsLesson, "")
    }
}
