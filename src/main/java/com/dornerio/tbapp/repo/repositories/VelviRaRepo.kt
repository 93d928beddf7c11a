/*
 * Assembles a course-detail page as one ordered list of mixed view models, wrapped in a
 * VelviRaResponse together with the course, demo, event and callback data. getVelviRaResponse
 * fetches the course, subject filters, demo data, callback status, scholarship reward, coupons,
 * masterclass lessons, lesson details, feature images and selection counts, most of them
 * concurrently on ioDispatcher, and passes them to buildVelviRaResponse. That builder chooses
 * sections by two flags, purchased page and skill course, and calls the add helpers in a fixed
 * order that sets the list order. Many helpers check the list for an equal heading before adding
 * one, and several mutate curriculum, selection-proof and instructor objects inside the course
 * response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import android.text.TextUtils
import app.network.api.CourseProductService
import app.network.api.NonCourseEntityService
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.course.CourseCertificate
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.InstructorList
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences
import util.DisplayUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Extends CourseFaqRepo and is open, so subclasses can override addShortDescription.
 */
open class VelviRaRepo : CourseFaqRepo() {

    /**
     * Each collaborator below is created by lazy on first use, so constructing the repository does
     * no work until a method needs it.
     */
    private val productsRepo by lazy { ProductsRepo() }
    private val subjectFilterApi by lazy { SubjectFilterApi() }
    private val courseMetaStore by lazy { CourseMetaStore() }
    private val allMasterclassSeriesRepo by lazy { AllMasterclassSeriesRepo() }

    /**
     * Every call from this class passes true as the second argument; the result feeds
     * addSubjectFilters in the page builder.
     */
    private suspend fun getSubjectFilterResponse(courseId: String): SubjectFilterResponse {
        return subjectFilterApi.getSubjectFilter(courseId, true)
    }

    /**
     * Prefers the images embedded in the course product. A null response, or a null or empty image
     * list, falls through to the separate features request, whose awaited result is read with a
     * safe call, so a null result yields null.
     */
    private suspend fun getFeatureImagesData(response: CourseResponse?): FeatureImages? {
        val featureImages = response?.data?.product?.featureImages
        if (!featureImages.isNullOrEmpty()) {
            return FeatureImages(featureImages)
        } else {
            // The course carries no feature images, so they are fetched from the service.
            val featureImagesResponse = safeAsync {
                apiService.getFeatures()
            }.await()
            return featureImagesResponse?.data
        }
    }

    /**
     * Retrofit proxy for the course product endpoints, created from getRetrofit on first access;
     * course, callback status, scholarship, selection count and feature requests go through it.
     */
    val apiService: CourseProductService by lazy {
        getRetrofit().create(CourseProductService::class.java)
    }

    /**
     * Retrofit proxy for NonCourseEntityService, built lazily from the same getRetrofit factory;
     * internal visibility lets code in the same module reach it.
     */
    internal val legacyApiService: NonCourseEntityService by lazy {
        getRetrofit().create(NonCourseEntityService::class.java)
    }

    internal val productRepository: ProductsRepo by lazy {
        ProductsRepo()
    }

    private val pricingHelper: PricingCacheHelper by lazy {
        PricingCacheHelper()
    }

    /**
     * Posts the curriculum download event for postDownloadCurriculumEvent.
     */
    private val curriculumEventService: CourseMetaStore by lazy {
        CourseMetaStore()
    }

    /**
     * Source of coupon data: getVelviRaResponse asks it by course id and getCouponResponse by
     * coupon code.
     */
    internal val featureHelper: DynamicCouponRepository by lazy {
        DynamicCouponRepository()
    }

    internal val courseTracker: AllMasterclassSeriesRepo by lazy {
        AllMasterclassSeriesRepo()
    }

    /**
     * This and the next two resources form the coach feature card that createTBCoachFeatures
     * builds: title, description and icon.
     */
    private val coachTitleRes: Int = R.string.testbook_coach

    private val mentorDescriptionRes: Int = R.string.personal_mentor_desc

    private val mentorIconRes: Int = R.drawable.ic_personal_mentor

    init {
        RemoteConfigManager.getInstance().isTestbookPassIncluded
    }

    /**
     * Runs on ioDispatcher and returns null only when buildVelviRaResponse gets a null course.
     * isPurchased chooses between the purchased layout and the selling layout; it is separate from
     * the purchase flag inside the course data, which gates only EMI pricing.
     */
    suspend fun getVelviRaResponse(
            courseId: String,
            isPurchased: Boolean
    ): VelviRaResponse? = withContext(ioDispatcher) {
        // Subject filters and the course start together; the course is awaited at once because the
        // lesson-details fetcher and the feature-image lookup need it.
        val subjectFilters = async { getSubjectFilterResponse(courseId) }
        val productResponse = async { apiService.getCourse(courseId) }
        val response = productResponse.await()
        // These start only after the course has arrived. The callback status is awaited right
        // after it starts, so the scholarship, coupon and lesson requests begin only once it is
        // done.
        val brireRix = async { productsRepo.getBrireRix(courseId) }
        val tbCoach = async { apiService.getRequestCallbackStatus(courseId) }
        val requestCallbackStatus = tbCoach.await()
        val scholarshipReward = async { apiService.getCourseScholarship(courseId) }
        val coupons = async { featureHelper.getCoupons(courseId) }
        // Both fetchers receive this repository and the course id; the lesson-details fetcher also
        // gets the course response awaited above.
        val masterClassLessons = async { MasterclassLessonsFetcher(this@VelviRaRepo, courseId).fetch() }
        val lessonDetails = async { LessonDetailsFetcher(response, this@VelviRaRepo, courseId).fetch() }

        // Resolved inline while the async requests run; this suspends until the embedded or
        // fetched images are ready.
        val featureImages = loadFeatureImages(response)

        // The selection count goes through safeAsync, like the feature-image request, unlike the
        // plain async children above; under structured concurrency an exception from a plain async
        // child fails the whole withContext call.
        val selectionProof = safeAsync { apiService.getSelectionCount() }

        // All requests are already running, so the order of these awaits does not change timing;
        // it only fixes when each result is read.
        val brireRixResponse = brireRix.await()
        val responseSubject = subjectFilters.await()
        val rewardResponse = scholarshipReward.await()
        val couponResponse = coupons.await()
        val masterClassLessonsResponse = masterClassLessons.await()
        // body() is read through a safe call, so a null lesson-details result becomes null here.
        val lessonDetailsResponse = lessonDetails.await()?.body()
        val proof = selectionProof.await()

        // The event arguments are always null on this path. They are only filled by callers that
        // pass them to buildVelviRaResponse directly.
        buildVelviRaResponse(
                response,
                brireRixResponse,
                null,
                null,
                responseSubject,
                isPurchased,
                requestCallbackStatus,
                rewardResponse,
                couponResponse,
                masterClassLessonsResponse,
                featureImages,
                lessonDetailsResponse,
                proof
        )
    }

    /**
     * Does no awaiting and returns null only for a null courseResponse; it mutates objects inside
     * courseResponse and selectReward as it goes. Sections follow the order of the add calls
     * below. A purchased page holds the opening section, the rows from addWeeklyMockTest and the
     * coupons, and none of the selling sections.
     */
    fun buildVelviRaResponse(
            courseResponse: CourseResponse?,
            brireRixResponse: BrireRixResponse?,
            eventGsonStudent: EventGsonStudent?,
            eventGsonTBPasses: EventGsonTBPasses?,
            responseSubject: SubjectFilterResponse?,
            isPurchased: Boolean,
            requestCallbackStatusResponse: RequestCallbackStatusResponse?,
            selectReward: SelectReward?,
            couponResponse: DynamicCouponResponse?,
            masterClassLessonsResponse: LessonsModel?,
            featureImages: FeatureImages?,
            lessonDetailsResponse: OnGetLessonDetailsForNonCourseEntities?,
            selectionProof: BaseResponse<SelectionProof>?

    ): VelviRaResponse? {

        if (courseResponse == null) {
            return null
        }

        // Three flags drive the layout: skill course (isSelect), EMI availability and purchase
        // state from the course data, each falling back to false when the server sends null.
        val isSelect = courseResponse.data.product.skillCourse ?: false
        val isEmiPricingAvailable = courseResponse.data.product.emiAvailable ?: false
        val isCoursePurchased = courseResponse.data.isPurchased ?: false

        val velviRaList = ArrayList<Any>()
        // When the product marks the coach as unavailable, the coach feature card is left out of
        // the non-skill selling page.
        val isCoachHidden = courseResponse.data.product.classProperties.isCoachNotAvailable ?: false

        // An unpurchased skill course opens with the compact title card; every other case opens
        // with the full overview, which adds the short-description web view only when not
        // purchased.
        if (isSelect && !isPurchased) {
            addCourseTitle(velviRaList, courseResponse)
        } else {
            addCourseOverview(isSelect, velviRaList, courseResponse, isPurchased)
        }

        // The purchased branch ends after coupons; everything in the else branch below is the
        // selling page.
        if (isPurchased) {
            addWeeklyMockTest(courseResponse, velviRaList, isCoachHidden, isSelect)
            addDynamicCoupons(velviRaList, couponResponse)
        } else {
            // Skill-course selling sections in list order. The curriculum item here is flagged as
            // outside the subject section; addSubjectFilters can append a second one flagged true.
            if (isSelect) {
                addShortDescription(courseResponse, velviRaList)
                addReward(velviRaList, selectReward, isSelect)
                addKeyHighlights(courseResponse, velviRaList)
                addCurriculumItems(velviRaList, courseResponse, false)
                addCertificateTests(velviRaList, courseResponse)
                addProgramFeatures(courseResponse, velviRaList)
                addTopRecruiters(velviRaList, courseResponse)
                addTechnologiesTaught(velviRaList, courseResponse)
            }
            // For a skill course the syllabus heading and instructors come near the top; for other
            // courses the same helper runs later, after the selection proof. Exactly one of the
            // two calls runs per page.
            if (isSelect) {
                addSyllabusInstructors(velviRaList, courseResponse, isSelect, lessonDetailsResponse)
            }
            if (!isCoachHidden && !isSelect) {
                velviRaList.add(createTBCoachFeatures())
            }

            // Non-skill order: Testbook Pass row, scholarship reward, then the downloadable
            // curriculum.
            if (!isSelect) {
                addTestbookPassRow(velviRaList, courseResponse)
                addReward(velviRaList, selectReward, isSelect)
                addCurriculumSection(velviRaList, courseResponse)
            }

            // On the selling page coupons appear only for upfront-priced products; the purchased
            // branch adds them without this check.
            val costUpfront = courseResponse.data.product.costUpfront
            if (costUpfront) {
                addDynamicCoupons(velviRaList, couponResponse)
            }
            if (!isSelect) {
                addFeatures(velviRaList, featureImages)
            }

            // Instructors with intro videos are listed for both course kinds. Masterclass lessons
            // appear only for non-skill courses and only when the fetcher returned a model.
            addInstructors(velviRaList, courseResponse)
            if (!isSelect && masterClassLessonsResponse != null) {
                addLessonDetails(velviRaList, masterClassLessonsResponse)
            }
            if (!isSelect) {
                addDemoModules(velviRaList, courseResponse, isSelect)
            }

            // isEnrollmentOpen gets the same input here and at the later negated check, so exactly
            // one check passes: reviews land here when it returns true, or after EMI pricing
            // otherwise, never twice.
            if (isEnrollmentOpen(courseResponse)) {

                addTestimonials(velviRaList, courseResponse)

            }

            // A null subject-filter response skips the subject block; an empty subject list is
            // skipped inside the helper.
            if (responseSubject != null) {
                addSubjectFilters(velviRaList, responseSubject, courseResponse, brireRixResponse, isSelect)
            }
            // The selection-proof curriculum comes from the course, while the count data comes
            // from the separate selection request; addSelectionProof merges them.
            val selectionCurriculum: Curriculum? = courseResponse.data.product.classProperties.selectionProof
            val courseName: String = courseResponse.data.product.titles
            addSelectionProof(velviRaList, selectionCurriculum, courseName, selectionProof)

            // For skill courses demo modules follow projects; addDemoModules skips them if an
            // equal SelectDemoModules item is already in the list.
            if (isSelect) {
                addCertificates(courseResponse, velviRaList)
                addProjects(courseResponse, velviRaList)
                addDemoModules(velviRaList, courseResponse, isSelect)
            }

            if (!isSelect) {
                addSyllabusInstructors(velviRaList, courseResponse, isSelect, lessonDetailsResponse)
            }

            // Uses the purchase flag from the course data, not the isPurchased argument, so a
            // selling page for a course the data marks as purchased shows no EMI block.
            if (isEmiPricingAvailable && !isCoursePurchased) {

                addEmiPricing(velviRaList, courseResponse, isSelect)
            }

            if (!isEnrollmentOpen(courseResponse)) {
                addTestimonials(velviRaList, courseResponse)

            }

            // A null status shows no callback card. An empty or missing requested list offers the
            // request-a-call card; otherwise the first request's mobile number is shown as already
            // registered.
            if (requestCallbackStatusResponse != null) {
                if (requestCallbackStatusResponse.data?.requested.isNullOrEmpty()) {
                    addRequestCall(velviRaList, courseResponse)
                } else {
                    addRegisteredCallRequest(velviRaList, requestCallbackStatusResponse)
                }
            }

            val product = courseResponse.data.product
            // FAQ items close the selling list.
            addFaqItems(product, velviRaList, isSelect)

        }

        // Wraps the list with the raw inputs, isEnrollmentOpen's result and the first course
        // label; the two event arguments pass through unchanged.
        val velviRa = VelviRaResponse(
                courseResponse,
                brireRixResponse,
                eventGsonStudent,
                eventGsonTBPasses,
                velviRaList,
                isEnrollmentOpen(courseResponse),
                requestCallbackStatusResponse,
                getCourseLabel(courseResponse)
        )

        return velviRa
    }

    /**
     * Rebuilds the page as purchased, with coupons fetched for the given code and the course that
     * is already loaded.
     */
    suspend fun getCouponResponse(
            couponCode: String,
            courseResponse: CourseResponse
    ): VelviRaResponse = withContext(ioDispatcher) {
        // Started and awaited at once, so the coupon fetch runs sequentially.
        val response = async { featureHelper.getCoupons(couponCode) }.await()
        // The non-null assertion holds because buildVelviRaResponse only returns null for a
        // null course, and courseResponse is non-null here.
        buildCouponSellingResponse(response, courseResponse)!!
    }

    /**
     * Passes isPurchased true, so the list holds only the opening section, the purchased rows from
     * addWeeklyMockTest and the given coupons. Every other input is null, except the callback
     * status, which is built from fixed values.
     */
    fun buildCouponSellingResponse(response: DynamicCouponResponse?, courseResponse: CourseResponse): VelviRaResponse? {

        return buildVelviRaResponse(
                courseResponse,
                null,
                null,
                null,
                null,
                true,
                RequestCallbackStatusResponse("", null, "", true),
                null,
                response,
                null,
                null,
                null,
                null
        )
    }


    /**
     * Builds the request-a-call card from the course's curriculum, id and title; it is reached
     * only when no callback has been requested yet.
     */
    private fun addRequestCall(velviRaList: MutableList<Any>, courseResponse: CourseResponse) {

        val classProperties = courseResponse.data.product.classProperties
        val curriculum = classProperties.curriculum
        val courseId = courseResponse.data.product.id
        val courseName = courseResponse.data.product.titles

        velviRaList.add(RequestACall(curriculum, courseId, courseName))
    }

    private fun addRegisteredCallRequest(
        velviRaList: MutableList<Any>,
        requestCallbackStatusResponse: RequestCallbackStatusResponse?

    ) {
        // get(0) is reached only after buildVelviRaResponse confirmed that requested is non-empty;
        // a null mobile adds nothing.
        val mobile = requestCallbackStatusResponse?.data?.requested?.get(0)?.mobile
        mobile?.let {
            velviRaList.add(RequestACallAlreadyRegisterd(mobile))
        }
    }

    /**
     * Requires the product's demo flag. The heading is added only on non-skill pages and only when
     * the free-demo title flagged true is absent. addFreeDemoTitle(list, false) stores true, so
     * after addLessonDetails has added that heading, no second one is added.
     */
    private fun addDemoModules(velviRaList: MutableList<Any>, response: CourseResponse, isSelect: Boolean) {
        if (response.data!!.product!!.isDemoModuleAvail && !velviRaList.contains(SelectDemoModules())) {

            if (!velviRaList.contains(VelviRaPageComponentTitleInfo(R.string.free_demo_modules, true)) && !isSelect) {
                addFreeDemoTitle(velviRaList, false)
            }

            velviRaList.add(SelectDemoModules())
        }
    }

    /**
     * Adds a syllabus heading if neither variant is present, a what-is-covered title, the subjects
     * with layout data, then a curriculum entry flagged as part of the subject section. A null or
     * empty subject list adds nothing at all.
     */
    private fun addSubjectFilters(
        velviRaList: MutableList<Any>,
        responseSubject: SubjectFilterResponse,
        response: CourseResponse,
        brireRixResponse: BrireRixResponse?,
        isSelect: Boolean
    ) {
        val subjects = responseSubject.data?.subjects

        if (subjects.isNullOrEmpty()) {
            return
        }

        // Skill courses get the about-program heading, a what-is-covered title carrying the
        // learnSkill tags, and a timeline image.
        if (isSelect) {

            if (!velviRaList.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, false)) &&
                    !velviRaList.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, false))) {
                addSyllabusTitle(velviRaList, false)
            }

            val tbSelectWhatIscoveredTitle = response.data.product.classInfo.marketingTags.learnSkill
            velviRaList.add(CourseWhatIsCoveredTitleItem(R.string.skill_course_what_is_covered_title, tbSelectWhatIscoveredTitle))

            // A theme value of 1 uses courseTimelineDarkThemeImage and any other value uses
            // courseTimelineImage; a null image for the chosen theme adds nothing and does not
            // fall back to the other.
            if (AppPreferences.getTheme() == 1) {
                if (response.data!!.product!!.classInfo!!.courseTimelineDarkThemeImage != null) {
                    velviRaList.add(SupportImageItem(response.data!!.product!!.classInfo!!.courseTimelineDarkThemeImage))
                }
            } else {
                if (response.data!!.product!!.classInfo!!.courseTimelineImage != null) {
                    velviRaList.add(SupportImageItem(response.data!!.product!!.classInfo!!.courseTimelineImage))
                }
            }

        } else {
            // Non-skill pages pass true, the inverse of isSelect, so they get the course-selling
            // heading.
            if (!velviRaList.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, false)) &&
                    !velviRaList.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, false))) {
                addSyllabusTitle(velviRaList, true)
            }
            velviRaList.add(TBSelectCourseCategoryTitle(R.string.what_is_covered_caps))
        }

        // Positions count from 1 when demo modules exist and from 0 otherwise; with demo modules
        // and three subjects they get 1, 2 and 3. Each subject object from the response is mutated
        // with margin, course id and position before it is added.
        var i = if (response.data!!.product!!.isDemoModuleAvail) 1 else 0
        val courseId = response.data.product.id
        DisplayUtils.dpToPx(20)
        val subjectMargin = DisplayUtils.dpToPx(11)
        for (subject: SubjectFilter in subjects) {
            subject.marginTop = subjectMargin
            subject.courseId = courseId
            subject.position = i++
            velviRaList.add(subject)
        }

        // The curriculum entry follows the subjects and is flagged as part of the subject section.
        addCurriculumItems(velviRaList, response, true)
    }


    /**
     * Needs both project details and a title. The placement-support heading is added if missing,
     * then the projects title and the projectsTaught object itself.
     */
    private fun addProjects(response: CourseResponse, list: MutableList<Any>) {
        val details = response.data.product.classInfo?.projectsTaught?.details
        val title = response.data.product.classInfo?.projectsTaught?.title
        if (!details.isNullOrEmpty() && !title.isNullOrEmpty()) {
            if (!list.contains(VelviRaPageComponentTitleInfo(R.string.placement_support))) {
                addPlacementSupportTitle(list)
            }
            addProjectsTitle(list, response)
            val projectsIncluded = response.data.product.classInfo.projectsTaught
            list.add(projectsIncluded)
        }
    }

    private fun addProjectsTitle(list: MutableList<Any>, response: CourseResponse) {
        val title = response.data.product.classInfo?.projectsTaught?.title
        list.add(CalveDexCourseProjectTitleInfo(title))
    }

    /**
     * The reward is added only when DateFormatting.compareDates returns 1 for its coupon expiry
     * against now. The skill-course flag is set whether or not it was added; the list holds that
     * same object, so a flag set after adding still applies to the listed item.
     */
    private fun addReward(velviRaList: MutableList<Any>, selectReward: SelectReward?, isSelect: Boolean) {
        if (selectReward?.data != null) {
            val expiryDate: Date? = DateFormatting.parseServerTime(selectReward.data?.coupon?.expiresOn)
            val difference: Int = DateFormatting.compareDates(expiryDate, Date())
            if (difference == 1) {
                selectReward.data?.let {
                    velviRaList.add(it)
                }
            }
            selectReward.data?.isSkillCourse = isSelect
        }

    }

    /**
     * Needs a non-blank URL. The download name is the proof's name plus the course title, so name
     * "Toppers" with title "Algebra" gives "Toppers Algebra"; a blank name uses the fixed prefix
     * instead. With a null count response, a placeholder built from empty values carries the
     * curriculum.
     */
    private fun addSelectionProof(
            velviRaList: MutableList<Any>,
            selectionProof: Curriculum?,
            titles: String,
            selectionProofModel: BaseResponse<SelectionProof>?
    ) {
        selectionProof?.let {
            if (!it.url.isNullOrBlank()) {
                if (it.name.isNullOrBlank()) {
                    it.downloadFileName = "Selection List PDF ${titles}"
                } else {
                    it.downloadFileName = "${it.name} ${titles}"
                }
                it.type = Curriculum.Type.SELECTION_PROOF
                val selectionProofObj = selectionProofModel?.data ?: SelectionProof("", 0, emptyList(), "")
                selectionProofObj.selectionCurriculum = it
                velviRaList.add(selectionProofObj)
            }
        }
    }

    /**
     * Public wrapper that runs getFeatureImagesData on ioDispatcher; getVelviRaResponse calls it
     * with the course it has already fetched.
     */
    suspend fun loadFeatureImages(productResponse: CourseResponse?): FeatureImages? {
        return withContext(ioDispatcher) {
            getFeatureImagesData(productResponse)
        }
    }

    /**
     * Needs details and a title. Adds the about-program heading when neither syllabus heading is
     * present, then a title item and the technologiesTaught object.
     */
    private fun addTechnologiesTaught(list: MutableList<Any>, response: CourseResponse) {
        val details = response.data.product.classInfo?.technologiesTaught?.details
        val title = response.data.product.classInfo?.technologiesTaught?.title
        if (!details.isNullOrEmpty() && !title.isNullOrEmpty()) {
            if (!list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, false)) &&
                    !list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, false))) {
                addSyllabusTitle(list, false)
            }
            addTechnologiesTitle(list, response)
            val technologiesTaught = response.data.product.classInfo.technologiesTaught
            list.add(technologiesTaught)
        }
    }

    /**
     * Returns whether a title item was added; a null or empty title adds nothing.
     */
    private fun addTechnologiesTitle(list: MutableList<Any>, response: CourseResponse): Boolean {
        val title = response.data.product.classInfo?.technologiesTaught?.title
        if (!title.isNullOrEmpty()) {
            list.add(CalveDexTechnologiesTaughtTitleItemData(title))
            return true
        }
        return false
    }

    /**
     * Both the app banner image and the text must be non-empty.
     */
    private fun addTopRecruiters(list: MutableList<Any>, response: CourseResponse) {
        val recruitersImage = response.data.product.classInfo?.topRecruiters?.image?.bannerApp
        val text = response.data.product.classInfo?.topRecruiters?.text
        if(!recruitersImage.isNullOrEmpty() && !text.isNullOrEmpty()){
            list.add(CalveDexTopRecruitersInfo(recruitersImage, text))

        }
    }

    /**
     * Keeps only entries whose certificate banner has an app image; if none remain, nothing is
     * added, not even the heading. Placement support data is added when present, and its PDF
     * download only when the support data also exists.
     */
    private fun addCertificates(response: CourseResponse, list: MutableList<Any>) {
        val certificateList = response.data.product.classInfo.certificateList
        if (certificateList != null && certificateList.size > 0) {
            val tempList = ArrayList<CourseCertificate>()
            certificateList.forEach { item ->
                val bannerApp = item?.certificateBanner?.app
                if (bannerApp != null) {
                    val model = CourseCertificate(item.certificateBanner, item.details)
                    tempList.add(model)
                }
            }
            if (tempList.isNotEmpty()) {

                if (!list.contains(VelviRaPageComponentTitleInfo(R.string.placement_support))) {
                    addPlacementSupportTitle(list)
                }
                if (response.data.product.classInfo.placementSupportData != null) {
                    list.add(PlacementSupportDataModel(response.data.product.classInfo.placementSupportData))
                    if (response.data.product.classInfo.placementSupportPDF != null) {
                        list.add(PlacementGuideDownloadDataModel(response.data.product.classInfo.placementSupportPDF,
                                response.data.product.titles))
                    }
                }
                val certificateModel = CalveDexCourseCertificateData(tempList)
                list.add(certificateModel)
            }
        }
    }

    /**
     * The other helpers check for this exact title item before calling, so the heading appears
     * once.
     */
    private fun addPlacementSupportTitle(list: MutableList<Any>) {
        list.add(VelviRaPageComponentTitleInfo(R.string.placement_support))
    }

    /**
     * The features object is added only after a title item was added, so a null title drops the
     * whole section even when details exist.
     */
    private fun addProgramFeatures(response: CourseResponse, list: MutableList<Any>) {
        val programFeatureList = response.data.product.classInfo?.programFeatures?.details
        if (!programFeatureList.isNullOrEmpty()) {
            val programFeatures = response.data.product.classInfo.programFeatures
            val hasTitle = addProgramFeaturesTitle(list, response)
            if (hasTitle) {
                list.add(programFeatures)
            }
        }
    }

    private fun addProgramFeaturesTitle(list: MutableList<Any>, response: CourseResponse): Boolean {
        val title = response.data.product.classInfo?.programFeatures?.title
        return if (title != null) {
            list.add(CalveDexCourseProgramFeaturesTitleInfo(title))
            true
        } else {
            false
        }
    }


    /**
     * Only the first test's sample certificate is shown, as a banner; later entries are ignored.
     */
    private fun addCertificateTests(list: MutableList<Any>, response: CourseResponse) {
        val certificateTests = response.data.product.classProperties.certiTests?.testsInfo
        if (!certificateTests.isNullOrEmpty()) {
            val module = certificateTests.first()
            val bannerApp = module.sampleCerti

            if (!bannerApp.isNullOrEmpty()) {
                val model = SkillCoursesBanner(false, bannerApp, null, false, false, null)
                list.add(model)
            }
        }
    }


    /**
     * Non-skill downloadable curriculum; a null response, data, product or class properties
     * returns early. The curriculum object itself is added after its download file name is set to
     * its name plus title, or the default prefix plus title.
     */
    private fun addCurriculumSection(list: MutableList<Any>, response: CourseResponse?) {
        val classProperties = response?.data?.product?.classProperties ?: return
        if (classProperties.curriculum?.url?.isNullOrBlank() == false) {
            if (classProperties.curriculum?.name.isNullOrBlank()) {
                classProperties.curriculum?.downloadFileName =
                        "Course Curriclum ${response.data?.product?.titles}"
            } else {
                classProperties.curriculum?.downloadFileName =
                        "${classProperties.curriculum?.name} ${response.data?.product?.titles}"
            }
            list.add(classProperties.curriculum)
        }
    }


    /**
     * Paid products only; free products get no pass row.
     */
    private fun addTestbookPassRow(list: MutableList<Any>, response: CourseResponse) {
        if (!response.data.product.isFree) {
            list.add(ImageTextSingleRow(R.drawable.ic_test_pass_small_ticket,
                    R.string.includes_testbook_passv2))
        }
    }


    /**
     * Keeps instructors with a non-empty video list, in the order of the map's values; the heading
     * and list appear only when at least one qualifies.
     */
    private fun addInstructors(list: MutableList<Any>, response: CourseResponse) {
        val tutorsList = ArrayList<Instructor>()
        val tutors = response.data.instructors.values
        tutors.forEach { item: Instructor? ->
            if (item?.videoInfo != null && item.videoInfo?.isNotEmpty() == true) {
                tutorsList.add(item)
            }
        }
        if (tutorsList.isNotEmpty()) {
            list.add(TBSelectCourseCategoryTitle(R.string.know_your_teachers))
            list.add(KnowYourTeachersList(tutorsList))
        }
    }

    /**
     * Needs a successful model with lessons. Each lesson is stamped with the model's curTime
     * before the details object is added; returns whether the details were added.
     */
    private fun addLessonDetails(list: MutableList<Any>, lessonModules: LessonsModel)
            : Boolean {
        if (lessonModules.success) {
            if (!lessonModules.details.lessons.isNullOrEmpty()) {
                if (!list.contains(VelviRaPageComponentTitleInfo(R.string.free_demo_modules, true))) {
                    addFreeDemoTitle(list, false)
                }

                lessonModules.details.lessons.forEach { item ->
                    item.curTime = lessonModules.curTime
                }
                list.add(lessonModules.details)
                return true
            }
        }
        return false
    }

    /**
     * Skips the heading when either syllabus title is present in either flag variant. Every
     * non-null instructor is added. Its videoId becomes the id of the first lesson module whose
     * teacherIntroDetails entityId matches the instructor id, or null when nothing matches or the
     * lesson details are missing, replacing any earlier value.
     */
    private fun addSyllabusInstructors(
        list: MutableList<Any>,
        response: CourseResponse,
        isSelect: Boolean,
        lessonDetailsResponse: OnGetLessonDetailsForNonCourseEntities?
    ) {

        if (!list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, false)) &&
                !list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, true))) {
            if (!list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, false)) &&
                    !list.contains(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, true))) {
                addSyllabusTitle(list, !isSelect)
            }
        }

        // The section title differs by course type.
        val titleRes = if (isSelect) R.string.know_your_tutor_title else R.string.teachers

        list.add(TBSelectCourseCategoryTitle(titleRes))

        val instructorList = ArrayList<Instructor>()
        val tutors = response.data.instructors.values
        tutors.forEach { item ->
            item?.run {

                val videoId = lessonDetailsResponse?.data?.lesson?.modules
                        ?.find {
                            it.teacherIntroDetails?.entityId == item.id
                        }?.id
                item.videoId = videoId

                instructorList.add(this)
            }
        }
        list.add(InstructorList(instructorList))

    }

    /**
     * The flag selects the heading and is stored on it. Callers pass the inverse of the page's
     * isSelect, so non-skill pages get the course-selling heading with true.
     */
    private fun addSyllabusTitle(list: MutableList<Any>, isSelect: Boolean) {
        if (isSelect) {
            list.add(VelviRaPageComponentTitleInfo(R.string.syllabus_course_selling, isSelect))
        } else {
            list.add(VelviRaPageComponentTitleInfo(R.string.syllabus_and_about_program, isSelect))
        }
    }


    /**
     * Stores the inverse of its argument: passing false gives the title flagged true, which is the
     * variant that addDemoModules and addLessonDetails check for.
     */
    private fun addFreeDemoTitle(
            list: MutableList<Any>,
            isSelect: Boolean
    ) {
        list.add(VelviRaPageComponentTitleInfo(R.string.free_demo_modules, !isSelect))
    }

    /**
     * Copies the course testimonials; a null or empty list adds nothing, otherwise a reviews
     * heading comes before them.
     */
    private fun addTestimonials(list: MutableList<Any>, response: CourseResponse) {
        val tempList = ArrayList<Testimonial>()
        val testimonialList: List<Testimonial>? = response.data.product.classInfo.testimonials

        if (!testimonialList.isNullOrEmpty()) {
            testimonialList.forEach { testimonial ->
                tempList.add(testimonial)
            }

        }
        if (tempList.isNotEmpty()) {
            list.add(TBSelectCourseCategoryTitle(R.string.student_reviews))
            list.add(CourseStudentReviews(tempList))
        }
    }


    /**
     * Needs a non-empty EMI list. The pricing heading and financial-aid title are added first,
     * even when cost is null; the EMI model with the total cost is added only for a non-null cost.
     */
    private fun addEmiPricing(
            list: MutableList<Any>,
            response: CourseResponse,
            isSelect: Boolean
    ) {
        val emiList: List<Emi>? = response.data.product.emis
        val cost = response.data.product.cost
        if (emiList != null && emiList.isNotEmpty()) {
            addFinancialAid(list, isSelect)
            val emiListNew = ArrayList<Emi>()
            for (emi in emiList) {
                emiListNew.add(emi)
            }
            cost?.let { totalCost ->
                list.add(PricingAndEmiDataModel(emiList, totalCost))
            }
        }
    }

    private fun addFinancialAid(list: MutableList<Any>,
                                isSelect: Boolean) {
        addPricingFaqTitle(list, isSelect)
        list.add(VelviRaFinancialAidTitleInfo(isSelect))
    }

    /**
     * Adds the pricing heading only if an equal item is not already in the list.
     */
    private fun addPricingFaqTitle(list: MutableList<Any>, isSelect: Boolean) {
        if (!list.contains(VelviRaPageComponentTitleInfo(R.string.pricing_faq, false, isSelect))) {
            list.add(VelviRaPageComponentTitleInfo(R.string.pricing_faq, false, isSelect))
        }
    }

    /**
     * Needs a non-empty image list; adds a features heading and then the images model.
     */
    private fun addFeatures(
            list: MutableList<Any>,
            featureImages: FeatureImages?
    ) {
        if (featureImages != null &&
                featureImages.images != null &&
                featureImages.images.isNotEmpty()) {
            list.add(CourseWhatIsCoveredTitleItem(R.string.features))
            list.add(featureImages)
        }
    }

    /**
     * Overview curriculum entry for skill courses. With a non-empty URL it names the download file
     * as the name plus title, or the default prefix plus title, then adds it with a null selection
     * proof.
     */
    private fun addCurriculumItem(list: MutableList<Any>, response: CourseResponse) {
        val product = response.data.product
        if (product != null && !product.classProperties.curriculum.url.isNullOrEmpty()) {
            if (product.classProperties.curriculum.name.isNullOrEmpty()) {
                product.classProperties.curriculum.downloadFileName = "Course Curriclum ${product.titles}"
            } else {
                product.classProperties.curriculum.downloadFileName = "${product.classProperties.curriculum.name} ${product.titles}"

            }
            list.add(CurriculumAndSelection(product.classProperties.curriculum, null))
        }
    }

    /**
     * Sets the download name on the curriculum when its URL is non-empty, and on the selection
     * proof when present, then adds the curriculum data even when the URL is null or empty.
     * buildVelviRaResponse passes isSubjectSection false and addSubjectFilters passes true.
     */
    fun addCurriculumItems(itemList: MutableList<Any>, courseResponse: CourseResponse, isSubjectSection: Boolean) {
        courseResponse.data.product?.let {
            if (it.classProperties.curriculum.url != null && it.classProperties.curriculum.url != "") {
                if (it.classProperties.curriculum.name.isNullOrEmpty()) {
                    it.classProperties.curriculum.downloadFileName = "Course Curriculum ${it.titles}"
                } else {
                    it.classProperties.curriculum.downloadFileName = "${it.classProperties.curriculum.name} ${it.titles}"
                }
            }
            it.classProperties?.selectionProof?.let { selectionProof ->
                selectionProof.downloadFileName = if (selectionProof.name.isNullOrBlank()) {
                    "Selection List PDF ${it.titles}"
                } else {
                    "${selectionProof.name} ${it.titles}"
                }
            }
            val curriculum = it.classProperties.curriculum
            itemList.add(CalveDexCurriculumData(curriculum, it.classProperties?.selectionProof, isSubjectSection))
        }
    }

    /**
     * Adds the course info card, then the short description as rich text (an empty string for a
     * null or empty description) only on unpurchased pages. It then adds key highlights and the
     * curriculum for skill courses, or the class feature for other courses.
     */
    private fun addCourseOverview(
            isSelect: Boolean,
            list: MutableList<Any>,
            response: CourseResponse,
            isPurchased: Boolean
    ) {
        val courseDetail = response.data.product
        val velviRaInfo = buildVelviRaInfo(response)
        list.add(velviRaInfo)
        val webViewItem = WebViewItem()
        webViewItem.richText = if (TextUtils.isEmpty(courseDetail.shortDesc)) "" else courseDetail.shortDesc

        if (!isPurchased) {
            list.add(webViewItem)
        }

        if (isSelect) {
            addKeyHighlights(response, list)
            addCurriculumItem(list, response)
        } else {
            courseDetail.classInfo.classFeature?.also {
                list.add(it)
            }
        }

    }

    /**
     * Months are the days between the class dates divided by 30 with integer division, so 95 days
     * gives 3. Only the title info item is added to the list.
     */
    fun addCourseTitle(itemList: MutableList<Any>, courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        val sDate = DateFormatting.parseServerTime(product.classProperties.classType.classFrom)
        val courseEndDate = DateFormatting.parseServerTime(product.classProperties.classType.classTill)
        val totalDays = AppUtils.daysBetween(courseEndDate, sDate)
        val months = totalDays / 30
        val courseTitleItem = CalveDexCourseTitleInfo(
                product.id,
                product.titles,
                months.toString(),
                product.classProperties.languageInfo,
                product.classProperties.materialLangInfo
        )

        val skillCourseTitleItem = SkillCourseTitleInfo(
                product.id,
                product.titles,
                product.classInfo.marketingTags.rating,
                "Bestseller",
                product.classInfo.marketingTags.extraTags,
                product.courseLogo
        )
        itemList.add(courseTitleItem)
    }

    /**
     * Open, so subclasses can replace the short-description row; a null response or an empty
     * description adds nothing.
     */
    open fun addShortDescription(response: CourseResponse?, itemList: MutableList<Any>) {
        response?.let {
            val shortDescription = it.data.product.shortDesc
            if (!shortDescription.isNullOrEmpty()) {
                val shortDescriptionItem = ShortDescriptionItem(it.data.product.shortDesc)
                itemList.add(shortDescriptionItem)
            }
        }
    }

    /**
     * Maps each highlight to its app banner image and name, in server order; nothing is added for
     * null or empty details.
     */
    fun addKeyHighlights(courseResponse: CourseResponse, itemList: MutableList<Any>) {
        val list = courseResponse.data.product.classInfo.keyHighlights?.details
        if (!list.isNullOrEmpty()) {
            val keyHighlights = ArrayList<CourseDetailPointerItem>()
            list.forEach { details ->
                keyHighlights.add(CourseDetailPointerItem(details.image.bannerApp, details.name))
            }
            itemList.add(CalveDexDetailPointerData(keyHighlights))
        }
    }

    /**
     * Duration comes from formatDuration, and the enrollment flag from isEnrollmentOpen on the
     * same response.
     */
    fun buildVelviRaInfo(courseResponse: CourseResponse): VelviRaInfo {
        val product = courseResponse.data!!.product
        return VelviRaInfo(
                product!!.id,
                product.titles,
                formatDuration(product.classProperties.classType),
                product.classProperties.classType.classFrom,
                product.classProperties.languageInfo,
                product.description,
                "",
                product.summary,
                product.classProperties.curriculum,
                product.classProperties.selectionProof,
                product.courseLogo,
                courseResponse.curTime,
                product.classProperties.materialLangInfo,
                isEnrollmentOpen(courseResponse),
                product.classProperties.classType.lastEnrollmentDate,
                "4.6",
                "Bestseller",
                product.isSkillCourse
        )
    }

    /**
     * Returns true when the course is sold out, or the current time is past
     * its availability or last enrollment date.
     */
    fun isEnrollmentOpen(courseResponse: CourseResponse): Boolean {
        val product = courseResponse.data.product
        val availTillDate = parseDate(product.availTill)
        val curDate = parseDate(courseResponse.curTime)
        val lastEnrollmentDate = parseDate(product.classProperties.classType.lastEnrollmentDate)

        // Sold-out check: 100 purchased with a quantity of 100 returns true; a quantity of -1
        // skips this check.
        if (product.numPurchased.toInt() >= product.quantity.toInt() && product.quantity != -1) {
            return true
        }
        // A date that fails to parse, or a missing server time, disables its clause. The
        // comparison is strictly later, so a server time equal to the deadline gives false.
        return (availTillDate != null && curDate != null && curDate > availTillDate) ||
                (lastEnrollmentDate != null && curDate != null && curDate > lastEnrollmentDate)
    }

    /**
     * Every date here goes through DateFormatting.parseServerTime; callers treat a null result as
     * an absent date.
     */
    private fun parseDate(value: String) = DateFormatting.parseServerTime(value)

    /**
     * Rows for purchased pages. Non-skill courses get the mock-test row and, when paid, the pass
     * row; every course then gets a PricingDetailsData item.
     */
    fun addWeeklyMockTest(
            courseResponse: CourseResponse,
            itemList: MutableList<Any>,
            isCoachNotAvailable: Boolean,
            isSelect: Boolean
    ) {
        if (!isSelect) {
            itemList.add(ImageTextSingleRow(R.drawable.ic_weekly_mock_test, R.string.weekly_assestment_mock_test))
            if (!courseResponse.data.product.isFree) {
                itemList.add(
                        ImageTextSingleRow(
                                R.drawable.ic_test_pass_small_ticket,
                                R.string.includes_testbook_pass
                        )
                )
            }
        }
        val pricingDetailsData = PricingDetailsData(false, -1, -1)
        itemList.add(pricingDetailsData)
    }

    /**
     * Adds the coupons model only when the response holds a non-empty coupon list.
     */
    private fun addDynamicCoupons(
            list: MutableList<Any>,
            couponResponse: DynamicCouponResponse?
    ) {
        val coupons = couponResponse?.data?.coupons
        if (!coupons.isNullOrEmpty()) {
            list.add(DynamicCouponList(coupons))
        }
    }

    /**
     * Self-paced courses treat courseDuration as nanoseconds and convert it to whole days,
     * truncating: 172800000000000 gives 2 and null gives 0. Other types count the days between the
     * parsed class dates, and both must parse or the !! throws. A null type returns an empty
     * string.
     */
    fun formatDuration(type: ClassType?): String {
        return if (type?.type == "Self Paced") {
            val durationInDays = TimeUnit.DAYS.convert(type.courseDuration ?: 0L, TimeUnit.NANOSECONDS)
            "$durationInDays"
        } else if (type != null) {
            val start = DateFormatting.parseServerTime(type.classFrom)
            val end = DateFormatting.parseServerTime(type.classTill)
            AppUtils.daysBetween(end!!, start!!).toString()
        } else {
            ""
        }
    }

    /**
     * Builds the coach card from the three resource fields and appends the entries from
     * TBSelectUniqueFeaturesModel.getTBCoachFeatureList to its details.
     */
    private fun createTBCoachFeatures(): TBSelectUniqueFeatures {
        val tutor = TBSelectUniqueFeatures(
                coachTitleRes,
                mentorDescriptionRes,
                mentorIconRes
        )
        val mentorAdditionalItems = TBSelectUniqueFeaturesModel.getTBCoachFeatureList()
        tutor.details.addAll(mentorAdditionalItems)
        return tutor
    }

    /**
     * Fetches the course by id and code on ioDispatcher; the async is awaited as soon as it
     * starts, so the call runs sequentially.
     */
    suspend fun getCourseResponse(courseId: String, courseCode: String): CourseResponse {
        return withContext(ioDispatcher) {
            return@withContext async { apiService.getCourse(courseId, courseCode) }.await()
        }
    }


    /**
     * Runs on ioDispatcher; a null course id is sent as an empty string.
     */
    suspend fun postDownloadCurriculumEvent(courseCode: String, courseId: String?): DownloadCurriculumPostEventResponse {
        return withContext(ioDispatcher) {
            return@withContext curriculumEventService.postDownloadCurriculumEvent(courseCode, courseId
                    ?: "")
        }
    }

    /**
     * Returns the first label among the labels map values, or an empty string when data or labels
     * is null or the map is empty.
     */
    private fun getCourseLabel(response: CourseResponse): String {
        return response.data?.labels?.values?.let { it.firstOrNull()?.label } ?: ""
    }

    /** The product service under the name the subclasses use. */
    val service: CourseProductService
        get() = apiService
}
