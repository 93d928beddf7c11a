/*
 * Loads everything a video or live-class screen needs for one entity and merges it into a single
 * CourseModuleDetailsData. It has two entry points: one for course entities and one for
 * masterclass activities. Each starts the entity, watch-progress, user-pass and feedback requests
 * as coroutines on ioDispatcher, awaits them, and passes the results through assembleResponse to
 * buildResponse. buildResponse writes promotion, next-activity and access fields onto the fetched
 * response, and updateEntityTimes derives the countdown, release and live flags. A shared list
 * collects instructor, description and rating items, which are then copied onto the entity, while
 * other helpers poll live-stream status, build PDF note rows, forward module-update calls and read
 * or write AppPreferences values.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.liveVideoStreamPolling.LiveStreamPollingResponseData
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.BaseRepo
import app.goalstate.AppPreferences
import app.network.api.ClassService as CourseService
import app.network.api.MasterclassApi2
import app.network.api.NonCourseEntityService
import io.reactivex.Single
import util.TimeUtils
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * All collaborating repositories are created when this repo is constructed, and the service fields
 * are built with retrofit.create, so one instance serves every request made through it.
 */
class CourseVideoRepo : BaseRepo() {
    private val studentPassRepo = StudentRepository()
    private val moduleUpdateRepo = IxbeVexModulesRepository()
    private val courseRepo = ProductsRepo()
    private val feedbackRepo = QuestionStore()
    private val watchProgressRepo = ClassProgressRepo()
    private val courseService: CourseService = retrofit.create(CourseService::class.java)

    init {
        TestSeriesRepo()
    }

    private val m3u8Repo = LiveVideoRepo()
    private val lessonNextActivityService =
        retrofit.create(NonCourseEntityService::class.java)

    // masterclass
    private val masterclassService: MasterclassApi2? =
        retrofit.create(MasterclassApi2::class.java)

    private val masterclassCourseService = VelviRaRepository()

    // UI components shown below the entity (instructors, description, rating)
    private val entityUiComponents = ArrayList<Any>()

    /**
     * Runs the entity, watch-progress, pass and feedback requests at the same time inside one
     * withContext block, so it waits about as long as the slowest one. If any of them throws, the
     * exception leaves withContext and the other children are cancelled. sameLesson is passed as
     * false, so no access override, placeholder class info or next activity is applied.
     */
    suspend fun getEntityDetails(
        productId: String?,
        entityId: String?,
        courseId: String?,
        moduleId: String?
    ): CourseModuleDetailsData = withContext(ioDispatcher) {
        val entityResponse = async {
            getCourseRepo().getCourseEntitySpecificResponse(
                productId.orEmpty(),
                entityId,
                courseId.orEmpty(), moduleId.orEmpty()
            )
        }
        val watchProgress = async {
            watchProgressRepo.getWatchProgress(
                productId, entityId, null, false
            )
        }

        val studentPass = async { studentPassRepo.fetchUserPassDetails() }
        val feedbackResponse = async {
            feedbackRepo.getFeedback(
                FeedbackRequestParams(entityId.orEmpty(), "entities","Video","Video")
            )
        }
        // The order of these awaits does not affect the result, because all four requests are
        // already running and each await only suspends until its own value is ready.
        val courseModuleResponse = entityResponse.await()
        val feedBacksResponse = feedbackResponse.await()
        val userPass = studentPass.await()

        val currentTime = watchProgress.await()
        return@withContext assembleResponse(
            courseModuleResponse,
            null,
            feedBacksResponse,
            productId,
            entityId,
            userPass,
            currentTime,
            false,
            null,
            null,
        ).data
    }

    /**
     * Masterclass variant: enrols the user in the activity first, then also loads the
     * promotion details, the promoted course and the lesson's next activity.
     */
    suspend fun getEntityDetailsForMC(
        productId: String?,
        entityId: String?,
        courseId: String?,
        moduleId: String?,
        lessonId: String?,
        enrolled: Boolean,
        purchased: Boolean,
        attended: Boolean
    ): CourseModuleDetailsData = withContext(ioDispatcher) {
        //mc Enroll
        val enrolledReqModel = EnrolledReqModel(true, false, true)
        // Enrolment finishes before any other request starts. Any exception it throws is
        // discarded, and a null masterclassService skips the call, so loading continues either
        // way.
        try {
            masterclassService?.enrollMasterclassActivity(
                entityId.orEmpty(),
                enrolledReqModel
            )
        } catch (e: Exception) {
        }

        val entityResponse = async {
            getCourseRepo().getCourseEntitySpecificResponseForNonCourse(
                productId,
                "",
                lessonId,
                entityId,
                courseId
            )
        }

        val courseModuleResponse = entityResponse.await()

        // The promotion lookup uses the id from the fetched entity rather than the entityId
        // argument, which is why the entity response has to be awaited first.
        val id = courseModuleResponse.data.entity.id
        val promotionDetailsResponse =
            async {
                // A failed promotion request gives null. buildResponse then leaves the masterclass
                // promo fields as they came, and isAlnoLia returns false.
                try {
                    masterclassService?.getMasterclassPromotionDetails(
                        id,
                        purchased
                    )
                } catch (e: Exception) {
                    null
                }
            }

        // The promotion is awaited before the other requests start, because isAlnoLia
        // needs it to decide whether to fetch the course.
        val promotionDetails = promotionDetailsResponse.await()

        // From here on, watch progress, pass, feedback and next activity run concurrently. The
        // next-activity request has no try around it, so an exception from it ends the whole call.
        val watchProgress =
            async {
                watchProgressRepo.getWatchProgress(
                    entityId, productId, lessonId, true
                )
            }
        val studentPass = async { studentPassRepo.fetchUserPassDetails() }
        val feedbackResponse = async {
            feedbackRepo.getFeedback(
                FeedbackRequestParams(entityId.orEmpty(), "entities","Video","Video")
            )
        }
        val lessonNextActivity =
            async { lessonNextActivityService.getLessonNextActivity(lessonId, courseId, productId, entityId) }

        // When isAlnoLia is true, no course is loaded and courseResponse stays null. Otherwise the
        // first product's id is used: a null id makes the async return null, and an empty products
        // list makes get(0) throw, which the catch turns into null. This async is awaited at once,
        // so the course fetch ends before feedback and pass are awaited.
        val courseResponse = if (isAlnoLia(promotionDetails)) {
            null
        } else {
            async {
                try {
                    masterclassCourseService.getCourseResponse(
                        promotionDetails?.data?.products?.get(0)?.id
                            ?: return@async null,
                        getEnrollmentProjection()
                    )
                } catch (e: java.lang.Exception) {
                    null
                }
            }.await()
        }
        val feedBacksResponse = feedbackResponse.await()
        val userPass = studentPass.await()

        val currentTime = watchProgress.await()
        // sameLesson is true on this path, so buildResponse grants access, sets the next activity
        // and forces enrollmentOver to false.
        return@withContext assembleResponse(
            courseModuleResponse, promotionDetails,
            feedBacksResponse, productId, entityId,
            userPass, currentTime, true,
            lessonNextActivity.await(),
            courseResponse
        ).data
    }

    fun getModuleUpdateRepo(): IxbeVexModulesRepository {
        return moduleUpdateRepo
    }

    /**
     * A null entityId is sent as an empty string, and a null result from the live repo comes back
     * as an empty string.
     */
    suspend fun fetchM3u8(entityId: String?): String =
        getM3u8Repo().getLiveVideoCurrentTime(entityId.orEmpty()).orEmpty()

    fun getM3u8Repo(): LiveVideoRepo = m3u8Repo

    suspend fun getOnlyM3u8FromNonClassEntityAPI(
        entityId: String?,
        lessonId: String?,
        moduleId: String?,
        courseId: String?,
        subjectId: String?
    ): Entity? {
        // Runs the non-course entity lookup on ioDispatcher and keeps only the entity.
        // pollForLiveStreamUrl reads m3u8 and chatRoomId from it.
        val response = withContext(ioDispatcher) {
            getCourseRepo().getCourseEntitySpecificResponseForNonCourse(
                entityId,
                courseId.orEmpty(),
                subjectId,
                lessonId,
                moduleId
            )
        }
        return response.data.entity
    }

    fun getCourseRepo(): ProductsRepo {
        return courseRepo
    }

    // projection sent with the masterclass promoted course request
    fun getEnrollmentProjection(): String {
        // A fixed JSON string that getEntityDetailsForMC passes unchanged as the second argument
        // of getCourseResponse.
        return "{\"hasEnrolled\":1,\"hasPurchased\":1,\"hasUnEnrolled\":1,\"product\":{\"_id\":1,\"title\":1,\"titles\":1,\"goalId\":1,\"servesFrom\":1,\"purchaseInfo\":1,\"isSkillCourse\":1}}"
    }

    fun getCourseService(): CourseService {
        return courseService
    }

    /**
     * These screenshot-tooltip accessors read and write AppPreferences directly, and the repo
     * keeps no copy of the values.
     */
    fun setSettingInt(it: Int) {
        AppPreferences.setScreenshotTooltipCount(it)
    }

    fun getSettingInt(): Int {
        return AppPreferences.getScreenshotTooltipCount()
    }

    fun setSettingBoolean(it: Boolean) {
        AppPreferences.setScreenshotTooltip(it)
    }

    fun getSettingBoolean(): Boolean? {
        return AppPreferences.getScreenshotTooltip()
    }

    fun setPhonePermissionStatus(it: Boolean) {
        AppPreferences.setPhonePermissionStatus(it)
    }

    /**
     * True only when the first product's type is exactly "goalSubs", compared case-sensitively. In
     * that case getEntityDetailsForMC skips loading the promoted course.
     */
    fun isAlnoLia(promotionDetails: MasterclassPromotionDetails?): Boolean {
        // This is false when there is no promotion, no data or no products, including an empty
        // products list.
        return promotionDetails?.data?.products?.firstOrNull()?.type == "goalSubs"
    }

    /**
     * Passes its arguments straight to moduleUpdateRepo. observeModuleCompletion below does the
     * same, but it returns an RxJava Single that the caller subscribes to instead of suspending.
     */
    suspend fun fetchModuleUpdate(
        moduleId: String?,
        courseId: String?,
        moduleCompletionStatus: String?,
        moduleTitle: String?,
        subjectId: String?
    ): ModuleUpdate {
        return getModuleUpdateRepo().getModuleUpdate(
            moduleId,
            courseId,
            moduleCompletionStatus,
            moduleTitle,
            subjectId
        )
    }

    fun observeModuleCompletion(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String
    ): Single<ModuleUpdate> {
        return moduleUpdateRepo.observeModuleCompletion(
            productId,
            studentId,
            status,
            moduleId
        )
    }

    /**
     * A source counts as playable when m3u8 is non-empty, or when isDRMVod is true and the DRM
     * manifestUrl is non-empty. Example: empty m3u8 with isDRMVod true and an empty manifestUrl
     * gives false, and the same with a manifestUrl set gives true. A null isDRMVod counts as not
     * DRM.
     */
    fun hasPlayableSource(entity: Entity): Boolean {

        return if (entity.m3u8.isNullOrEmpty() &&
            (entity.isDRMVod != true ||
                    entity.drmVodObject?.manifestUrl.isNullOrEmpty())
        ) {
            false
        } else {
            true
        }
    }

    /**
     * This method is used to poll the given url to check if a live stream is running
     */
    suspend fun pollForLiveStreamUrl(
        liveId: String?,
        streamId: String?,
        courseId: String?,
        subjectId: String?,
        lessonId: String?,
        moduleId: String?,
    ): LiveStreamPollingResponseData? {

        // Stream status is fetched by streamId alone, and the other ids are used only if the
        // stream turns out to be live.
        val videoStatus = withContext(ioDispatcher) {
            getCourseService().getLiveStreamPolling(streamId).data
        }

        // A null status, or one whose isLiveCurrently is false or null, is returned as it is,
        // without the entity lookup.
        if (videoStatus?.isLiveCurrently != true) {
            return videoStatus
        }

        // streamId goes into the entityId position of the lookup.
        val response = withContext(ioDispatcher) {
            getOnlyM3u8FromNonClassEntityAPI(
                streamId, lessonId,
                moduleId,
                courseId,
                subjectId
            )
        }
        // A missing entity or field leaves m3u8 and chatRoomId as empty strings rather than null.
        videoStatus.m3u8 = response?.m3u8 ?: ""
        videoStatus.isLiveCurrently = true
        videoStatus.chatRoomId = response?.chatRoomId ?: ""
        return videoStatus
    }

    /**
     * Passes its arguments unchanged to buildResponse. The returned object is the same
     * entityDetails instance, changed in place.
     */
    private fun assembleResponse(
        entityDetails: CourseModuleResponse,
        promotionDetailsResponse: MasterclassPromotionDetails?,
        feedBacksResponse: Feedbacks,
        productId: String?,
        entityId: String?,
        userPassDetails: UserPassDetailsData,
        watchProgress: Long,
        sameLesson: Boolean,
        nextActivity: OnGetNextModuleDetails?,
        courseResponse: CourseResponse?,
        ): CourseModuleResponse {
        return buildResponse(
            entityDetails, promotionDetailsResponse,
            feedBacksResponse, productId, entityId,
            userPassDetails, watchProgress,
            sameLesson, nextActivity, courseResponse
        )
    }

    private fun buildResponse(
        entityDetails: CourseModuleResponse,
        promotionDetailsResponse: MasterclassPromotionDetails?,
        feedBacksResponse: Feedbacks,
        productId: String?,
        entityId: String?,
        userPass: UserPassDetailsData,
        watchProgress: Long,
        sameLesson: Boolean,
        nextActivityResponse: OnGetNextModuleDetails?,
        courseResponse: CourseResponse?
    ): CourseModuleResponse {
        // A null course response leaves courseResponse as it came from the entity request.
        courseResponse?.let {
            entityDetails.data.courseResponse = it
        }
        // The next activity is copied only when sameLesson is true, which is the masterclass path,
        // and it is then marked sameLesson.
        nextActivityResponse?.let {
            if (sameLesson) {
                entityDetails.data.nextActivity = it.data.activity.nextActivity
                entityDetails.data.nextActivity!!.sameLesson = true
            }
        }
        // sameLesson turns access on and supplies a placeholder BasicClassInfo when the server
        // sent none. This gives updateEntityTimes an object on which to set enrollmentOver to
        // false.
        if (sameLesson) {
            entityDetails.data.entity.hasAccess = true
            if (entityDetails.data.basicClassInfo == null) {
                entityDetails.data.basicClassInfo = BasicClassInfo(
                    startAt = 0,
                    isModularCourse = true,
                    classType = ClassType("", "", "", "")
                )
            }
        }
        // The promo id and name come from the first product only. An empty list leaves both null,
        // while the type is still read from data.
        if (promotionDetailsResponse != null) {
            entityDetails.data.masterclassPromoCourseId =
                promotionDetailsResponse.data?.products?.firstOrNull()?.id
            entityDetails.data.masterclassPromoCourseName =
                promotionDetailsResponse.data?.products?.firstOrNull()?.title
            entityDetails.data.masterclassPromoCourseType = promotionDetailsResponse.data?.type
        }

        // This must run after the placeholder BasicClassInfo is created above. Otherwise a missing
        // class info would skip the enrollmentOver write.
        updateEntityTimes(entityDetails, userPass, watchProgress, sameLesson)

        // entityUiComponents is a single list held by the repo and reused across calls. It is
        // cleared and filled under a lock, and the entity below receives its own copy.
        synchronized(entityUiComponents) {
        entityUiComponents.clear()
        // Instructors and description are added only when both are non-null, so an instructor list
        // with a null description adds nothing. Items go in the order instructors, description,
        // then rating.
        entityDetails.data.entity.instructors.let {
            if (entityDetails.data.entity.description != null && it != null) {
                collectEntityUi(
                    it,
                    entityDetails.data.entity.description!!
                )
            }
        }

        // Prefers name, then entityName, and otherwise uses an empty string. Example: an empty
        // name with entityName "Intro" gives "Intro".
        val entityName =
            if (!entityDetails.data.entity.name.isNullOrEmpty()) entityDetails.data.entity.name
                ?: "" else if (!entityDetails.data.entity.entityName.isNullOrEmpty()) entityDetails.data.entity.entityName
                ?: "" else ""

        // Only Video entities, checked against availableFrom, and Live Class or Doubt Class
        // entities, checked against startTime, can get a rating item. In each case
        // compareDates(now, that time) must return 1, and every other type skips the rating item.
        val videoReleased =
            entityDetails.data.entity.type == "Video" && AppUtils.compareDates(
                Date(),
                AppUtils.parseServerTime(entityDetails.data.entity.availableFrom)
            ) == 1
        val liveClassStarted =
            (entityDetails.data.entity.type == "Live Class" || entityDetails.data.entity.type == "Doubt Class") && AppUtils.compareDates(
                Date(),
                AppUtils.parseServerTime(entityDetails.data.entity.startTime)
            ) == 1
        if (videoReleased || liveClassStarted) {
            addRatingItem(
                feedBacksResponse,
                productId,
                entityId,
                entityName
            )
        }

        // This assigns a copy of the shared list.
        entityDetails.data.entity.entityUIComponentList = ArrayList(entityUiComponents)
        }
        return entityDetails
    }

    /**
     * Updates the time fields in the entity data (curTime, time till start or live),
     * its release state and the enrollment and global pass flags.
     */
    private fun updateEntityTimes(
        entityResponse: CourseModuleResponse,
        userPassDetails: UserPassDetailsData,
        watchProgress: Long,
        sameLesson: Boolean
    ) {
        //Initializing values to entity data
        entityResponse.data.curTime = entityResponse.curTime
        entityResponse.data.entity.curTime = entityResponse.curTime
        // timeDiff is whatever toLocalMillis returns for startTime. toHours truncates toward zero,
        // so 5,400,000 ms (90 minutes) gives 1 hour and minus 30 minutes gives 0.
        val timeDiff: Long =
            AppUtils.toLocalMillis(entityResponse.data.entity.startTime)

        entityResponse.data.entity.hoursLeft = (TimeUnit.MILLISECONDS.toHours(timeDiff))
        entityResponse.data.entity.timeDiff = timeDiff
        entityResponse.data.entity.watchProgress = watchProgress

        updateLiveStatus(entityResponse)

        val lastEnrollmentTime =
            entityResponse.data.basicClassInfo?.classType?.lastEnrollmentDate?.let {
                AppUtils.parseServerTime(it)
            }
        // With no last enrollment date, the current date is compared with a fresh Date(). The
        // result is used only when sameLesson is false.
        val enrollmentOver =
            AppUtils.compareDates(
                DateFormatting.getCurrentDate(),
                lastEnrollmentTime ?: Date()
            ) == 1

        val hasStarted = TimeUtils.isTimeReached(
            entityResponse.curTime,
            entityResponse.data.entity.availableFrom
        )

        when {
            // This holds exactly when hoursLeft is 0 or below, because 1 to 24 fails the second
            // test and anything above 24 fails the first. Example: hoursLeft 1 goes to else and
            // sets released to false, while hoursLeft 0 enters here. The inner branches are tried
            // in order and the first match wins. If none matches, released keeps the value it
            // already had.
            entityResponse.data.entity.hoursLeft!! <= 24L && !(entityResponse.data.entity.hoursLeft!! in 1L..24L) -> {
                if (timeDiff > 0 &&
                    !hasPlayableSource(entityResponse.data.entity)
                ) {
                    //Entity not live
                    entityResponse.data.entity.released = false
                } else if (timeDiff < 0 && hasPlayableSource(entityResponse.data.entity)) {
                    //Entity is Live
                    entityResponse.data.entity.released = true
                } else if (!hasStarted) {
                    //Entity not available yet, count down to availableFrom instead
                    entityResponse.data.entity.released = false
                    // This local shadows the outer timeDiff, and the two lines below replace the
                    // startTime-based hoursLeft and timeDiff with values computed from
                    // availableFrom.
                    val timeDiff: Long =
                        AppUtils.toLocalMillis(entityResponse.data.entity.availableFrom)

                    entityResponse.data.entity.hoursLeft = TimeUnit.MILLISECONDS.toHours(timeDiff)
                    entityResponse.data.entity.timeDiff = timeDiff
                } else if (hasStarted && entityResponse.data.entity.hostingMedium != null &&
                    entityResponse.data.entity.hostingMedium!!.equals(
                        "Youtube", ignoreCase = true
                    )
                ) {
                    //Entity is released and playable
                    entityResponse.data.entity.released = true
                }
            }
            else -> {
                entityResponse.data.entity.released = false
            }
        }
        // The masterclass path always reports enrollment as open, and other paths use the date
        // check. Nothing is written when basicClassInfo is null.
        if (!sameLesson) {
            entityResponse.data.basicClassInfo?.enrollmentOver = enrollmentOver
        } else {
            entityResponse.data.basicClassInfo?.enrollmentOver = false
        }

        // hasGlobalPass is written only when the pass data carries a non-null value; otherwise the
        // response keeps its own value.
        val hasGlobalPass =
            userPassDetails.data.hasActiveGlobalPass
        hasGlobalPass?.let { entityResponse.data.hasGlobalPass = it }
    }

    private fun addDescriptionItem(description: String?) {
        // Only null and empty descriptions are skipped, so a string of spaces still becomes an
        // item.
        description?.let { if (it.isNotEmpty()) entityUiComponents.add(AddDescriptionItem(it)) }
    }

    /**
     * This and addInstructors write into the shared entityUiComponents, so they have to run while
     * buildResponse holds the lock on that list.
     */
    private fun collectEntityUi(
        instructors: List<Instructor>,
        description: String
    ) = entityUiComponents.apply {
        addInstructors(instructors)
        addDescriptionItem(description)
    }

    private fun addInstructors(
        instructors: List<Instructor>
    ) {
        instructors.forEach {
            entityUiComponents.add(it)
        }
    }

    // rating is offered only while the entity has no feedback yet
    private fun addRatingItem(
        feedBacksResponse: Feedbacks,
        productId: String?,
        entityId: String?,
        entityName: String?,
    ) {
        // A null or empty feedback list counts as no feedback. The item starts with the value 0,
        // and missing ids become empty strings.
        if (feedBacksResponse.data.isNullOrEmpty())
            entityUiComponents.add(AddRatingItem(entityId.orEmpty(), productId.orEmpty(), 0, entityName = entityName.orEmpty()))
    }

    /**
     * isLiveCurrently true marks the entity as live and streaming, and null clears liveNow. For
     * false, liveNow is off unless isBrokenCurrently is true.
     */
    fun updateLiveStatus(courseModuleResponse: CourseModuleResponse) {

        courseModuleResponse.data.entity?.let {

            when (it.isLiveCurrently) {
                true -> {
                    it.liveNow = true
                    it.liveStreamingVideo = true
                }
                false -> {
                    it.liveNow = false
                    // recordedVideo is only ever set to true here and never reset, so a value
                    // already on the entity stays.
                    if (it.isBrokenCurrently == false && it.isRecordingAvailable == true && it.streamStatus == "recording") {
                        it.recordedVideo = true
                    }
                    if (it.isBrokenCurrently == true)
                        it.liveNow = true
                }
                else -> it.liveNow = false
            }
        }
    }

    /**
     * Flattens the nested lists in order into one row per resource, turning null name, url or
     * language into empty strings. Example: [[a, b], [c]] gives three rows a, b, c, and null or
     * empty input gives an empty list.
     */
    fun buildPdfNotes(resourceUrlList: List<List<ResourceUrl>>?): ArrayList<Any> {
        val cleanList = ArrayList<Any>()
        if (!resourceUrlList.isNullOrEmpty()) {
            val flattenedList = resourceUrlList.flatten()
            flattenedList.forEach {
                val pdfNote = PdfNotesViewType()
                pdfNote.title = it.name ?: ""
                pdfNote.url = it.url ?: ""
                pdfNote.language = it.language ?: ""
                cleanList.add(pdfNote)
            }
        }

        return cleanList
    }
}
