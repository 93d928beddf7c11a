package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.network.BaseRepo

/**
 * The module and class data of a course: the course calls hand on to CourseRepository, the
 * schedule of a date range to StudyPlanSelectRepo.
 */
class ModuleRepository(resources: Resources) : BaseRepo() {

    private val courseRepository = CourseRepository(resources)

    private val studyPlanRepository = StudyPlanSelectRepo(resources)

    suspend fun getAllClasses(query: String): AllClassesData = courseRepository.getAllClasses(query)

    suspend fun getBrireRix(courseId: String): BrireRixResponse = courseRepository.getBrireRixDetails(courseId)

    suspend fun getClassSummary(courseId: String): ClassSummary = courseRepository.getClassSummary(courseId)

    suspend fun getCourseEntitySpecificResponse(
        courseId: String,
        entityId: String,
        moduleId: String,
        entityType: String
    ): Any = courseRepository.getCourseEntitySpecificResponse(courseId, entityId, moduleId, entityType)

    /** The rows of the course's modules scheduled between the two module dates (a daily plan day's module list). */
    suspend fun getData2(
        modulesFrom: String,
        modulesTo: String,
        courseId: String?,
        supportsLesson: Boolean
    ): ArrayList<Any> = studyPlanRepository.getData2(modulesFrom, modulesTo, courseId, supportsLesson)
}
