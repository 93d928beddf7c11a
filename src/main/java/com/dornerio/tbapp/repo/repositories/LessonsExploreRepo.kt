/*
 * Builds the data for the lesson screen, for a lesson inside a course and for a lesson outside a
 * course. It fetches the lesson, progress, feedback and pass data, turns each module into a typed
 * list item (video, test, practice, quiz, notes or coding) and returns a LessonResponse with
 * auto-start, completion and state flags. The repo keeps mutable state between calls.
 * buildLessonUiComponents sets currentEntity and startTime, which getLiveStatus later reads. Each
 * item builder lowers remainingModuleCount for a seen or attempted module, and that count drives
 * allModulesCompleted and the completion text. The items field gathers the modules still to do,
 * and getIncompletedEntitiesWithPromotion later extends it, so a lesson load must come before
 * those calls; some lists and flags are never cleared, so one instance carries values from earlier
 * loads.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.print.PrintAttributes
import android.util.Log
import android.view.Gravity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartData
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.LessonUiComponents
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.Data
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.Lesson
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.download4.CourseItemFormatter
import app.course.helpers.LessonStatusUtils
import helpers.LessonUiStrings
import app.goalstate.AppPreferences
import app.network.api.NonCourseEntityService
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * resources supplies every user-visible string: countdown and date texts, completion texts, and
 * the duration and metadata formatting handed to CourseItemFormatter.
 */
class LessonsExploreRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Collaborators this repo delegates its fetches to. The internal ones can be called directly
     * from elsewhere in the same module. lessonsService is a Retrofit service created from
     * BaseRepo's getRetrofit.
     */
    internal val promotionRepository = CourseRequestBuilder()
    private val moduleUpdateRepository = IxbeVexModulesRepository()
    internal val progressRepository = ClassProgressRepo()
    internal val purchaseRepository = CommonFeedbackRepository()
    internal val lessonRepository = CourseMetaStore()
    internal var modulesRepository = MasterclassRepository()
    internal val lessonsService = getRetrofit().create(NonCourseEntityService::class.java)
    /**
     * Passed to CourseItemFormatter for each video, which reads that video's download state and
     * progress from it.
     */
    private val downloadManager = VideoDownloadRepo()

    /**
     * Built only on the first getSubRepository call. The goalSubs and skill branches of the
     * promotion load make that call.
     */
    private val subRepository = lazy {
        LessonsMasterclassPopUpRepo()
    }

    /**
     * Each load resets this to the module count. Each item builder then lowers it by one for every
     * module it finds seen or attempted. Zero means every module is done, and that is what
     * allModulesCompleted and getCompletionText test.
     */
    private var remainingModuleCount = 0
    /**
     * Denominator of the "x/y modules completed" text; it is set together with
     * remainingModuleCount at each load.
     */
    private var totalModuleCount = 0
    /**
     * Only checkModuleCompletedInSections writes this, and it only ever sets it to true. After one
     * hit, every later getClassProgress call on this instance returns true.
     */
    private var hasCompletedModule: Boolean = false
    /**
     * Modules not yet seen or attempted, appended by the item builders in lesson order, plus the
     * rows buildProgressItems adds. Nothing here clears it, so a second load appends after the
     * first. getItems returns this same list.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Ids of every Practice, Quiz and Test module of each loaded lesson, appended without removing
     * duplicates. computeAutoStartLesson reads it to decide whether a requested lesson was
     * attempted.
     */
    private val practiceEntityIds: MutableList<String> = mutableListOf()
    /**
     * Written by the practice, quiz and test builders for each attempted module while a lessonId
     * is given. It ends up true only if the last such module handled matched lessonId and came
     * from a targeted deep link.
     */
    private var isPremiumModule = false
    /**
     * Only the course path sets this. getSelvoLiaState, isFreeCourse and the non-course path read
     * whatever the last course load left here, or null if no course load has run.
     */
    private var courseModuleDetails: CourseModuleDetailsData? = null
    private var isDemoClass = false
    private var isLicenseExpired = false
    /**
     * Module ids of every lesson loaded on this instance; nothing clears it.
     * updateCompletedModuleLists keeps only ids found here, so addEntityIds must run before it.
     */
    private val entityIds = mutableListOf<String>()
    /**
     * Both lists are rebuilt from progress on every updateCompletedModuleLists call.
     */
    private val completedModuleIds = mutableListOf<String>()
    private val startedModuleIds = mutableListOf<String>()
    private var currentEntity: Entity? = null
    /**
     * currentEntity is still null when this initializer runs, so startTime starts as null.
     * buildLessonUiComponents later sets it from the lesson status. getLiveStatus,
     * getLiveCountdownStatus and isPreLaunchPending read it.
     */
    private var startTime: String? = currentEntity?.startTime
    private var countdownFormat = ""
    /**
     * Changed only when a non-course lesson carries a reminder flag. Both non-course responses
     * return it, the empty one included.
     */
    private var reminderFlag = false
    /**
     * Only ever set to true, for the NON_LIVE_NOT_AVAILABLE_LESSON status. It is copied into each
     * item and each live status, and it picks the "available on" text over the "live on" text.
     */
    private var isNonLiveLesson: Boolean = false
    /**
     * Next order number for the bundle of a pending module. Each pending item takes the value and
     * raises it by one. It is never reset, so numbering continues across loads.
     */
    private var orderCounter: Int = 0

    /**
     * Appends every module id of a lesson; nothing removes duplicates across loads.
     */
    private fun addEntityIds(modules: ArrayList<Entity>) {
        for (entity in modules) {
            entityIds.add(entity.id)
        }
    }

    /**
     * Sorts the modules in every lesson summary into completed and started ids, keeping only ids
     * found in entityIds. A status of "complete" or "completed" marks a module completed;
     * "incomplete" or "started" marks it started. Example: entityIds {a,b,c} and a summary with
     * a:complete, b:started, x:complete give completed [a] and started [b]; x is dropped. Each
     * summary's modules list and each module's status must be non-null, or the !! throws.
     */
    private fun updateCompletedModuleLists(progress: GetLessonProgress) {
        // clear the lists so that only new entries are added (avoid duplicates)
        completedModuleIds.clear()
        startedModuleIds.clear()

        if (progress.data.lessonSummary != null && progress.data.lessonSummary!!.size > 0) {
            for (lessonSummary in progress.data.lessonSummary!!) {
                for (module in lessonSummary.modules!!) {
                    // completed modules of this lesson go to completedModuleIds
                    if (module.status!! == "complete" ||
                        module.status!! == "completed") {
                        if(!completedModuleIds.contains(module.id) && entityIds.contains(module.id)){
                            completedModuleIds.add(module.id!!)
                            // continue skips the started check for an id that was just recorded as
                            // completed.
                            continue
                        }
                    }
                    if(module.status!! == "incomplete" || module.status!! == "started"){
                        // An id already marked completed, even from an earlier summary, is never
                        // also marked started, so each id sits in at most one of the two lists.
                        if(!completedModuleIds.contains(module.id) &&!startedModuleIds.contains(module.id) && entityIds.contains(module.id)) {
                            startedModuleIds.add(module.id!!)
                        }
                    }

                }


            }
        }
    }

    /**
     * Sticky OR: once any video reports download state 5, the flag stays true for the life of this
     * instance, because no code here sets it back.
     */
    private fun setIsLicenseExpired(badge: Int) {
        isLicenseExpired = isLicenseExpired || badge == 5
    }

    /**
     * Course path. It starts the lesson, progress, feedback and pass fetches concurrently on
     * ioDispatcher and waits for all four before getLessonDetailsForCourse builds the response.
     * The asyncs are children of withContext, so a failure in any fetch cancels the rest and is
     * rethrown from this call.
     */
    suspend fun getLessonDetails(
        productId: String?,
        courseId: String?,
        entityId: String?,
        lessonId: String?,
        fromDeeplink: Boolean,
        fromNotification: Boolean,
        fromIncompleteNotification: Boolean
    ): LessonResponse = withContext(ioDispatcher) {

        val courseModuleDeferred = async { progressRepository.fetchLessonDetails(productId, courseId, entityId) }
        val courseProgressDeferred = async { lessonRepository.getLessonProgress(courseId) }
        val feedbackDeferred = async { progressRepository.fetchFeedback(courseId) }
        val passDetailsDeferred = async { purchaseRepository.fetchUserPass() }

        // The awaits happen in this order, but all four requests are already running, so the wait
        // lasts as long as the slowest request.
        val response = courseModuleDeferred.await()
        val progress = courseProgressDeferred.await()
        val feedback = feedbackDeferred.await()
        val passDetails = passDetailsDeferred.await()

        getLessonDetailsForCourse(
            courseId,
            response,
            progress,
            lessonId,
            feedback,
            passDetails,
            fromDeeplink,
            fromNotification,
            fromIncompleteNotification
        )
    }

    /**
     * Non-course path. The lesson is looked up by slug (sent twice) together with the category
     * name and the faculty. A 400 reply triggers a masterclass-activity post for the faculty, and
     * the response is still built from that first reply. Retrofit's body() is null for an
     * unsuccessful reply, so that case returns the empty LessonResponse. Progress is an empty
     * GetLessonProgress and feedback is null.
     */
    suspend fun getLessonDetailsForNonCourseEntities(
        slug: String?,
        lessonId: String?,
        fromDeeplink: Boolean,
        fromNotification: Boolean,
        faculty: String?,
        userCategoryName: String?,
        fromIncompleteNotification: Boolean
    ): LessonResponse {

        var checkBackend = false

        val response = lessonsService.getCheckForNonCourseEntities(slug, slug, userCategoryName, faculty)

        val enrolledReqModel = EnrolledReqModel(true, false, true)
        if (response.code() == 400){
            lessonsService.postMasterclassActivity(faculty, enrolledReqModel)
            checkBackend = true
        }

        return withContext(ioDispatcher) {

            // The reply has already arrived; this async only reads its body inside the IO scope
            // and makes no further request.
            val courseModuleDeferred = async { response.body() }
            val lessonDetails = courseModuleDeferred.await()

            // faculty is passed in the courseId slot and userCategoryName in the className slot.
            // Both end up as each item's parentId and parentType.
            getNonCourseLessonDetailsResponse(
                slug,
                lessonDetails,
                GetLessonProgress(),
                lessonId,
                null,
                fromDeeplink,
                fromNotification,
                faculty,
                userCategoryName,
                fromIncompleteNotification
            )
        }
    }

    /**
     * After a load that set a current entity, both startTime and that entity's curTime must be
     * non-null, or the !! throws. In the started status, allModulesCompleted is reported as true
     * whatever remainingModuleCount holds, while the completion text still reflects the count.
     */
    fun getLiveStatus(): LessonLiveStatus {

        // if there is no current entity or the lesson has started, return completion status
        val entity = currentEntity
        val hasLessonStarted = if (entity != null) {
            startTime?.let {
                CourseItemFormatter.isLessonStarted(
                    entity.curTime!!,
                    it,
                    currentEntity?.isPrelaunch ?: false
                )
            }!!
        } else {
            true
        }
        if (hasLessonStarted) {
            return LessonLiveStatus(
                remainingDuration = null,
                countdownText = null,
                isEnabled = false,
                completionText = getCompletionText(),
                allModulesCompleted = true,
                isNonLive = isNonLiveLesson,
                startTime = startTime.toString()
            )
        }

        // else return countdown status
        return getLiveCountdownStatus()
    }

    /**
     * difference is the millisecond gap between startTime and curTime as computed by
     * DateFormatting.getTimeDifference. Up to one hour (3,600,000 ms, hence the bound 3,600,001)
     * the status is enabled and shows an mm : ss countdown. Beyond that it is disabled and shows
     * the formatted start date. Needs startTime and currentEntity.curTime to be non-null.
     */
    private fun getLiveCountdownStatus(): LessonLiveStatus {

        val difference = startTime?.let { DateFormatting.getTimeDifference(it, currentEntity!!.curTime!!) }!!
        if (difference < 3600001L) {
            val countdownText = formatCountdownText(difference)
            return LessonLiveStatus(
                remainingDuration = difference,
                countdownText = countdownText,
                isEnabled = true,
                completionText = "",
                allModulesCompleted = false,
                isNonLive = isNonLiveLesson,
                startTime = startTime.toString()
            )
        }
        // Non-live lessons get the "available on {date}" text; live ones get "live on {date}".
        // Both put CourseItemFormatter's formatted startTime into {date}.
        val countdownText: String = if (isNonLiveLesson){
            resources.getString(R.string.lesson_will_be_avaialble_on)
                .replace("{date}", CourseItemFormatter
                    .formatDate(startTime!!))
        } else{
            resources.getString(R.string.lesson_will_be_live_on)
                .replace("{date}", CourseItemFormatter
                    .formatDate(startTime!!))
        }

        return LessonLiveStatus(
            remainingDuration = difference,
            countdownText = countdownText,
            isEnabled = false,
            completionText = "",
            allModulesCompleted = false,
            isNonLive = isNonLiveLesson,
            startTime = startTime.toString()
        )
    }

    /**
     * Fills {time} with minutes within the hour and seconds within the minute; whole hours are
     * dropped. Example: 125,000 ms gives toMinutes 2 minus 0 hours' minutes = 2, and toSeconds 125
     * minus 120 = 5, so "02 : 05". Exactly 3,600,000 ms gives "00 : 00", because 60 minutes minus
     * one hour's 60 is 0.
     */
    private fun formatCountdownText(milliseconds: Long): String {

        countdownFormat = "%02d : %02d"
        val duration = resources.getString(R.string.lesson_will_be_live)
        return duration.replace(
            "{time}",
            String.format(
                countdownFormat,
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS
                    .toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES
                    .toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            )
        )
    }

    /**
     * When every module is done the text is the plain "lesson completed" string. Otherwise it is a
     * done count over the total. Example: 5 modules with 2 remaining give "3/5 " followed by the
     * modules-completed string.
     */
    private fun getCompletionText(): String {

        return if (remainingModuleCount == 0) {

            // Lesson completed
            resources.getString(R.string.lesson_completed)
        } else {

            // Modules completed
            (totalModuleCount - remainingModuleCount).toString() + "/" + totalModuleCount + " " + resources.getString(R.string.modules_completed)
        }
    }

    /**
     * Turns the fetched course lesson into a LessonResponse. It records the entity and its module
     * ids, builds the header components, rebuilds progress lists, decides auto-start, and creates
     * one item per module. Feedbacks are accepted but not read. A null entity or null modules list
     * gives the empty response at the end; an empty list gives zero items and allModulesCompleted
     * true.
     */
    private fun getLessonDetailsForCourse(
        courseId: String?,
        response: CourseModuleResponse,
        progress: GetLessonProgress,
        lessonId: String?,
        feedbacks: Feedbacks?,
        passDetails: UserPassDetailsData,
        fromDeeplink: Boolean,
        fromNotification: Boolean,
        fromIncompleteNotification: Boolean
    ): LessonResponse {

        // if pass details contain valid data, add to course response
        passDetails.data.hasActiveGlobalPass?.let {
            // Copying the pass flag onto the course data lets getSelvoLiaState, which reads
            // courseModuleDetails, see whether the user holds a global pass.
            response?.data?.hasGlobalPass = it
        }

        courseModuleDetails = response?.data

        val entity = response?.data?.entity
        // The entity gets the response's curTime so that buildLessonUiComponents and
        // isLessonStarted compare against that time.
        entity?.curTime = response?.curTime

        // if there are no modules, return an empty response
        if (entity?.modules != null) {
            // True when the user has access or the lesson is a demo class. It gates auto-start and
            // reaches the video builder as hasAccess, which decides download availability and the
            // video CTA.
            val premiumLesson = response.data.entity.hasAccess || response.data.entity.isDemoClass
            // This has to run before updateCompletedModuleLists, which drops any id not in
            // entityIds.
            addEntityIds(entity.modules!!)
            val lessonName = if (!entity.name.isNullOrEmpty()) {
                entity.name
            } else if (!entity.entityName.isNullOrEmpty()) {
                entity.entityName
            } else {
                ""
            }
            // currentEntity is set first because buildLessonUiComponents reads it.
            // buildLessonUiComponents in turn sets startTime, which isPreLaunchPending needs, so
            // these three steps must stay in this order.
            currentEntity  = entity
            isDemoClass = entity.isDemoClass
            val staticViews = buildLessonUiComponents(currentEntity)
            // True once the lesson counts as started. Each builder copies it into an available
            // module's bundle.isActive, and it gates auto-start.
            val hasProgress = isPreLaunchPending()
            val lessonEntities = entity.modules!!
            remainingModuleCount = lessonEntities.size
            totalModuleCount = lessonEntities.size
            // This local list receives every built item, unlike the items field, which the
            // builders fill with pending modules only.
            val items = mutableListOf<Any>()
            val productId = response.data.basicClassInfo?.id
            val productName = response.data.basicClassInfo?.titles
            collectPracticeEntityIds(entity.modules!!)
            updateCompletedModuleLists(progress)
            var extended = 0
            var perfect = true
            var pending = false
            // Example with 4 modules: 1 completed and 1 started sets the mixed state; none
            // completed and none started sets pending; all 4 completed sets neither. Both flags go
            // into the response.
            if(completedModuleIds.size != entity.modules!!.size) {
                if(startedModuleIds.size > 0) {
                    extended = 1
                }else if(completedModuleIds.size == 0 && startedModuleIds.size == 0) {
                    pending = true
                }

            }

            // Auto-start is computed only for a started lesson the user can open, reached by deep
            // link, and not from an incomplete-lesson notification.
            val autoStartData =
                if (hasProgress && fromDeeplink && premiumLesson && !fromIncompleteNotification) {
                    computeAutoStartLesson(response.data.entity, progress, lessonId)
                } else {
                    null
                }

            val autoStartModulePosition = autoStartData?.pos
            // Waiting for analysis applies only when the screen was opened from a notification.
            // Without auto-start data the value is null.
            val shouldWaitInAnimation = if (fromNotification) {
                autoStartData?.shouldWaitForAnalysisCompletion
            } else {
                false
            }

            // Holds basicClassInfo.isPremium, false when missing. createItemForType receives it as
            // isProductPremium, and only quiz items use it.
            val isCourseFree = response.data.basicClassInfo?.isPremium ?: false

            val lastCourse = autoStartData?.isLast

            var lastItem = false
            // lastItem becomes true only at the final index. Each module takes the response
            // curTime before its builder checks availability, CTA and coming-soon state.
            for (position in lessonEntities.indices) {
                val lessonEntity = lessonEntities[position]
                if (position == lessonEntities.size - 1) {
                    lastItem = true
                }

                lessonEntity.curTime = response.curTime

                val module = createItemForType(
                    lessonEntity,
                    productId,
                    productName,
                    position,
                    lastItem,
                    findProgressModule(progress, lessonEntity.id),
                    hasProgress,
                    lessonId,
                    entity.id,
                    autoStartData,
                    fromNotification,
                    premiumLesson,
                    false,
                    "",
                    "",
                    false,
                    isCourseFree
                )
                // A null item means the module type is unknown. Such a module is still counted in
                // totalModuleCount but never lowered, so allModulesCompleted stays false for that
                // lesson.
                if (module != null) {
                    items.add(module)
                }
            }

            // setPerfect is true only when no modules remain and
            // LessonStatusUtils.shouldSkipCompletion does not apply to this course id.
            if (!allModulesCompleted() || LessonStatusUtils.shouldSkipCompletion(courseId)) {
                perfect = false
            }

            isCourseMostlyComplete(progress)
            var isCoursePremium = false
            response.data.basicClassInfo?.isPremium?.let {
                isCoursePremium = it
            }

            // courseModuleModel carries premiumLesson, and isCourse carries
            // basicClassInfo.isPremium, false when missing.
            return LessonResponse(
                courseModuleModel = premiumLesson,
                items = items,
                lessonUiComponents = staticViews,
                nextActivityDetails = response.data.nextActivity,
                sectionInfo = response.data.sectionInfo,
                productName = productName,
                module = autoStartModulePosition,
                shouldWaitInAnimation = shouldWaitInAnimation,
                isLastEntity = lastCourse,
                setPerfect = perfect,
                isCourse = isCoursePremium,
                setMixedModuleState = extended == 1,
                setPracticeModuleInExpirationFlow = pending,
                allModulesCompleted = allModulesCompleted(),
                target = entity.target,
                isPremiumModule = isPremiumModule,
                isDemoClass = currentEntity?.isDemoClass
            )
        }
        return LessonResponse(
            courseModuleModel = false,
            items = null,
            lessonUiComponents = null,
            nextActivityDetails = null,
            sectionInfo = null,
            productName = null,
            module = null,
            shouldWaitInAnimation = null,
            isLastEntity = null,
            setPerfect = null,
            isCourse = null,
            setMixedModuleState = null,
            setPracticeModuleInExpirationFlow = null,
            allModulesCompleted = null,
            target = null,
            isPremiumModule = false,
            isDemoClass = null
        )
    }


    /**
     * Builds the response for a lesson outside a course. It synthesizes an Entity from the lesson
     * data, then follows the same steps as the course path. Every item gets hasAccess and
     * fromNonCourse set to true, and the caller's ids serve as parent id and type. Auto-start
     * needs only a started lesson and a deep link, with no access check. Feedbacks are accepted
     * but not read.
     */
    internal fun getNonCourseLessonDetailsResponse(
        slug: String?,
        entity: OnGetLessonDetailsForNonCourseEntities?,
        progress: GetLessonProgress,
        lessonId: String?,
        feedbacks: Feedbacks?,
        fromDeeplink: Boolean,
        fromNotification: Boolean,
        courseId: String?,
        className: String?,
        fromIncompleteNotification: Boolean
    ): LessonResponse {

        // Unlike the course path, an empty module list is rejected here and gives the empty
        // response.
        if (entity != null && !entity.data?.lesson?.modules.isNullOrEmpty()) {


            addEntityIds(entity.data?.lesson?.modules!!)

            var name = ""
            if (!entity.data?.lesson?.properties?.name.isNullOrEmpty()) {
                name = entity.data?.lesson?.properties?.name!!
            }

            // reminderFlag changes only when the lesson carries one, so the value from an earlier
            // lesson stays otherwise.
            entity.data?.lesson?.reminderFlag?.let {
                this.reminderFlag = it
            }

            // The synthesized entity's modules are the lesson's modules, and its curTime comes
            // from the response root.
            currentEntity = buildEntityFromNonCourse(entity.data,entity.curTime)
            isDemoClass = currentEntity?.isDemoClass ?: false
            val staticViews = buildLessonUiComponents(
                currentEntity,
                entity.data?.lesson,
                entity.data?.isSaved
            )

            val hasProgress = isPreLaunchPending()
            // buildEntityFromNonCourse always returns an Entity, and its modules were checked to
            // be non-empty above, so these !! hold.
            val lessonEntities = currentEntity?.modules!!
            remainingModuleCount = lessonEntities.size
            totalModuleCount = lessonEntities.size
            val items = mutableListOf<Any>()

            collectPracticeEntityIds(currentEntity?.modules!!)
            // The non-course response carries no course info, so this reads the details left by
            // the last course load, or false if none ran.
            val isCoursePremium = courseModuleDetails?.basicClassInfo?.isPremium ?: false

            updateCompletedModuleLists(progress)
            var extended = 0
            var pending = false
            if(completedModuleIds.size != currentEntity?.modules!!.size) {
                // The same mixed/pending rule as the course path: something started gives mixed;
                // nothing completed and nothing started gives pending.
                if(startedModuleIds.size > 0) extended = 1 else if(completedModuleIds.size == 0 && startedModuleIds.size == 0) pending = true
            }
            val autoStartData =
                if (hasProgress && fromDeeplink) {
                    computeAutoStartLesson(currentEntity!!, progress, lessonId)
                } else {
                    null
                }

            val autoStartModulePosition = autoStartData?.pos
            val shouldWaitInAnimation = if (fromNotification) {
                autoStartData?.shouldWaitForAnalysisCompletion
            } else {
                false
            }

            val lastCourse = autoStartData?.isLast

            var lastItem = false
            for (position in lessonEntities.indices) {
                val lessonEntity = lessonEntities[position]
                if (position == lessonEntities.size - 1) {
                    lastItem = true
                }
                lessonEntity.curTime = entity.curTime
                // The slug becomes each item's lessonId, courseId and className become parentId
                // and parentType, and fromIncompleteNotification is passed as the
                // isProStudyElement flag. That flag switches videos to the study-section course
                // name.
                val module = createItemForType(
                    lessonEntity,
                    null,
                    null,
                    position,
                    lastItem,
                    findProgressModule(progress, lessonEntity.id),
                    hasProgress,
                    lessonId,
                    slug,
                    autoStartData,
                    fromNotification,
                    true,
                    true,
                    courseId,
                    className,
                    fromIncompleteNotification,
                    isCoursePremium
                )
                if (module != null) {
                    items.add(module)
                }
            }

            // setPerfect is computed straight away: all modules done and shouldSkipCompletion
            // false for the slug.
            val perfect = allModulesCompleted() && !LessonStatusUtils.shouldSkipCompletion(slug)
            isCourseMostlyComplete(progress)

            var instructorName: String? = ""
            var imageUrl = ""

            // Only the first instructor's name and image are shown. A missing image becomes an
            // empty string.
            if (!entity.data?.lesson?.instructors.isNullOrEmpty()) {
                 instructorName = entity.data!!.lesson!!.instructors!![0].name
                 imageUrl = entity.data!!.lesson!!.instructors!![0].image ?: ""
            }
            // Always marked as accessible and not a course. There is no next activity, section,
            // product name or target.
            return LessonResponse(
                courseModuleModel = true,
                items = items,
                lessonUiComponents = staticViews,
                nextActivityDetails = null,
                sectionInfo = null,
                productName = null,
                module = autoStartModulePosition,
                shouldWaitInAnimation = shouldWaitInAnimation,
                isLastEntity = lastCourse,
                setPerfect = perfect,
                isCourse = false,
                setMixedModuleState = extended == 1,
                setPracticeModuleInExpirationFlow = pending,
                allModulesCompleted = allModulesCompleted(),
                target = null,
                isPremiumModule = isPremiumModule,
                isDemoClass = currentEntity?.isDemoClass,
                teacherName = instructorName,
                imageUrl = imageUrl,
                reminderFlag = reminderFlag
            )
        }
        // Even the empty response carries the current reminderFlag.
        return LessonResponse(
            courseModuleModel = false,
            items = null,
            lessonUiComponents = null,
            nextActivityDetails = null,
            sectionInfo = null,
            productName = null,
            module = null,
            shouldWaitInAnimation = null,
            isLastEntity = null,
            setPerfect = null,
            isCourse = null,
            setMixedModuleState = null,
            setPracticeModuleInExpirationFlow = null,
            allModulesCompleted = null,
            target = null,
            isPremiumModule = false,
            isDemoClass = null,
            reminderFlag = reminderFlag
        )
    }

    fun allModulesCompleted(): Boolean {
        return remainingModuleCount == 0
    }

    /**
     * True only when the last course load said isPremium is explicitly false. No details, or a
     * null flag, give false.
     */
    fun isFreeCourse():Boolean{
        return courseModuleDetails?.basicClassInfo?.isPremium == false
    }

    /**
     * Counts completed modules in the first lesson summary only and divides by the current
     * entity's module count. Example: 5 of 7 gives 71.4% and returns true; 13 of 20 gives exactly
     * 65% and returns false, since the test is strictly greater.
     */
    private fun isCourseMostlyComplete(progress: GetLessonProgress): Boolean {
        // check if more than 65% lessons completed
        val entity = currentEntity
        if (entity != null) {
            val totalLessons = entity.modules!!.size.toFloat()
            if (!progress.data.lessonSummary.isNullOrEmpty()) {
                val modules = progress.data.lessonSummary!![0].modules
                if (modules != null) {
                    var completedCount = 0
                    for (module in modules) {
                        if (module.status == "complete" || module.status == "completed") {
                            completedCount++
                        }
                    }
                    if (completedCount / totalLessons * 100 > 65f) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Appends the ids of modules typed Practice, Quiz or Test. Other types are ignored.
     */
    private fun collectPracticeEntityIds(modules: ArrayList<Entity>) {
        for (entity in modules) {
            if(entity.type == "Practice" || entity.type == "Quiz" || entity.type ==  "Test"){
                practiceEntityIds.add(entity.id)
            }
        }
    }

    /**
     * Uses the same started test as getLiveStatus: with no entity it answers true, otherwise
     * isLessonStarted decides. startTime and the entity's curTime must be non-null once an entity
     * is set.
     */
    private fun isPreLaunchPending():Boolean{
        val entity = currentEntity
        return if (entity != null) {
            startTime?.let { time ->
                CourseItemFormatter.isLessonStarted(
                    entity.curTime!!,
                    time,
                    currentEntity?.isPrelaunch ?: false
                )
            }!!
        } else {
            true
        }
    }

    /**
     * Runs the product fetch through BaseRepo's safeAsync with the promotion field filter. The
     * caller awaits the deferred it returns.
     */
    private suspend fun promotionDataApi(productId: String) = safeAsync {
        fetchProductResponse(productId, getPromotionFilterJson())
    }

    /**
     * A projection object that marks each wanted product field with 1: id, courses, four classInfo
     * fields, target, targetGroup and servesFrom.
     */
    private fun getPromotionFilterJson():String{
        return  "{\"product\":{\"_id\":1,\"courses\":1,\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1,\"googleAdsImage\":1,\"testimonials\":1},\"target\":1,\"targetGroup\":1,\"servesFrom\":1}}"
    }

    /**
     * With the default empty filter, no field projection is sent beyond what getProductDetails
     * adds.
     */
    suspend fun fetchProductResponse(productId: String?, filter: String? = "") =
        promotionRepository.getProductDetails(productId, filter)

    /**
     * Picks the module to open automatically, or returns null. With no lesson summary it picks the
     * first module. With no lessonId it resumes the first started module, or else opens the next
     * module after a completed one. With a lessonId it opens the first unfinished module after
     * that one. When every module is complete, or the requested lesson is itself started, the
     * result is null.
     */
    private fun computeAutoStartLesson(
        entity: Entity,
        progress: GetLessonProgress,
        lessonId: String?
    ): LessonAutoStartData? {

        // without any progress, start from the first module
        if (progress.data.lessonSummary.isNullOrEmpty()) {
            // This needs at least one module. Position 0 is passed, and the resume and last flags
            // are false.
            val firstModuleId = entity.modules!![0].id
            return LessonAutoStartData(firstModuleId, false, 0, false, false)
        }

        if (lessonId == null) {
            // The lists are rebuilt here, so this method does not depend on the caller's earlier
            // update.
            updateCompletedModuleLists(progress)
            if (completedModuleIds.size != entity.modules!!.size) {
                for (module in entity.modules!!) {
                    // The first started module in lesson order wins and is resumed. Example:
                    // modules [a,b,c] with b started give b at index 1, resume true, last false.
                    if (startedModuleIds.size != 0 && startedModuleIds.contains(module.id)) {
                        val index = indexOfModule(module.id, entity)
                        val isLastAutoStartEntity = index == entity.modules!!.size - 1
                        return LessonAutoStartData(module.id, true, index, false, isLastAutoStartEntity)
                    }
                }
                // Scans adjacent pairs from the end. It returns null if the final module is
                // completed. Otherwise it picks the latest module that follows a completed one,
                // where neither of the pair is started and the module is not in the coming-soon
                // stage. Example: [a,b,c] with only a completed skip pos 2 (b is not completed)
                // and return b at index 1.
                for (pos in entity.modules!!.lastIndex downTo 1) {
                    val nextModule = entity.modules!![pos]
                    val firstModule = entity.modules!![pos - 1]
                    // if last module has completion status, no auto start should happen
                    if (pos == entity.modules!!.size - 1 && completedModuleIds.contains(nextModule.id)) {
                        return null
                    }
                    // avoid modules whose stage is the coming soon stage
                    if (!completedModuleIds.contains(nextModule.id) && completedModuleIds.contains(firstModule.id)
                        && !startedModuleIds.contains(nextModule.id) &&
                        !startedModuleIds.contains(firstModule.id) && nextModule.stage != CourseItemFormatter.getComingSoonStage()) {
                        val index = indexOfModule(nextModule.id, entity)
                        val isLastAutoStartEntity = pos == entity.modules!!.size - 1
                        return LessonAutoStartData(nextModule.id, false, index, false, isLastAutoStartEntity)
                    }
                }
                return null
            }
        } else {

            updateCompletedModuleLists(progress)
            // Passed as the wait-for-analysis argument: true when the requested lesson is a
            // practice, quiz or test module that is already completed.
            val isLessonAttempted = practiceEntityIds.contains(lessonId) && completedModuleIds.contains(
                lessonId
            )
            if (completedModuleIds.size != entity.modules!!.size && !startedModuleIds.contains(
                    lessonId
                )) {

                // When the requested lesson is the last module, nothing comes after it, so there
                // is no auto-start.
                if (lessonId == entity.modules!![entity.modules!!.lastIndex].id) {
                    return null
                }

                for (pos in entity.modules!!.indices) {
                    val requestedModule = entity.modules!![pos]
                    if (requestedModule.id == lessonId) {
                        // found the lesson id, look for the next module that is not completed
                        for (item2 in pos + 1..entity.modules!!.size - 1) {
                            val nextModule = entity.modules!![item2]
                            if (!completedModuleIds.contains(nextModule.id) && nextModule.stage != CourseItemFormatter.getComingSoonStage()) {
                                val index = indexOfModule(nextModule.id, entity)
                                val isLast = index == entity.modules!!.size - 1
                                return LessonAutoStartData(nextModule.id, false, index, isLessonAttempted, isLast)
                            }
                        }
                    }
                }
                return null
            }
        }
        // Reached when every module is completed, or when the requested lesson is already started.
        return null
    }

    /**
     * Looks only at the first lesson summary and matches the module id ignoring case. No summary,
     * no modules or no match gives null, which the builders treat as no progress.
     */
    private fun findProgressModule(
        progress: GetLessonProgress,
        moduleId: String?
    ): ProgressModule? {
        // check if lesson summary exists
        if (progress.data.lessonSummary.isNullOrEmpty()) {
            return null
        }

        if (progress.data.lessonSummary!![0].modules.isNullOrEmpty()) {
            return null
        }

        if (progress.data.lessonSummary!![0].modules.isNullOrEmpty()) {
            return null
        }

        // now find the module with the corresponding entity id
        for (module in progress.data.lessonSummary!![0].modules!!) {
            if (module.id.equals(moduleId, ignoreCase = true)) {
                return module
            }
        }
        return null
    }

    /**
     * Maps the last course load to purchase state. A premium class whose enrolment is over gives
     * over=true; otherwise a premium class gives isPremium=true. A non-premium class the user can
     * enroll in gives canEnroll=true with a global pass, or isPremium=true without one. A
     * non-premium class the user cannot enroll in gives over=true. With no course loaded, every
     * flag is false.
     */
    fun getSelvoLiaState(): LessonCoursePurchasedData {

        return courseModuleDetails?.run {

            // for premium classes
            if (basicClassInfo?.isPremium == true) {
                if (basicClassInfo?.isEnrollmentOver == true) {
                    LessonCoursePurchasedData(
                        isEnrollmentOver = true,
                        canEnrollInCourse = false,
                        isPremium = false
                    )
                } else {
                    LessonCoursePurchasedData(isEnrollmentOver = false, canEnrollInCourse = false, isPremium = true)
                }
            } else {
                if (basicClassInfo?.canEnroll == true) {
                    if (hasGlobalPass) {
                        LessonCoursePurchasedData(isEnrollmentOver = false, canEnrollInCourse = true, isPremium = false)
                    } else {
                        LessonCoursePurchasedData(isEnrollmentOver = false, canEnrollInCourse = false, isPremium = true)
                    }
                } else {
                    LessonCoursePurchasedData(isEnrollmentOver = true, canEnrollInCourse = false, isPremium = false)
                }
            }
        } ?: LessonCoursePurchasedData(isEnrollmentOver = false, canEnrollInCourse = false, isPremium = false)
    }

    /**
     * Dispatches on the module's type string. Four video-like types share createVideoItem. Test,
     * Practice, Quiz, Notes and CodingProblem each have their own builder. Any other type gives
     * null and no item. Each builder also appends pending modules to the items field and lowers
     * remainingModuleCount for done ones, so calling this has side effects beyond its return
     * value.
     */
    private fun createItemForType(
        type: Entity,
        productId: String?,
        productName: String?,
        pos: Int,
        isLast: Boolean,
        module: ProgressModule?,
        hasProgress: Boolean,
        lessonId: String?,
        entityId: String?,
        autoStartData: LessonAutoStartData?,
        isTargetedIntent: Boolean,
        hasAccess: Boolean,
        fromNonCourse: Boolean,
        parentId: String?,
        parentType: String?,
        isProStudyElement:Boolean,
        isProductPremium : Boolean) = when (type.type) {
        "Video" -> {
            // Only the video builder receives access, the non-course flags and the parent ids.
            createVideoItem(
                type = type,
                productId = productId,
                courseName = productName,
                pos = pos,
                isLast = isLast,
                module = module,
                hasProgress = hasProgress,
                lessonId = lessonId,
                entityId = entityId,
                autoStartData = autoStartData,
                isTargetedDeepLink = isTargetedIntent,
                hasAccess = hasAccess,
                fromNonCourse = fromNonCourse,
                parentId = parentId,
                parentType = parentType,
                fromGalveVan = isProStudyElement
            )
        }
        "Multilang Video" -> {
            createVideoItem(
                type = type,
                productId = productId,
                courseName = productName,
                pos = pos,
                isLast = isLast,
                module = module,
                hasProgress = hasProgress,
                lessonId = lessonId,
                entityId = entityId,
                autoStartData = autoStartData,
                isTargetedDeepLink = isTargetedIntent,
                hasAccess = hasAccess,
                fromNonCourse = fromNonCourse,
                parentId = parentId,
                parentType = parentType,
                fromGalveVan = isProStudyElement
            )
        }
        "Doubt Class"  -> {
            createVideoItem(
                type = type,
                productId = productId,
                courseName = productName,
                pos = pos,
                isLast = isLast,
                module = module,
                hasProgress = hasProgress,
                lessonId = lessonId,
                entityId = entityId,
                autoStartData = autoStartData,
                isTargetedDeepLink = isTargetedIntent,
                hasAccess = hasAccess,
                fromNonCourse = fromNonCourse,
                parentId = parentId,
                parentType = parentType,
                fromGalveVan = isProStudyElement
            )
        }
        "Live Class" -> {
            createVideoItem(
                type = type,
                productId = productId,
                courseName = productName,
                pos = pos,
                isLast = isLast,
                module = module,
                hasProgress = hasProgress,
                lessonId = lessonId,
                entityId = entityId,
                autoStartData = autoStartData,
                isTargetedDeepLink = isTargetedIntent,
                hasAccess = hasAccess,
                fromNonCourse = fromNonCourse,
                parentId = parentId,
                parentType = parentType,
                fromGalveVan = isProStudyElement
            )
        }

        "Test" -> {
            createTestItem(
                type,
                productId,
                productName,
                pos,
                isLast,
                module,
                hasProgress,
                lessonId,
                entityId,
                autoStartData,
                isTargetedIntent
            )
        }
        "Practice" -> {
            createPracticeItem(
                type,
                productId,
                productName,
                pos,
                isLast,
                module,
                hasProgress,
                lessonId,
                entityId,
                autoStartData,
                isTargetedIntent
            )
        }
        "Quiz" -> {
            // Quiz is the only type that receives the product premium flag.
            createQuizItem(
                type,
                productId,
                productName,
                pos,
                isLast,
                module,
                hasProgress,
                lessonId,
                entityId,
                autoStartData,
                isTargetedDeepLink = isTargetedIntent,
                isProductPremium = isProductPremium
            )
        }

        "Notes" -> {
            createNotesItem(
                type,
                productId,
                productName,
                pos,
                isLast,
                module,
                hasProgress,
                lessonId,
                entityId,
                autoStartData,
                isTargetedIntent
                )
        }
        "CodingProblem" -> {
            // The targeted-deep-link flag is passed here into createCodingItem's
            // isAnalysisCompleted parameter.
            createCodingItem(
                type, productId, productName, pos, isLast, module, hasProgress, lessonId, entityId, autoStartData, isTargetedIntent
            )
        }
        else -> null
    }


    /**
     * Returns the position of the first module with the given id. The callers pass ids taken from
     * this entity's own modules.
     */
    private fun indexOfModule(moduleId: String, entity: Entity): Int {
        for (i in 0..entity.modules!!.size) {
            if (entity.modules!![i].id == moduleId) {
                return i
            }
        }

        return -1
    }

    /**
     * Converts a module to the other Entity model, which getPracticeMetaData needs. The name falls
     * back from name to entityName to an empty string, and a missing chat room id becomes an empty
     * string.
     */
    private fun toPurchasedEntity(entity: Entity): com.dornerio.tbapp.models.selvoLia.Entity {
        val name = if (!entity.name.isNullOrEmpty()) {
            entity.name
        } else if (!entity.entityName.isNullOrEmpty()) {
            entity.entityName
        } else {
            ""
        }
        return com.dornerio.tbapp.models.selvoLia.Entity(
            entity.id,
            entity.stage,
            entity.qCount,
            entity.qsAdded,
            entity.duration,
            entity.maxM,
            null,
            name,
            entity.hostingMedium,
            entity.downloadUrl,
            entity.m3u8,
            false,
            false,
            entity.chatRoomId ?: "",
            null,
            null
        )
    }

    /**
     * Builds a video row and its SelvoLiaModuleBundle, the data passed on when the row is opened.
     * Unseen videos get the next order number and are appended to the items field. Seen ones lower
     * remainingModuleCount. It also reads the download state and progress, the CTA from the
     * module's progress, watch progress as a percentage, and the lesson tag.
     */
    private fun createVideoItem(
            type: Entity,
            productId: String?,
            courseName: String?,
            pos: Int,
            isLast: Boolean,
            module: ProgressModule?,
            hasProgress: Boolean,
            lessonId: String?,
            entityId: String?,
            autoStartData: LessonAutoStartData?,
            isTargetedDeepLink: Boolean,
            hasAccess: Boolean,
            fromNonCourse: Boolean,
            parentId: String?,
            parentType: String?,
            fromGalveVan: Boolean,
    ) : VideoLessonItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name
        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val videoLessonItemViewType = VideoLessonItemViewType()
        // The row auto-starts only if its id matches the chosen module. Resume text and the wait
        // animation come from the shared auto-start data, so they apply to every row whenever that
        // data is present.
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                videoLessonItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                videoLessonItemViewType.shouldShowResumeText = true
            }

            if (autoStartData.shouldWaitForAnalysisCompletion && isTargetedDeepLink) {
                videoLessonItemViewType.shouldWaitInAnimation = true
            }
        }

        videoLessonItemViewType.lessonId = entityId ?: ""
        videoLessonItemViewType.title = name
        videoLessonItemViewType.id = type.id
        videoLessonItemViewType.entityPos = pos
        // Every video-like type is shown as "Video", except Doubt Class, which is restored below.
        // Multilang Video and Live Class rows therefore read as Video.
        videoLessonItemViewType.type = "Video"
        if (!type.thumbnail.isNullOrEmpty()) {
            videoLessonItemViewType.thumbnail = type.thumbnail
        }
        videoLessonItemViewType.duration = CourseItemFormatter.formatDuration(resources, type.duration)
        videoLessonItemViewType.endTime = type.endTime
        videoLessonItemViewType.isNonLiveLesson = isNonLiveLesson
        // Downloads depend on both the caller's access and the module's own download flag.
        videoLessonItemViewType.availableForDownload =
                CourseItemFormatter.isAvailableForDownload(hasAccess, type.availableForDownload)
        if (type.type == "Doubt Class") {
            videoLessonItemViewType.type = "Doubt Class"
        }
        videoLessonItemViewType.isFromNonCourse = fromNonCourse
        videoLessonItemViewType.parentId = parentId ?: ""
        videoLessonItemViewType.parentType = parentType ?: ""
        // The download state and progress are read only for a module with an id; otherwise the
        // defaults remain. The state also feeds the sticky license flag.
        type.id?.let { moduleId ->

            videoLessonItemViewType.downloadState = CourseItemFormatter.getDownloadState(downloadManager, moduleId)
            setIsLicenseExpired(videoLessonItemViewType.downloadState)
            videoLessonItemViewType.downloadProgress = CourseItemFormatter.getDownloadProgress(downloadManager, moduleId)

        }

        videoLessonItemViewType.downloadActions =
            CourseItemFormatter.getDownloadActions(type.id, videoLessonItemViewType.downloadState)
        // There is no CTA without curTime. getVideoCta receives the module before the stage
        // default below, so it sees the original stage.
        val cta = type.curTime?.let {
            CourseItemFormatter.getVideoCta(
                true,
                resources,
                module,
                it,
                type.availableFrom,
                type,
                hasAccess
            )
        }
        videoLessonItemViewType.cta = cta


        val isSeen = CourseItemFormatter.isModuleSeen(module)

        val bundle = SelvoLiaModuleBundle()

        // Lessons outside a course have no product, so their bundles carry fixed course ids and
        // names. The study-section pair replaces the masterclass pair when fromGalveVan is set.
        if (fromNonCourse){
            bundle.courseId = "dummy_course_id_for_masterclass"
            bundle.courseName = "MasterClass Series"
            videoLessonItemViewType.courseName = "MasterClass Series"
            if (fromGalveVan){
                bundle.courseId = "dummy_course_id_for_galvevan"
                bundle.courseName = "Study Section Videos"
                videoLessonItemViewType.courseName = "Study Section Videos"
            }
        }else{
            bundle.courseId = productId
            bundle.courseName = courseName
            videoLessonItemViewType.courseName = courseName ?: ""
        }
        bundle.moduleId = type.id
        // The empty-stage default writes back into the shared Entity, so later readers of this
        // module see "draft".
        if (type.stage.isNullOrEmpty()) {
            type.stage = "draft"
        }
        // A video that is not yet available is inactive. Otherwise it is active only if the lesson
        // has started; without curTime, only the started flag counts.
        if (type.curTime != null) {
            if (!CourseItemFormatter.isVideoAvailable(
                            type.curTime!!,
                            type.availableFrom,
                            type.isPrelaunch ?: false
                )
            ) {
                bundle.isActive = false
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.lessonId = entityId
        bundle.isFromLessons = true
        bundle.isFromNonCourse = fromNonCourse
        bundle.parentId = parentId ?: ""
        bundle.parentType = parentType ?: ""
        bundle.clickTag = CourseItemFormatter.getVideoClickTag()
        bundle.isLastEntity = isLast
        videoLessonItemViewType.isSeen = isSeen
        if (!type.description.isNullOrEmpty()) {
            videoLessonItemViewType.description = type.description
        }

        // The tag is computed only with a non-empty curTime, from the start, end and current times
        // and the live flag.
        if (!type.curTime.isNullOrEmpty()) {

            val tag = LessonStatusUtils.getLessonTag(type,
                    type.startTime,
                    type.endTime,
                    type.curTime!!,
                    type.type,
                    type.isLiveCurrently
            )
            videoLessonItemViewType.tag = tag
            tag.equals("Live Now", ignoreCase = true)
        }
        // Watch progress is shown only for a module that is not complete and has positive watched
        // and max values. Example: 30 of 120 gives a ratio of 0.25, shown as 25.
        if (module != null && module.status != "complete" && module.videoEvent != null) {
            val watchProgress = module.videoEvent!!.watchProgress
            val maxProgress = module.videoEvent!!.maxProgress
            if(watchProgress != null && maxProgress != null && watchProgress > 0){
                val progressRatio = watchProgress.toDouble() / maxProgress
                if(progressRatio > 0.0) {
                    videoLessonItemViewType.watchProgress = (progressRatio * 100).toInt()
                }

            }

        }
        // Pending videos take the next order number and go into the items field. Seen ones count
        // as done.
        if(!isSeen){
            bundle.order = orderCounter
            orderCounter += 1
            bundle.isEntityAttempted = false
            videoLessonItemViewType.selvoLiaModuleBundle = bundle
            items.add(videoLessonItemViewType)

        } else  {
            remainingModuleCount -= 1
            bundle.isEntityAttempted = true
            videoLessonItemViewType.selvoLiaModuleBundle = bundle
        }
        return videoLessonItemViewType
    }

    /**
     * Builds a practice row. The attempted state comes from the click tag: an analysis tag means
     * attempted, which lowers remainingModuleCount and shows the mini analysis. Any other tag
     * means pending, which takes an order number and is appended to the items field. The attempted
     * branch also updates isPremiumModule. A practice module with no questions added may be marked
     * coming soon.
     */
    private fun createPracticeItem(
        type: Entity,
        productId: String?,
        productName: String?,
        pos: Int,
        isLast: Boolean,
        module: ProgressModule?,
        hasProgress: Boolean,
        lessonId: String?,
        entityId: String?,
        autoStartData: LessonAutoStartData?,
        isTargetedDeepLink: Boolean,
    ): PracticeModuleItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name
        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val practiceModuleItemViewType = PracticeModuleItemViewType()
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                practiceModuleItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                practiceModuleItemViewType.shouldShowResumeText = true
            }

            if (autoStartData.shouldWaitForAnalysisCompletion && isTargetedDeepLink) {
                practiceModuleItemViewType.shouldWaitInAnimation = true
            }
        }

        practiceModuleItemViewType.lessonId = entityId ?: ""
        practiceModuleItemViewType.title = name
        practiceModuleItemViewType.id = type.id
        practiceModuleItemViewType.entityPos = pos
        practiceModuleItemViewType.qCount = type.qCount
        practiceModuleItemViewType.type = "Practice"
        practiceModuleItemViewType.metaData = CourseItemFormatter.getPracticeMetaData(
            resources,
            toPurchasedEntity(type),
            type.qsAdded ?: 0
        )

        // Here the stage default comes before the CTA, so getPracticeCta sees "freeze" for an
        // empty stage.
        if (type.stage.isNullOrEmpty()) {
            type.stage = "freeze"
        }
        practiceModuleItemViewType.cta = type.curTime?.let {
            CourseItemFormatter.getPracticeCta(
                true,
                resources,
                module,
                it,
                type.availableFrom,
                type.stage,
                type.qCount,
                type.isPrelaunch ?: false
            )
        }
        // The click tag is null without curTime, and the !! below then throws. Both callers set
        // curTime from the response before building.
        val clickTag = if (type.curTime != null) {
            CourseItemFormatter.getPracticeClickTag(
                false,
                module
            )
        } else {
            null
        }
        practiceModuleItemViewType.isNonLiveLesson = isNonLiveLesson

        val bundle = SelvoLiaModuleBundle()
        bundle.courseId = productId
        bundle.moduleId = type.id
        if (type.curTime != null) {
            if (!CourseItemFormatter.isPracticeAvailable(
                            type.curTime!!,
                            type.availableFrom,
                            type.isPrelaunch ?: false
                )
            ) {
                bundle.isActive = false
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.courseName = productName
        bundle.clickTag = clickTag!!
        bundle.isLastEntity = isLast
        // Only the analysis click tag counts as attempted; the comparison ignores case.
        if(clickTag.equals(
                        CourseItemFormatter.getPracticeAnalysisClickTag(),
                        ignoreCase = true
            )) {

            // attempted
            remainingModuleCount -= 1
            practiceModuleItemViewType.isAttempted = true
            practiceModuleItemViewType.isSeen = true

            // add the mini analysis data
            practiceModuleItemViewType.miniAnalysis = type.miniAnalysis
            bundle.isEntityAttempted = true
            // With a lessonId, this sets isPremiumModule true for the requested module reached by
            // a targeted deep link, and false for any other attempted one.
            if(lessonId != null) {
                if(type.id.equals(lessonId, ignoreCase = true) && isTargetedDeepLink) {
                    bundle.isPremium = true
                    isPremiumModule = true
                } else {
                    isPremiumModule = false
                }
            }
            practiceModuleItemViewType.selvoLiaModuleBundle = bundle
        } else {
            // not attempted
            practiceModuleItemViewType.isAttempted = false
            practiceModuleItemViewType.isSeen = false
            bundle.order = orderCounter
            orderCounter += 1
            bundle.isEntityAttempted = false
            practiceModuleItemViewType.selvoLiaModuleBundle = bundle
            items.add(practiceModuleItemViewType)
        }
        // set coming soon
        if (type.qsAdded != null && type.qsAdded != 0) {
            return practiceModuleItemViewType
        }
        if (CourseItemFormatter.isUpcoming(
                        type.curTime ?: "",
                        type.availableFrom
            )) {

            bundle.isComingSoon = true
        }

        return practiceModuleItemViewType
    }

    /**
     * Builds a coding-problem row. The seen state from the module's progress decides whether it
     * counts as done or takes an order number and goes into the items field. The bundle gets the
     * demo flag, and the CTA is computed after the stage default.
     */
    private fun createCodingItem(
        type: Entity,
        productId: String?,
        productName: String?,
        pos: Int,
        isLast: Boolean,
        module: ProgressModule?,
        hasProgress: Boolean,
        lessonId: String?,
        entityId: String?,
        autoStartData: LessonAutoStartData?,
        isAnalysisCompleted: Boolean
    ):CodingDataItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name

        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val codingItemViewType = CodingDataItemViewType()
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                codingItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                codingItemViewType.shouldShowResumeText = true
            }

            // isAnalysisCompleted carries the targeted-deep-link flag from createItemForType.
            if (autoStartData.shouldWaitForAnalysisCompletion && isAnalysisCompleted  ) {
                codingItemViewType.shouldWaitInAnimation = true
            }
        }


        codingItemViewType.title = name
        codingItemViewType.id = type.id
        codingItemViewType.entityPos = pos
        codingItemViewType.lessonId = entityId ?: ""
        codingItemViewType.isNonLiveLesson = isNonLiveLesson
        codingItemViewType.type = "CodingProblem"

        val isSeen = CourseItemFormatter.isModuleSeen(module)

        val bundle = SelvoLiaModuleBundle()
        bundle.courseId = productId
        bundle.moduleId = type.id

        if (type.stage.isNullOrEmpty()) {
            type.stage = "freeze"
        }
        // A problem that is not yet available is inactive. Otherwise its activity follows whether
        // the lesson has started.
        if (type.curTime != null) {
            if (!CourseItemFormatter.isCodingProblemAvailable(
                            type.curTime!!,
                            type.availableFrom,
                            type.isPrelaunch ?: false
                )
            ) {
                bundle.isActive = false
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.courseName = productName
        bundle.clickTag = CourseItemFormatter.getCodingClickTag()
        bundle.isLastEntity = isLast
        bundle.isDemo = isDemoClass

        codingItemViewType.isSeen = isSeen
        if (!isSeen) {
            bundle.order = orderCounter
            orderCounter += 1
            bundle.isEntityAttempted = false
            codingItemViewType.selvoLiaModuleBundle = bundle
            items.add(codingItemViewType)
        }
        else {
            remainingModuleCount -= 1
            bundle.isEntityAttempted = true
            codingItemViewType.selvoLiaModuleBundle = bundle
        }

        // The CTA is computed after the stage default, so getEntityCta sees "freeze" for an empty
        // stage. There is no CTA without curTime.
        val cta  = type.curTime?.let {
            CourseItemFormatter.getEntityCta(true, resources, module, it,type.availableFrom,type,type.stage)
        }

        codingItemViewType.cta = cta

        return  codingItemViewType
    }

    /**
     * Builds a notes row in the same way as a coding row: the seen state decides done or pending,
     * the bundle gets the demo flag, and the CTA is computed after the "freeze" stage default.
     */
    private fun createNotesItem(
            type: Entity,
            productId: String?,
            productName: String?,
            pos: Int,
            isLast: Boolean,
            module: ProgressModule?,
            hasProgress: Boolean,
            lessonId: String?,
            entityId: String?,
            autoStartData: LessonAutoStartData?,
            isTargetedDeepLink: Boolean
    ): NotesItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name
        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val noteItemViewType = NotesItemViewType()
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                noteItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                noteItemViewType.shouldShowResumeText = true
            }

            if (autoStartData.shouldWaitForAnalysisCompletion && isTargetedDeepLink) {
                noteItemViewType.shouldWaitInAnimation = true
            }
        }


        noteItemViewType.title = name
        noteItemViewType.id = type.id
        noteItemViewType.entityPos = pos
        noteItemViewType.lessonId = entityId ?: ""
        noteItemViewType.isNonLiveLesson = isNonLiveLesson
        noteItemViewType.type = "Notes"

        val isSeen = CourseItemFormatter.isModuleSeen(module)

        val bundle = SelvoLiaModuleBundle()
        bundle.courseId = productId
        bundle.moduleId = type.id

        if (type.stage.isNullOrEmpty()) {
            type.stage = "freeze"
        }
        // Notes that are not yet available are inactive. Otherwise their activity follows whether
        // the lesson has started.
        if (type.curTime != null) {
            if (!CourseItemFormatter.isNotesAvailable(
                            type.curTime!!,
                            type.availableFrom,
                            type.isPrelaunch ?: false
                )
            ) {
                bundle.isActive = false
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.courseName = productName
        bundle.clickTag = CourseItemFormatter.getNotesClickTag()
        bundle.isLastEntity = isLast
        bundle.isDemo = isDemoClass

        noteItemViewType.isSeen = isSeen
        if (!isSeen) {
            bundle.order = orderCounter
            orderCounter += 1
            bundle.isEntityAttempted = false
            noteItemViewType.selvoLiaModuleBundle = bundle
            items.add(noteItemViewType)
        }
        else {
            remainingModuleCount -= 1
            bundle.isEntityAttempted = true
            noteItemViewType.selvoLiaModuleBundle = bundle
        }

        val cta  = type.curTime?.let {
            CourseItemFormatter.getEntityCta(true, resources, module, it,type.availableFrom,type,type.stage)
        }

        noteItemViewType.cta = cta

        return  noteItemViewType
    }

    /**
     * Builds a quiz row. The attempted state comes from the click tag, as for practice. The bundle
     * gets metadata, a paused flag, a second course id and a start or analysis click tag. A quiz
     * still upcoming is marked coming soon, unless it already has questions outside the
     * coming-soon stage.
     */
    private fun createQuizItem(
            type: Entity,
            productId: String?,
            productName: String?,
            pos: Int,
            isLast: Boolean,
            module: ProgressModule?,
            hasProgress: Boolean,
            lessonId: String?,
            entityId: String?,
            autoStartData: LessonAutoStartData?,
            isTargetedDeepLink: Boolean,
            isProductPremium : Boolean,
    ): QuizItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name
        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val quizItemViewType = QuizItemViewType()
        quizItemViewType.type = "Quiz"
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                quizItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                quizItemViewType.shouldShowResumeText = true
            }

            if (autoStartData.shouldWaitForAnalysisCompletion && isTargetedDeepLink) {
                quizItemViewType.shouldWaitInAnimation = true
            }
        }


        quizItemViewType.lessonId = entityId ?: ""
        // Marked premium from the product's isPremium flag, which the non-course path takes from
        // the last course load.
        quizItemViewType.isPremium = isProductPremium
        quizItemViewType.title = name
        quizItemViewType.id = type.id
        quizItemViewType.entityPos = pos
        val metaData = CourseItemFormatter.getQuizMetaData(
            resources,
            type.qCount.toString(),
            type.duration,
            null,
            type.qsAdded ?: 0
        )
        quizItemViewType.isNonLiveLesson = isNonLiveLesson
        quizItemViewType.metaData = metaData
        quizItemViewType.type = "Quiz"
        quizItemViewType.cta = type.curTime?.let {
            CourseItemFormatter.getQuizCta(
                true,
                resources,
                module,
                it,
                type.availableFrom,
                type.stage,
                type.isPrelaunch ?: false
            )
        }
        // The click tag is null without curTime. Kotlin's nullable equals then returns false
        // below, so such a quiz is treated as not attempted.
        val clickTag = type.curTime?.let {
            CourseItemFormatter.getQuizClickTag(
                false,
                module,
                it,
                type.availableFrom,
                type.isPrelaunch ?: false
            )
        }

        val bundle = SelvoLiaModuleBundle()
        bundle.metaData = metaData
        bundle.courseId = productId
        bundle.moduleId = type.id
        // The stage default comes after getQuizCta, which sees the original stage.
        // isLockedForStage below sees "draft".
        if (type.stage.isNullOrEmpty()) {
            type.stage = "draft"
        }
        if (type.curTime != null) {
            if (CourseItemFormatter.isLockedForStage(type.stage, type.availableFrom, type.curTime!!, type.isPrelaunch ?: false)) {
                bundle.isActive = false
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.courseName = productName
        bundle.isLastEntity = isLast

        // The !! needs a CTA, which exists only with curTime. A CTA equal to the resume-quiz text
        // marks the quiz as paused.
        if(quizItemViewType.cta!! == resources.getString(R.string.resume_quiz)) {
            bundle.wasPaused = true
        }

        // add second course ID, but only in case of quiz
        if (type.courses != null) {
            // Takes the id of the first listed course. That element and its id must be non-null
            // for the !!. A null or empty list falls back to the fixed id.
            if (type.courses!!.size > 0) {
                bundle.secondCourseId = type.courses?.get(0)?.id!!
            } else {
                bundle.secondCourseId = "557569e82a39650f6f395648"
            }
        } else {
            bundle.secondCourseId = "557569e82a39650f6f395648"
        }

        // Attempted quizzes get the analysis click tag and count as done. Others get the start
        // tag, the next order number, and a place in the items field.
        if (clickTag.equals(
                        CourseItemFormatter.getQuizAnalysisClickTag(),
                        ignoreCase = true
            )) {
            // attempted
            bundle.clickTag = CourseItemFormatter.getQuizAnalysisClickTag()
            remainingModuleCount -= 1
            quizItemViewType.isAttempted = true
            quizItemViewType.isSeen = true

            // add mini analysis data
            quizItemViewType.miniAnalysis = type.miniAnalysis

            quizItemViewType.qCount = type.qCount
            // set attempted premium status
            if(lessonId != null) {
                if(type.id.equals(lessonId, ignoreCase = true) && isTargetedDeepLink) {
                    bundle.isPremium = true
                    isPremiumModule = true
                } else {
                    isPremiumModule = false
                }
            }
            quizItemViewType.selvoLiaModuleBundle = bundle

            bundle.isEntityAttempted = true
        } else {
            Log.d("quiz repo", "not analysis")
            quizItemViewType.isAttempted = false
            quizItemViewType.isSeen = false
            bundle.clickTag = CourseItemFormatter.getQuizStartClickTag()
            bundle.order = orderCounter
            orderCounter += 1
            quizItemViewType.selvoLiaModuleBundle = bundle
            bundle.isEntityAttempted = false
            items.add(quizItemViewType)
        }


        // set coming soon
        if (CourseItemFormatter.isUpcoming(
                        type.curTime ?: "",
                        type.availableFrom)
        ) {
            if (type.qsAdded != null && type.qsAdded != 0 && type.stage != CourseItemFormatter.getComingSoonStage()) {
                return quizItemViewType
            }
            bundle.isComingSoon = true
        }

        return quizItemViewType
    }

    /**
     * Builds a test row. The attempted state comes from the click tag, as for a quiz. A test
     * locked for its stage is inactive and its CTA is replaced with the coming-soon text. An
     * upcoming test without questions, or in the coming-soon stage, is marked coming soon.
     */
    private fun createTestItem(
        type: Entity,
        productId: String?,
        productName: String?,
        pos: Int,
        isLast: Boolean,
        module: ProgressModule?,
        hasProgress: Boolean,
        lessonId: String?,
        entityId: String?,
        autoStartData: LessonAutoStartData?,
        isTargetedDeepLink: Boolean
    ): TestItemViewType {
        val name = if (!type.name.isNullOrEmpty()) {
            type.name
        } else if (!type.entityName.isNullOrEmpty()) {
            type.entityName
        } else {
            ""
        }

        val testViewItemViewType = TestItemViewType()
        if (autoStartData != null) {
            if (type.id == autoStartData.id) {
                testViewItemViewType.shouldStart = true
            }

            if (autoStartData.isResume) {
                testViewItemViewType.shouldShowResumeText = true
            }

            if (autoStartData.shouldWaitForAnalysisCompletion && isTargetedDeepLink) {
                testViewItemViewType.shouldWaitInAnimation = true
            }
        }



        testViewItemViewType.lessonId = entityId ?: ""
        testViewItemViewType.title = name
        testViewItemViewType.id = type.id
        testViewItemViewType.entityPos = pos
        testViewItemViewType.isNonLiveLesson = isNonLiveLesson
        testViewItemViewType.type = "Test"
        val metaData = CourseItemFormatter.getTestMetaData(
            resources,
            null,
            " ",
            type.maxM.toString(),
            type.duration,
            type.qCount.toString(),
            type.qsAdded ?: 0
        )
        testViewItemViewType.metaData = metaData

        // The stage default comes before getTestCta, so the CTA and the lock check both see
        // "draft" for an empty stage.
        if (type.stage.isNullOrEmpty()) {
            type.stage = "draft"
        }

        testViewItemViewType.cta = type.curTime?.let {
            CourseItemFormatter.getTestCta(
                true,
                resources,
                module,
                it,
                type.availableFrom,
                type.stage,
                type.isPrelaunch ?: false
            )
        }

        val clickTag = type.curTime?.let {
            CourseItemFormatter.getTestClickTag(
                false,
                module,
                it,
                type.availableFrom,
                type.isPrelaunch ?: false
            )
        }

        val bundle = SelvoLiaModuleBundle()
        bundle.courseId = productId
        bundle.moduleId = type.id
        if (type.curTime != null) {
            // This overrides the CTA computed just above, so a locked test always shows the
            // coming-soon text.
            if (CourseItemFormatter.isLockedForStage(type.stage, type.availableFrom, type.curTime!!, type.isPrelaunch ?: false)) {
                bundle.isActive = false
                testViewItemViewType.cta = resources.getString(R.string.coming_soon)
            } else {
                bundle.isActive = hasProgress
            }
        } else {
            bundle.isActive = hasProgress
        }
        bundle.moduleName = name
        bundle.courseName = productName
        bundle.isLastEntity = isLast

        // A null click tag (no curTime) compares unequal, so the test is treated as pending.
        if (clickTag.equals(
                        CourseItemFormatter.getTestAnalysisClickTag(),
                        ignoreCase = true
            )) {
            bundle.clickTag = CourseItemFormatter.getTestAnalysisClickTag()

            // attempted
            remainingModuleCount -= 1
            testViewItemViewType.isAttempted = true
            testViewItemViewType.miniAnalysis = type.miniAnalysis
            testViewItemViewType.isSeen = true
            testViewItemViewType.qCount = type.qCount
            bundle.isEntityAttempted = true
            // set attempted premium
            if(lessonId != null) {
                if(type.id.equals(lessonId, ignoreCase = true) && isTargetedDeepLink) {
                    bundle.isPremium = true
                    isPremiumModule = true
                } else {
                    isPremiumModule = false
                }
            }
            testViewItemViewType.selvoLiaModuleBundle = bundle
        } else {
            // not attempted
            testViewItemViewType.isAttempted = false
            bundle.clickTag = CourseItemFormatter.getTestStartClickTag()
            bundle.order = orderCounter
            testViewItemViewType.isSeen = false
            orderCounter += 1
            bundle.isEntityAttempted = false
            testViewItemViewType.selvoLiaModuleBundle = bundle

            // add to data set
            items.add(testViewItemViewType)
        }
        // The coming-soon rule is the same as for a quiz: upcoming and either without questions or
        // in the coming-soon stage.
        if (CourseItemFormatter.isUpcoming(
                        type.curTime ?: "",
                        type.availableFrom
            )) {
            if (type.qsAdded != null && type.qsAdded != 0 && type.stage != CourseItemFormatter.getComingSoonStage()) {
                return testViewItemViewType
            }
            bundle.isComingSoon = true
        }

        return testViewItemViewType
    }

    /**
     * Maps a view type number to a styled row. 0 is the start-now text, whose count is the size of
     * the items field at call time. 1 is the start or completed button. 2 is a centered title. 3
     * is the target header, with appendString and a 30 top margin. 4 is the banner card, with an
     * image and product id. 5 is the footer text. Any other number gives null.
     */
    fun createStyleableViewModel(
        viewType: Int,
        appendString: String = "",
        isLessonCompleted: Boolean = false,
        bannerImageSelling: String? = null,
        productId: String? = null
        ): StyleableViewModel? {
        return when (viewType) {
            0 -> {
                StyleableViewModel(
                    uiType = UiType.TEXT_VIEW,
                    headTitle = LessonUiStrings.getStartNowHeaderStyle(),
                    textStringId = LessonUiStrings.getStartNowTextStyle(),
                    textCount = items.size,
                )
            }
            1 -> {
                val cta = if (isLessonCompleted) LessonUiStrings.getCompletedButtonStyle() else LessonUiStrings.getStartButtonStyle()

                StyleableViewModel(
                    uiType = UiType.MATERIAL_BUTTON,
                    textStringId = cta,
                    gravity = Gravity.CENTER
                )
            }
            2 -> {
                StyleableViewModel(
                    uiType = UiType.TEXT_VIEW,
                    headTitle = LessonUiStrings.getDefaultHeaderStyle(),
                    textStringId = LessonUiStrings.getTitleTextStyle(),
                    gravity = Gravity.CENTER,
                )
            }
            3 -> {
                StyleableViewModel(
                    uiType = UiType.TEXT_VIEW,
                    headTitle= LessonUiStrings.getTargetHeaderStyle(),
                    textStringId = LessonUiStrings.getTargetTextStyle(),
                    marginLeft = appendString,
                    marginAttributes = PrintAttributes.Margins(0, 30, 0, 0),
                    testBooldLine = true
                )
            }
            4 -> {
                StyleableViewModel(
                    uiType = UiType.CARD_VIEW,
                    textStringId = LessonUiStrings.getBannerCardStyle(),
                    gravity = Gravity.CENTER,
                    dataString = bannerImageSelling,
                    productIdData = productId
                )
            }
            5 -> {
                StyleableViewModel(
                    uiType = UiType.TEXT_VIEW,
                    headTitle = LessonUiStrings.getDefaultHeaderStyle(),
                    textStringId = LessonUiStrings.getFooterTextStyle(),
                    marginAttributes = PrintAttributes.Margins(0, 30, 0, 0)
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Adds the target header when the product's first target has a non-blank title. It then adds
     * the banner card when the classInfo image is non-blank. Either may be missing, so the list
     * can gain zero, one or two rows.
     */
    private fun addCourseHeaders(product: Product?, list: MutableList<Any>) {
        val bannerImage = product?.classInfo?.velviRaImage ?: ""
        val targetName = product?.targets?.getOrNull(0)?.title ?: ""

        if (targetName.isNotEmpty() && !targetName.isBlank()) {
            val courseHeader = createStyleableViewModel(
                viewType = 3,
                appendString = targetName
            )
            if (courseHeader != null) {
                list.add(courseHeader)
            }
        }

        if (!bannerImage.isBlank()) {
            val courseHeader = createStyleableViewModel(
                viewType = 4,
                bannerImageSelling = bannerImage,
                productId = product?.id
            )
            if (courseHeader != null) {
                list.add(courseHeader)
            }
        }
    }

    /**
     * Searches every section for a module matching moduleId (ignoring case) whose status is
     * "complete". The result is the sticky field, so an earlier hit still returns true. The break
     * ends only the current section's loop. productId is not read.
     */
    private fun checkModuleCompletedInSections(
        response: SelvoLiaScheduleProgressResponse,
        productId: String?,
        moduleId: String?
    ): Boolean {
        val classes = response.data.classes
        if (classes.sections != null) {
            for (section in classes.sections!!) {
                if (section.modules != null) {
                    for (module in section.modules!!) {
                        if (module.id.equals(moduleId, ignoreCase = true) && module.status != null) {
                            if (module.status!!.equals("complete", ignoreCase = true)) {
                                hasCompletedModule = true
                                break
                            }
                        }
                    }
                }
            }
        }
        return hasCompletedModule
    }

    /**
     * Fetches class progress on ioDispatcher and checks whether the given lesson appears as
     * complete in any section.
     */
    suspend fun getClassProgress(productId: String?, token: String?, lessonIdForMaster: String?): Boolean {
        return withContext(ioDispatcher) {
            val classProgressDeferred = async { progressRepository.getClassProgress(productId, token) }
            checkModuleCompletedInSections(classProgressDeferred.await(), productId = productId, moduleId = lessonIdForMaster)
        }
    }

    fun getSubRepository(): LessonsMasterclassPopUpRepo = subRepository.value

    /**
     * Returns the field list itself, so changes made by the caller and later appends made here are
     * seen on both sides.
     */
    fun getItems():MutableList<Any>{
        return items
    }

    fun getItemCount():Int{
     return items.size
    }

    /**
     * Extends the items field with a completion or start-now row and promotion rows. A goalSubs
     * series uses ObreDex items unless AppPreferences says to skip that pitch. A skill series uses
     * skill items. Any other series fetches the pitched product and later adds its headers. The
     * first pitch id and the first servesFrom value decide the branch.
     */
    suspend fun getIncompletedEntitiesWithPromotion(
        hasProgress: Boolean,
        entityId: String?,
        productToken: String?
    ): MutableList<Any> {
        return withContext(ioDispatcher) {

            // A failed or null series leaves pitchCid and servesFrom null, which takes the product
            // branch with an empty pitch id.
            val series = safeAsync {
                lessonsService.getSeriesDetails(entityId)
            }.await()

            val masterclassSeries = series?.details?.masterclassSeries
            val pitchCid = masterclassSeries?.marketingDetails?.pitchCids?.getOrNull(0)
            val getServesFrom = masterclassSeries?.properties?.servesFrom?.getOrNull(0)
            // A missing servesFrom becomes an empty string, which falls through to the product
            // promotion branch.
            var getServesFromString = getServesFrom?.toString() ?: ""
            val courseList: MutableList<Any> = ArrayList()
            val proItems: List<Any>
            var coursesPromotionData: ProductResponseModel? = null

            when(getServesFromString) {
                "goalSubs" -> {
                    proItems = if (AppPreferences.shouldSkipGoalPromotion(pitchCid)) {
                        ArrayList<Any>()
                    } else {
                        getSubRepository().getObreDexResponse(pitchCid ?: "")
                    }
                }
                "skill" -> {
                    proItems = getSubRepository().getSkillResponse(pitchCid ?: "")
                }
                else -> {
                    // proItems stays empty on this branch. The product's target and banner headers
                    // are added later from coursesPromotionData instead.
                    val coursesPromotionDataDeferred = promotionDataApi(pitchCid ?: "")
                    proItems = courseList
                    coursesPromotionData = coursesPromotionDataDeferred.await()
                }
            }

            // if servesFrom is missing in the series, take it from the product
            if (getServesFromString.isNullOrEmpty()) {
                // When the product also lacks servesFrom, toString on null gives the text "null".
                // That value still matches neither subscription case, so the headers branch runs.
                getServesFromString = coursesPromotionData?.data?.product?.servesFrom?.getOrNull(0).toString()
            }
            buildProgressItems(hasProgress, getServesFromString, coursesPromotionData?.data?.product, proItems)

        }
    }

    /**
     * Adds to the items field and returns it. A started lesson gets the completed-lesson card at
     * the end. Otherwise the start-now row is inserted at index 0, counting the rows already
     * there. Subscription rows are then appended for goalSubs and skill, and product headers for
     * anything else.
     */
    private fun buildProgressItems(
        hasProgress: Boolean,
        getServesFrom: String,
        coursesPromotionModel: Product?,
        courseSubs: List<Any>
    ) : MutableList<Any> {

        // add lesson completion status view item
        if (hasProgress) {
            items.add(
                LessonCompleted(
                    R.drawable.ic_masterclass_lesson_completed,
                    resources.getString(R.string.keep_up_the_good_work),
                    resources.getString(R.string.you_have_completed_all_the_module)
                )
            )
        }
        // otherwise add the start now view item at the top
        else {
            val startNow = createStyleableViewModel(
                viewType = 0,
                isLessonCompleted = hasProgress
            )

            if (startNow != null) {
                // Inserted at the top, so it sits above the pending modules the item builders
                // appended earlier.
                items.add(0, startNow)
            }
        }

        when (getServesFrom) {
            "skill", "goalSubs" -> {
                items.addAll(courseSubs)
            }
            else -> {
                addCourseHeaders(coursesPromotionModel, items)
            }
        }
        return items
    }

    /**
     * Passes the module update straight to the module repository and returns its Rx Single
     * unchanged.
     */
    fun observeModuleUpdate(productId  : String,studentId : String,status : String,moduleId : String): Single<ModuleUpdate> = moduleUpdateRepository.observeModuleCompletion(productId,studentId,status,moduleId)

    /**
     * Builds the header components from the lesson status. It also sets startTime, and for one
     * status isNonLiveLesson, which the live-status and item code read later. Without curTime or
     * modules, the heading stays empty and startTime is left unchanged. The bookmark uses the
     * entity's own saved flag, or else the isSaved argument.
     */
    private fun buildLessonUiComponents(entity:Entity?, masterclassLesson: Lesson? = null, isSaved: Boolean? = false) : LessonUiComponents {

        var headingText = if (false) entity?.name else ""
        var remainingText = ""
        var isLive = false
        var shouldShowWatchAgain = false

        // basic details for course header
        val bookMarkEnabledUrl = masterclassLesson?.properties?.iconUrl ?: ""
        val isBookMarked = entity?.isSaved ?: isSaved

        // basic details for dynamic view
        if(entity?.curTime != null && entity.modules != null) {
            val lessonStatusResult = LessonStatusUtils.getLessonStatus(
                    entity.isLive,
                    entity.startTime,
                    entity.availableFrom,
                    entity.endTime,
                    entity.curTime
            )

            headingText = if (!entity.name.isNullOrEmpty()) {
                entity.name
            } else if (!entity.entityName.isNullOrEmpty()) {
                entity.entityName
            } else {
                ""
            }

            // IS_LIVE and WILL_BE_LIVE both mark the lesson live and use the status start time.
            // WAS_LIVE shows the end date and watch-again. NON_LIVE_LESSON takes the entity's own
            // start time. NON_LIVE_NOT_AVAILABLE_LESSON also sets the non-live flag. Any other
            // status changes nothing.
            when (lessonStatusResult.status) {
                "IS_LIVE" -> {
                    startTime = lessonStatusResult.startTime
                    isLive = true
                }
                "WAS_LIVE" -> {
                    remainingText = AppUtils.formatDate(AppUtils.parseDate(lessonStatusResult.endTime))
                    // The end time is split by character position: 0–4 is the year, 5–7 the month
                    // and 8–10 the day. It must be at least 10 characters in that layout, or
                    // substring throws. A same-day end shows the "today" text instead of the date.
                    val dateStr = lessonStatusResult.endTime.substring(8, 10)
                    val monthStr = lessonStatusResult.endTime.substring(5, 7)
                    val yearStr = lessonStatusResult.endTime.substring(0, 4)
                    if (DateFormatting.isToday(dateStr, monthStr, yearStr)) {
                        remainingText = resources.getString(R.string.today)
                    }
                    startTime = lessonStatusResult.endTime
                    shouldShowWatchAgain = true
                }
                "WILL_BE_LIVE" -> {
                    startTime = lessonStatusResult.startTime
                    isLive = true
                }
                "NON_LIVE_LESSON" -> {
                    startTime = entity.startTime
                }
                "NON_LIVE_NOT_AVAILABLE_LESSON" -> {
                    isNonLiveLesson  = true
                    startTime = lessonStatusResult.startTime
                }
            }
        }

        return LessonUiComponents(
            headingText,
            null,
            isLive,
            shouldShowWatchAgain,
            remainingText,
            null,
            bookMarkEnabledUrl,
            null,
            isBookMarked
        )
    }
    /**
     * Empty placeholder values used to fill the synthesized Entity's required fields.
     */
    private fun emptyDrmInfo() = DrmInfo(
        drmKey = "",
        widevineKey = ""
    )
    private fun defaultAspectRatio() = AspectRatio(0, 0)

    private fun emptyMiniAnalysis() = MiniAnalysis(
        accuracy = "",
        positiveMarks = "",
        negativeMarks = "",
        totalAccuracy = "",
        accuracyColor = "",
        correct = "",
        incorrect = "",
        score = "",
        scoreMassage = "",
        scoreTextColor = "",
        skipped = ""
    )

    private fun emptyLearningType() = LearningType(
        id = "",
        name = ""
    )

    /**
     * Builds an Entity for a lesson outside a course. It takes the id, names, times, availability,
     * duration, stage ("draft" when missing), live flag and modules from the lesson data, plus the
     * given curTime, and fills every other field with a fixed default. It always returns an
     * Entity, even when data is null.
     */
    private fun buildEntityFromNonCourse(data: Data?, curTime: String?): Entity? {

        val miniAnalysis = emptyMiniAnalysis()
        val learningType = emptyLearningType()
        val aspectRatio = defaultAspectRatio()
        val availableFrom = data?.lesson?.properties?.availFrom ?: ""
        val duration = data?.lesson?.properties?.duration ?: 0L
        val name = data?.lesson?.properties?.name ?: ""
        // name and entityName both come from the lesson's property name, so the name fallbacks
        // elsewhere yield the same value.
        val entityName = data?.lesson?.properties?.name ?: ""
        val lessonStartTime = data?.lesson?.properties?.startTime ?: ""
        val id = data?.lesson?.id ?: ""
        val stage = data?.lesson?.stage ?: "draft"
        val drmInfo = emptyDrmInfo()
        val availTill = data?.lesson?.properties?.availTill ?: ""
        val endTime = data?.lesson?.properties?.endTime ?: ""
        val modules = data?.lesson?.modules
        // The lesson's modules are passed twice, as modules and again in this second list slot.
        val versions = data?.lesson?.modules
        val isLive = data?.lesson?.properties?.isLive ?: false

        return Entity(
            false,
            true,
            "",
            miniAnalysis,
            null,
            learningType,
            aspectRatio,
            "Lesson",
            "",
            availableFrom,
            "",
            null,
            duration,
            0,
            name,
            entityName,
            false,
            lessonStartTime,
            0,
            id,
            0,
            null,
            null,
            null,
            false,
            false,
            0,
            0,
            false,
            "",
            "",
            stage,
            drmInfo,
            availTill,
            false,
            endTime,
            false,
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            false,
            false,
            null,
            modules,
            versions,
            null,
            curTime,
            isLive = isLive,
            progress = null
        )
    }

    /** The product a lesson pitches (its promotion), by the pitch's product id: the product's details. */
    suspend fun getProductDetails(pitchId: String): ProductResponseModel =
        CourseRequestBuilder().getProductDetails(pitchId, "")

    /**
     * A lesson outside a course (one of a masterclass series or another parent), by its module id,
     * under its parent: fetched and built as getLessonDetailsForNonCourseEntities builds a lesson
     * opened by its slug, with the parent id and type in place of the faculty and category. The
     * enrolment, live and expiry flags don't change the request.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getNonCourseLessonDetails(
        moduleId: String,
        entityId: String?,
        isEnrolled: Boolean,
        isLiveClass: Boolean,
        parentId: String,
        parentType: String,
        isExpired: Boolean
    ): LessonResponse {
        // The module id is sent in both slug slots, with the parent type and parent id in the
        // category and faculty slots. A 400 reply here triggers no activity post.
        val response = lessonsService.getCheckForNonCourseEntities(moduleId, moduleId, parentType, parentId)
        return withContext(ioDispatcher) {
            // The parent id and type fill the courseId and className slots. With deep-link and
            // notification flags off, there is no auto-start or wait animation, and entityId is
            // passed only as the requested lesson id.
            getNonCourseLessonDetailsResponse(
                moduleId,
                response.body(),
                GetLessonProgress(),
                entityId,
                null,
                false,
                false,
                parentId,
                parentType,
                false
            )
        }
    }
}
