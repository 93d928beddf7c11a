package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import formatters.CourseFormatter
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.course.helpers.CourseMappers
import app.course.helpers.LessonStatusUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.lesson.LessonStatusStartTime
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.BaseRepo
import java.util.ArrayList

// Builds dashboard items for doubt classes, lessons and live classes, the daily schedule
// module lists and the live coaching cards.
class TestBookSelectRepo(
    private val resources: Resources?,
    private val skillCourse: Boolean,
    private val itemList: List<Any>,
    private val moduleManager: Lazy<SelvoLiaDashboardRepo?>,
    private val courseManager: Lazy<ReferralsRepo?>,
    private val repository: Lazy<Any?>,
    private val dailyScheduleDates: ArrayList<DailyScheduleDate?>? = null
) : BaseRepo() {

    /**
     * Builds the module list for one class on a schedule date. Every non-null module is stamped
     * with curTime before mapping, so later time checks compare against the same moment.
     */
    private fun buildScheduleModules(response: CourseAccessResponse?, dsClass: DailyScheduleClass, progressData: SelvoLiaScheduleProgressResponse, curTime: String?, scheduleDate: DailyScheduleDate?): ArrayList<Any?>? {
        val courseId = dsClass.id ?: ""
        val className = dsClass.titles ?: ""
        val courseItems: ArrayList<Any> = ArrayList()
        val loadingBannerModule = ModuleListViewType()
        var isGoalConfigAvailable = true
        dsClass.moduleEntities?.toMutableList()?.let {
            if (it.isNotEmpty()) {
                for (module in it) {
                    if (null == module) continue

                    module.curTime = curTime
                    val dashboardBlockModule = CourseMappers.toDashboardBlockModule(module)

                    var moduleProgress: ProgressModule? = null
                    dashboardBlockModule.id?.let { moduleId ->
                        moduleProgress = getModuleManager().getProgressModule(moduleId, progressData.data.classes)
                    }

                    val oldMod = CourseMappers.toEntity(module)
                    val oldSectionId = module.sectionId ?: ""
                    progressData.data.classes.classId?.let {
                        // Only the first module that reaches getModule gets shouldChange = true;
                        // the flag is cleared right after. Modules skipped because classId is null
                        // leave it set.
                        getModuleManager().getModule(response, it, dashboardBlockModule, moduleProgress, oldMod, oldSectionId, className, "", seen = false, thumbnailSupport = false, date = scheduleDate, lessonResponse = module.lessonResponse, shouldChange = isGoalConfigAvailable)?.let {
                            courseItems.add(it)
                        }
                        // Cleared inside the classId branch, so a module that yields no item from
                        // getModule still uses up the shouldChange slot.
                        isGoalConfigAvailable = false
                    }
                }
            }
            // Runs only when moduleEntities is non-null. For a null list, moduleList keeps the
            // default of a fresh ModuleListViewType. For an empty list it becomes the empty
            // courseItems.
            loadingBannerModule.moduleList = courseItems
        }

        // The module list is handed on with className as the title, the class id (or "" when it is
        // null) as the course id, and 0 as the last argument.
        return buildCourseModuleList(loadingBannerModule.moduleList, className, courseId, 0)
    }

    /**
     * Builds a live coaching card for a class. Missing id, logo and title become "". The goal id
     * and title come from the currently selected goal.
     */
    private fun buildAldeRen(classesObject: Classes, curTime: String?): AldeRen {
        val aldeRen = AldeRen()
        aldeRen.id = classesObject.id ?: ""
        aldeRen.courseLogo = classesObject.courseLogo ?: ""
        aldeRen.titles = classesObject.titles ?: ""
        aldeRen.courseProgress = CourseProgress(classesObject.completedModules, classesObject.totalModules)
        aldeRen.skillCourse = skillCourse
        aldeRen.goalId = AppPreferences.getSelectedGoalId()
        aldeRen.goalTitle = PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())

        // Without curTime the card keeps only its header fields: no coaching state is set and
        // moduleList stays empty.
        if (null != curTime) {
            setCoachingState(aldeRen, classesObject, curTime)

            classesObject.modules?.let {
                for (module in it) {
                    if (null == module) continue

                    module.curTime = curTime
                    val newModule = CourseMappers.toDashboardBlockModule(module)
                    val moduleSummary = module.summary
                    val oldMod = CourseMappers.toEntity(module)
                    val oldSectionId = module.sectionId ?: ""
                    // classesObject.id.toString() turns a null id into the text "null", unlike
                    // line 80, which falls back to "".
                    val moduleItem = buildModuleItem(true, classesObject.id.toString(), newModule, moduleSummary, oldMod, oldSectionId, classesObject.titles ?: "", "")
                    // buildModuleItem can return other item types. Only ModuleItemViewType results
                    // are tagged with the category, marked as coming from course cards, and added
                    // to the card.
                    if (moduleItem is ModuleItemViewType) {
                        moduleItem.category = oldMod.category
                        moduleItem.selvoLiaModuleBundle?.fromCourseCards = true
                        aldeRen.moduleList.add(moduleItem)
                    }
                }
            }
        }

        return aldeRen
    }

    /**
     * Builds the dashboard item for a doubt class. entity may be null; id, target, room name and
     * section then fall back to defaults or "".
     */
    private fun createDoubtClassItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?, sectionId: String, courseName: String?, sectionName: String): DoubtClassItemViewType {
        val item = DoubtClassItemViewType()

        item.title = getModuleManager().getModuleName(module, entity)

        module.startTime?.let {
            item.date = CourseFormatter.formatDoubtClassDate(it)
        }

        val originalDuration = entity?.duration ?: 0L

        // Tag, status, CTA and active flag are set only when all four timestamps are present.
        // Otherwise they keep their defaults.
        if ((null != module.curTime && null != module.availableFrom && null != module.startTime && null != module.endTime)) {
            listOf(module.curTime, module.availableFrom, module.startTime, module.endTime).toList().let {
                val curTime = it[0]
                val availableFrom = it[1]
                val startTime = it[2]
                val endTime = it[3]

                item.tag = CourseFormatter.getDoubtClassTag(getResources(), progress, curTime, availableFrom, startTime, originalDuration, isLiveCurrently = entity?.isLiveCurrently, isBrokenCurrently = entity?.isBrokenCurrently)
                item.status = getLiveStatus(startTime, endTime, curTime, entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""
                // This label is later replaced by the plain duration metadata on line 151, so it
                // never reaches the item.
                item.metaData = getLiveStatusLabel(item.status, startTime, CourseFormatter.formatDuration(getResources(), originalDuration))
                item.cta = CourseFormatter.getDoubtClassCta(purchased, getResources(), progress, curTime, availableFrom, startTime, originalDuration, dashboard = false, showStatus = false)
                item.active = CourseFormatter.isDoubtClassActive(curTime, availableFrom)
            }
        }

        entity?._id?.let { item.id = it }

        // Only the first target's title is shown. A null first entry or title leaves item.target
        // unset.
        entity?.target?.toMutableList()?.let {
            it.let {
                if (it.isNotEmpty()) {
                    it[0]?.title?.let {
                        item.target = it
                    }
                }
            }
        }

        // Overwrites any live-status label set above. A doubt class always shows duration
        // metadata, and a missing duration counts as 0.
        item.metaData = CourseFormatter.formatDurationMetaData(resources, originalDuration)
        item.seen = CourseFormatter.isSeen(progress)
        item.startTime = module.startTime
        item.curTime = module.curTime
        item.oldStartTime = module.oldStartTime
        item.roomName = if (null == entity) "" else entity?.roomName ?: ""

        val bundle = SelvoLiaModuleBundle()
        bundle.date = item.date
        bundle.sectionId = if (null == entity) "" else entity?.sectionId ?: ""
        bundle.clickTag = CourseFormatter.getDoubtClassClickTag(!purchased)
        bundle.isLearningPassActive = purchased
        if (null != module.curTime) {
            module.curTime?.let {
                bundle.curTime = it
            }
        }
        item.selvoLiaModuleBundle = bundle
        bundle.moduleId = entity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.courseName = courseName

        // A non-empty module name takes priority. The entity name is the fallback, and
        // bundle.moduleName stays unset when both are missing.
        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name
        }
        else if (null != entity) {
            bundle.moduleName = entity?.name
        }

        module.startTime?.let {
            item.dateVisible = CourseFormatter.isDateVisible(it)
        }

        if (CourseFormatter.hasAttachments(module.resourceUrls)) {
            item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
            item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            item.availableForDownload = CourseFormatter.isAvailableForDownload(purchased, it)
        }

        item.type = "Doubt Class"

        // Download actions come from the item's current downloadState together with the entity id.
        // A null entity passes a null id.
        val downloadObject = item.downloadState
        item.downloadActions = CourseFormatter.getDownloadActions(entity?._id, downloadObject)

        item.sectionId = sectionId
        item.sectionName = sectionName
        item.courseName = courseName

        return item
    }

    /**
     * Builds a lesson item. The title is "" when the module name is null or empty.
     */
    private fun createLessonItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?): ModuleItemViewType {
        val item = LessonItemViewType()

        if (TextUtils.isEmpty(module.name)) {
            item.title = ""
        }
        else {
            item.title = module.name
        }
        item.startTime = module.startTime
        item.curTime = module.curTime
        item.type = "Lesson"
        val tag = ""

        // toString() turns missing times into the text "null" instead of skipping the call as the
        // class builders do. The status falls back to "" when none is returned.
        item.status = getLiveStatus(module.startTime.toString(), module.endTime.toString(), module.curTime.toString(), entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""

        var metaData: String
        // Set when the lesson status supplies its own metadata instead of the default lesson metadata
        var hasStatusMetaData = false

        // The status branches apply only when the entity has modules. Otherwise tag stays unset
        // and the generic metadata is used.
        if (null != entity?.modules) {
            val lessonTime: LessonStatusStartTime = LessonStatusUtils.getLessonStatus(entity.isLive, module.startTime, module.availableFrom, module.endTime, module.curTime)
            metaData = tag

            when {
                lessonTime.status == "IS_LIVE" -> {
                    item.tag = CourseFormatter.getLiveTag()
                    metaData = ""
                }
                lessonTime.status == "WAS_LIVE" -> {
                    item.tag = CourseFormatter.getWasLiveTag()
                    metaData = ""
                }
                lessonTime.status == "WILL_BE_LIVE" -> {
                    item.tag = CourseFormatter.getWillBeLiveTag()
                    metaData = CourseFormatter.formatStartTime(lessonTime.startTime)
                    hasStatusMetaData = true
                }
                // Checks startTime and curTime but then dereferences availableFrom with !!, so a
                // null availableFrom here throws.
                lessonTime.status == "NON_LIVE_NOT_AVAILABLE_LESSON" && null != module.startTime && null != module.curTime -> {
                    item.tag = ""
                    metaData = CourseFormatter.formatStartTime(module.availableFrom!!)
                    hasStatusMetaData = true
                }
                else -> {
                    item.tag = ""
                    metaData = ""
                }
            }
        }
        else {
            metaData = tag
        }

        item.seen = CourseFormatter.isSeen(progress)

        if (!hasStatusMetaData) {
            item.metaData = CourseFormatter.getLessonMetaData(resources, entity)
        }
        else {
            item.metaData = metaData
        }

        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = CourseFormatter.getLessonClickTag(!purchased)
        bundle.isLearningPassActive = purchased
        bundle.moduleId = entity?._id
        bundle.courseId = courseId
        bundle.sectionId = if (null == entity) "" else entity?.sectionId ?: ""
        bundle.secondCourseId = courseId

        // The course name comes from the first linked course. With no courses it stays unset,
        // unlike doubt and live items, which take the courseName argument.
        if (null != entity?.courses) {
            if (entity?.courses?.size ?: 0 > 0) {
                bundle.courseName = entity?.courses?.get(0)?.name
            }
        }

        item.selvoLiaModuleBundle = bundle
        item.oldStartTime = module.oldStartTime

        return item
    }

    /**
     * Builds the dashboard item for a live class. Unlike doubt classes, the live-status label is
     * kept as metadata, and the date is set only inside the timestamp check.
     */
    private fun createLiveClassItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?, sectionId: String, courseName: String?, sectionName: String): LiveClassItemViewType {
        val item = LiveClassItemViewType()
        item.title = getModuleManager().getModuleName(module, entity)

        entity?._id?.let { item.id = it }

        val originalDuration = entity?.duration ?: 0L

        // Date, start and current times and room name are copied only when all four timestamps
        // exist. Otherwise they keep their defaults.
        if ((null != module.curTime && null != module.availableFrom && null != module.startTime && null != module.endTime)) {
            listOf(module.curTime, module.availableFrom, module.startTime, module.endTime).toList().let {
                val curTime = it[0]
                val availableFrom = it[1]
                val startTime = it[2]
                val endTime = it[3]

                item.cta = CourseFormatter.getLiveClassCta(purchased, getResources(), progress, curTime, availableFrom, startTime, originalDuration, false, false)
                item.tag = CourseFormatter.getLiveClassTag(getResources(), progress, curTime, availableFrom, startTime, originalDuration, entity?.isLiveCurrently, entity?.isBrokenCurrently)
                item.active = CourseFormatter.isLiveClassActive(curTime, availableFrom)
                item.status = getLiveStatus(startTime, endTime, curTime, entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""
                item.metaData = getLiveStatusLabel(item.status, startTime, CourseFormatter.formatDuration(getResources(), originalDuration))
            }
            item.date = CourseFormatter.formatLiveClassDate(module.startTime)
            item.startTime = module.startTime
            item.curTime = module.curTime
            item.oldStartTime = module.oldStartTime
            item.roomName = if (null == entity) "" else entity?.roomName ?: ""
        }

        entity?.target?.toMutableList()?.let {
            it.let {
                if (it.isNotEmpty()) {
                    it[0]?.title?.let {
                        item.target = it
                    }
                }
            }
        }

        item.seen = CourseFormatter.isSeen(progress)

        val bundle = SelvoLiaModuleBundle()
        bundle.date = item.date
        bundle.sectionId = if (null == entity) "" else entity?.sectionId ?: ""
        bundle.isLearningPassActive = purchased
        // A purchased item gets the learning pass click tag. Only unpurchased items reach
        // getLiveClassClickTag, which therefore always receives true.
        bundle.clickTag = if (purchased) CourseFormatter.getLearningPassClickTag()
        else CourseFormatter.getLiveClassClickTag(!purchased)
        if (null != module.curTime) {
            module.curTime?.let {
                bundle.curTime = it
            }
        }
        bundle.moduleId = entity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.courseName = courseName
        item.selvoLiaModuleBundle = bundle

        // Same fallback as for doubt classes, except a null entity name becomes "".
        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        }
        else if (null != entity) {
            bundle.moduleName = entity?.name ?: ""
        }

        module.startTime?.let {
            item.dateVisible = CourseFormatter.isDateVisible(it)
        }

        if (CourseFormatter.hasAttachments(module.resourceUrls)) {
            item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
            item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            item.availableForDownload = CourseFormatter.isAvailableForDownload(purchased, it)
        }

        item.type = "Live Class"

        val downloadObject = item.downloadState
        item.downloadActions = CourseFormatter.getDownloadActions(entity?._id, downloadObject)

        item.sectionId = sectionId
        item.sectionName = sectionName
        item.courseName = courseName

        return item
    }
}
