package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import app.network.api.CourseApi
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepo
import app.download4.CourseItemFormatter
import formatters.CourseFormatter
import dashboard.DashboardModuleUtil
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The course ("class") dashboard of a purchased course: its sections' modules as list rows, with
 * the student's progress, the course announcements and the download state of each video row.
 * ModuleListRepo builds the module list of one section on the same row builder (getModule).
 */
open class SelvoLiaDashboardRepo(
    private val resources: Resources? = null,
    isDalteVia: Boolean = false
) : BaseRepo() {

    internal val classApi: ClassApi = retrofit.create(ClassApi::class.java)

    internal val courseApi: CourseApi? = retrofit.create(CourseApi::class.java)

    internal val selvoLiaScheduleRepo = SelvoLiaScheduleRepo()

    internal val classProgressRepo = ClassProgressRepo()

    private val downloadRepo by lazy { VideoDownloadRepo() }

    /** A super course's dashboard (isDalteVia) keeps its lesson rows; others list plain modules. */
    private val supportsLessons = isDalteVia

    // The section being listed; ModuleListRepo fills these from the module list response.
    protected var sectionName = ""
    protected var postNote = ""
    protected var availFrom = ""

    /** The last dashboard list, which removeAnnouncement and removeEmiElement edit. */
    private var dashboardItems = ArrayList<Any>()

    /** Sticky: once a listed video reports download state 5 (licence expired), it stays true. */
    private var isLicenseExpired = false

    @get:JvmName("doesExpiredLicenseExist")
    val doesExpiredLicenseExist: Boolean get() = isLicenseExpired

    fun getDoesExpiredLicenseExist(): Boolean = isLicenseExpired

    fun getClassProgressRepo(): ClassProgressRepo = classProgressRepo

    suspend fun getNextActivityData(courseId: String): CurrentActivityData =
        selvoLiaScheduleRepo.getNextActivityData(courseId)

    suspend fun getAttendance(courseId: String): ClassAttendance =
        classApi.getClassAttendance(courseId)

    /** The course's product details; an empty projection asks for every field. */
    suspend fun getCourseInfo(courseId: String): CourseResponse? =
        classApi.getCourseDetails(courseId, "")

    /** The course product for the timeline image: the request of timelineCourseDataFetch. */
    suspend fun getCourseDataForTimelineImage(courseId: String, onlyTimeline: Boolean): CourseResponse =
        timelineCourseDataFetch(courseId, onlyTimeline)!!

    fun getSelvoLiaFilteredSchedule(courseId: String, filterId: String): Single<SelvoLiaScheduleItemViewType>? =
        selvoLiaScheduleRepo.getSelvoLiaFilteredSchedule(courseId, filterId)

    fun getUpdatedFilters(filterId: String): ArrayList<SubjectFilterItemViewType> =
        selvoLiaScheduleRepo.getUpdatedFilters(filterId)

    /**
     * The dashboard of a skill course, by its fetch pieces (SkillProgressBuilder.kt): the study
     * plan with the student's progress (all subjects) and the announcements. A partial load
     * (isPartial == true) only takes the study plan. Parts that fail are left out.
     */
    suspend fun getSkillCoursesDashboard(courseId: String, isPartial: Boolean?): List<Any> =
        withContext(ioDispatcher) {
            val schedule = safeAsync { skillCourseScheduleItemFetch(courseId, "") }
            val items = arrayListOf<Any>()
            schedule.await()?.let { items.add(it) }
            if (isPartial != true) {
                val announcements = safeAsync { skillCourseAnnouncementsFetch(courseId) }
                announcements.await()?.let { response ->
                    if (response.data.announcements.isNotEmpty()) items.add(response.data)
                }
            }
            items
        }

    /**
     * The dashboard rows: the course announcements first, then each section's modules in section
     * order, built with the student's progress. Live classes are listed only when
     * showLeaderboardAndLiveClass is set; coding problems are not listed.
     */
    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        showLeaderboardAndLiveClass: Boolean,
        courseData: CourseAccessResponse?
    ): Single<ArrayList<Any>> {
        return Single.zip(
            classApi.getSelvoLiaDashboard(courseId, supportsLessons),
            classApi.getAnnouncementsRx(courseId, "classes"),
            classProgressRepo.observeScheduleProgress(courseId)
        ) { dashboard: SelvoLiaDashboardResponse,
            announcements: GetAnnouncementsResponse,
            progress: SelvoLiaScheduleProgressResponse ->
            buildDashboard(courseId, courseName, showLeaderboardAndLiveClass, courseData, dashboard, announcements, progress)
        }
    }

    private fun buildDashboard(
        courseId: String,
        courseName: String,
        showLiveClasses: Boolean,
        courseData: CourseAccessResponse?,
        dashboard: SelvoLiaDashboardResponse,
        announcements: GetAnnouncementsResponse,
        progress: SelvoLiaScheduleProgressResponse
    ): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (announcements.data.announcements.isNotEmpty()) {
            items.add(announcements.data)
        }
        val classes = progress.data.classes
        dashboard.data?.sections?.sortedBy { it.order ?: 0 }?.forEach { section ->
            section.modules?.forEach { module ->
                module.curTime = dashboard.curTime
                if (!showLiveClasses && module.type == "Live Class") return@forEach
                // The course dashboards' adapters have no coding-problem row (the daily plan and the module list show them)
                if (module.type == "CodingProblem") return@forEach
                val moduleProgress = module.id?.let { getProgressModule(it, classes) }
                val sectionId = classes.sections?.firstOrNull { it.name == section.name }?.id ?: ""
                getModule(
                    courseData, courseId, module, moduleProgress, null, sectionId, courseName,
                    section.name ?: "", seen = moduleProgress != null
                )?.let { items.add(it) }
            }
        }
        dashboardItems = items
        return ArrayList(items)
    }

    /** Drops the announcement with this id from the last dashboard list and returns the list. */
    fun removeAnnouncement(id: String): ArrayList<Any> {
        val items = ArrayList<Any>()
        dashboardItems.forEach { item ->
            if (item is AnnouncementsList) {
                val left = item.announcements.filter { it._id != id }
                if (left.isNotEmpty()) items.add(AnnouncementsList(left, item.maxLength))
            } else {
                items.add(item)
            }
        }
        dashboardItems = items
        return ArrayList(items)
    }

    /** Drops the pending instalment with this id from the last dashboard list. */
    fun removeEmiElement(id: String): ArrayList<Any> {
        dashboardItems = ArrayList(dashboardItems.filterNot { it is InstalmentDetails && it._id == id })
        return ArrayList(dashboardItems)
    }

    /**
     * Reads each video row's download state and progress again from the download store; rows are
     * copied, so the list the screen holds is not changed under it.
     */
    fun updateModuleDownloadState(items: List<*>): Observable<ArrayList<Any>> {
        return Observable.fromCallable {
            val updated = ArrayList<Any>()
            items.forEach { item ->
                if (item is VideoLessonItemViewType && item.id.isNotEmpty()) {
                    val copy = item.clone()
                    copy.downloadState = downloadRepo.getDownloadState(item.id)
                    copy.downloadProgress = downloadRepo.getDownloadProgress(item.id) ?: 0
                    copy.downloadActions = CourseFormatter.getDownloadActions(item.id, copy.downloadState)
                    isLicenseExpired = isLicenseExpired || copy.downloadState == 5
                    updated.add(copy)
                } else if (item != null) {
                    updated.add(item)
                }
            }
            updated
        }
    }

    /** The module's own name, else the entity's name, else empty. */
    fun getModuleName(module: DashboardBlockModule, entity: Entity?): String {
        module.name?.takeIf { it.isNotEmpty() }?.let { return it }
        return entity?.name ?: ""
    }

    /** The student's progress entry for a module, searched through every section of the class. */
    fun getProgressModule(moduleId: String, classes: ClassSummary): ProgressModule? {
        classes.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id.equals(moduleId, ignoreCase = true)) return module
            }
        }
        return null
    }

    /**
     * One module list row for a module of a purchased course, by the module's type; an unknown
     * type gives null, and the caller skips it.
     */
    fun getModule(
        courseAccessResponse: CourseAccessResponse?,
        classId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        sectionId: String?,
        source: String?,
        sectionName: String?,
        lastVisitedItem: Boolean = false,
        seen: Boolean = false,
        date: DailyScheduleDate? = null,
        lessonResponse: LessonResponse? = null,
        thumbnailSupport: Boolean = false,
        shouldChange: Boolean = false
    ): ModuleItemViewType? {
        val title = getModuleName(module, entity)
        val isAttempted = CourseFormatter.isSeen(progress)
        val item: ModuleItemViewType = when (module.type) {
            "Lesson" -> LessonItemViewType().also {
                it.title = title
                it.isLessonLive = entity?.isLiveCurrently ?: false
                it.metaData = CourseFormatter.getLessonMetaData(resources, entity)
            }
            "Video", "Multilang Video" -> VideoLessonItemViewType().also {
                it.title = title
                it.metaData = CourseItemFormatter.formatVideoMetaData(resources, entity?.duration)
                it.downloadState = downloadRepo.getDownloadState(module.id ?: "")
                it.downloadProgress = downloadRepo.getDownloadProgress(module.id ?: "") ?: 0
                it.downloadActions = CourseFormatter.getDownloadActions(module.id, it.downloadState)
                isLicenseExpired = isLicenseExpired || it.downloadState == 5
            }
            "Live Class" -> LiveClassItemViewType().also {
                it.title = title
                it.showCTA = CourseFormatter.isLiveClassActive(module.curTime, module.availableFrom)
            }
            "Doubt Class" -> DoubtClassItemViewType().also {
                it.title = title
                it.metaData = CourseFormatter.formatDurationMetaData(resources, entity?.duration)
            }
            "Notes" -> NotesItemViewType().also {
                it.title = title
                it.metaData = CourseItemFormatter.getMetaData(resources)
            }
            "Quiz" -> QuizItemViewType().also {
                it.title = title
                it.isAttempted = isAttempted
                it.metaData = DashboardModuleUtil.getQuizMetaData(resources, entity?.qCount.toString(), entity?.duration, progress?.attemptInfo)
            }
            "Test" -> TestItemViewType().also {
                it.title = title
                it.isAttempted = isAttempted
                it.metaData = CourseItemFormatter.formatTestMetaData(resources, progress?.status, progress?.marks.toString(),
                    entity?.maxM?.toInt().toString(), entity?.duration, entity?.qCount.toString())
            }
            "Practice" -> PracticeModuleItemViewType().also {
                it.title = title
                it.isAttempted = isAttempted
                it.metaData = CourseItemFormatter.getMetaData(resources, entity)
            }
            "CodingProblem" -> CodingDataItemViewType().also {
                it.title = title
                it.metaData = CourseItemFormatter.formatCodeMetaData(resources)
            }
            else -> return null
        }
        item.id = module.id ?: ""
        item.type = module.type ?: ""
        item.curTime = module.curTime
        item.startTime = module.startTime
        item.endTime = module.endTime
        item.oldStartTime = module.oldStartTime
        item.isDemoClass = module.isDemoClass ?: false
        item.isSeen = seen || isAttempted
        item.status = progress?.status ?: ""
        item.sectionId = sectionId ?: ""
        item.sectionName = sectionName ?: ""
        item.parentCourseId = classId
        item.courseName = source ?: ""
        item.isOnDailyPlanPage = date != null
        item.lessonResponse = lessonResponse
        item.availableForDownload = module.availableForDownload ?: false
        item.isPrelaunch = entity?.isPrelaunch ?: false
        item.isPremium = courseAccessResponse?.data?.access ?: false
        if (thumbnailSupport) item.thumbnail = entity?.thumbnail
        module.availableFrom?.let {
            item.date = CourseFormatter.formatStartTime(it)
            item.isDateVisible = CourseFormatter.isDateVisible(it)
        }
        item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
        item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
        item.isActive = CourseFormatter.isLiveClassActive(module.curTime, module.availableFrom)

        val bundle = SelvoLiaModuleBundle()
        bundle.moduleId = module.id
        bundle.courseId = classId
        bundle.secondCourseId = classId // the course id the quiz screens are opened with
        bundle.moduleName = title
        bundle.moduleType = module.type
        bundle.courseName = source
        bundle.sectionId = sectionId ?: ""
        bundle.sectionName = sectionName ?: ""
        bundle.curTime = module.curTime ?: ""
        bundle.date = item.date
        bundle.isActive = item.isActive
        bundle.isEntityAttempted = isAttempted
        bundle.isDemo = item.isDemoClass
        bundle.isComingSoon = entity?.stage == CourseItemFormatter.getComingSoonStage()
        bundle.clickTag = when (module.type) {
            "Lesson" -> CourseItemFormatter.lessonClickTag()
            "Video", "Multilang Video" -> CourseItemFormatter.getVideoClickTag()
            "Live Class" -> CourseItemFormatter.liveClassClickTag(false)
            "Doubt Class" -> CourseItemFormatter.doubtClassClickTag(false)
            "Notes" -> CourseItemFormatter.getNotesClickTag()
            "Quiz" -> if (isAttempted) CourseItemFormatter.getQuizAnalysisClickTag() else CourseItemFormatter.getQuizStartClickTag()
            "Test" -> if (isAttempted) CourseItemFormatter.getTestAnalysisClickTag() else CourseItemFormatter.getTestStartClickTag()
            "Practice" -> if (isAttempted) CourseItemFormatter.getPracticeAnalysisClickTag() else CourseItemFormatter.practiceTag()
            else -> CourseItemFormatter.getCodingClickTag()
        }
        item.selvoLiaModuleBundle = bundle
        return item
    }
}

/**
 * The class service and course service of the dashboard under the names its fetch helpers
 * (SkillProgressBuilder) use; extension properties, so that ModuleListRepo's own service fields of
 * the same names don't clash with them.
 */
internal val SelvoLiaDashboardRepo.service: ClassApi get() = classApi

internal val SelvoLiaDashboardRepo.tbSelectService: CourseApi? get() = courseApi
