package com.dornerio.tbapp.repo.repositories

import android.app.Application
import android.content.res.Resources
import app.network.api.CourseApi
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences

open class TestBookSelectRepo(application: Application) : BaseRepo(application) {

    private val resources: Resources = application.resources
    /**
     * The flag is read once at construction; later preference changes do not reach this instance
     * or the service chosen from it.
     */
    private val enabled: Boolean = AppPreferences.getTestBookSelect()
    /**
     * The service may be null, so every call through it returns null or does nothing instead of
     * raising an error.
     */
    private val apiService: CourseApi? = getService(enabled)
    /**
     * The store is built on first use only, and the same instance is returned after that.
     */
    private val classRepo: Lazy<CoursesRepo> = lazy { CoursesRepo() }
    private val dataSource: StudentsRepository by lazy { StudentsRepository() }

    private var cachedInteger: Int? = 0
    private var firstCount: Int = 0

    private val dailySchedules = ArrayList<DailyScheduleDate>()
    open fun applyLabelBackground(
        labelData: LabelData?
    ): LabelData? {
        // Unknown conditions get no label at all
        val labels: LabelData? = labelData?.run {
            // The background is set on the passed object itself and that same instance is
            // returned, so the caller's label is changed too.
            when {
                condition.equals("starts-in") ||
                        condition.equals("starting-soon") ||
                        condition.equals("class-started") -> {
                    background = R.drawable.bg_gradient_indigo_blue
                    this
                }

                condition.equals("enrollment-ends-in") -> {
                    background = R.drawable.bg_gradient_green
                    this
                }
                condition.equals("seats-left") -> {
                    background = R.drawable.bg_gradient_pink
                    this
                }
                else -> null
            }
        }
        return labels
    }


    // Builds the view item matching the module's type; null for unknown types
    fun buildModuleItem(
        isLocked: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        partialProgress: ProgressModule?,
        completedProgress: Entity?,
        sectionId: String,
        courseName: String,
        sectionName: String
    ): Any? {
        // Type names are matched exactly; "Video" and "Multilang Video" go through the same
        // builder.
        return when (module.type) {
            "Lesson" -> createLessonItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress
            )

            "Video" -> buildVideoLessonItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                courseName,
                sectionName
            )

            "Multilang Video" -> buildVideoLessonItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                courseName,
                sectionName
            )

            "Quiz" -> buildQuizItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                sectionName
            )

            "Test" -> buildTestItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                sectionName
            )

            "Notes" -> buildNotesItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                sectionName
            )

            "Live Class" -> createLiveClassItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                courseName,
                sectionName
            )

            "Doubt Class" -> createDoubtClassItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                courseName,
                sectionName
            )

            "CodingProblem" -> buildCodingItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                sectionName
            )

            "Practice" -> createPracticeModuleItem(
                isLocked,
                courseId,
                module,
                partialProgress,
                completedProgress,
                sectionId,
                sectionName,
                courseName
            )

            else -> null
        }
    }

    val isEnabled: Boolean
        get() = enabled
    fun getStore(): CoursesRepo {
        return classRepo.value
    }
    /**
     * Returns the live list, not a copy, so changes by callers show up here.
     */
    fun getDailySchedules(): ArrayList<DailyScheduleDate> {
        return dailySchedules

    }
    /**
     * Null when the service is absent; otherwise the response body from the activity post.
     */
    suspend fun postEnrolledCourse(id: String): BaseResponse<EmptyResponse>? {
        return apiService?.postCourseActivity(
            id,
            StudentClassResponse(true)
        )
    }

    suspend fun postLeadForSkill(data: SkillLeadBundle) {

        // The lead carries only the mobile number with fixed action and type values; "on" is sent
        // empty.
        val postLeadBody = PostLeadBody().apply {
            mobile = data.mobile
            action = "request_callback"
            type = "calveDex"
            on = ""
        }

        // The result of the lead call is dropped, so the caller gets no success signal.
        withContext(getIoDispatcher()) {
            apiService?.createLead(
                postLeadBody
            )
        }
    }

    /**
     * Both arguments are passed to the API as strings, unchanged.
     */
    suspend fun getEnrolledSuperCourses(
        limit: String,
        isLiveClass:String

    ): EnrollCourseDetails? =
            apiService?.getMyEnrolledCoursesV2(
                limit = limit,
                isLiveClass = isLiveClass,
            )

    /**
     * Unlike the service calls, these go through the data source, which is never null, on the IO
     * dispatcher.
     */
    suspend fun postMobileNumber( number: String): CommonResponseWithMessageOnly =
        withContext(getIoDispatcher()) {
            dataSource.postMobileNumber(number)
        }
    suspend fun postMobileNumberWithCourseId( id: String,number: String,groupType:String): CommonResponseWithMessageOnly =
        withContext(getIoDispatcher()) {
            dataSource.postMobileNumberWithCourseId(id,number,groupType)
        }

    suspend fun postUnEnrolledCourse(courseId: String): BaseResponse<EmptyResponse>? {
        return apiService?.unenrollFromClass(courseId)
    }

    /**
     * Returns a counter that this class sets to 0 and never changes.
     */
    fun getSelectedIndex(): Int {
        return firstCount
    }
    // Running classes are capped by the limit; other classes are all added
    suspend fun prepareMyTbSelectClass(
        classResponse: MyClassesResponse?,
        title: String,
        runningClass: Boolean = true,
        limit: Int = 0
    ): AldeRenCardData? {
        // Records the raw class count, nulls included, before any filtering; it is null when the
        // response, its data or its class list is missing.
        cachedInteger = classResponse?.data?.classes?.size
        val appGenericItemDataList = ArrayList<Any>()
        var appLimit: Int = limit
        // A missing data block or class list yields an empty card with the title rather than null,
        // so callers always get a card here.
        val data = classResponse?.data ?: return AldeRenCardData(
            appGenericItemDataList,
            title
        )
        val classes = data.classes ?: return AldeRenCardData(appGenericItemDataList, title)
        classes.forEach {
            if (runningClass) {
                // Post-decrement compares the value before decrementing, so limit 0 admits one
                // class and limit N admits N+1; nulls in the list still use up a slot.
                if (appLimit-- >= 0) {
                    it?.let {
                        // Each class is built on the IO dispatcher one after another; all of them
                        // append into the same list, so the card order follows the response order.
                        withContext(getIoDispatcher()){
                            prepareMyClassesCoroutine(
                                it, classResponse, appGenericItemDataList
                            )
                        }

                    }


                }


            } else {
                // Null entries are skipped in this branch, and no limit applies here.
                it?.let {
                    withContext(getIoDispatcher()){
                        prepareMyClassesAltCoroutine(
                            it, classResponse, appGenericItemDataList
                        )

                    }

                }
            }

        }
        return AldeRenCardData(appGenericItemDataList, title)
    }

    fun getMobileNumber():String{
        return AppPreferences.getMobile()

    }

}
