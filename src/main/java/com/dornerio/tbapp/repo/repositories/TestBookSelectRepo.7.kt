package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

open class TestBookSelectRepo : BaseRepo() {

    lateinit var resources: Resources
        private set

    private lateinit var classRepo: Lazy<ClassRepo>
    private lateinit var appConfig: Lazy<AppConfig>
    private lateinit var analyticsTracker: Lazy<IAnalyticsTracker>

    //limit values for the view more in modules
    private var cachedInteger: Int? = null
    private var firstCount = 0
    private var maxCount = 0

    private lateinit var completedItems: List<Any>

    private var enabled: Boolean = false

    lateinit var pendingItems: List<Any>
        private set

    private lateinit var dailySchedules: ArrayList<DailyScheduleDate>

    fun buildCourseModuleList(
        moduleList: ArrayList<Any>,
        className: String,
        classId: String,
        totalModules: Int
    ): ArrayList<Any> {

        var counter = 0

        // When cachedInteger is 1, firstCount is raised to maxCount, so every kept item is visible
        // and no "view more" entry is added below.
        if (cachedInteger != null) {
            if (cachedInteger == 1) {
                firstCount = maxCount
            }
        }

        // The list always starts with a hidden divider and the class name, even when moduleList is
        // empty.
        val list: ArrayList<Any> = arrayListOf()

        //Adding first Divider
        list.add(
            DailyScheduleDividerItem(
                visibility = false
            )
        )

        //Adding Class Details
        list.add(
            DailyScheduleClassNameItem(
                className = className,
                classId = classId
            )
        )

        if (moduleList.size > 0) {
            moduleList.forEachIndexed { _, item ->
                if (item is ModuleItemViewType) {
                    item.onSelectPage = true
                    when {
                        // Items before firstCount are shown; items from firstCount up to maxCount
                        // are added hidden, so "view more" can reveal them. Items at or past
                        // maxCount are dropped but still counted.
                        counter < firstCount -> {
                            item.shouldVisible = true
                            item.parentCourseId = classId
                            item.courseName = className
                            list.add(item)
                        }

                        counter < maxCount -> {
                            item.shouldVisible = false
                            item.parentCourseId = classId
                            item.courseName = className
                            list.add(item)
                        }
                    }
                    // Only ModuleItemViewType items advance the counter, so other entries in
                    // moduleList neither use a visible slot nor trigger "view more".
                    counter++
                }
            }
        }

        // A "view more" entry is added only when some counted module fell past firstCount. With
        // firstCount 3 and 5 modules, counter ends at 5 and the entry is added; with 3 modules it
        // is not.
        if (counter > firstCount && cachedInteger != 1) {
            list.add(
                DailyScheduleViewMoreItem(
                    viewTitle = R.string.view_more_cap,
                    classId = classId,
                    skillCourse = true
                )
            )
        }

        return list
    }

    fun populateDateRange(today: Date) {

        val today2 = today

        // The list is rebuilt from scratch, so repeated calls never pile up duplicate dates.
        // dailySchedules must already be initialised or this throws.
        dailySchedules.clear()

        // This builds 121 dates, from 60 days before to 60 days after today, with only today
        // selected.
        for (daysFromToday in -60..60) {

            when (daysFromToday) {
                0 -> {
                    this.dailySchedules.add(
                        DailyScheduleDate(
                            date = AppUtils.addDaysInDate(today2, daysFromToday),
                            isSelected = true
                        )
                    )
                }

                else -> {
                    this.dailySchedules.add(
                        DailyScheduleDate(
                            date = AppUtils.addDaysInDate(today2, daysFromToday),
                            isSelected = false
                        )
                    )
                }
            }
        }
    }

    // Get previous batches
    private var courseCategoryId: String? = null
    suspend fun getPreviousBatchesData(
        testimonialType: String,
        limit: Long,
        skip: Int,
    ): List<Any> {
        // The category id is kept on the repo, where the fetcher, which receives this repo, can
        // read it.
        courseCategoryId = testimonialType
        // Each fetcher is built inside async on ioDispatcher and awaited straight away. Building
        // it may do blocking work, which stays off the caller's thread, and any failure surfaces
        // at await.
        return withContext(ioDispatcher) {
            val previousBatchesData = async {
                PreviousBatchTestimonialFetcher(this@TestBookSelectRepo, testimonialType, limit, skip)
            }
            previousBatchesData.await().accessBatchModules()
        }
    }

    open fun applyCourseFeatures(course: Course, isSkillCourse: Boolean?) {

        val classFrom = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val currentDate = DateFormatting.getCurrentDate()

        // startsInDays is set only for a future start. Otherwise any earlier value on the course
        // stays as it was.
        if (classFrom.after(currentDate)) {
            course.classProperties.classType.startsInDays =
                getDaysBetween(currentDate = currentDate, startFromDate = classFrom).toString()
        }

        // An explicit isSkillCourse wins; null falls back to this repo's enabled flag.
        course.skillCourse = isSkillCourse ?: enabled

        //Adding Counts to course item
        course.classInfo.classFeature?.features?.forEach {
            when {
                // Matching is exact and case-sensitive. A null feature gives a null type, which
                // matches no branch, so it is skipped.
                it?.type.equals("Live Class") -> course.liveClassCount = it?.count
                it?.type.equals("Notes") -> course.notesCount = it?.count
                it?.type.equals("Questions") -> course.questionsCount = it?.count
                // "Questions" and "Practice Module" both write questionsCount, so whichever comes
                // later in the feature list wins.
                it?.type.equals("Practice Module") -> course.questionsCount = it?.count
                it?.type.equals("Video") -> course.videosCount = it?.count
                it?.type.equals("Test") -> course.testCount = it?.count
            }
        }

    }

    // Get Scholarship Test sections
    suspend fun getScholarshipTest(limit: String, skip: String, courseType: String, isSkillCourse: Boolean,
        testId: String): List<Any> {
        return withContext(ioDispatcher) {
            val scholarshipTest =
                async {
                    ScholarshipTestFetcher(this@TestBookSelectRepo, courseType, isSkillCourse, limit, skip, testId)
                }
            scholarshipTest.await().loadScholarshipSections()
        }
    }

    // Access ScholarshipTest Details
    fun applyScholarshipTestDetails(scholarshipTest: ScholarshipTest) {
        val curTime = scholarshipTest.curTime

        // Every test shares the response's curTime, so countdowns use server time and not the
        // device clock.
        scholarshipTest.data.tests?.forEach {
            it.scholarshipCurTime = curTime
            it.skillCourse = isEnabled()
        }
    }

    suspend fun getAllCoursesData(
        courseCatId: String,
        range: Long,
        skip: Int,
        downServer: Boolean,
    ): List<Any> {
        courseCategoryId = courseCatId
        return withContext(ioDispatcher) {
            val allBatches =
                async {
                    GetAllCoursesCategoriesCoroutine(this@TestBookSelectRepo, courseCatId, range, skip)
                }
                allBatches.await().getCategoryItems(downServer)
        }
    }

    suspend fun getSpecificCourseData(classId: String): AldeRenCardData {
        return withContext(ioDispatcher) {
            val specificCourseData =
                async {
                    SpecificCourseMyClassesFetch(this@TestBookSelectRepo)
                }
            specificCourseData.await().createAldeRenCard(classId)
        }
    }

    // Get Student Emi
    suspend fun getStudentEmi(): List<Any> {
        return withContext(ioDispatcher) {
            val studentPendingEmi =
                async {
                    StudentEmiPendingFetch(this@TestBookSelectRepo)
                }
            studentPendingEmi.await().mapInstalmentResponse()
        }
    }



    // Get Daily classes
    suspend fun getScheduleForSpecificDate(date: DailyScheduleDate): DailyScheduleClassResponse {
        return withContext(ioDispatcher) {
            val scheduleForSpecificDay =
                async {
                    DailySchedulesFetcher(this@TestBookSelectRepo, date)
                }
            // The fetcher object itself is returned as the response, so it must be a
            // DailyScheduleClassResponse.
            scheduleForSpecificDay.await()
        }
    }

    // Get Student Scholarship Survey
    suspend fun getScholarshipSurvey(): List<Any> {
        return withContext(ioDispatcher) {
            val studentScholarshipSurvey =
                async {
                    ScholarshipSurveyFetcher(this@TestBookSelectRepo)
                }
            studentScholarshipSurvey.await().mapScholarshipSurvey()
        }
    }

    // Calculating date difference between two dates
    fun getDaysBetween(currentDate: Date, startFromDate: Date): Int {
        return DateFormatting.getDaysDifference(currentDate, startFromDate)
    }
}
