/*
 * Turns a BrireRixResponse and a ClassProgress into a ModuleListViewType, a flat list of
 * per-module item view types with a header item at the front. getModuleList waits for both
 * sources, then buildModuleList walks the response's section modules in order. For each block it
 * looks up progress, converts the raw entity with toEntity, wraps the block's times in a
 * DashboardBlockModule and hands it to buildItemByType. That method routes on the block's type
 * string to one builder per kind, and each builder fills titles, dates, tags, CTAs and a click
 * bundle through CourseItemFormatter and the shared id, instructor and subject helpers.
 * Registration is then marked against the response's registered module list.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.download4.CourseItemFormatter
import app.course.helpers.LessonStatusUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.demo.LessonSummary
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.course.lesson.LessonStatusStartTime
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.BrireRixHeaderItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own beyond resources, which every builder passes to CourseItemFormatter so
 * tags, CTAs and meta text can be built from Android string resources.
 */
class CourseModuleRepository(val resources: Resources) : BaseRepo() {

    /**
     * Builds a doubt class card. The date appears only when startTime is present. CTA, tag and
     * isActive are computed only when curTime, availableFrom and startTime are all non-null, so a
     * block missing any of them keeps the view type's default values for those fields. Unlike the
     * lesson and live class builders, it does not recompute registration from the response;
     * buildModuleList sets that afterwards by id.
     */
    private fun buildDoubtClassItem(courseId: String?,
                                    module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean, section: SectionModule): UnpurchasedDoubtClassItemViewType {

        val doubtClassItemViewType: UnpurchasedDoubtClassItemViewType = UnpurchasedDoubtClassItemViewType()
        doubtClassItemViewType.title = getModuleName(module, entity)
        doubtClassItemViewType.type = "video_class"
        if (module.startTime != null) {
            doubtClassItemViewType.date = CourseItemFormatter.formatDoubtDate(module.startTime!!)
            doubtClassItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.startTime!!)
        }
        // A missing entity or duration becomes 0L, so the duration meta and the CTA/tag calls
        // always get a number; a block with no duration is formatted as zero length.
        val duration = entity?.duration ?: 0L
        // All three timestamps are needed because each formatter call below takes them as non-null
        // values, which the !! after this check rely on.
        val isActive = module.curTime != null && module.availableFrom != null && module.startTime != null
        if (isActive) {
            val cta = CourseItemFormatter.buildDoubtCta(module.isDemoClass, resources, progressModule, module.curTime!!, module.availableFrom!!, module.startTime!!, duration, false, false)
            doubtClassItemViewType.cta = cta
            val tag = CourseItemFormatter.formatTag(resources, progressModule, module.curTime!!, module.availableFrom!!, module.startTime!!, duration,
                    isLiveCurrently = entity?.isLiveCurrently, isBrokenCurrently = entity?.isBrokenCurrently)
            doubtClassItemViewType.tag = tag
            val active = CourseItemFormatter.isDoubtClassActive(module.curTime!!, module.availableFrom!!)
            doubtClassItemViewType.isActive = active
        }
        val meta = CourseItemFormatter.formatDurationMeta(resources, duration)
        doubtClassItemViewType.metaData = meta
        val seen = CourseItemFormatter.isSeen(progressModule)
        doubtClassItemViewType.isSeen = seen

        doubtClassItemViewType.startTime = module.startTime
        doubtClassItemViewType.curTime = module.curTime

        val doubtClassListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        // The click tag receives the inverted demo flag: isDemoClass true passes false, false
        // passes true, and null stays null rather than being treated as false.
        val clickTag = CourseItemFormatter.buildDoubtClassClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not())
        doubtClassListBundle.clickTag = clickTag
        doubtClassListBundle.moduleId = entity?.get_id()
        doubtClassListBundle.moduleName = entity?.name
        doubtClassListBundle.moduleType = "Doubt Class"
        doubtClassListBundle.courseId = courseId
        // When the block does not say whether it is a demo, isDemo keeps the bundle's default
        // instead of being forced to a value.
        if (module.isDemoClass != null) {
            doubtClassListBundle.isDemo = module.isDemoClass!!
        }
        doubtClassItemViewType.selvoLiaModuleBundle = doubtClassListBundle
        doubtClassItemViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(module.resourceUrls)
        doubtClassItemViewType.allAttachments = CourseItemFormatter.getAllAttachments(module.resourceUrls)
        doubtClassItemViewType.isForNextActivity = forNextActivity

        // The id comes from the block first and the entity second, and buildModuleList later
        // compares this id against registered module mids, so it must be set before the item is
        // returned.
        setIdFor(doubtClassItemViewType, module, entity)
        setInstructorName(doubtClassItemViewType, entity)
        setSubjectInfo(doubtClassItemViewType, entity)

        // background bg card image
        if (section.cardBGImage != null)
            // The section's card background is used when it has one; otherwise a fixed default
            // image address is assigned so the card never has a null background.
            doubtClassItemViewType.bgImage = section.cardBGImage
        else
            doubtClassItemViewType.bgImage = "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        // A null entity or a null registration flag both count as not registered here.
        doubtClassItemViewType.isRegistered = entity?.isRegistered ?: false

        /*Reschedule Change*/
        if (module.oldStartTime != null) {
            // The reschedule display applies only when the block has an oldStartTime.
            // minutesBetween is taken between the parsed startTime and curTime, and the card
            // switches only when that value exceeds 15: a result of 30 marks it rescheduled, while
            // 15 or less leaves the normal date.
            val difference = AppUtils.minutesBetween(AppUtils.parseServerTime(module.startTime),
                    AppUtils.parseServerTime(doubtClassItemViewType.curTime))
            // The old start time must also parse as a valid server date; an unparsable
            // oldStartTime leaves the card unchanged even when the gap is large.
            val dateValidation = AppUtils.isValidServerDate(module.oldStartTime!!)
            if (dateValidation && difference > 15) {
                doubtClassItemViewType.isClassRescheduled = true
                doubtClassItemViewType.newStartTime = doubtClassItemViewType.startTime?.let { CourseItemFormatter.formatTime(it) }.toString()
                // The date field is overwritten with the old start time, so the card shows the
                // original slot in date and the new one in newStartTime.
                doubtClassItemViewType.date = CourseItemFormatter.formatTime(module.oldStartTime!!)
            }
        }
        return doubtClassItemViewType
    }


    /**
     * Builds a lesson card. The lesson's live state comes from LessonStatusUtils rather than from
     * the formatter's active checks, and that state decides the tag, the date and whether the meta
     * line shows lesson details or the date. It also fills lesson-only fields: entity count,
     * section instructor image and progress counts from the LessonSummary.
     */
    private fun buildLessonItem(courseId: String?,
                                module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, response: BrireRixResponse, forNextActivity: Boolean, section: SectionModule, lessonSummary: LessonSummary?): UnpurchasedLessonItemViewType {

        // Registration is recomputed from the response's registered module list before anything
        // reads entity.isRegistered below.
        entity?.setRegistered(isRegisteredInResponse(entity, response))
        val lessonItemViewType: UnpurchasedLessonItemViewType = UnpurchasedLessonItemViewType()
        lessonItemViewType.type = "lesson"

        // Title prefers moduleName, then name, then the empty string. This order differs from
        // getModuleName, which looks at name and then the entity's name.
        if (TextUtils.isEmpty(module.moduleName)) {
            if (TextUtils.isEmpty(module.name)) {
                lessonItemViewType.title = ""
            } else {
                lessonItemViewType.title = module.name!!
            }
        } else {
            lessonItemViewType.title = module.moduleName!!
        }

        lessonItemViewType.startTime = module.startTime
        lessonItemViewType.curTime = module.curTime
        lessonItemViewType.endTime = module.endTime

        // moduleTitle is the same text as title, chosen by the fallback above.
        lessonItemViewType.moduleTitle = lessonItemViewType.title

        // Defaults used when the status matches none of the handled cases: no tag, and the lesson
        // treated as live so the meta line shows lesson details.
        var tag = ""
        var date = ""
        var isLessonLive = true
        // The status string is derived from the entity's isLive flag together with the block's
        // start, availableFrom, end and current times.
        val status: LessonStatusStartTime = LessonStatusUtils.buildLessonStatus(entity?.isLive,
                module.startTime,
                module.availableFrom,
                module.endTime,
                module.curTime)

        // Default date is availableFrom formatted with formatTime, or empty when availableFrom is
        // missing. IS_LIVE and unmatched statuses keep this value.
        date = if (module.availableFrom == null) "" else CourseItemFormatter.formatTime(module.availableFrom!!)
        // WAS_LIVE and WILL_BE_LIVE replace the date with status.startTime through formatDate.
        // Only WILL_BE_LIVE and the not-available case clear isLessonLive.
        if (status.status == "IS_LIVE") {
            tag = CourseItemFormatter.liveNowTag()
        } else if (status.status == "WAS_LIVE") {
            tag = CourseItemFormatter.wasLiveTag()
            date = CourseItemFormatter.formatDate(status.startTime)
        } else if (status.status == "WILL_BE_LIVE") {
            tag = CourseItemFormatter.willBeLiveTag()
            isLessonLive = false
            date = CourseItemFormatter.formatDate(status.startTime)
        } else if (status.status == "NON_LIVE_NOT_AVAILABLE_LESSON") {
            // The not-available tag is set only when startTime and curTime both exist. Otherwise
            // the tag stays empty and the lesson still counts as live for the meta line.
            if (module.startTime != null && module.curTime != null) {
                tag = CourseItemFormatter.notAvailableTag()
                isLessonLive = false
                date = CourseItemFormatter.formatDate(module.availableFrom!!)
            }
        }
        lessonItemViewType.tag = tag
        lessonItemViewType.isSeen = CourseItemFormatter.isSeen(progressModule)

        // Live lessons show the formatter's lesson meta for the entity; others show the date. For
        // example, a WILL_BE_LIVE lesson has isLessonLive false, so metaData and date carry the
        // same formatted start time.
        if (isLessonLive) lessonItemViewType.metaData = CourseItemFormatter.buildLessonMeta(resources, entity) else lessonItemViewType.metaData = date
        lessonItemViewType.date = date


        val lessonListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()

        lessonItemViewType.isForNextActivity = forNextActivity
        if (module.isDemoClass != null) lessonListBundle.isDemo = module.isDemoClass!!
        lessonListBundle.clickTag = CourseItemFormatter.buildLessonClickTag()
        // Reads the flag set at the start of this method, so it reflects the response's registered
        // module list.
        lessonItemViewType.isRegistered = entity?.isRegistered ?: false

        lessonListBundle.moduleId = entity?.get_id()
        lessonListBundle.courseId = courseId

        lessonItemViewType.selvoLiaModuleBundle = lessonListBundle
        lessonItemViewType.isLesson = true

        setInstructorName(lessonItemViewType, entity)
        setSubjectInfo(lessonItemViewType, entity)

        // entityCount is taken only when the entity carries a modules list; otherwise it keeps its
        // default.
        if (entity!!.modules != null) {
            lessonItemViewType.entityCount = entity.modules!!.size
        }

        // cards lesson bg image
        lessonItemViewType.bgImage = section.cardBGImage

        // cards lesson instructor image
        if (section.instructorDetails != null && section.instructorDetails!!.size > 0) {
            // The instructor image comes from the first entry of the section's instructorDetails,
            // while the instructor name set above comes from the entity's first instructor.
            lessonItemViewType.instructorImage = section.instructorDetails!![0].image!!
        }

        // lesson modules progress count
        if (lessonSummary != null) {
            lessonItemViewType.modulesCount = lessonSummary.modulesCount
            lessonItemViewType.modulesCompleted = lessonSummary.modulesCompleted
        }

        // Unlike the other builders, lesson activity is measured against startTime instead of
        // availableFrom.
        if (module.curTime != null && module.startTime != null) {
            lessonItemViewType.isActive = CourseItemFormatter.isActive(module.curTime!!, module.startTime!!)
        }

        return lessonItemViewType
    }

    /**
     * Builds a live class card. It follows the doubt class flow with the live-class formatter
     * variants, and adds three things: registration recomputed from the response, endTime and the
     * section's instructor image, and the entity thumbnail. The date uses formatTime on startTime
     * rather than the doubt class date format.
     */
    private fun buildLiveClassItem(courseId: String?,
                                   module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, response: BrireRixResponse, forNextActivity: Boolean, section: SectionModule): UnpurchasedLiveClassItemViewType {

        entity?.setRegistered(isRegisteredInResponse(entity, response))
        val liveClassItemViewType: UnpurchasedLiveClassItemViewType = UnpurchasedLiveClassItemViewType()
        liveClassItemViewType.title = getModuleName(module, entity)
        liveClassItemViewType.moduleTitle = getModuleName(module, entity)
        liveClassItemViewType.type = "video_class"
        if (module.startTime != null) {
            liveClassItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.startTime!!)
            liveClassItemViewType.date = CourseItemFormatter.formatTime(module.startTime!!)
        }
        // Duration defaults to 0L and is kept as a Number, so every formatter call converts it
        // with toLong.
        val duration: Number = entity?.duration ?: 0L
        // CTA, tag and isActive need all three times; without them the card keeps its defaults for
        // those fields.
        val isActive: Boolean = module.curTime != null && module.availableFrom != null && module.startTime != null
        if (isActive) {
            val cta = CourseItemFormatter.buildLiveClassCta(module.isDemoClass, resources, progressModule, module.curTime!!, module.availableFrom!!, module.startTime!!, duration.toLong(), false, false)
            liveClassItemViewType.cta = cta
            val tag = CourseItemFormatter.formatLiveClassTag(resources, progressModule, module.curTime!!, module.availableFrom!!, module.startTime!!, duration.toLong(), entity?.isLiveCurrently, entity?.isBrokenCurrently)
            liveClassItemViewType.tag = tag
            val active: Boolean = CourseItemFormatter.isLiveClassActive(module.curTime!!, module.availableFrom!!)
            liveClassItemViewType.isActive = active
        }
        val meta = CourseItemFormatter.formatLiveClassDurationMeta(resources, duration.toLong())
        liveClassItemViewType.metaData = meta
        val seen: Boolean = CourseItemFormatter.isSeen(progressModule)
        liveClassItemViewType.isSeen = seen

        liveClassItemViewType.startTime = module.startTime
        liveClassItemViewType.curTime = module.curTime
        liveClassItemViewType.endTime = module.endTime

        // Same background rule as the doubt class card: the section's image when set, else the
        // fixed default address.
        if (section.cardBGImage != null)
            liveClassItemViewType.bgImage = section.cardBGImage
        else
            liveClassItemViewType.bgImage = "https://cdn.example/promotions/img4.png_temporary_1623064039.png"


        // Only the first instructorDetails entry is used, and only when the list is non-empty.
        if (section.instructorDetails != null && section.instructorDetails!!.size > 0) {
            liveClassItemViewType.instructorImage = section.instructorDetails!![0].image!!
        }

        val liveClassListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        // Same inverted demo flag as the other click tags: true becomes false, false becomes true,
        // and null passes through.
        val clickTag = CourseItemFormatter.buildLiveClassClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not())
        liveClassListBundle.clickTag = clickTag
        liveClassListBundle.moduleId = entity?.get_id()
        liveClassListBundle.moduleName = entity?.name
        liveClassListBundle.moduleType = "Live Class"
        liveClassListBundle.courseId = courseId
        if (module.isDemoClass != null) {
            liveClassListBundle.isDemo = module.isDemoClass!!
        }
        liveClassItemViewType.selvoLiaModuleBundle = liveClassListBundle
        liveClassItemViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(module.resourceUrls)
        liveClassItemViewType.allAttachments = CourseItemFormatter.getAllAttachments(module.resourceUrls)
        liveClassItemViewType.isForNextActivity = forNextActivity

        setIdFor(liveClassItemViewType, module, entity)
        setInstructorName(liveClassItemViewType, entity)
        setSubjectInfo(liveClassItemViewType, entity)

        // Reads the flag that isRegisteredInResponse set at the start of this method; false when
        // there is no entity.
        liveClassItemViewType.isRegistered = entity?.isRegistered ?: false

        // thumbnail image
        liveClassItemViewType.thumbnail = entity?.thumbnail ?: ""
        // Both thumbnail fields get the entity thumbnail, or the empty string when there is no
        // entity or thumbnail.
        liveClassItemViewType.moduleThumbnail = entity?.thumbnail ?: ""

        /*Reschedule Change*/
        if (module.oldStartTime != null) {
            // Same reschedule rule as doubt classes: oldStartTime present, valid as a server date,
            // and minutesBetween of startTime and curTime above 15.
            val difference = AppUtils.minutesBetween(AppUtils.parseServerTime(module.startTime),
                    AppUtils.parseServerTime(liveClassItemViewType.curTime))
            val dateValidation = AppUtils.isValidServerDate(module.oldStartTime!!)
            if (dateValidation && difference > 15) {
                liveClassItemViewType.isClassRescheduled = true
                liveClassItemViewType.newStartTime = liveClassItemViewType.startTime?.let { CourseItemFormatter.formatTime(it) }.toString()
                liveClassItemViewType.date = CourseItemFormatter.formatTime(module.oldStartTime!!)
            }
        }
        return liveClassItemViewType
    }

    /**
     * Builds a notes card. Dates and activity are keyed on availableFrom only, so a block needs
     * just curTime and availableFrom for its CTA and active state; startTime is copied but not
     * used for the decision. It takes no section, so no background or instructor image is set.
     */
    private fun buildNotesItem(courseId: String?,
                               module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean): UnpurchasedNotesItemViewType {

        val notesItemViewType: UnpurchasedNotesItemViewType = UnpurchasedNotesItemViewType()
        notesItemViewType.title = getModuleName(module, entity)
        notesItemViewType.type = "notes"
        if (module.availableFrom != null) {
            notesItemViewType.date = CourseItemFormatter.formatNotesDate(module.availableFrom!!)
            notesItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.availableFrom!!)
        }

        val bundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        val isActive: Boolean = module.curTime != null && module.availableFrom != null
        if (isActive) {
            // The entity's stage may be null here; it is passed as is to buildNotesCta.
            notesItemViewType.cta = CourseItemFormatter.buildNotesCta(module.isDemoClass, resources, progressModule, module.curTime!!, module.availableFrom!!, entity?.stage)
            val active: Boolean = CourseItemFormatter.isNotesActive(module.curTime!!, module.availableFrom!!)
            notesItemViewType.isActive = active
        }
        notesItemViewType.metaData = CourseItemFormatter.buildNotesMeta(resources)
        val seen: Boolean = CourseItemFormatter.isSeen(progressModule)
        notesItemViewType.isSeen = seen

        notesItemViewType.startTime = module.startTime
        notesItemViewType.curTime = module.curTime

        val clickTag = CourseItemFormatter.buildNotesClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not())
        bundle.clickTag = clickTag
        bundle.moduleId = entity?.get_id()
        bundle.moduleName = entity?.name
        bundle.moduleType = "Notes"
        bundle.courseId = courseId
        if (module.isDemoClass != null) {
            bundle.isDemo = module.isDemoClass!!
        }
        // The bundle's availability is set under the same two-time condition as isActive above and
        // uses the same isNotesActive result, so the card and the opened screen agree.
        if (module.curTime != null && module.availableFrom != null) {
            bundle.isModuleAvailable = CourseItemFormatter.isNotesActive(module.curTime!!, module.availableFrom!!)
        }
        notesItemViewType.selvoLiaModuleBundle = bundle
        notesItemViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(module.resourceUrls)
        notesItemViewType.allAttachments = CourseItemFormatter.getAllAttachments(module.resourceUrls)
        notesItemViewType.isForNextActivity = forNextActivity

        setIdFor(notesItemViewType, module, entity)
        setInstructorName(notesItemViewType, entity)
        setSubjectInfo(notesItemViewType, entity)
        return notesItemViewType
    }

    /**
     * Builds a practice card. The title comes only from module.name and falls back to the empty
     * string, never to the entity's name. The CTA needs an entity stage as well as both times.
     */
    private fun buildPracticeItem(courseId: String?,
                                  module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean): UnpurchasedPracticeModuleItemViewType {

        val practiceItemViewType: UnpurchasedPracticeModuleItemViewType = UnpurchasedPracticeModuleItemViewType()
        if (TextUtils.isEmpty(module.name)) {
            practiceItemViewType.title = ""
        } else {
            practiceItemViewType.title = module.name!!
        }
        practiceItemViewType.type = "practice"
        if (module.availableFrom != null) {
            practiceItemViewType.date = CourseItemFormatter.formatDate(module.availableFrom!!)
            practiceItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.availableFrom!!)
        }

        val bundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        val isActive: Boolean = module.curTime != null && module.availableFrom != null
        if (isActive) {
            // With no entity or no stage, the let is skipped and cta becomes null even when the
            // block is otherwise active.
            practiceItemViewType.cta = entity?.stage?.let { stage ->
                CourseItemFormatter.buildPracticeCta(module.isDemoClass, resources, progressModule, module.curTime!!, module.availableFrom!!, stage)
            }
            val active: Boolean = CourseItemFormatter.isPracticeActive(module.curTime!!, module.availableFrom!!)
            practiceItemViewType.isActive = active
            // Bundle availability uses the same isPracticeActive check as the card's isActive, so
            // both agree for a given pair of times.
            val moduleAvailable: Boolean = CourseItemFormatter.isPracticeActive(module.curTime!!, module.availableFrom!!)
            bundle.isModuleAvailable = moduleAvailable
        }
        practiceItemViewType.metaData = CourseItemFormatter.buildPracticeMeta(resources, entity)
        val seen: Boolean = CourseItemFormatter.isSeen(progressModule)
        practiceItemViewType.isSeen = seen

        practiceItemViewType.startTime = module.startTime
        practiceItemViewType.curTime = module.curTime

        // Unlike the video and notes click tags, the practice tag also takes the progress module,
        // so the click target can depend on the learner's progress.
        val clickTag = CourseItemFormatter.buildPracticeClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not(),
                progressModule)
        bundle.clickTag = clickTag
        bundle.moduleId = entity?.get_id()
        bundle.moduleName = entity?.name
        bundle.moduleType = "Practice"
        bundle.courseId = courseId
        if (module.isDemoClass != null) {
            bundle.isDemo = module.isDemoClass!!
        }

        practiceItemViewType.selvoLiaModuleBundle = bundle
        practiceItemViewType.isForNextActivity = forNextActivity

        setIdFor(practiceItemViewType, module, entity)
        // totalQuestions is copied only when qCount is present; otherwise it keeps its default.
        if (entity?.qCount != null) {
            practiceItemViewType.totalQuestions = entity.qCount!!
        }
        setInstructorName(practiceItemViewType, entity)
        setSubjectInfo(practiceItemViewType, entity)
        return practiceItemViewType
    }

    /**
     * Builds a quiz card. Its meta line combines question count, duration and attempt info from
     * progress. The click tag and bundle availability are set only inside the active branch, so a
     * block without curTime or availableFrom keeps the bundle's default click tag.
     */
    private fun buildQuizItem(courseId: String?,
                              module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean): UnpurchasedQuizItemViewType {

        val quizItemViewType: UnpurchasedQuizItemViewType = UnpurchasedQuizItemViewType()

        quizItemViewType.title = getModuleName(module, entity)
        quizItemViewType.type = "quiz"
        if (module.availableFrom != null) {
            quizItemViewType.date = CourseItemFormatter.formatQuizDate(module.availableFrom!!)
            quizItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.availableFrom!!)
        }
        quizItemViewType.isSeen = CourseItemFormatter.isSeen(progressModule)

        quizItemViewType.startTime = module.startTime
        quizItemViewType.curTime = module.curTime

        setIdFor(quizItemViewType, module, entity)
        // qCount is turned into text before the call, and attemptInfo is null when there is no
        // progress for this module.
        quizItemViewType.metaData = CourseItemFormatter.buildQuizMeta(resources,
                entity?.qCount.toString(), entity?.duration,
                progressModule?.attemptInfo)

        val bundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        val isActive: Boolean = module.curTime != null && module.availableFrom != null
        if (isActive) {
            quizItemViewType.cta = CourseItemFormatter.buildQuizCta(module.isDemoClass,
                    resources, progressModule, module.curTime!!,
                    module.availableFrom!!, entity?.stage)
            // Quiz uses the generic isActive check with availableFrom for both the bundle
            // availability and the card's active flag.
            val moduleAvailable: Boolean = CourseItemFormatter.isActive(module.curTime!!, module.availableFrom!!)
            bundle.isModuleAvailable = moduleAvailable
            quizItemViewType.isActive = CourseItemFormatter.isActive(module.curTime!!, module.availableFrom!!)

            // The quiz click tag depends on the inverted demo flag, the progress and both times,
            // so the same quiz can open differently before and after it becomes available.
            val clickTag = CourseItemFormatter.buildQuizClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not(), progressModule, module.curTime!!, module.availableFrom!!)
            bundle.clickTag = clickTag
        }
        bundle.moduleId = entity?.get_id()
        bundle.moduleName = entity?.name
        bundle.moduleType = "Quiz"
        bundle.courseId = courseId
        // secondCourseId holds the same course id but is never null: a missing courseId becomes
        // the empty string.
        bundle.secondCourseId = courseId ?: ""
        if (module.isDemoClass != null) {
            bundle.isDemo = module.isDemoClass!!
        }
        quizItemViewType.selvoLiaModuleBundle = bundle
        quizItemViewType.isForNextActivity = forNextActivity

        // Question count, maxM and totalT are each copied only when present, leaving the view
        // type's defaults otherwise.
        if (entity?.qCount != null) {
            quizItemViewType.totalQuestions = entity.qCount!!
        }
        if (entity?.maxM != null) {
            quizItemViewType.maxMarks = entity.maxM!!
        }
        if (entity?.totalT != null) {
            quizItemViewType.totalTime = entity.totalT!!
        }

        setInstructorName(quizItemViewType, entity)
        setSubjectInfo(quizItemViewType, entity)
        return quizItemViewType
    }

    /**
     * Builds a test card. Its meta line is built from the progress status, the marks, maxM,
     * duration and qCount. As with quizzes, the click tag is only set when curTime and
     * availableFrom are both present.
     */
    private fun buildTestItem(courseId: String?,
                              module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean): UnpurchasedTestItemViewType {

        val testItemViewType: UnpurchasedTestItemViewType = UnpurchasedTestItemViewType()
        testItemViewType.title = getModuleName(module, entity)
        testItemViewType.type = "test"
        if (module.availableFrom != null) {
            testItemViewType.date = CourseItemFormatter.formatTestDate(module.availableFrom!!)
            testItemViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.availableFrom!!)
        }
        testItemViewType.isSeen = CourseItemFormatter.isSeen(progressModule)

        testItemViewType.startTime = module.startTime
        testItemViewType.curTime = module.curTime

        // Status and marks stay null when no progress was found for this module. Marks are
        // converted with toInt before being formatted as text.
        val status: String? = progressModule?.status
        var marks: Int? = null
        if (progressModule != null) {
            if (progressModule.marks != null) {
                marks = progressModule.marks!!.toInt()
            }
        }
        testItemViewType.metaData = CourseItemFormatter.buildTestMeta(resources,
                status,
                marks.toString(),
                entity?.maxM.toString(),
                if (entity?.duration != null) entity.duration else null,
                entity?.qCount.toString())

        val testListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        val isActive: Boolean = module.curTime != null && module.availableFrom != null
        if (isActive) {
            testItemViewType.cta = CourseItemFormatter.buildTestCta(module.isDemoClass,
                    resources, progressModule,
                    module.curTime!!, module.availableFrom!!,
                    entity?.stage)

            // This inner isActive holds the formatter's answer for the test window and is separate
            // from the null check in the enclosing condition.
            val isActive: Boolean = CourseItemFormatter.isTestActive(module.curTime!!, module.availableFrom!!)
            testItemViewType.isActive = isActive

            // The test click tag depends on the inverted demo flag, the progress and both times.
            val clickTag = CourseItemFormatter.buildTestClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not(),
                    progressModule, module.curTime!!,
                    module.availableFrom!!)
            testListBundle.clickTag = clickTag
        }
        testListBundle.moduleId = entity?.get_id()
        testListBundle.moduleName = entity?.name
        testListBundle.moduleType = "Test"
        testListBundle.courseId = courseId
        if (module.isDemoClass != null) {
            testListBundle.isDemo = module.isDemoClass!!
        }
        testItemViewType.selvoLiaModuleBundle = testListBundle
        testItemViewType.isForNextActivity = forNextActivity

        setIdFor(testItemViewType, module, entity)

        // totalQuestions, maxMarks and totalTime are copied only when the entity carries the
        // matching value.
        if (entity?.qCount != null) {
            testItemViewType.totalQuestions = entity.qCount!!
        }
        if (entity?.maxM != null) {
            testItemViewType.maxMarks = entity.maxM!!
        }
        if (entity?.totalT != null) {
            testItemViewType.totalTime = entity.totalT!!
        }

        setInstructorName(testItemViewType, entity)
        setSubjectInfo(testItemViewType, entity)

        return testItemViewType
    }

    /**
     * Builds a video card. Dates and activity are keyed on availableFrom. The CTA is built only
     * when the entity has a stage. The duration meta always runs, with 0 when the entity has no
     * duration. Background and thumbnail follow the live class rules.
     */
    private fun buildVideoLessonItem(courseId: String?,
                                     module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, forNextActivity: Boolean, section: SectionModule): UnpurchasedVideoLessonItemViewType {

        val videoLessonViewType: UnpurchasedVideoLessonItemViewType = UnpurchasedVideoLessonItemViewType()
        videoLessonViewType.title = getModuleName(module, entity)
        videoLessonViewType.moduleTitle = getModuleName(module, entity)
        if (module.availableFrom != null) {
            videoLessonViewType.isDateVisible = CourseItemFormatter.isDateVisible(module.availableFrom!!)
            videoLessonViewType.date = CourseItemFormatter.formatVideoDate(module.availableFrom!!)
        }
        val duration: Number = entity?.duration ?: 0L
        val isActive: Boolean = module.curTime != null && module.availableFrom != null
        if(isActive) {
            // cta becomes null when there is no entity or no stage, even though the times allow an
            // active card.
            val cta = entity?.stage?.let { stage ->
                CourseItemFormatter.buildVideoCta(
                        module.isDemoClass,
                        resources,
                        progressModule,
                        module.curTime!!,
                        module.availableFrom!!,
                        stage)
            }
            videoLessonViewType.cta = cta
            videoLessonViewType.isActive = CourseItemFormatter.isVideoActive(module.curTime!!, module.availableFrom!!)
        }

        // Duration meta is set whether or not the block is active; a missing duration is formatted
        // as 0.
        val metaDuration = CourseItemFormatter.formatVideoDurationMeta(resources, duration.toLong())
        videoLessonViewType.metaData = metaDuration
        videoLessonViewType.isSeen = CourseItemFormatter.isSeen(progressModule)

        videoLessonViewType.startTime = module.startTime
        videoLessonViewType.curTime = module.curTime

        val videoListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        // Same inverted demo flag rule as the other click tags.
        val clickTag = CourseItemFormatter.buildVideoClickTag(if(module.isDemoClass == null) null else module.isDemoClass?.not())
        videoListBundle.clickTag = clickTag
        videoListBundle.moduleId = entity?.get_id()
        videoListBundle.moduleName = entity?.name
        videoListBundle.moduleType = "Video"
        videoListBundle.courseId = courseId
        if (module.isDemoClass != null) {
            videoListBundle.isDemo = module.isDemoClass!!
        }
        videoLessonViewType.selvoLiaModuleBundle = videoListBundle
        videoLessonViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(module.resourceUrls)
        videoLessonViewType.allAttachments = CourseItemFormatter.getAllAttachments(module.resourceUrls)
        videoLessonViewType.isForNextActivity = forNextActivity

        setIdFor(videoLessonViewType, module, entity)
        setInstructorName(videoLessonViewType, entity)
        setSubjectInfo(videoLessonViewType, entity)

        // background bg card image
        if (section.cardBGImage != null)
            // The section's background when present, else the same fixed default address used by
            // doubt and live class cards.
            videoLessonViewType.bgImage = section.cardBGImage
        else
            videoLessonViewType.bgImage = "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        // thumbnail image
        videoLessonViewType.thumbnail = entity?.thumbnail ?: ""
        // Thumbnail fields fall back to the empty string when there is no entity or thumbnail.
        videoLessonViewType.moduleThumbnail = entity?.thumbnail ?: ""
        return videoLessonViewType
    }



    /**
     * Picks the block's own name when it is non-null and non-empty, else the entity's name, else
     * the empty string. For example, name "" with entity name "Algebra" gives "Algebra", and a
     * null entity gives "".
     */
    private fun getModuleName(module: DashboardBlockModule,
                              entity: Entity?): String {
        return if (module.name != null && module.name!!.isNotEmpty()) {
            module.name
        } else entity?.name ?: ""
    }

    // prefers the module id and falls back to the entity id
    private fun setIdFor(
            itemViewType: UnpurchasedModuleItemViewType,
            module: DashboardBlockModule,
            entity: Entity?
    ) {
        // If neither the block id nor the entity id is non-empty, the item's id is left at
        // whatever it already held.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            itemViewType.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!.get_id())) {
            itemViewType.id = entity.get_id()!!
        }
    }

    /**
     * Uses only the first instructor; a null name becomes the empty string, and a null or empty
     * list leaves the field untouched.
     */
    private fun setInstructorName(
            itemViewType: UnpurchasedModuleItemViewType,
            entity: Entity?
    ) {
        if (entity?.instructors != null && entity.instructors!!.size > 0) {
            itemViewType.instructoName = entity.instructors!![0].name ?: ""
        }
    }

    /**
     * Subject id and name both come from the first subject, with nulls becoming empty strings; no
     * subjects leaves both fields untouched.
     */
    private fun setSubjectInfo(
            itemViewType: UnpurchasedModuleItemViewType,
            entity: Entity?
    ) {
        if (entity?.subjects != null && entity.subjects!!.size > 0) {
            itemViewType.subjectId = entity.subjects!![0].id ?: ""
            itemViewType.subjectName = entity.subjects!![0].name ?: ""
        }
    }

    /**
     * Converts the modulesList entity into the selvoLia Entity used by the builders. It copies
     * each course as a Courses pair of id and name, and fills subjects, instructors, registration
     * and thumbnail after construction. buildModuleList calls it with the block id as courseId.
     * The Entity is constructed only when the source has a stage.
     */
    private fun toEntity(courseId: String,
            moduleEntity: com.dornerio.tbapp.models.ixbeVex.modulesList.Entity?,
    ): Entity {

        // The course list starts empty and stays empty when the source has no courses.
        val courseList: ArrayList<Courses> = ArrayList()
        if (moduleEntity?.courses != null) {
            for (learningType in moduleEntity.courses!!) {
                val courses = Courses(learningType.id, learningType.name)
                courseList.add(courses)
            }
        }

        var entity: Entity? = null
        if (moduleEntity?.stage != null) {
            entity = Entity(courseId,
                    moduleEntity.stage!!,
                    moduleEntity.qCount!!,
                    moduleEntity.qsAdded,
                    moduleEntity.duration,
                    moduleEntity.maxM.toLong(),
                    courseList,
                    moduleEntity.name,
                    "",
                    moduleEntity.url,
                    "",
                    modules = moduleEntity.modules,
                    isLive = moduleEntity.isLive,
                    endTime = moduleEntity.endTime,
                    totalT = moduleEntity.totalT)

            entity.subjects = moduleEntity.subjects
            entity.instructors = moduleEntity.instructors
            entity.isRegistered = moduleEntity.isRegistered
            // A missing thumbnail is stored as the empty string, which the builders then copy onto
            // their cards.
            entity.setThumbnail(moduleEntity.thumbnail ?: "")
        }
        return entity!!
    }

    /**
     * Scans the response's registered module list and returns true at the first entry whose mid
     * equals the entity's id. It returns false for a null entity, a null list or no match, so the
     * cost grows linearly with the list.
     */
    private fun isRegisteredInResponse(entity: Entity?, response: BrireRixResponse): Boolean {
        if (entity != null) {
            val mId = entity.get_id()

            val registeredModuleList = response.data.registeredModuleList
            if (registeredModuleList != null) {
                for (registeredModule in registeredModuleList) {
                    if (registeredModule.mid == mId) return true
                }
            }
        }

        return false
    }

    /**
     * Drives one build: for each section block in response order it gathers progress, entity,
     * lesson summary and a DashboardBlockModule, and builds one item. Blocks whose type has no
     * builder are dropped, so output order follows input order minus skipped blocks.
     */
    private fun buildModuleList(courseId: String?,
        response: BrireRixResponse, classProgress: ClassProgress, forNextActivity: Boolean,
    ): ModuleListViewType {
        val moduleList: ArrayList<Any> = ArrayList()
        // Read once and reused for every item's registration check below.
        val registeredModuleList = response.data.registeredModuleList

        for (block in response.data.sectionModule) {

            val moduleId = block.id
            // Progress is matched by block id; a block with no progress entry gets null, which the
            // builders treat as unseen and without attempt data.
            val progressModule: ProgressModule? = findProgressModule(moduleId, classProgress)
            // The entities map is keyed by block id, and its value is cast to the modulesList
            // Entity type that toEntity expects.
            val oldEntity = response.data.entities[block.id] as com.dornerio.tbapp.models.ixbeVex.modulesList.Entity?

            val lessonSummary: LessonSummary? = response.data.lessonSummaries?.get(block.id)

            val webEntity = toEntity(block.id, oldEntity)

            // The response-level curTime is shared by every block, so all active and tag decisions
            // in one build use the same current time.
            val dashboardBlockModule = DashboardBlockModule(
                    response.curTime,
                    block.id,
                    block.availableFrom,
                    oldEntity?.name!!,
                    block.startTime,
                    block.type,
                    block.isDemoClass,
                    null,
                    block.availableForDownload,
                    block.oldStartTime,
                    block.endTime,
                    block.name,
            )

            // Returns one of the view types or null for an unrecognised type string.
            val module: Any? = buildItemByType(courseId, dashboardBlockModule, progressModule, webEntity, response, forNextActivity, block, lessonSummary)

            // Registration set here only ever turns the flag on. A builder that already set it to
            // true keeps it, and no entry turns it back off. Matching is by the item's id, which
            // setIdFor filled from the block or entity.
            if (module is UnpurchasedModuleItemViewType) {

                // registered module
                if (registeredModuleList != null) {
                    for (registerModule in registeredModuleList)
                        if (registerModule.mid == module.id)
                            module.isRegistered = true
                }
            }
            if (module != null) moduleList.add(module)

        }

        // The header goes at index 0 only when at least one item was built, so an empty response
        // yields an empty list with no header.
        if(moduleList.size > 0) {
            moduleList.add(0,BrireRixHeaderItemViewType())
        }

        val moduleListViewType: ModuleListViewType = ModuleListViewType()
        moduleListViewType.moduleList = moduleList
        return moduleListViewType
    }

    /**
     * Searches the class progress sections in order and returns the first module whose id equals
     * moduleId, repackaged as a selvoLia ProgressModule. It returns null when data, classes or
     * sections are missing or nothing matches. Sections with a null modules list are skipped by
     * continue instead of ending the search.
     */
    fun findProgressModule(moduleId: String, classProgress: ClassProgress): ProgressModule? {
        for (section in classProgress.data?.classes?.sections ?: return null) {
            for (module in section.modules ?: continue) {
                if (moduleId == module.id) {
                    // Each attempt count is null when the source module has no attemptInfo, but an
                    // AttemptInfo object is always created.
                    val attemptInfo = com.dornerio.tbapp.models.selvoLia.AttemptInfo(
                        module.attemptInfo?.correct,
                        module.attemptInfo?.incorrect,
                        module.attemptInfo?.skipped
                    )
                    // Copies id, status, completedOn and marks from the source; the remaining
                    // arguments are fixed literals for every match.
                    return ProgressModule(
                        module.id,
                        true,
                        module.status,
                        module.completedOn,
                        attemptInfo,
                        module.marks,
                        false,
                        "tbapp",
                        null
                    )
                }
            }
        }
        return null
    }

    /**
     * Routes on the exact, case-sensitive type string of the block. Only Lesson and Live Class
     * receive the whole response, only Lesson gets the lesson summary, and only Lesson, Video,
     * Doubt Class and Live Class receive the section. Any other type returns null, which
     * buildModuleList skips.
     */
    private fun buildItemByType(courseId: String?,
                                module: DashboardBlockModule, progressModule: ProgressModule?, entity: Entity?, response: BrireRixResponse, forNextActivity: Boolean, section: SectionModule, lessonSummary: LessonSummary?): Any? {

        return when (module.type) {
            "Lesson" -> {
                buildLessonItem(courseId, module,
                        progressModule, entity,
                        response, forNextActivity,
                        section, lessonSummary)
            }
            "Practice" -> {
                buildPracticeItem(courseId, module, progressModule, entity, forNextActivity)
            }
            "Quiz" -> {
                buildQuizItem(courseId, module, progressModule, entity, forNextActivity)
            }
            "Test" -> {
                buildTestItem(courseId, module, progressModule, entity, forNextActivity)
            }
            "Notes" -> {
                buildNotesItem(courseId, module,
                        progressModule, entity, forNextActivity)
            }
            "Video" -> {
                buildVideoLessonItem(courseId, module, progressModule, entity, forNextActivity, section)
            }
            "Doubt Class" -> {
                buildDoubtClassItem(courseId, module, progressModule, entity, forNextActivity, section)
            }
            "Live Class" -> {
                buildLiveClassItem(courseId, module,
                        progressModule, entity,
                        response, forNextActivity,
                        section)
            }
            else -> null
        }
    }

    /**
     * Returns an Observable that emits a single ModuleListViewType built from both sources, or an
     * error if either source fails, since zip needs a value from each. The list is built on an IO
     * thread, so callers that touch views must switch threads themselves.
     */
    fun getModuleList(
        courseId: String,
        brireRixResponse: Single<BrireRixResponse>,
        classProgress: Single<ClassProgress>,
        forNextActivity: Boolean
    ): Observable<ModuleListViewType> {
        // Both sources are subscribed on the scheduler from Schedulers.io() and combined pairwise, so the
        // list is built only once both responses have arrived.
        return Single.zip(
            brireRixResponse.subscribeOn(Schedulers.io()),
            classProgress.subscribeOn(Schedulers.io()),
            { singleResponse, progressResponse ->
                buildModuleList(courseId, singleResponse,
                    progressResponse, forNextActivity)
            }).toObservable()
    }
}
