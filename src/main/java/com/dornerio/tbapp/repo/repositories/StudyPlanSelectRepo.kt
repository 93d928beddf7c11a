package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassApi
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import app.download4.CourseItemFormatter
import app.course.helpers.CourseMappers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/** The study plan (timetable and daily plan) repository of the select pages; the select repo keeps one lazily. */
class StudyPlanSelectRepo(private val resources: Resources) : BaseRepo() {

    private val classService: ClassApi = retrofit.create(ClassApi::class.java)

    /** The rows of the course's modules scheduled between the two dates, as the schedule sheet lists them. */
    suspend fun getData2(
        from: String,
        to: String,
        courseId: String?,
        supportsLesson: Boolean
    ): ArrayList<Any> = withContext(ioDispatcher) {
        val response = classService.getClassSchedule(courseId.orEmpty(), from, to, supportsLesson, "")
        val selectRepo = TestBookSelectRepo(resources)
        val rows = selectRepo.getModuleManager()
        val items = ArrayList<Any>()
        response.data.classes.orEmpty().forEach { scheduledClass ->
            val access = courseAccessFetcher(selectRepo, scheduledClass)
            val progress = scheduleProgressFetcher(selectRepo, scheduledClass)
            scheduledClass.moduleEntities.orEmpty().filterNotNull().forEach { module ->
                module.curTime = response.curTime
                val block = CourseMappers.toDashboardBlockModule(module)
                val moduleProgress = block.id?.let { rows.getProgressModule(it, progress.data.classes) }
                rows.getModule(access, scheduledClass.id.orEmpty(), block, moduleProgress, CourseMappers.toEntity(module),
                    module.sectionId ?: "", scheduledClass.titles ?: "", "", lessonResponse = module.lessonResponse)?.let { items.add(it) }
            }
        }
        items
    }

    /** The class's start and end dates (its classFrom and classTill), empty when the course has none. */
    suspend fun getClassResponse(classId: String): Pair<String, String> = withContext(ioDispatcher) {
        val classType = classService.getCourseDetails(classId, "").data.product.classProperties.classType
        Pair(classType.classFrom.orEmpty(), classType.classTill.orEmpty())
    }

    /**
     * The class's modules scheduled between the two dates, one timetable event each (numbered in
     * order, as the week view keys its entries by that number). isRefresh asks the server afresh;
     * the schedule call is made either way, as nothing is kept between calls.
     */
    suspend fun getScheduledClassesForTimetableView(
        classId: String,
        className: String,
        fromDate: String,
        toDate: String,
        isRefresh: Boolean
    ): List<TimetableEvent> = withContext(ioDispatcher) {
        val response = classService.getClassSchedule(classId, fromDate, toDate, true, "")
        val now = DateFormatting.parseServerTime(response.curTime) ?: Date()
        val events = ArrayList<TimetableEvent>()
        response.data.classes.orEmpty().forEach { scheduledClass ->
            scheduledClass.moduleEntities.orEmpty().filterNotNull().forEach { module ->
                toTimetableEvent(module, scheduledClass, className, now, events.size)?.let { events.add(it) }
            }
        }
        events
    }

    private fun toTimetableEvent(
        module: DailyScheduleClass.ModuleEntity,
        scheduledClass: DailyScheduleClass,
        className: String,
        now: Date,
        index: Int
    ): TimetableEvent? {
        val startTime = module.startTime ?: module.availableFrom
        val start = DateFormatting.parseServerTime(startTime) ?: return null
        // duration comes in nanoseconds; a module without one takes an hour of the grid
        val durationMillis = module.duration?.let { TimeUnit.NANOSECONDS.toMillis(it) }?.takeIf { it > 0 }
            ?: TimeUnit.HOURS.toMillis(1)
        val end = Date(start.time + durationMillis)
        val isLiveClass = module.type == CourseItemFormatter.getLiveClassType() || module.type == CourseItemFormatter.getDoubtClassType()
        val liveNow = isLiveClass && (module.isLiveCurrently || (!now.before(start) && now.before(end)))
        val wasLive = isLiveClass && !liveNow && !now.before(end)
        // starting soon (within 15 minutes) and will-be-live (later) are exclusive: the class card reads them in turn
        val startingSoon = isLiveClass && now.before(start) && start.time - now.time <= TimeUnit.MINUTES.toMillis(15)
        val willBeLive = isLiveClass && now.before(start) && !startingSoon
        val rescheduled = !module.oldStartTime.isNullOrEmpty() && module.oldStartTime != module.startTime
        val colors = when {
            liveNow -> Pair(LIVE_TEXT, LIVE_BACKGROUND)
            wasLive -> Pair(PAST_TEXT, PAST_BACKGROUND)
            else -> Pair(DEFAULT_TEXT, DEFAULT_BACKGROUND)
        }
        val name = module.name ?: module.entityName.orEmpty()
        return TimetableEvent(
            startFrom = Calendar.getInstance().apply { time = start },
            endTime = Calendar.getInstance().apply { time = end },
            subjectName = name,
            moduleName = name,
            className = scheduledClass.titles ?: className,
            moduleId = module._id ?: module.id.orEmpty(),
            type = module.type,
            instructorName = null,
            startTime = startTime,
            timetableId = index.toString(),
            textColor = colors.first,
            backgroundColor = colors.second,
            clickTag = clickTagOf(module.type),
            questionCount = module.qCount?.toString().orEmpty(),
            totalMarks = module.maxM?.toString().orEmpty(),
            duration = TimeUnit.MILLISECONDS.toMinutes(durationMillis).toString(),
            wasLive = wasLive,
            startingSoon = startingSoon,
            liveNow = liveNow,
            willBeLive = willBeLive,
            isClassRescheduled = rescheduled,
            rescheduledClassName = if (rescheduled) name else "",
            showGoToModuleCta = !willBeLive
        )
    }

    /** The click tag of a module by its type, as the schedule's module clicks read it */
    private fun clickTagOf(type: String?): String = when (type) {
        CourseItemFormatter.getTestType() -> CourseItemFormatter.testTag()
        CourseItemFormatter.getQuizType() -> CourseItemFormatter.quizTag()
        CourseItemFormatter.getPracticeType() -> CourseItemFormatter.practiceTag()
        CourseItemFormatter.getNotesType() -> CourseItemFormatter.notesTag()
        CourseItemFormatter.getLiveClassType() -> CourseItemFormatter.liveClassTag()
        CourseItemFormatter.getDoubtClassType() -> CourseItemFormatter.doubtClassTag()
        CourseItemFormatter.lessonType() -> CourseItemFormatter.lessonTag()
        else -> CourseItemFormatter.videoTag()
    }

    private companion object {
        // the grid's colours: live modules stand out in red, past ones are greyed
        const val LIVE_TEXT = 0xFFFFFFFF.toInt()
        const val LIVE_BACKGROUND = 0xFFE53935.toInt()
        const val PAST_TEXT = 0xFF5B5F69.toInt()
        const val PAST_BACKGROUND = 0xFFE4E7EE.toInt()
        const val DEFAULT_TEXT = 0xFFFFFFFF.toInt()
        const val DEFAULT_BACKGROUND = 0xFF2564F5.toInt()
    }
}
