/*
 * Loads course, class, enrollment and progress data through a Retrofit ClassService and several
 * helper repositories, then reshapes the responses for course screens. In the main path,
 * getCourseDetails zips four Rx Singles. applyPassData then stores the subject filter in the
 * subjectFilterResponse field, writes the student pass to AppPreferences, and fills status,
 * metadata, pass pricing and curriculum file name on the CourseResponse. The stream emits a
 * CourseOverview built from that response, then the response itself; the overview reads the stored
 * subject filter, so it must be built after applyPassData. Curriculum paths reorder section
 * modules by date and type and hand them back paired with progress in a two-element list whose
 * order callers depend on. Module detail lookups combine module, test state and pass data to pick
 * call-to-action string resources.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.DateHelper
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.course.CourseMetadata
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.ValneTroOffersMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.PostCourseEnrollmentRequestBody
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverview
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenFeatures
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverview
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverviewTitle
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.dornerio.tbapp.models.ixbeVex.modulesList.LearningType
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.resource_module.R
import app.network.api.ClassService
import app.network.api.SearchApi
import app.analytics.events.AnalyticsResponse
import app.analytics.events.SearchClickBody
import app.course.helpers.ClassProgressUtils
import app.goalstate.AppPreferences
import app.download4.PassOfferTimers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar

/**
 * getRetrofit and ioDispatcher used below come from CourseFaqRepo; resources is passed to
 * TbPassRepo and is used again by setPassOffers to build offer metadata.
 */
class CourseRepository(private val resources: Resources) : CourseFaqRepo() {

    /**
     * Created once per repository instance; every course endpoint below goes through this service.
     */
    private val courseService = getRetrofit().create(ClassService::class.java)
    private val passPricingHelper = TbPassRepo(resources)
    private val userPassRepository = StudentRepository()
    private val moduleRepository = ProductsRepo()
    private val testStateRepository = TestSeriesRepo()
    private val feedbackRepository = CommonFeedbackRepository()
    private val eligibilityRepository = VideoDownloadRepo()
    /**
     * Prefix that getStartOrResumeLabel compares with a test state's currentQuestion; a match
     * gives a start label instead of a resume label.
     */
    private val examQueryPattern = "s~1~q~1"
    private val classSummaryRepository = ClassProgressRepo()
    /**
     * A second Retrofit service, used here only by trackEntityClick.
     */
    private val trackingService = getRetrofit().create(SearchApi::class.java)

    /**
     * Assigned by applyPassData on each getCourseDetails result and read by
     * addSubjectsCoveredItems; being a public lateinit, reading it from outside before the first
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var subjectFilterResponse: SubjectFilterResponse

    fun getTbPasses(): Single<TBPassResponse> = passPricingHelper.fetchTbPasses()

    /**
     * Rebuilds the module order the curriculum shows (dates assigned, today's live and doubt
     * classes first) and returns the entity right after currentEntityId in that order, or null
     * when the id is absent or last. Example: ordered ids [a, b, c] with currentEntityId b gives
     * c; with c it gives null. The reorder replaces the sectionModule list on the passed
     * brireRixResponse itself, and buildEntity throws NullPointerException for a module whose
     * entity or stage is missing.
     */
    fun getNextActivity(brireRixResponse: BrireRixResponse, currentEntityId: String, classProgress: ClassProgress, courseId: String): NextActivityData? {
        val list = combineModulesAndProgress(brireRixResponse, classProgress, true)
        // combineModulesAndProgress puts the reordered response at index 0 and the progress at
        // index 1, so these casts depend on that order.
        val demoResponse = list[0] as BrireRixResponse
        val progress = list[1] as ClassProgress
        val moduleEntities = buildModuleEntities(demoResponse, progress)
        var nextEntity: Entity? = null
        // the entity that follows the current one; the last match wins
        for (i in 0 until moduleEntities.size) {
            val entity = moduleEntities[i]
            // The i + 1 check stops the last entity from reading past the end; a match on the last
            // entity leaves nextEntity as it was.
            if (entity.id == currentEntityId && i + 1 != moduleEntities.size) {
                nextEntity = moduleEntities[i + 1]
            }
        }
        // availableFrom and curTime are passed on as strings; curTime comes from the response
        // rather than the device clock.
        return if (nextEntity != null) NextActivityData(nextEntity.type, nextEntity.id, nextEntity.name, brireRixResponse.curTime, nextEntity.availableFrom) else null
    }

    /**
     * Unwraps the product from the course endpoint: each successful response yields exactly one
     * Product and then completion, and a failed call reaches subscribers as onError.
     */
    fun getProductById(courseId: String): Observable<Product> {
        return courseService
            .getCourseProduct(courseId)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap { courseResponse ->
                Observable.create<Product> { emitter ->
                    emitter.onNext(courseResponse.data.product)
                    emitter.onComplete()
                }
            }
    }

    /**
     * page arrives as a Long but is narrowed with toInt before the call; limit defaults to 4.
     */
    suspend fun fetchOurSuccessfulBatch(
        categoryId: String,
        sharedExamId: String,
        page: Long = 0,
        limit: Int = 4
    ) = courseService.getExpiredBatches(categoryId, sharedExamId, page.toInt(), limit)

    /**
     * Posts a body flagged as an enrollment request (enrollRequest true, newBatchRequest false);
     * requestNewBatch sends the opposite flags through enrollCourseByRequestCall.
     */
    fun enrollCourse(courseId: String): Single<Enroll> =
        courseService.enrollCourseByRequest(courseId, PostCourseEnrollmentRequestBody().apply {
            this.newBatchRequest = false
            this.enrollRequest = true
        })

    suspend fun checkCourseFlag(courseId: String) = eligibilityRepository.doesExpiredCourseExist(courseId)

    fun enrollWithBody(
        courseId: String,
        courseEnrollBody: CourseEnrollBody
    ): Single<CourseEnrollResponse> = courseService.enrollCourse(courseId, courseEnrollBody)

    suspend fun getAllClasses(requestBodyText: String): AllClassesData =
        courseService.getAllClasses(requestBodyText)

    /**
     * The full endpoint is passed with each call, so this request does not go to a path under the
     * Retrofit base URL.
     */
    fun trackEntityClick(entityEventModel: SearchClickBody): Single<AnalyticsResponse> {
        return trackingService.postEntityEvent(
            "https://tracker.example/events/entity-click",
            entityEventModel
        )
    }

    fun requestNewBatch(courseId: String): Single<Enroll> {
        return courseService.enrollCourseByRequestCall(courseId, PostCourseEnrollmentRequestBody().apply {
            this.newBatchRequest = true
            this.enrollRequest = false
        })
    }

    /**
     * async followed at once by await inside withContext runs the call on ioDispatcher one step at
     * a time, with no concurrency.
     */
    suspend fun getClassAccess(classId: String, mode: String = ""): CourseAccessResponse =
        withContext(ioDispatcher) {
            async { courseService.getClassAccess(classId, mode) }.await()
        }

    fun reenrollCourse(courseId: String): Single<ReenrollResponse> =
        courseService.reenrollCourse(courseId)

    suspend fun getBrireRixDetails(courseId: String): BrireRixResponse {
        return courseService.getProductDemo(courseId)
    }

    /**
     * The !! turns a null summary from ClassProgressRepo into a NullPointerException thrown from
     * this suspend call.
     */
    suspend fun getClassSummary(classId: String): ClassSummary = withContext(ioDispatcher) {
        async { classSummaryRepository.getClassSummaries(classId, "", false)!! }.await()
    }

    fun getCourse(courseId: String): Single<CourseResponse> =
        courseService.getCourseProduct(courseId)

    /**
     * setPaidAccount is called on each response before it reaches subscribers, and map returns
     * that same mutated instance.
     */
    fun getCourseAccess(
        courseId: String,
        newBatchRequest: Boolean = false
    ): Single<CourseAccessResponse> =
        courseService.getCourseAccess(
            courseId,
            newBatchRequest
        )
            .map {
                it.setPaidAccount()
                it
            }

    suspend fun getBrireRix(courseId: String) = courseService.getBrireRix(courseId)

    suspend fun getCourseCategory(refresh: Boolean) = courseService.getTsgCategory(refresh)

    /**
     * The fifth argument to getTsgClasses is always true here; limit defaults to 4, refresh to
     * false and sharedExamId to an empty string.
     */
    suspend fun getCourseCategories(
        categorySlug: String,
        page: Long,
        limit: Int = 4,
        refresh: Boolean = false,
        sharedExamId: String = ""
    ) = courseService.getTsgClasses(
        categorySlug, page, limit, refresh, true, sharedExamId
    )

    /**
     * Uses the student id stored in AppPreferences; a null progress response throws
     * NullPointerException through !!.
     */
    suspend fun getClassProgress(courseId: String): ClassProgress {
        val id = AppPreferences.getStudentId()
        return courseService.getClassProgressAsync(courseId, id)!!
    }

    suspend fun unenrollTbpassCourse(courseId: String): UnenrollCourseResponse =
        withContext(ioDispatcher) {
            async { courseService.unenrollCourse(courseId) }.await()
        }

    suspend fun getCoveredExams(refresh: Boolean = true): CoveredExamsResponse =
        courseService.getTargetFamilyDetails(refresh)

    suspend fun getCourseExamContentList(courseId: String, page: Long): CourseExamContentList =
        courseService.examsCoveredDetials(courseId, page)

    fun getCoursePrice(courseId: String): Single<String> =
        courseService.getClassUrls().map {
            // The map is parsed afresh from it.data on each emission, and a lookup of an absent
            // course id yields null.
            val coursesNewPrice =
                Gson().fromJson<Map<String, String>>(
                    it.data,
                    object : TypeToken<Map<String?, String?>?>() {}.type
                )
            // The class URLs come as a JSON map of course id to slug; the result is the course's
            // share link, and a course missing from the map passes a null slug to buildShareUrl.
            PassOfferTimers.buildShareUrl(courseId, coursesNewPrice[courseId])
        }

    /**
     * The zip emits only after all four Singles succeed; an error from any of them fails the whole
     * stream. Subscribers receive Any: first a CourseOverview, then the CourseResponse, both taken
     * from the same instance that applyPassData has mutated.
     */
    fun getCourseDetails(courseId: String, appVersion: String): Observable<Any> {
        // The pass Single is read from StudentRepository's userPassDetails at call time through a
        // safe call, so it can be null here.
        val studentPassSingle = userPassRepository.userPassDetails?.subscribeOn(Schedulers.io())
        return Single
            .zip(
                studentPassSingle,
                courseService.getCourseProduct(courseId).subscribeOn(Schedulers.io()),
                passPricingHelper.fetchEventPasses().subscribeOn(Schedulers.io()),
                moduleRepository.observeSubjectFilter(courseId, true, getSubjectFilterQuery())
                    .subscribeOn(Schedulers.io())
            ) { globalPass: UserPassDetailsData, courseResponse: CourseResponse, tbPassess: EventGsonTBPasses, subjectFilterResponse: SubjectFilterResponse ->
                applyPassData(globalPass.data, courseResponse, tbPassess, subjectFilterResponse)
            }
            .toObservable()
            // emits the overview first, then the course response itself
            .flatMap {
                // concat subscribes to the response Observable only after the overview completes,
                // which fixes the overview-then-response order.
                Observable.concat<Any>(
                    buildOverviewObservable(it),
                    buildCourseResponseObservable(it)
                )
            }
    }

    // transforms response data and prepares UI modals
    fun applyTbPasses(
        courseResponse: CourseResponse,
        tbPasses: ArrayList<TBPass>,
        isCouponApplied: Boolean = false,
        couponCode: String = ""
    ) {
        val offers = ValneTroOffersMetadata()
        // Replaces valneTroMetadata with a fresh object on every call. Only passes whose type is
        // "globalPass" are kept, and each one overwrites the single-pass fields, so after the loop
        // those fields describe the last global pass in list order while passCount counts them
        // all. Example: [global A, event B, global C] gives passCount 2, valneTroList [A, C], and
        // title, id, prices, validity and expiry from C.
        courseResponse.valneTroMetadata = ValneTroMetadata()

        // build global pass list
        val valneTroList = ArrayList<TBPass>()
        var minOldPricedPass: TBPass? = null
        for (tbPass in tbPasses) {
            if (tbPass.type == "globalPass") {
                valneTroList.add(tbPass)
                courseResponse.valneTroMetadata.passCount =
                    courseResponse.valneTroMetadata.passCount + 1
                // Receives the whole tbPasses list, not only the global passes; with no global
                // pass it never runs and both monthly minimums keep the fresh metadata's defaults.
                setPassMinPrices(courseResponse, passPricingHelper, tbPasses)
                courseResponse.valneTroMetadata.passTitle = tbPass.title
                courseResponse.valneTroMetadata.courseIdOFSinglePass = tbPass._id
                courseResponse.valneTroMetadata.newFullPriceOfSinglePass = tbPass.cost
                courseResponse.valneTroMetadata.oldFullPriceOfSinglePass = tbPass.oldCost
                courseResponse.valneTroMetadata.isCouponApplied = isCouponApplied
                courseResponse.valneTroMetadata.couponCode = couponCode
                courseResponse.valneTroMetadata.validity = tbPass.validity
                courseResponse.valneTroMetadata.expiry = tbPass.expiry
                // Among global passes with an active offer, this keeps the one with the lowest
                // oldCost, and a tie keeps the first seen. Example: offers with oldCost 999 and
                // 799 select the 799 pass.
                if (passPricingHelper.hasActiveOffer(tbPass) && (minOldPricedPass == null || tbPass.oldCost < minOldPricedPass!!.oldCost)) {
                    minOldPricedPass = tbPass
                }
            }
        }

        // With no qualifying pass, setPassOffers does nothing and valneTroOffersMetadata keeps its
        // default.
        setPassOffers(courseResponse, minOldPricedPass)
        courseResponse.valneTroMetadata.valneTroList = valneTroList
    }

    /**
     * Runs the module lookup and the user pass fetch side by side on ioDispatcher. It then sets a
     * provisional module_cta from the entity's availability, access and type, and
     * buildCourseModuleDetails settles the final label.
     */
    suspend fun getCourseEntitySpecificResponse(
        courseId: String,
        entityId: String,
        moduleId: String,
        entityType: String
    ): CourseModuleDetailsData = withContext(ioDispatcher) {
        // Any Exception from the primary lookup, a network failure included, falls back to the
        // by-product lookup; an exception there leaves withContext and cancels passDeferred with
        // it.
        val moduleDeferred = async {
            try {
                moduleRepository.getCourseEntitySpecificResponse(courseId, entityId, moduleId, entityType)
            } catch (e: Exception) {
                moduleRepository.getCourseEntitySpecificResponseByProduct(courseId, entityId, moduleId, entityType)
            }
        }
        val passDeferred = async { userPassRepository.fetchUserPassDetails() }

        val moduleResponse = moduleDeferred.await()
        var testState: TestStateResponse? = null
        val entity = moduleResponse.data.entity

        // availableFrom is asserted non-null, so an entity without it throws NullPointerException
        // here.
        val entityOver = ClassProgressUtils.isAvailable(
            moduleResponse.curTime,
            entity.availableFrom!!
        )

        // When isAvailable is false, the start label for the type is set whatever the access. When
        // it is true, only accessible Quiz or Test entities get a label here; the rest are left to
        // buildCourseModuleDetails.
        if (entityOver) {
            if (entity.hasAccess)
                when (entity.type) {
                    "Quiz", "Test" -> {
                        // A null currentQuestion, or a null test state or data, gives
                        // view_results; otherwise getStartLabelResource picks start or resume from
                        // the question's prefix.
                        testState = async { testStateRepository.getTestState(entityId) }.await()
                        moduleResponse.data.module_cta = if (testState?.data?.currentQuestion == null)
                            R.string.view_results
                        else getStartLabelResource(entity.type, testState)
                    }
                }
        } else
            moduleResponse.data.module_cta = getStartLabelResource(entity.type, null)

        // The pass fetch has been running since the start, so awaiting it only now overlaps it
        // with the module and test state calls.
        val baseUserPass = passDeferred.await()
        return@withContext buildCourseModuleDetails(moduleResponse, testState, baseUserPass)
    }

    /**
     * Fetches curriculum and progress in parallel on the io scheduler and emits one list
     * [reordered BrireRixResponse, ClassProgress]. On any failure retry(3) resubscribes both
     * Singles, which allows up to four attempts before the error reaches subscribers.
     */
    fun getCoursesWithProgress(
        courseId: String,
        isFromDemoCurriculum: Boolean
    ): Observable<List<Any>> {
        val id = AppPreferences.getStudentId()
        val courseModuleSingle =
            courseService.getBrireRixCall(courseId)
                .subscribeOn(Schedulers.io())
        val moduleProgressSingle =
            courseService.getModuleProgress(courseId, id)
                .subscribeOn(Schedulers.io())
        return Single
            .zip(
                courseModuleSingle,
                moduleProgressSingle
            ) { t1, t2 ->
                combineModulesAndProgress(t1, t2, isFromDemoCurriculum)
            }
            .retry(3)
            .toObservable()
    }

    private fun setPassMinPrices(
        response: CourseResponse,
        t6: TbPassRepo,
        list: ArrayList<TBPass>
    ) {
        response.valneTroMetadata.newMinPricePerMonth = t6.minGlobalPassMonthlyCost(list)
        response.valneTroMetadata.oldMinPricePerMonth = t6.minGlobalPassOldMonthlyCost(list)
    }

    /**
     * A null pass leaves the offers metadata untouched.
     */
    private fun setPassOffers(response: CourseResponse, pass: TBPass?) {
        if (pass != null) {
            response.valneTroMetadata.valneTroOffersMetadata =
                PassOfferTimers.buildValneTroOffers(resources, pass)
        }
    }

    /**
     * Matches type without regard to case; Quiz and Test go to getStartOrResumeLabel under their
     * fixed spelling, and any other or null type gives -1 rather than a string resource.
     */
    private fun getStartLabelResource(type: String?, testStateResponse: TestStateResponse?): Int {
        return when {
            type.equals("Quiz", true) -> getStartOrResumeLabel("Quiz", testStateResponse)
            type.equals("Test", true) -> getStartOrResumeLabel("Test", testStateResponse)
            type.equals("Notes", true) -> R.string.view_notes
            type.equals("Practice", true) -> R.string.start_practice
            else -> -1
        }
    }

    /**
     * Gives the start label when there is no test state or when currentQuestion begins with
     * examQueryPattern, and the resume label otherwise. The !! makes a test state whose data is
     * null throw NullPointerException. Example: a Quiz whose currentQuestion has a different
     * prefix gives resume_quiz.
     */
    private fun getStartOrResumeLabel(
        type: String,
        testStateResponse: TestStateResponse?
    ) = when (type) {
        "Quiz" -> if (testStateResponse == null || testStateResponse.data!!.currentQuestion.startsWith(examQueryPattern))
            R.string.start_quiz
        else R.string.resume_quiz
        "Test" -> if (testStateResponse == null || testStateResponse.data!!.currentQuestion.startsWith(examQueryPattern))
            R.string.start_test
        else R.string.resume_test

        else -> -1
    }

    /**
     * Used for entities without access; it matches types the same case-insensitive way as
     * getStartLabelResource, and unknown types give -1.
     */
    private fun getUnlockStringResource(type: String?): Int {
        return when {
            type.equals("Quiz", true) -> R.string.unlock_quiz
            type.equals("Test", true) -> R.string.unlock_test
            type.equals("Notes", true) -> R.string.unlock_notes
            type.equals("Practice", true) -> R.string.unlock_practice
            else -> -1
        }
    }

    /**
     * Wraps the already-built response in a one-item Observable so concat can emit it after the
     * overview.
     */
    private fun buildCourseResponseObservable(response: CourseResponse): Observable<CourseResponse> {
        return Observable.create { emitter ->
            emitter.onNext(response)
            emitter.onComplete()
        }
    }

    /**
     * Each section module's dateToConsider becomes its startTime for "Live Class" and "Doubt
     * Class" and its availableFrom otherwise; sortModulesByLiveStatus then sorts on that date. The
     * same response object is mutated and returned.
     */
    private fun assignModuleDates(
        response: BrireRixResponse,
        isFromDemoCurriculum: Boolean
    ): BrireRixResponse {
        for (sectionModule in response.data.sectionModule) {
            val now =
                if (sectionModule.type == "Live Class" || sectionModule.type == "Doubt Class") sectionModule.startTime else sectionModule.availableFrom
            sectionModule.dateToConsider = now
        }
        return sortModulesByLiveStatus(response)
    }

    // moves today's live and doubt classes to the front
    private fun sortModulesByLiveStatus(response: BrireRixResponse): BrireRixResponse {
        // "Today" is taken from the response's curTime, not from the device clock; a curTime that
        // parses to null throws NullPointerException.
        val currentTime = DateUtil.parseDate(response.curTime)!!
        val calendar = Calendar.getInstance()
        calendar.time = currentTime

        val liveSectionModuleList = ArrayList<SectionModule>()
        val otherSectionModuleList = ArrayList<SectionModule>()

        for (sectionModule in response.data.sectionModule) {
            val availableFrom = DateUtil.parseDate(sectionModule.dateToConsider)
            // Only live or doubt classes whose date compares as 0 with curTime under
            // DateUtil.compareDates move to the front. Both groups keep their relative order, so
            // [notes, live today, test, doubt today] becomes [live, doubt, notes, test]. A module
            // date that parses to null throws.
            if (DateUtil.compareDates(availableFrom!!, calendar.time) == 0
                && (sectionModule.type == "Live Class" || sectionModule.type == "Doubt Class")
            ) {
                liveSectionModuleList.add(sectionModule)
            } else otherSectionModuleList.add(sectionModule)
        }

        val sectionModuleList = ArrayList<SectionModule>()
        sectionModuleList.addAll(liveSectionModuleList)
        sectionModuleList.addAll(otherSectionModuleList)

        response.data.sectionModule = sectionModuleList
        return response
    }

    /**
     * Returns a positional List<Any>: index 0 is the reordered response and index 1 the progress.
     * Callers cast by position, so this order must not change.
     */
    private fun combineModulesAndProgress(
        response: BrireRixResponse,
        progress: ClassProgress,
        isFromDemoCurriculum: Boolean
    ): List<Any> {
        val list = ArrayList<Any>()
        list.add(assignModuleDates(response, isFromDemoCurriculum))
        list.add(progress)
        return list
    }

    /**
     * Builds one entity per section module in the sorted order, looking each up in data.entities
     * by the module id.
     */
    private fun buildModuleEntities(response: BrireRixResponse, progress: ClassProgress): List<Entity> {
        val list = ArrayList<Entity>()
        for (m in response.data.sectionModule)
            list.add(buildEntity(m.id, response.data.entities[m.id], m.availableFrom))
        return list
    }

    /**
     * Keeps the section module id, the entity's name, type and stage, and the module's
     * availableFrom; the remaining constructor arguments are constants. If the entity is absent or
     * its stage is null, the let yields null and the !! throws NullPointerException.
     */
    private fun buildEntity(sectionModuleId: String, entity: Entity?, availableFrom: String): Entity {

        val courses = ArrayList<Courses>()

        entity?.courses?.forEach { course ->
            courses.add(Courses(course.id, course.name))
        }

        val doubtClassSlots = listOf("abc", "abc")
        val learningTypes = listOf(LearningType("null", "null"))
        val instructor = listOf(com.dornerio.tbapp.models.ixbeVex.modulesList.Instructor(" ", " "))

        val moduleEntity = entity?.stage?.let { stage ->
            Entity(
                sectionModuleId,
                entity.name,
                " ",
                learningTypes,
                entity.type,
                " ",
                " ",
                " ",
                0,
                LearningType(sectionModuleId, entity.name),
                doubtClassSlots,
                0,
                0,
                0,
                availableFrom,
                " ",
                stage, null,
                instructor, null
            )
        }
        return moduleEntity!!
    }

    // rounded top on the first item, rounded bottom on the last, plain in between
    private fun markResourceUrlCorners(list: List<List<ResourceUrl>>?): List<ResourceUrl> {
        // Flattens the nested lists in order; a null outer list gives an empty result with no
        // styling applied.
        val resourceUrlList = ArrayList<ResourceUrl>()
        list?.forEach { v -> v.forEach { resourceUrlList.add(it) } }
        when {
            // The loop walks a toList() snapshot while items in resourceUrlList are replaced by
            // index with data-class copies carrying the style attr. Example: three items become
            // top, middle and bottom; a single item instead gets the fully rounded
            // bg_rounded_14dp.
            resourceUrlList.size >= 2 -> resourceUrlList.toList().forEachIndexed { index, _ ->
                when (index) {
                    0 -> resourceUrlList[0] =
                        resourceUrlList.first().copy(style = R.attr.bg_test_card_top_rounded_14dp)
                    resourceUrlList.size - 1 -> resourceUrlList[resourceUrlList.size - 1] =
                        resourceUrlList.last()
                            .copy(style = R.attr.bg_test_card_bottom_rounded_14dp)
                    else -> resourceUrlList[index] =
                        resourceUrlList[index].copy(style = R.attr.bg_test_card_middle)
                }
            }
            resourceUrlList.size == 1 -> resourceUrlList[0] =
                resourceUrlList.first().copy(style = R.attr.bg_rounded_14dp)
        }
        return resourceUrlList
    }

    /**
     * Applies the same corner styling as markResourceUrlCorners, but keeps only resources whose
     * linkText and link are both non-null, and takes its attrs from the repo module's R.
     */
    private fun markExternalResourceCorners(listExternal: List<ExternalResource>?): List<ExternalResource> {
        val resourceUrlList = ArrayList<ExternalResource>()
        listExternal?.forEach { if (it.linkText != null && it.link != null) resourceUrlList.add(it) }
        when {
            resourceUrlList.size >= 2 -> resourceUrlList.toList().forEachIndexed { index, _ ->
                when (index) {
                    0 -> resourceUrlList[0] =
                        resourceUrlList.first()
                            .copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_top_rounded_14dp)
                    resourceUrlList.size - 1 -> resourceUrlList[resourceUrlList.size - 1] =
                        resourceUrlList.last()
                            .copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_bottom_rounded_14dp)
                    else -> resourceUrlList[index] =
                        resourceUrlList[index].copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_middle)
                }
            }
            resourceUrlList.size == 1 -> resourceUrlList[0] =
                resourceUrlList.first().copy(style = com.dornerio.tbapp.repo.R.attr.bg_rounded_14dp)
        }
        return resourceUrlList
    }

    /**
     * Adds items in a fixed order: title, rich text, features, subjects covered, instructors and
     * FAQs, and any of these adders may add nothing. The body runs at subscription, so
     * subjectFilterResponse is read at that moment.
     */
    private fun buildOverviewObservable(response: CourseResponse): Observable<CourseOverview> {
        return Observable.create { emitter ->
            val prd = response.data.product
            val overview = CourseOverview()
            val overviewItems = overview.items
            addCourseTitleItem(prd, overviewItems)
            addRichTextItem(prd, overviewItems)
            addFeatureItems(prd, overviewItems)
            addSubjectsCoveredItems(overviewItems)
            addInstructorItems(response, overviewItems)
            addFaqItems(prd, overviewItems)
            emitter.onNext(overview)
            emitter.onComplete()
        }
    }

    private fun addCourseTitleItem(
        product: Product,
        list: ArrayList<Any>
    ) {
        val courseTitle = TalvaRenOverview()
        courseTitle.courseTitle = product.titles
        // The language line is set only when languageInfo is non-null.
        product.classProperties.languageInfo?.let { courseTitle.courseLanguages = "Language: $it" }
        list.add(courseTitle)
    }

    private fun addRichTextItem(
        product: Product,
        list: ArrayList<Any>
    ) {
        val webViewItem = WebViewItem()
        webViewItem.richText = product.descriptions
        // The rich-text block is added only when descriptions is non-null.
        if (webViewItem.richText != null) list.add(webViewItem)
    }

    private fun addFeatureItems(
        product: Product,
        list: ArrayList<Any>
    ) {
        val features = TalvaRenFeatures()
        val uiFeatureList = ArrayList<Any>()
        // Keeps features with a non-empty type and a count above zero, each as a pair of (count
        // text, type). Example: count 120 with type "Videos" gives ("120", "Videos"), and a count
        // of 0 is dropped.
        product.classInfo?.classFeature?.features?.forEach {
            if (!it.type.isNullOrEmpty() && it.count != null && it.count!! > 0)
                uiFeatureList.add(
                    Pair(it.count.toString(), it.type)
                )
        }
        features.list = uiFeatureList as List<Pair<String, String>>
        // The feature block is added only when at least one pair is left.
        if (!features.list.isEmpty()) list.add(features)
    }

    private fun addSubjectsCoveredItems(list: ArrayList<Any>) {
        // Nothing is added until applyPassData has set the field.
        if (this::subjectFilterResponse.isInitialized) {
            // Sorts the stored subjects by name in place. The "WHAT IS COVERED" header goes before
            // the first subject that has a non-empty id and name and a non-null count, and each
            // such subject follows it.
            subjectFilterResponse.data?.subjects?.sortBy { it.name }
            var isFirstItem = true
            subjectFilterResponse.data?.subjects?.forEach {
                if (!it.id.isNullOrEmpty() && !it?.name.isNullOrEmpty() && it.count != null) {
                    if (isFirstItem) {
                        val courseOverviewTitle = TalvaRenOverviewTitle()
                        courseOverviewTitle.title = "WHAT IS COVERED"
                        list.add(courseOverviewTitle)
                        isFirstItem = false
                    }
                    list.add(it)
                }
            }
        }
    }

    private fun addInstructorItems(
        response: CourseResponse,
        list: ArrayList<Any>
    ) {
        val instructorList = ArrayList<Any>()
        // Null instructors are skipped, and the header is added only when at least one remains;
        // instructors appear in the map's value order.
        for (instructor: Instructor? in response.data.instructors.values)
            instructor?.let { instructorList.add(it) }
        if (!instructorList.isEmpty()) {
            val courseOverviewTitle = TalvaRenOverviewTitle()
            courseOverviewTitle.title = "Know your teachers"
            list.add(courseOverviewTitle)
            list.addAll(instructorList)
        }
    }

    private fun isBatchFull(response: CourseResponse): Boolean {
        // A quantity of -1 is never full; otherwise the batch is full once purchases reach
        // quantity. Example: quantity 50 with numPurchased 50 is full, and with 49 it is not.
        return if (response.data.product.quantity == -1) false else response.data.product.quantity - response.data.product.numPurchased <= 0
    }

    private fun isEnrollmentOver(response: CourseResponse): Boolean {
        // True only when curTime is strictly after lastEnrollmentDate; both must parse, or !!
        // throws.
        return DateUtil.parseDate(response.curTime)!!.compareTo(DateUtil.parseDate(response.data.product.classProperties.classType.lastEnrollmentDate)!!) > 0
    }

    private fun hasEntityAccess(data: CourseModuleDetailsData): Boolean {
        return data.entity!!.hasAccess
    }

    private fun buildCourseModuleDetails(
        courseModuleResponse: CourseModuleResponse,
        testState: TestStateResponse?,
        data: UserPassDetailsData
    ): CourseModuleDetailsData {

        // Without access, module_cta becomes the type's unlock label. With access, the label set
        // earlier is kept only when a test state was fetched; otherwise the type's start label is
        // used. The method also copies curTime into data, sets hasGlobalPass when the pass flag is
        // non-null, and styles the PDF and external resource lists.
        val moduleDetailsData = courseModuleResponse.data
        courseModuleResponse.data.curTime = courseModuleResponse.curTime
        if (!hasEntityAccess(moduleDetailsData))
            moduleDetailsData.module_cta = getUnlockStringResource(moduleDetailsData.entity.type)
        else moduleDetailsData.module_cta =
            if (testState == null) getStartLabelResource(
                moduleDetailsData.entity.type,
                null
            ) else courseModuleResponse.data.module_cta
        data.data.hasActiveGlobalPass?.let {
            moduleDetailsData.hasGlobalPass = it
        }
        // entityReleased compares against the device date from DateHelper, unlike the availability
        // check before it, which used the response's curTime; equal dates count as not released.
        moduleDetailsData.entityReleased =
            DateHelper.getCurrentDate()
                .compareTo(DateUtil.parseDate(moduleDetailsData.entity.availableFrom)!!) > 0
        // Null entries are dropped with filterNotNull before the lists are flattened and styled.
        courseModuleResponse.data.entity.pdfList =
            markResourceUrlCorners(courseModuleResponse.data.entity.resourceUrls?.filterNotNull())
        courseModuleResponse.data.entity.externalUrlList =
            markExternalResourceCorners(courseModuleResponse.data.entity.external)

        return courseModuleResponse.data
    }

    private fun addFaqItems(
        product: Product,
        list: ArrayList<Any>
    ) {
        // A "FAQS" header followed by one CourseFaqItem per entry is added only when faqs is
        // non-null and has at least one entry.
        product.classInfo.faqs?.let {
            var isFirstItem = true
            product.classInfo.faqs?.let {
                for (faqs in it) {
                    if (isFirstItem) {
                        val courseOverviewTitle = TalvaRenOverviewTitle()
                        courseOverviewTitle.title = "FAQS"
                        list.add(courseOverviewTitle)
                        isFirstItem = false
                    }
                    val item = CourseFaqItem()
                    item.faqs = faqs
                    list.add(item)
                }
            }
        }
    }

    private fun setCourseStatus(response: CourseResponse) {
        // Enrollment-over is checked first, so a course that is both past its enrollment date and
        // full gets STATUS_ENROLLMENT_OVER.
        when {
            isEnrollmentOver(response) -> response.courseStatus =
                CourseResponse.STATUS_ENROLLMENT_OVER
            isBatchFull(response) -> response.courseStatus =
                CourseResponse.STATUS_BATCH_FULL
            else -> response.courseStatus = CourseResponse.STATUS_NORMAL
        }
    }

    private fun setCurriculumFileName(response: CourseResponse) {
        val courseTitle = response.data.product.titles
        // downloadFileName is set only when the curriculum has a non-empty url and a null or empty
        // name; it becomes the fixed prefix followed by the course title.
        response.data.product.classProperties.curriculum?.let {
            if (it.url != null && it.url!!.isNotEmpty())
                if (it.name.isNullOrEmpty())
                    it.downloadFileName = "Course Curriclum $courseTitle"
                else it.name
        }
    }

    private fun applyPassData(
        pass: StudentPass,
        response: CourseResponse,
        passes: EventGsonTBPasses,
        subjectFilterResponse: SubjectFilterResponse
    ): CourseResponse {
        // This must come first, since the overview built later in the stream reads the stored
        // subject filter. Later steps mutate response in place, and the passes go to applyTbPasses
        // with no coupon.
        this.subjectFilterResponse = subjectFilterResponse
        setStudentPass(pass)
        setCourseStatus(response)
        setCourseMetadata(response)
        applyTbPasses(response, passes.data.tbPasses)
        setCurriculumFileName(response)
        return response
    }

    private fun setCourseMetadata(response: CourseResponse) {
        val meta = CourseMetadata()

        meta.newPrice = response.data.product.cost
        meta.oldPrice = response.data.product.oldCost

        // Has no floor, so it can be negative; example: quantity 40 with numPurchased 12 gives 28.
        meta.sheetsLeft =
            response.data.product.quantity - response.data.product.numPurchased

        val curTime = DateUtil.parseDate(response.curTime)
        val lastEnrollmentDate =
            DateUtil.parseDate(response.data.product.classProperties.classType.lastEnrollmentDate)
        // Both dates must parse, or !! throws; lastEnrollmentDate is passed first and curTime
        // second.
        meta.enrollmentDaysLeft = DateHelper.getDaysBetween(lastEnrollmentDate!!, curTime!!)

        response.courseMetadata = meta
    }

    private fun setStudentPass(passDetails: StudentPass) {
        // Writes to AppPreferences, so the pass is visible outside this repository as soon as a
        // course detail result is processed.
        AppPreferences.currentPass = passDetails
    }

    // projection of the subject fields requested from the server
    private fun getSubjectFilterQuery(): String {
        return "{\"subjects\": {\"id\": 1, \"name\": 1, \"count\": 1}}"
    }

    suspend fun getCourseFeedbackData(
        entityId: String,
    ) = withContext(ioDispatcher) {
        // Requests feedback for the entity with fixed parameters and returns only the data field
        // of the result.
        feedbackRepository.getFeedback(
            FeedbackRequestParams(
                entityId,
                "ca_notes",
                "Notes",
                "notes"
            )
        )
    }.data

    companion object

    /** [getCourseDetails] by the name the course page's view model calls: the overview, then the course. */
    fun getCourseOverview(courseId: String, appVersion: String): Observable<Any> = getCourseDetails(courseId, appVersion)

    /** [trackEntityClick] by the name the course page's view model calls. */
    fun postEntityEvent(entityEventModel: SearchClickBody): Single<AnalyticsResponse> = trackEntityClick(entityEventModel)
}
