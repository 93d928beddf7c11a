/*
 * Fetches course, subject and schedule data concurrently on ioDispatcher and reshapes it into
 * lists or models for callers. Each public loader starts its requests with async, awaits them all,
 * then passes the results to a private merge or preparation step. Date-keyed JSON strings from the
 * schedule response are parsed with Gson and sorted chronologically using the dd-MM-yyyy
 * comparators. loadDateAndDetails also rebuilds dayPlanModules and raises each day's progress
 * count once for every completed module id that the day lists.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseScheduleService
import app.util2.AppHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.network.BaseRepo
import java.text.SimpleDateFormat
import java.util.SortedMap
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CourseCurriculumRepo : BaseRepo() {
    private val apiService: CourseScheduleService =
        getRetrofit().create(CourseScheduleService::class.java)
    private val moduleDataSource: ModuleRepository =
        ModuleRepository(AppHolder.getApplication().resources)

    /**
     * Holds the day list built by the most recent loadDateAndDetails call.
     */
    private var dayPlanModules = ArrayList<DailyPlanDayModules>()

    /**
     * Result order is the course response, then the demo response, then each non-null subject. If
     * data or subjects is null, only those first two items are returned.
     */
    private fun mergeCourseSubjects(
        list: WhatIsCoveredCourseSubjectList,
        response: CourseResponse,
        demoResponse: BrireRixResponse
    ): List<Any> {
        val mergedList = mutableListOf<Any>()
        val subjects = mutableListOf<WhatIsCoveredSubject>()
        mergedList.add(response)
        mergedList.add(demoResponse)
        list.data?.subjects?.forEach { subject ->
            subject?.let {
                subjects.add(it)
            }
        }
        mergedList.addAll(subjects)
        return mergedList
    }

    /**
     * Unlike mergeCourseSubjects, the demo response comes last: course response, then non-null
     * sections, then demo. For example, two sections give four items.
     */
    private fun mergeFilteredSubjects(
        subject: UnpurchasedFilteredSubject,
        response: CourseResponse,
        demoResponse: BrireRixResponse
    ): List<Any> {
        val mergedSubjects = mutableListOf<Any>()
        mergedSubjects.add(response)

        subject.data?.sections?.forEach { data ->
            data?.let {
                mergedSubjects.add(it)
            }
        }
        mergedSubjects.add(demoResponse)
        return mergedSubjects
    }

    /**
     * Keys are compared as parsed dates, not as text, because text order would compare the day
     * before the year. Keys that parse to the same date count as one key in the sorted map, so
     * only one of those entries survives.
     */
    private fun sortDateKeys(map: Map<String, String>): SortedMap<String, String> {
        val format = SimpleDateFormat("dd-MM-yyyy")
        return map.toSortedMap(DateKeyComparator(format))
    }

    private fun sortDateListMap(map: Map<String, List<String>>): SortedMap<String, List<String>> {
        val format = SimpleDateFormat("dd-MM-yyyy")
        return map.toSortedMap(DateListKeyComparator(format))
    }

    // We have data from API. Now, format them for final use.
    private suspend fun prepareDateAndDetails(
        select: DateAndDetailsModuleSelect,
        summary: ClassSummary,
        planId: String
    ): DateAndDetailsModuleSelect {
        return withContext(ioDispatcher) {

            val dailyPlanDayModules = ArrayList<DailyPlanDayModules>()

            val gson = Gson()

            val type = object :
                TypeToken<Map<String, List<String>>>() { }.type
            // dayModules is a JSON object string mapping each date key to a list of module ids.
            select.data.dayModulesMap =
                gson.fromJson<Map<String, List<String>>>(select.data.dayModules, type)
            // A null map leaves the day list empty, and the progress step then has nothing to
            // update.
            val sortDayModules = select.data.dayModulesMap?.let {
                sortDateListMap(it)
            }

            sortDayModules?.forEach {
                dailyPlanDayModules.add(DailyPlanDayModules(it.key, it.value, planId))
            }

            select.data.moduleDaysList = dailyPlanDayModules
            // The cast back to ArrayList is there because incrementProgressCounts takes that type.
            dayPlanModules = select.data.moduleDaysList as ArrayList<DailyPlanDayModules>

            // Completed ids come from the class summary fetched alongside the schedule.
            completedModuleIds(summary).apply {
                incrementProgressCounts(this, dayPlanModules)
            }
            select
        }
    }

    private fun extractClassDays(select: DateAndDetailsModuleSelect): List<String> {
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        // When classDays is null, fromJson returns null, and orEmpty turns that into an empty
        // result.
        val classDates = gson.fromJson<Map<String, String>>(select.data.classDays, type)

        val sortedDate = classDates.orEmpty().let {
            sortDateKeys(it)
        }
        val keys = mutableListOf<String>()
        sortedDate.entries.forEach {
            keys.add(it.key)
        }
        return keys
    }

    /**
     * Each completed id adds one to every day whose list contains it. For example, ids [a, b] give
     * +2 to a day holding both, and a module planned on two days raises both days.
     */
    private fun incrementProgressCounts(
        list: List<String>,
        list1: ArrayList<DailyPlanDayModules>
    ) {
        list.forEach { moduleId ->
            list1.forEach { dayModule ->
                if (dayModule.moduleIdList.contains(moduleId)) {
                    dayModule.countOfProgress++
                }
            }
        }
    }

    suspend fun loadFilteredSubjects(courseId: String, subjectId: String): List<Any> {
        return withContext(ioDispatcher) {
            // The three requests run concurrently. A failure in any of them surfaces at await and
            // cancels the rest within the withContext scope.
            val filterData = async { apiService.getSubjectSchedule(courseId, subjectId) }
            val courseInfo = async { apiService.getCourse(courseId) }
            val demoData = async { moduleDataSource.getBrireRix(courseId) }
            mergeFilteredSubjects(
                filterData.await(),
                courseInfo.await(),
                demoData.await()
            )
        }
    }

    /**
     * Only modules whose status is exactly "complete" count. A null summary, null sections or null
     * modules give an empty list, and null ids are skipped.
     */
    fun completedModuleIds(summary: ClassSummary?): List<String> {
        val list = mutableListOf<String>()
        summary?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.status == "complete") {
                    module.id?.let { list.add(it) }
                }
            }
        }
        return list.toList()
    }

    suspend fun loadClassDays(courseId: String, subjectId: String): List<String> {
        return withContext(ioDispatcher) {
            val classDate =
                async { apiService.getDateAndDetailsCourse(courseId, subjectId) }
            // Only the sorted date keys are returned; the values in classDays are dropped.
            extractClassDays(classDate.await())
        }
    }

    suspend fun loadCourseSubjects(courseId: String): List<Any> {
        return withContext(ioDispatcher) {
            val subjectsData = async { apiService.getSubjects(courseId) }
            val courseInfo = async { apiService.getCourse(courseId) }
            val brireRix = async { moduleDataSource.getBrireRix(courseId) }
            mergeCourseSubjects(
                subjectsData.await(),
                courseInfo.await(),
                brireRix.await()
            )
        }
    }

    suspend fun loadDateAndDetails(courseId: String, planId: String): DateAndDetailsModuleSelect {
        return withContext(ioDispatcher) {
            // An empty subjectId is passed here, unlike in loadClassDays.
            val dateAndDetails =
                async { apiService.getDateAndDetailsCourse(courseId, "") }
            val classProgress = async { moduleDataSource.getClassSummary(courseId) }
            // Both responses are awaited before preparation, which fills in and returns the same
            // model.
            prepareDateAndDetails(dateAndDetails.await(), classProgress.await(), planId)
        }
    }
}
