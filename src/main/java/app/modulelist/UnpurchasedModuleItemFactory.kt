/*
 * Turns one dashboard module entry into a display row for a course list shown to users who have
 * not purchased the course. The row type is chosen by the entry's type string. createItem is the
 * only public entry point and dispatches to one private builder per type. Each builder fills
 * title, date, metadata, seen state, CTA text and an activity flag, handing the formatting to
 * CourseItemFormatter. It then attaches an UnpurchasedCourseModuleListBundle with ids, click tag,
 * demo flag, learning-pass access and purchase type. Apart from the Resources given at
 * construction, no state is kept between calls, so the builders can run in any order.
 */
package app.modulelist

import android.content.res.Resources
import android.text.TextUtils
import app.course.helpers.LessonStatusUtils
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.repo.repositories.isSeen

/**
 * Holds only the Resources passed in, which each builder hands to the formatter calls that produce
 * CTA and metadata text, so one instance can serve any number of createItem calls.
 */
class UnpurchasedModuleItemFactory(val resources: Resources) {

    /**
     * Builds a lesson row. The live-status check runs only when the entity has a modules list.
     * Otherwise tag and isLiveCurrently keep the view type's defaults, and the row shows lesson
     * metadata because isLiveLesson starts true.
     */
    private fun createLessonItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedLessonItemViewType {
        val moduleItemListViewType = UnpurchasedLessonItemViewType()

        // TextUtils.isEmpty is true for both null and zero length, so the !! only runs on a
        // non-empty name. Unlike getModuleTitle, there is no fallback to the entity's name here.
        moduleItemListViewType.title = if (TextUtils.isEmpty(item.name)) "" else item.name!!

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        // These defaults decide the metadata chosen further down. A status matching none of the
        // branches leaves description empty and isLiveLesson true, so the row shows lesson
        // metadata with an empty tag.
        var description = ""
        var isLiveLesson = true
        var date: String? = ""

        if (moduleEntity?.modules != null) {
            item.let {
                // The status comes from the entity's live flag plus the item's four timestamps;
                // only its status string and startTime are read below.
                val status = LessonStatusUtils.getLessonStatus(
                    moduleEntity.isLive,
                    it.startTime,
                    it.availableFrom,
                    it.endTime,
                    it.curTime
                )
                // Example: a "WILL_BE_LIVE" status sets the will-be-live label, formats
                // status.startTime into date and clears isLiveLesson, so metaData becomes that
                // date text instead of lesson metadata.
                when (status.status) {
                    "IS_LIVE" -> {
                        description = CourseItemFormatter.getLiveLabel()
                        isLiveLesson = true
                    }
                    "WAS_LIVE" -> {
                        description = CourseItemFormatter.getWasLiveLabel()
                        isLiveLesson = true
                    }
                    "WILL_BE_LIVE" -> {
                        description = CourseItemFormatter.getWillBeLiveLabel()
                        date = CourseItemFormatter.formatLessonDate(status.startTime)
                        isLiveLesson = false
                    }
                    "NON_LIVE_NOT_AVAILABLE_LESSON" -> {
                        // Only when startTime and curTime are both present does this branch format
                        // availableFrom into date and clear isLiveLesson. Otherwise the row keeps
                        // lesson metadata and an empty tag.
                        if (it.startTime != null && it.curTime != null) {
                            date = CourseItemFormatter.formatLessonDate(
                                it.availableFrom!!
                            )
                            isLiveLesson = false
                        }
                    }
                }
            }

            // Runs after the status branches, so the tag is whichever label was picked, or the
            // empty default.
            moduleItemListViewType.tag = description
            moduleItemListViewType.isLiveCurrently = moduleEntity.isLiveCurrently
        }

        // Seen state is derived from the progress record alone and is computed whether or not the
        // entity had modules.
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)
        // When isLiveLesson stays true, the entity is passed through as it is and may be null
        // here. When it is false, a null date becomes empty text.
        moduleItemListViewType.metaData = if (isLiveLesson) {
            CourseItemFormatter.buildLessonMetaData(resources, moduleEntity)
        } else {
            date.orEmpty()
        }
        // The bundle travels with the row and is what the list reads on a tap; every builder fills
        // one in the same pattern.
        val bundle = UnpurchasedCourseModuleListBundle()
        val access = courseAccessResponse?.data?.access
        // learningPassAccess must be set before getPurchaseType below, which reads
        // learningPassAvail from it. With a null response or null data the bundle keeps its
        // default, and the purchase type is computed from null.
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }
        // isDemo is only overwritten when the item states a value, so a null isDemoClass leaves
        // the bundle's default.
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        // Purchase type combines the learning-pass availability with the purchase channel given to
        // createItem.
        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        // The lesson click tag takes no arguments, while the other types derive theirs from demo
        // state, progress or timestamps.
        bundle.clickTag = CourseItemFormatter.lessonClickTag()
        bundle.moduleId = moduleEntity?._id
        bundle.courseId = courseId

        moduleItemListViewType.selvoLiaModuleBundle = bundle

        return moduleItemListViewType
    }

    /**
     * Builds a practice row. Like lessons, the title uses only the item's own name, with no
     * fallback to the entity.
     */
    private fun createPracticeItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedPracticeModuleItemViewType {
        val moduleItemListViewType = UnpurchasedPracticeModuleItemViewType()

        item.let {

            moduleItemListViewType.title = if (TextUtils.isEmpty(it.name)) "" else it.name!!
            // Date and its visibility both come from availableFrom; without it, neither field is
            // set.
            item.availableFrom?.let {
                moduleItemListViewType.date = CourseItemFormatter.formatLessonDate(it)
                moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
            }

            var cta: String? = null

            it.let{ tp ->
                if (tp.curTime != null && tp.availableFrom != null) {
                    // If the entity or its stage is missing, the let is skipped and cta stays
                    // null, which is still assigned to the row while isActive is set regardless.
                    cta = moduleEntity?.stage?.let { stage ->
                        CourseItemFormatter.buildPracticeCta(
                            anyTrue(tp.isDemoClass, courseAccessResponse?.data?.access),
                            resources,
                            moduleProgress,
                            tp.curTime,
                            tp.availableFrom,
                            stage
                        )
                    }
                    moduleItemListViewType.cta = cta
                    moduleItemListViewType.isActive = CourseItemFormatter.isPracticeActive(
                        tp.curTime, tp.availableFrom)
                }
            }
            moduleItemListViewType.metaData = CourseItemFormatter.buildPracticeMetaData(resources,
                moduleEntity)
            moduleItemListViewType.isSeen =
                CourseItemFormatter.isSeen(moduleProgress)

            moduleItemListViewType.startTime = it.startTime
            moduleItemListViewType.curTime = it.curTime
        }

        val bundle = UnpurchasedCourseModuleListBundle()
        val access = courseAccessResponse?.data?.access

        // isDemoClass?.not() passes null when the flag is absent, true for a non-demo item and
        // false for a demo item.
        bundle.clickTag = CourseItemFormatter.practiceClickTag(item.isDemoClass?.not(),
            moduleProgress)
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }
        bundle.moduleId = moduleEntity?._id
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        return moduleItemListViewType
    }

    /**
     * Builds a quiz row. Its parameters put courseId before courseAccessResponse, unlike the other
     * builders, and createItem passes them in this order.
     */
    private fun createQuizItem(
        courseId: String,
        courseAccessResponse: CourseAccessResponse?,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedQuizItemViewType {
        val moduleItemListViewType = UnpurchasedQuizItemViewType()

        // Title prefers the item's name and falls back to the entity's name, as in the builders
        // that follow.
        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)
        item.availableFrom?.let {
            moduleItemListViewType.date = CourseItemFormatter.formatQuizDate(it)
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
        }

        // When the entity or its qCount is null, Kotlin's nullable toString yields the text
        // "null", and that is what the formatter receives.
        moduleItemListViewType.metaData = CourseItemFormatter.buildQuizMetaData(
            resources,
            moduleEntity?.qCount.toString(),
            moduleEntity?.duration,
            moduleProgress?.attemptInfo
        )

        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        var quizAction1: String? = null
        var quizAction2: String? = null
        var quizAction3: String? = null

        item.let {
            // clickTag is assigned only inside this guard, so without both curTime and
            // availableFrom the bundle keeps its default click tag.
            if (it.curTime != null && it.availableFrom != null) {
                // Stage is passed even when null here, whereas the practice and video builders
                // skip the CTA entirely when stage is missing.
                quizAction1 = CourseItemFormatter.buildQuizCta(
                    anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                    resources,
                    moduleProgress,
                    it.curTime,
                    it.availableFrom,
                    moduleEntity?.stage
                )
                moduleItemListViewType.cta = quizAction1
                moduleItemListViewType.isActive = CourseItemFormatter.isQuizActive(
                    it.curTime, it.availableFrom)
                bundle.clickTag = CourseItemFormatter.quizClickTag(item.isDemoClass?.not(),
                    moduleProgress,
                    it.curTime, it.availableFrom)
            }
        }

        // The quiz bundle takes moduleId from the entity and courseId from the entity's first
        // linked course. That is null when the entity or its course list is absent or empty. The
        // courseId argument goes to secondCourseId instead.
        quizAction2 = moduleEntity?._id
        quizAction3 = moduleEntity?.courses?.firstOrNull()?.id
        bundle.moduleId = quizAction2
        bundle.courseId = quizAction3
        bundle.secondCourseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        // The CTA text was already copied to the row above, so the value placed here only feeds
        // moduleType.
        quizAction1 = "Quiz"
        bundle.moduleType = quizAction1
        // Prefers the entity's name, the reverse of getModuleTitle's order. It can still be null
        // if the chosen source has no name.
        bundle.moduleName = if (moduleEntity != null) {
            moduleEntity.name
        } else {
            item.name
        }
        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        return moduleItemListViewType
    }

    /**
     * Builds a test row in the same shape as the quiz builder. Here bundle.courseId is the
     * argument itself and moduleName always comes from the item.
     */
    private fun createTestItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedTestItemViewType {
        val moduleItemListViewType = UnpurchasedTestItemViewType()

        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)
        item.availableFrom?.let {
            moduleItemListViewType.date = CourseItemFormatter.formatTestDate(it)
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
        }

        // marks and maxM are converted to integers and then to text. When the progress, marks,
        // entity or maxM is absent, the result is the text "null"; qCount behaves the same way.
        moduleItemListViewType.metaData = CourseItemFormatter.buildTestMetaData(
            resources,
            moduleProgress?.status,
            moduleProgress?.marks?.toInt().toString(),
            moduleEntity?.maxM?.toInt().toString(),
            moduleEntity?.duration,
            moduleEntity?.qCount.toString()
        )
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        var action1: String? = null
        var action2: String? = null

        item.let {
            // As with quizzes, click tag, CTA and isActive are only set when both curTime and
            // availableFrom are present.
            if (it.curTime != null && it.availableFrom != null) {
                action1 = CourseItemFormatter.buildTestCta(
                    anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                    resources,
                    moduleProgress,
                    it.curTime,
                    it.availableFrom,
                    moduleEntity?.stage
                )
                moduleItemListViewType.cta = action1
                moduleItemListViewType.isActive = CourseItemFormatter.isTestActive(
                    it.curTime, it.availableFrom)
                bundle.clickTag = CourseItemFormatter.testClickTag(item.isDemoClass?.not(),
                    moduleProgress,
                    it.curTime, it.availableFrom)
            }
        }

        action2 = moduleEntity?._id
        bundle.moduleId = action2
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.moduleType = "Test"
        bundle.moduleName = item.name
        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        return moduleItemListViewType
    }

    /**
     * Builds a video row. It is the only builder that copies availableForDownload solely when
     * attachments exist.
     */
    private fun createVideoLessonItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedVideoLessonItemViewType {
        val moduleItemListViewType = UnpurchasedVideoLessonItemViewType()

        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)

        item.availableFrom?.let {
            moduleItemListViewType.date = CourseItemFormatter.formatVideoDate(it)
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
        }

        // A missing entity or duration is formatted as zero length.
        moduleItemListViewType.metaData =
            CourseItemFormatter.formatVideoDuration(resources, moduleEntity?.duration ?: 0L)
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        var action1: String? = null

        item.let {
            if (it.curTime != null && it.availableFrom != null) {
                // As with practice rows, the CTA exists only when the entity has a stage;
                // otherwise a null CTA is assigned.
                action1 = moduleEntity?.stage?.let { stage ->
                    CourseItemFormatter.buildVideoCta(
                        anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                        resources,
                        moduleProgress,
                        it.curTime,
                        it.availableFrom,
                        stage
                    )
                }
                moduleItemListViewType.cta = action1
                moduleItemListViewType.isActive = CourseItemFormatter.isVideoActive(
                    it.curTime, it.availableFrom)
            }
        }


        // The video click tag depends only on the negated demo flag, null when the flag is absent.
        bundle.clickTag = CourseItemFormatter.videoClickTag(item.isDemoClass?.not())
        bundle.moduleId = moduleEntity?._id
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.moduleType = "Video"
        bundle.moduleName = item.name

        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        // Attachment fields are filled only when hasAttachments accepts resourceUrls. Because the
        // download flag is nested inside, a video without attachments keeps the default flag even
        // if the item sets one.
        if (CourseItemFormatter.hasAttachments(item.resourceUrls)){
            moduleItemListViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(item.resourceUrls)
            moduleItemListViewType.allAttachments = CourseItemFormatter.getAllAttachments(item.resourceUrls)

            if (item.availableForDownload != null){
                moduleItemListViewType.availableForDownload = item.availableForDownload!!
            }
        }

        return moduleItemListViewType
    }

    /**
     * Builds a notes row. Its metadata depends only on resources, and attachments are copied
     * without any download flag.
     */
    private fun createNotesItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedNotesItemViewType {
        val moduleItemListViewType = UnpurchasedNotesItemViewType()

        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)

        var action1: String? = null
        var action2: String? = null

        item.let {
            // CTA and isActive need both curTime and availableFrom; the stage is passed even when
            // null.
            if (it.curTime != null && it.availableFrom != null) {
                action1 = CourseItemFormatter.buildNotesCta(
                    anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                    resources,
                    moduleProgress,
                    it.curTime,
                    it.availableFrom,
                    moduleEntity?.stage
                )
                moduleItemListViewType.cta = action1
                moduleItemListViewType.isActive = CourseItemFormatter.isNotesActive(
                    it.curTime, it.availableFrom)
            }
        }
        moduleItemListViewType.metaData =
            CourseItemFormatter.buildNotesMetaData(resources)
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        // The notes click tag depends only on the negated demo flag.
        bundle.clickTag = CourseItemFormatter.notesClickTag(item.isDemoClass?.not())
        action2 = moduleEntity?._id
        bundle.moduleId = action2
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.moduleType = "Notes"
        bundle.moduleName = item.name

        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle
        // Date and visibility come from availableFrom and are set after the bundle. Each field
        // here is independent, so this order does not matter.
        item.availableFrom?.let {
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
            moduleItemListViewType.date =
                CourseItemFormatter.formatNotesDate(
                    it
                )
        }

        // Only the attachment fields are copied; unlike the live and doubt class builders,
        // availableForDownload is not read here.
        if (CourseItemFormatter.hasAttachments(item.resourceUrls)){
            moduleItemListViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(item.resourceUrls)
            moduleItemListViewType.allAttachments = CourseItemFormatter.getAllAttachments(item.resourceUrls)
        }

        return moduleItemListViewType
    }

    /**
     * Builds a live class row. Date and visibility come from startTime rather than availableFrom,
     * and CTA, tag and isActive also need startTime.
     */
    private fun createLiveClassItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedLiveClassItemViewType {
        val moduleItemListViewType = UnpurchasedLiveClassItemViewType()

        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)

        // The row's title and moduleTitle receive the same value.
        moduleItemListViewType.moduleTitle = getModuleTitle(item, moduleEntity)

        item.startTime?.let {
            moduleItemListViewType.date = CourseItemFormatter.formatLiveClassDate(it)
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
        }

        var cta: String? = null
        item.let {
            if (it.curTime != null && it.availableFrom != null && it.startTime != null) {
                // The CTA is built from the three timestamps and the class duration, which is zero
                // when the entity or its duration is missing.
                cta = CourseItemFormatter.buildLiveClassCta(
                    anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                    resources,
                    moduleProgress,
                    it.curTime,
                    it.availableFrom,
                    it.startTime,
                    moduleEntity?.duration ?: 0L,
                    false,
                    false
                )
                moduleItemListViewType.cta = cta
                // The tag combines progress, timestamps, duration and the entity's live and broken
                // flags. Null flags are passed through unchanged.
                moduleItemListViewType.tag =
                    CourseItemFormatter.buildLiveClassTag(
                        resources,
                        moduleProgress,
                        it.curTime,
                        it.availableFrom,
                        it.startTime,
                        moduleEntity?.duration ?: 0L,
                        moduleEntity?.isLiveCurrently,
                        moduleEntity?.isBrokenCurrently
                    )
                // Set only inside the guard, so without all three timestamps the row keeps its
                // default live flag.
                moduleItemListViewType.isLiveCurrently = moduleEntity?.isLiveCurrently
                moduleItemListViewType.isActive = CourseItemFormatter.isLiveClassActive(
                    it.curTime, it.availableFrom)
            }
        }

        moduleItemListViewType.metaData =
            CourseItemFormatter.formatLiveDuration(
                resources,
                moduleEntity?.duration ?: 0L
            )
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        // The live class click tag depends only on the negated demo flag.
        bundle.clickTag = CourseItemFormatter.liveClassClickTag(item.isDemoClass?.not())
        bundle.moduleId = moduleEntity?._id
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.moduleType = "Live Class"
        bundle.moduleName = item.name

        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        if (CourseItemFormatter.hasAttachments(item.resourceUrls)){
            moduleItemListViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(item.resourceUrls)
            moduleItemListViewType.allAttachments = CourseItemFormatter.getAllAttachments(item.resourceUrls)
        }

        // The download flag is copied whether or not attachments exist, unlike the video builder.
        if (item.availableForDownload != null){
            moduleItemListViewType.availableForDownload = item.availableForDownload!!
        }

        return moduleItemListViewType
    }

    /**
     * Builds a doubt class row. It mirrors the live class builder with doubt-class formatters,
     * including the date from startTime and the startTime requirement for CTA and tag.
     */
    private fun createDoubtClassItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        item: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseVia: String
    ): UnpurchasedDoubtClassItemViewType {
        val moduleItemListViewType = UnpurchasedDoubtClassItemViewType()

        moduleItemListViewType.title = getModuleTitle(item, moduleEntity)

        item.startTime?.let {
            moduleItemListViewType.date = CourseItemFormatter.formatDoubtClassDate(it)
            moduleItemListViewType.isDateVisible = CourseItemFormatter.isDateVisible(it)
        }

        var cta: String? = null
        item.let {
            // All three timestamps must be present; otherwise cta, tag, isLiveCurrently and
            // isActive keep the view type's defaults.
            if (it.curTime != null && it.availableFrom != null && it.startTime != null) {
                cta = CourseItemFormatter.buildDoubtClassCta(
                    anyTrue(item.isDemoClass, courseAccessResponse?.data?.access),
                    resources,
                    moduleProgress,
                    it.curTime,
                    it.availableFrom,
                    it.startTime,
                    moduleEntity?.duration ?: 0L,
                    false,
                    false
                )
                moduleItemListViewType.cta = cta
                moduleItemListViewType.tag =
                    CourseItemFormatter.buildDoubtClassTag(
                        resources,
                        moduleProgress,
                        it.curTime,
                        it.availableFrom,
                        it.startTime,
                        moduleEntity?.duration ?: 0L,
                        isLiveCurrently = moduleEntity?.isLiveCurrently,
                        isBrokenCurrently = moduleEntity?.isBrokenCurrently
                    )
                moduleItemListViewType.isLiveCurrently = moduleEntity?.isLiveCurrently
                moduleItemListViewType.isActive = CourseItemFormatter.isDoubtClassActive(
                    it.curTime, it.availableFrom)
            }
        }

        moduleItemListViewType.metaData = CourseItemFormatter.formatDoubtDuration(
            resources,
            moduleEntity?.duration ?: 0L
        )
        moduleItemListViewType.isSeen =
            CourseItemFormatter.isSeen(moduleProgress)

        moduleItemListViewType.startTime = item.startTime
        moduleItemListViewType.curTime = item.curTime

        val bundle = UnpurchasedCourseModuleListBundle()
        if (courseAccessResponse != null) {
            courseAccessResponse.data?.let {
                bundle.learningPassAccess = it
            }
        }

        // The doubt class click tag depends only on the negated demo flag.
        bundle.clickTag = CourseItemFormatter.doubtClassClickTag(item.isDemoClass?.not())
        bundle.moduleId = moduleEntity?._id
        bundle.courseId = courseId
        if (item.isDemoClass != null) {
            bundle.isDemo = item.isDemoClass!!
        }
        bundle.moduleType = "Doubt Class"
        bundle.moduleName = item.name

        bundle.purchaseType = CourseItemFormatter.getPurchaseType(
            bundle.learningPassAccess?.learningPassAvail,
            canPurchaseVia
        )
        moduleItemListViewType.selvoLiaModuleBundle = bundle

        if (CourseItemFormatter.hasAttachments(item.resourceUrls)){
            moduleItemListViewType.attachmentToShow = CourseItemFormatter.getAttachmentToShow(item.resourceUrls)
            moduleItemListViewType.allAttachments = CourseItemFormatter.getAllAttachments(item.resourceUrls)
        }

        // As with live classes, the download flag is copied independently of attachments.
        if (item.availableForDownload != null){
            moduleItemListViewType.availableForDownload = item.availableForDownload!!
        }

        return moduleItemListViewType
    }

    // Prefers the module's own name, falls back to the entity's name, else empty.
    private fun getModuleTitle(item: DashboardBlockModule, moduleEntity: Entity?): String {
        // An empty item name counts as absent. For example, name "" with an entity named "Algebra"
        // yields "Algebra".
        if (item.name != null && item.name!!.isNotEmpty()) {
            return item.name!!
        }
        return moduleEntity?.name ?: ""
    }

    /**
     * Returns the row object for it.type, or null for any other string. Matching is exact and
     * case-sensitive, so "lesson" or "Live class" give null. The result is Any?, so callers must
     * handle null and check the concrete type. canPurchaseThrough is forwarded as each builder's
     * canPurchaseVia.
     */
    fun createItem(
        courseAccessResponse: CourseAccessResponse?,
        courseId: String,
        it: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        moduleEntity: Entity?,
        canPurchaseThrough: String
    ): Any? {
        return when (it.type) {
            "Lesson" -> {
                createLessonItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Practice" -> {
                createPracticeItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Quiz" -> {
                // Arguments follow the quiz builder's order, with courseId first.
                createQuizItem(
                    courseId,
                    courseAccessResponse,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Test" -> {
                createTestItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Notes" -> {
                createNotesItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Video" -> {
                createVideoLessonItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            "Doubt Class" -> {
                createDoubtClassItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }

            "Live Class" -> {
                createLiveClassItem(
                    courseAccessResponse,
                    courseId,
                    it,
                    moduleProgress,
                    moduleEntity,
                    canPurchaseThrough
                )
            }
            else -> null
        }
    }

    // True only when both values are known and at least one of them is true.
    private fun anyTrue(first: Boolean?, second: Boolean?): Boolean {
        // Both values go into an array, and takeIf yields null if either is null, which skips the
        // block and falls through to false. Otherwise filterNotNull gives a two-element list of
        // plain booleans.
        arrayOf(first, second).takeIf { it.all { it != null } }?.filterNotNull()?.let {
            // Destructuring reads the first two elements, which always exist once the null check
            // has passed.
            val (p1, p2) = it
            return p1 || p2
        }
        // Examples: (true, null) gives false, (null, null) gives false, (false, true) gives true,
        // and (false, false) reaches the block but returns false.
        return false
    }
}
