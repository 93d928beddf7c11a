package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CourseApi
import app.network.api.MasterclassApi
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.customGroups.CustomGroupsData
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.customGroups.Group
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroupData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.Data
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageData
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import java.util.ArrayList
import dashboard.DashboardModuleUtil
import prefs.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.viewType.TestItemViewType
import formatters.DateHelper
import java.text.ParseException
import java.util.Date
import formatters.CourseFormatter
import app.download4.PassOfferTimers
import app.course.helpers.CourseMappers
import app.course.helpers.LessonStatusUtils
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.lesson.LessonStatusStartTime
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import android.app.Application
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsClassesData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.TbSelectProfessionalSkillsHeading

/**
 * Both constructor values are held for the life of the repo: resources supplies every string
 * lookup and is handed to the formatters and to the lazily built repositories, and isEnabled
 * selects the skill variant of titles, course flags and fetch arguments. A separate flag, enabled,
 * is read from preferences at construction and drives only the learning-pass peltedor check and
 * the default skill flag in applyCourseFeatures, so the two flags can disagree.
 */
open class TestBookSelectRepo(private val resources: Resources, private val isEnabled: Boolean = false) :
    BaseRepo() {
    /**
     * Both getters simply return isEnabled, so isCalveDex and skillCourse always hold the same
     * value as the constructor flag.
     */
    private val isCalveDex: Boolean get() = isEnabled
    private val skillCourse: Boolean get() = isEnabled

    /**
     * Holds the list last returned by either dashboard builder, the same instance and not a copy,
     * so anything a caller later adds to or removes from the returned list shows here too. It is
     * left untouched when getTestBookSkill returns early for a null landing response.
     */
    private var dashboardItems: List<Any?>? = null
    /**
     * Working list of the category page. buildContentList clears and refills it,
     * addPreviousBatches and insertProducts edit it in place, and all three return this very list,
     * so a screen that kept an earlier result sees later pages merged into it.
     */
    private val pendingItems : MutableList<Any> = mutableListOf()
    private val completedItems: MutableList<Any?> = mutableListOf()
    private val courseCategoriesLazy: Lazy<CoursesCategoryDataManager> = lazy { CoursesCategoryDataManager() }
    /**
     * Date strip of the schedule: populateDateRange clears it and adds 121 dates, and
     * getDailySchedules hands out this same list, so the DailyScheduleDateResponse row of the
     * select dashboard reflects whatever the latest refill put here.
     */
    private val dailySchedules: ArrayList<DailyScheduleDate> = arrayListOf()

    /**
     * Walks sectionList in its own order and lets each key append its section, so the server-given
     * order becomes the display order; keys it does not know add nothing and a repeated key adds
     * its section twice. For example, the order banners, faqs yields the matching banner groups
     * followed by the FAQ heading and one CourseFaqItem per FAQ. A null sectionList yields and
     * caches an empty list even when responses are present. The page heading key adds its heading
     * only when isFreshLaunch is false, and liveCourses adds nothing for null lessons.
     */
    private suspend fun prepareTbSkillDashBoardData(
        isFreshLaunch: Boolean,
        superGroupId: SuperGroupBannerResponse?,
        customGroups: CustomGroupsResponse?,
        lessons: LessonsModel?,
        category: CourseCategory?,
        referralCard: ReferralCardResponse?,
        myClasses: MyClassesResponse?,
        sectionList: List<String>?,
        courseCategoryContent: CourseCategoriesContent?,
        scholarshipTest: ScholarshipTest?,
        successfulBatch: SuperGroupBannerResponse?
    ): List<Any> {
        val itemsList = mutableListOf<Any>()
        // Only banner groups whose id equals this remote-config id are shown in the banners
        // section; every other group in the response is ignored.
        val groupId = RemoteConfigManager.getInstance().getSkillSuperGroupId()

        if (sectionList == null) { dashboardItems = itemsList; return itemsList }

        sectionList.forEach { sectionKey ->
            when (sectionKey) {
                "peltedor" -> {
                    // Both flags must be exactly true. A null from either call hides the peltedor
                    // entry.
                    if (analyticsFlag == true && learningPassAnalyticsFlag == true) {
                        itemsList.add(PeltedorData())
                    }
                }
                "enrolledCourses" -> {
                    // With the default limit of 0 the post-decrement check in
                    // prepareMyTbSelectClass passes once, so only the first class of the response
                    // becomes a card; the call also resets cachedInteger to the response's class
                    // count, which later governs buildCourseModuleList.
                    val classData = prepareMyTbSelectClass(myClasses, "")
                    if (classData != null) {
                        // The title and card are added only when at least one class produced a
                        // card; an enrolled list that yields none leaves the section out entirely.
                        val liveList = classData.aldeRen
                        if (!liveList.isNullOrEmpty()) {
                            val titleRes = if (isCalveDex) R.string.your_skill_courses
                                else R.string.your_courses
                            itemsList.add(SkillLandingScreenTitle(titleRes))
                            itemsList.add(classData)
                        }
                    }
                }
                "topRecruiter" -> {
                    // The recruiter banner comes from the image of the same successfulBatch
                    // response that also feeds the faqs and studentReviews keys.
                    addTopRecruiters(itemsList, successfulBatch)
                }
                "whyCalveDex" -> {
                    itemsList.add(
                        WhyCalveDexTitle(
                            R.string.why_skill_academy,
                            R.string.why_skill_academy_description
                        )
                    )
                    itemsList.addAll(
                        TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(
                            isCalveDex
                        )
                    )
                }
                "pageHeading" -> if(!isFreshLaunch) itemsList.add(CalveDexHeading())
                "banners" -> {
                    // A group qualifies only if its id equals groupId and it has banners;
                    // qualifying groups are added as the response objects themselves, after being
                    // stamped with the response's curTime.
                    superGroupId?.targetSuperGroupData?.targetSuperGroup?.forEach { group ->
                        if (group.id == groupId && group.banners.isNotEmpty()) {
                            group.currentTime = superGroupId.curTime
                            itemsList.add(group)
                        }
                    }
                }
                "liveCourses" -> lessons?.let { getLessonItems(it, itemsList) }
                "scholarshipTests" -> addScholarshipTests(scholarshipTest, itemsList)
                "faqs" -> addQuizSection(successfulBatch, itemsList)
                "studentReviews" -> addTestimonials(successfulBatch, itemsList)
                "freeCourses" -> {
                    val grouped = mutableListOf<ClassesList>()
                    // Every class gets its group's title written in, even one that is then
                    // filtered out; only classes with a non-blank course logo are kept and marked
                    // with the skill flag. The index passed to add always equals the current size
                    // because groups are visited in order, so grouped keeps the response order.
                    // Example: group A with two logo-less classes and group B with one logo class
                    // produce only B's title and list, since A's list ends up empty.
                    customGroups?.customGroupsData?.groups?.forEachIndexed { index, group ->
                        val filtered = mutableListOf<Classe>()
                        group.classes.forEach { classe ->
                            classe.groupTitle = group.title
                            val course = classe.course
                            if (course.courseLogo.isNotEmpty() && !course.courseLogo.isBlank()) {
                                course.isSkillCourse = isCalveDex
                                filtered.add(classe)
                            }
                        }
                        grouped.add(index, ClassesList(group.title, filtered))
                    }
                    // Each surviving group contributes a SkillLandingScreenTitle carrying its own
                    // title text, followed by the ClassesList itself; groups whose filtered list
                    // is empty or null contribute nothing.
                    grouped.forEach { entry ->
                        if (!entry.classesList.isNullOrEmpty()) {
                            itemsList.add(SkillLandingScreenTitle(titleText = entry.groupTitle))
                            itemsList.add(entry)
                        }
                    }
                }
                "internshipCourses" -> {
                    // Passes the category response and the program content together;
                    // addProgramSection adds nothing unless some category has a positive count.
                    addProgramSection(category, courseCategoryContent, itemsList)
                }
                "referAndEarn" -> {
                    // The referral card is shown only to paid users and only when the card carries
                    // a non-empty id; the whole response object is added as the row.
                    if (referralCard?.data != null && AppPreferences.getIsStudentPaidUser()) {
                        if (referralCard.data?.card?.id != null && !referralCard.data?.card?.id.equals("")) {
                            itemsList.add(referralCard)
                        }
                    }
                }
            }
        }
        dashboardItems = itemsList
        return itemsList
    }

    // Unwraps the lazily provided repository
    private val lazyHelper_: NotificationRepo get() = lazyHelper.value

    /**
     * Wraps a scholarship response for the paged scholarship screens: a response with at least one
     * test is stamped by applyScholarshipTestDetails and returned as a one-item list, while a null
     * response or one with a null or empty test list gives an empty list. Unlike
     * addScholarshipTests it does not consult the remote-config switch.
     */
    private fun buildScholarshipTestList(test: ScholarshipTest?): List<Any?> {
        val result = mutableListOf<Any?>()
        test?.let {
            val testData = it.data.tests
            if (!testData.isNullOrEmpty()) { applyScholarshipTestDetails(it); result.add(it) }
        }
        return result
    }

    /**
     * Read fresh from remote config on every access, so the peltedor decision follows the latest
     * fetched config; both callers compare with true, so a null counts as off.
     */
    private val analyticsFlag: Boolean? get() = RemoteConfigManager.getInstance().isShouldShowSelectPeltedor()
    /**
     * When the enabled preference is off this flag is simply true, leaving analyticsFlag alone to
     * decide; when it is on, the skill peltedor switch must also be true.
     */
    private val learningPassAnalyticsFlag: Boolean? get() =
        if (enabled) RemoteConfigManager.getInstance().isShouldShowSkillPeltedor() else true

    /**
     * Rebuilds pendingItems for one category page, in this order: matching banner groups, custom
     * group titles with their class lists, up to four products with a view-all marker, the
     * scholarship feed under its heading, testimonials and educators when the category page
     * belongs to courseCategoryId, and up to three previous batches with their own view-all
     * marker. usePrograms switches both the products heading and the row type between Course and
     * Program. The returned value is pendingItems itself, which later paging calls extend.
     */
    private fun buildContentList(
        courseCategoriesContentResponse: CourseCategoriesContent,
        successfulBatchResponse: OurSuccessfulBatch?,
        bannerListResponse: SuperGroupBannerResponse?,
        customGroupsResponse: CustomGroupsResponse?,
        feeds: List<Any>?,
        targetSuperGroupCategoryPageResponse: TargetSuperGroupCategoryPageResponse?,
        usePrograms: Boolean
    ): List<Any> {
        pendingItems.clear()
        val targetSuperGroupList: List<TargetSuperGroup>? =
            bannerListResponse?.targetSuperGroupData?.targetSuperGroup
        if (targetSuperGroupList != null) {
            for (model: TargetSuperGroup in targetSuperGroupList) {
                // courseCategoryId must already hold the page's category, as the public callers
                // set it before fetching; a group with a different id or no banners is skipped.
                if (model.id.equals(courseCategoryId)) {
                    if (model.banners.isNotEmpty()) {
                        model.currentTime = bannerListResponse?.curTime
                        pendingItems.add(model)
                    }
                }
            }
        }
        val data =
            customGroupsResponse?.customGroupsData
        val validGroupsList = data?.groups

        val customGroupClasslists = ArrayList<ClassesList>()

        validGroupsList?.forEach { groupEntity ->
            val validClasses = ArrayList<Classe>()
            for(classe in groupEntity.classes) {
                // Same logo rule as the skill landing page, but here the group title is added as a
                // plain String ahead of its ClassesList rather than as a title object, and the
                // classes are given neither a group title nor a skill flag.
                if (classe.course.courseLogo.isNotEmpty() &&
                    !classe.course.courseLogo.isBlank()) {
                    validClasses.add(classe)
                }
            }

            customGroupClasslists.add(ClassesList(
                groupEntity.title,
                validClasses
            ))
        }

        for (classesList in customGroupClasslists) {
            if (classesList.classesList?.isNotEmpty() == true) {
                pendingItems.add(classesList.groupTitle)
                pendingItems.add(classesList)
            }
        }

        // labels arrives as JSON text and is parsed by Gson into a map from product id to
        // LabelData; when labels is null the map is null, every product's lookup yields null, and
        // applyLabelBackground then returns null.
        val labelDataMap = courseCategoriesContentResponse.data?.labels?.let {
            Gson().fromJson<Map<String, LabelData>>(
                it,
                object : TypeToken<Map<String?, LabelData?>?>() {}.type
            )
        }
        if (!courseCategoriesContentResponse.data?.products.isNullOrEmpty()) {
            pendingItems.add(
                TBSelectCourseCategoryTitle(
                    if (usePrograms)
                        R.string.title_all_programs
                    else
                        R.string.title_all_courses
                )
            )
            // Only the first four products are listed here.
            courseCategoriesContentResponse.data?.products?.take(4)?.forEach { course ->
                if (course != null) {
                    // Each shown product gets its label, if any, with a background picked by its
                    // condition, then feature counts and start countdown from applyCourseFeatures,
                    // before being added as a Course or converted to a Program.
                    course.labelData =
                        applyLabelBackground(labelDataMap?.get(course._id))
                    applyCourseFeatures(course, usePrograms)
                    if (usePrograms) pendingItems.add(this.toProgram(course))
                    else pendingItems.add(course)
                }
            }
            // The marker depends on the full product count, not on how many were shown: with four
            // products all four appear and the marker is still added, while with three products no
            // marker is added.
            if ((courseCategoriesContentResponse.data?.products?.size ?: 0) > 3) {
                pendingItems.add(ViewAllSuggestedCourses("AllCourses"))
            }
        }
        // feeds is the scholarship list built by getScholarshipTest; a null or empty feed adds
        // neither the heading nor any entries.
        if (feeds != null) {
            if (feeds.isNotEmpty()) {
                pendingItems.add(TbSelectScholarshipTestHeading())
                for (entreprise in feeds) {
                    pendingItems.add(entreprise)
                }
            }
        }
        val categoryPageData: TargetSuperGroupCategoryPageData? =
            targetSuperGroupCategoryPageResponse?.targetSuperGroupCategoryPageData
        // The nullable String equals returns false when categoryPageData or its tsgId is null,
        // because courseCategoryId is never null, so the non-null assertion below is only reached
        // with page data present.
        if (categoryPageData?.tsgId.equals(
                courseCategoryId
            )
        ) {
            if (categoryPageData!!.studentTestimonials?.isNotEmpty() == true
            ) {
                val studentTestimonials = ArrayList<StudentTestimonial>()
                for (
                testimonial in
                categoryPageData.studentTestimonials
                ) {
                    // A testimonial is kept only when its name and text are non-blank and its
                    // image is non-empty; the image is checked for emptiness only, so an image
                    // made of spaces passes. The heading and list are added only if at least one
                    // testimonial survives.
                    if (testimonial.name.isNotEmpty() &&
                        !testimonial.name.isBlank() &&
                        testimonial.testimonial.isNotEmpty() &&
                        !testimonial.testimonial.isBlank() &&
                        testimonial.image.isNotEmpty()
                    ) {
                        studentTestimonials.add(testimonial)
                    }
                }
                if (studentTestimonials.isNotEmpty()) {
                    pendingItems.add(
                        TBSelectCourseCategoryTitle(
                            R.string.selections_at_testbook
                        )
                    )
                    pendingItems.add(StudentTestimonialsList(studentTestimonials))
                }
            }
            if (categoryPageData.educatorsInfo?.isNotEmpty() == true
            ) {
                val educatorInfoList = ArrayList<EducatorsInfo>()
                for (
                educatorsInfo in
                categoryPageData.educatorsInfo
                ) {
                    // Educators need a non-blank name, bio and image; the isNotEmpty checks add
                    // nothing beyond isBlank, so a single whitespace-only field drops the
                    // educator.
                    if (!educatorsInfo.name.isBlank() &&
                        educatorsInfo.name.isNotEmpty() &&
                        !educatorsInfo.bio.isBlank() &&
                        educatorsInfo.bio.isNotEmpty() &&
                        !educatorsInfo.image.isBlank() &&
                        educatorsInfo.image.isNotEmpty()
                    ) {
                        educatorInfoList.add(educatorsInfo)
                    }
                }
                if (educatorInfoList.isNotEmpty()) {
                    pendingItems.add(
                        TBSelectCourseCategoryTitle(
                            R.string.our_top_educators
                        )
                    )
                    pendingItems.add(EducatorsInfoList(educatorInfoList))
                }
            }
        }

        if (successfulBatchResponse != null) {
            if (successfulBatchResponse.data != null) {
                if (successfulBatchResponse.data?.classes != null) {
                    pendingItems.add(
                        OurPreviousSuccessfulBatchesTitleView(
                            R.string.our_previous_successful_batches
                        )
                    )
                    // At most the first three classes are considered; a class without titles is
                    // skipped by the return@forEach inside the argument list, so fewer than three
                    // cards can appear. A missing enrollment date or logo becomes the text null
                    // through toString.
                    successfulBatchResponse.data?.classes?.take(3)?.forEach {
                        pendingItems.add(
                            OurSuccessfulBatchResponse(
                                titles = it?.titles ?: return@forEach,
                                classPropertiesLastEnrollmentDate = it?.classProperties?.classType?.lastEnrollmentDate.toString(),
                                summaryCountLiveClass = it?.summary?.module?.count?.liveClass,
                                summaryCountTest = it?.summary?.module?.count?.test,
                                courseLogoUrl = it?.courseLogo.toString(),
                                courseId = it.id.toString()
                            )
                        )
                    }
                    // The previous-batch view-all marker is added when more than three classes
                    // exist, so four classes give three cards plus the marker; addPreviousBatches
                    // removes it again before adding the full list.
                    if (successfulBatchResponse.data?.classes?.isNotEmpty() == true &&
                        (successfulBatchResponse.data?.classes?.size ?: 0) > 3
                    ) {
                        pendingItems.add(ViewAllSuggestedCourses("PreviousBatch"))
                    }
                }
            }
        }
        return pendingItems
    }

    /**
     * Builds a practice row from the dashboard module, its progress and entity. The item id starts
     * from the entity id but is replaced by the module id whenever that is non-empty; when the
     * module id is empty the entity must be present, because the fallback asserts it. The CTA
     * needs both times plus an entity stage, the active flag only the two times.
     * productCourseNameString, which buildModuleItem fills with the course name, is used only when
     * the entity lists no named first course.
     */
    private fun createPracticeModuleItem(
        isLearningPassEnabled: Boolean,
        courseId: String,
        dashboardModuleData: DashboardBlockModule,
        progressModule: ProgressModule?,
        entityDashboardBlockModule: Entity?,
        sectionId: String,
        sectionName: String,
        productCourseNameString: String
    ): PracticeModuleItemViewType {
        val practiceItemData = PracticeModuleItemViewType()

        if (TextUtils.isEmpty(dashboardModuleData.name)) {
            practiceItemData.title = ""
        } else {
            practiceItemData.title = dashboardModuleData.name!!
        }


        val dateString = dashboardModuleData.availableFrom
        if (dateString != null) {
            practiceItemData.date = CourseItemFormatter.formatDate(dateString)
            practiceItemData.isDateVisible = CourseItemFormatter.isDateVisible(dateString)
        }
        if (entityDashboardBlockModule != null) {
            val entityId = entityDashboardBlockModule._id
            if (entityId != null) practiceItemData.id = entityId
        }
        // startDate is the module's curTime and endDate its availableFrom; both must be present
        // before the CTA and active state are computed, otherwise those fields keep their
        // defaults.
        val startDate = dashboardModuleData.curTime
        val endDate = dashboardModuleData.availableFrom

        if (startDate != null && endDate != null) {
            practiceItemData.cta = if (entityDashboardBlockModule != null && entityDashboardBlockModule.stage != null) {
                CourseItemFormatter.getCta(
                    isLearningPassEnabled,
                    getResources(),
                    progressModule,
                    startDate,
                    endDate,
                    entityDashboardBlockModule.stage!!
                )
            } else {
                null
            }
            practiceItemData.isActive =
                CourseItemFormatter.isActiveNow(startDate, endDate)
        }
        if (!TextUtils.isEmpty(dashboardModuleData.id) && dashboardModuleData.id != null) {
            practiceItemData.id = dashboardModuleData.id!!
        } else if (!TextUtils.isEmpty(entityDashboardBlockModule!!._id)) {
            practiceItemData.id = entityDashboardBlockModule._id!!
        }
        practiceItemData.startTime = dashboardModuleData.startTime
        practiceItemData.curTime = dashboardModuleData.curTime
        practiceItemData.oldStartTime = dashboardModuleData.oldStartTime
        practiceItemData.type = "Practice"
        practiceItemData.metaData =
            CourseItemFormatter.getMetaData(resources, entityDashboardBlockModule)
        practiceItemData.isSeen = CourseItemFormatter.isSeen(progressModule)
        practiceItemData.sectionName = sectionName
        practiceItemData.sectionId = sectionId

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        // The bundle's section comes from the entity, not from the sectionId parameter, which goes
        // only to the item; without an entity it falls back to an empty string.
        selvoLiaModuleBundle.sectionId = entityDashboardBlockModule?.sectionId ?: ""
        selvoLiaModuleBundle.clickTag =
            CourseItemFormatter.getClickTag(!isLearningPassEnabled, progressModule)
        selvoLiaModuleBundle.isLearningPassActive = isLearningPassEnabled
        selvoLiaModuleBundle.moduleId = entityDashboardBlockModule?._id
        selvoLiaModuleBundle.courseId = courseId
        selvoLiaModuleBundle.secondCourseId = courseId


        entityDashboardBlockModule?.courses?.let {
            if (it.isNotEmpty())
                selvoLiaModuleBundle.courseName = it[0]?.name
        }

        if (selvoLiaModuleBundle.courseName.isNullOrEmpty())
            selvoLiaModuleBundle.courseName = productCourseNameString

        practiceItemData.selvoLiaModuleBundle = selvoLiaModuleBundle

        return practiceItemData
    }

    /**
     * Turns a status code from getLiveStatus into the text shown under a live or doubt class.
     * will_be_live fills the {date} placeholder of the localized template with the formatted
     * start, is_live shows the formatted start alone, starting_soon uses a fixed string, was_live
     * shows defaultLabel, which callers pass as the formatted duration, and any other code,
     * including the empty status callers use for a null result, gives an empty string.
     */
    private fun getLiveStatusLabel(
        liveStatus: String,
        strDate: String?,
        defaultLabel: String
    ): String {
        return when (liveStatus) {
            "will_be_live" -> {
                val template =
                    resources.getString(R.string.lesson_will_be_live_on)
                template.replace(
                    "{date}",
                    DateFormatting.formatDateTime(strDate)
                )
            }
            "starting_soon" -> {
                resources.getString(R.string.starting_soon_title)
            }
            "is_live" -> {
                DateFormatting.formatDateTime(strDate)
            }
            "was_live" -> {
                defaultLabel
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Used when the full previous-batch list is requested: the view-all marker is removed first,
     * matched through equals against a fresh instance, and then every class with titles is
     * appended at the end of pendingItems with no cap. Cards added earlier by buildContentList are
     * not removed. The return value is pendingItems itself.
     */
    private fun addPreviousBatches(successfulBatchResponse: OurSuccessfulBatch): List<Any> {
        if (pendingItems.contains(ViewAllSuggestedCourses("PreviousBatch"))) {
            pendingItems.remove(ViewAllSuggestedCourses("PreviousBatch"))
        }
        successfulBatchResponse.data?.classes?.forEach {
            pendingItems.add(
                OurSuccessfulBatchResponse(
                    titles = it?.titles ?: return@forEach,
                    classPropertiesLastEnrollmentDate = it?.classProperties?.classType?.lastEnrollmentDate.toString(),
                    summaryCountLiveClass = it?.summary?.module?.count?.liveClass,
                    summaryCountTest = it?.summary?.module?.count?.test,
                    courseLogoUrl = it?.courseLogo.toString(),
                    courseId = it.id.toString()
                )
            )
        }
        return pendingItems
    }

    /**
     * A separate dashboard repo built without resources; getQuizItem reads it for module names,
     * while the coding, test, video, notes, live and doubt class builders go through
     * getModuleManager.
     */
    private val selvoLiaDashboardRepo: SelvoLiaDashboardRepo by lazy { SelvoLiaDashboardRepo() }
    /**
     * Receives the program rows each time addProgramSection runs; it is cleared there first, so it
     * holds only the latest category's programs.
     */
    private val items: MutableList<Any> = ArrayList()

    /**
     * Builds a quiz row. The id is taken first from the module id or, when that is empty, from the
     * entity, which must then be present; a non-null entity id then overrides either choice, so
     * the entity id wins whenever it exists. For example, module id m1 and entity id e1 give e1.
     * The courseId argument lands in secondCourseId, while the bundle's courseId and courseName
     * come from the entity's first course when it has one.
     */
    private fun getQuizItem(
            isLearningPassActive: Boolean,
            courseId: String?,
            module: DashboardBlockModule,
            progressModule: ProgressModule?,
            entity: Entity?,
            sectionId: String?,
            sectionName: String?
    ): QuizItemViewType {
        val quizItem = QuizItemViewType()
        quizItem.title = selvoLiaDashboardRepo.getModuleName(module, entity)
        module.availableFrom?.let { availableFrom ->
            quizItem.date = DashboardModuleUtil.getFormattedDate(availableFrom)
            quizItem.isDateVisible = DashboardModuleUtil.shouldShowDate(availableFrom)
        }
        quizItem.metaData = DashboardModuleUtil.getQuizMetaData(resources, entity?.qCount.toString(),
                entity?.duration, progressModule?.attemptInfo)
        quizItem.isSeen = DashboardModuleUtil.isModuleSeen(progressModule)
        quizItem.startTime = module.startTime
        quizItem.curTime = module.curTime
        quizItem.oldStartTime = module.oldStartTime
        quizItem.sectionName = sectionName ?: ""
        quizItem.sectionId = sectionId ?: ""
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            quizItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            quizItem.id = entity._id!!
        }
        val bundle = SelvoLiaModuleBundle()
        bundle.date = quizItem.date
        bundle.isLearningPassActive = isLearningPassActive
        entity?._id?.let { quizItem.id = it }

        // Cta, active state and click tag need both the current time and the availability time
        val times = arrayOf(module.curTime, module.availableFrom)
        if (times.all { it != null }) {
            // filterNotNull keeps the array order, so after the all-non-null check index 0 is
            // always curTime and index 1 availableFrom.
            val nonNullTimes = times.filterNotNull()
            val currentTime = nonNullTimes[0]
            val availableFrom = nonNullTimes[1]
            quizItem.cta = DashboardModuleUtil.getModuleCta(isLearningPassActive, getResources(), progressModule,
                    currentTime, availableFrom, entity?.stage)
            quizItem.isActive = DashboardModuleUtil.isModuleActive(currentTime, availableFrom)
            bundle.clickTag = DashboardModuleUtil.getModuleClickTag(!isLearningPassActive, progressModule,
                    currentTime, availableFrom)
        }
        bundle.moduleId = entity?._id
        if (entity?.courses != null) {
            if (entity.courses!!.size > 0) {
                bundle.secondCourseId = courseId ?: ""
                bundle.courseId = entity.courses?.get(0)?.id
                bundle.courseName = entity.courses?.get(0)?.name
            } else {
                bundle.secondCourseId = courseId ?: ""
            }
        } else {
            bundle.secondCourseId = courseId ?: ""
        }
        // The module's own name is preferred; the entity name is used only when the module name is
        // null or empty, and with neither the bundle keeps its default.
        if (module.name != null && !module.name!!.isEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (entity != null) {
            bundle.moduleName = entity.name ?: ""
        }
        if (module.curTime != null) {
            bundle.curTime = module.curTime!!
        }
        quizItem.selvoLiaModuleBundle = bundle
        quizItem.type = "Quiz"
        return quizItem
    }

    /**
     * Marks each lesson with the response's curTime and the skill flag, then adds the whole
     * details object as one row; the list parameter shadows the pendingItems field, so it writes
     * only to the list it is given. A failed or empty response adds nothing.
     */
    private fun getLessonItems(lessonsModelData: LessonsModel, pendingItems: MutableList<Any>) {
        if (lessonsModelData.success) {
            if (!lessonsModelData.details.lessons.isNullOrEmpty()) {
                lessonsModelData.details.lessons.onEach { lesson ->
                    lesson.curTime = lessonsModelData.curTime
                    lesson.isSkillCourse = skillCourse
                }
                pendingItems.add(lessonsModelData.details)
            }
        }
    }

    /**
     * The heading is added only when the FAQ list is non-empty; each FAQ entry becomes its own
     * CourseFaqItem marked for the skill academy screen, so three FAQs add four rows.
     */
    private fun addQuizSection(calveDexBanner: SuperGroupBannerResponse?, pendingItems: MutableList<Any>) {
        if (!calveDexBanner?.targetSuperGroupData?.faq.isNullOrEmpty()) {
            pendingItems.add(SkillLandingScreenTitle(titleRes = R.string.faq_heading))
        }
        calveDexBanner?.targetSuperGroupData?.faq?.forEach { faq ->
            val faqItem = CourseFaqItem()
            faqItem.skillCourse = skillCourse
            faqItem.screen = CourseFaqItem.SCREEN_SKILL_ACADEMY_GLOBAL
            faqItem.faqs = faq
            pendingItems.add(faqItem)
        }
    }

    /**
     * Adds the program filter section: a heading, then programCardContainer rebuilt as a new
     * object holding an all-programs category plus every category with a positive count, a booking
     * entry, and the program cards. The new container replaces the field, and buildProgramCards
     * later swaps its programs for another category's while keeping these categories. When
     * products are missing the programs list holds a single empty-state row instead.
     */
    private fun addProgramSection(courseCategory: CourseCategory?, programs: CourseCategoriesContent?, pendingItems: MutableList<Any>) {
        if (!courseCategory?.data.isNullOrEmpty() && hasCategoryData(courseCategory)) {
            items.clear()
            pendingItems.add(SkillLandingScreenTitle(titleRes = R.string.program_filter_section_title))
            programCardContainer = ProgramCardContainer()

            val categories: MutableList<CategoryItem> = ArrayList()
            // The synthetic first category uses id 0, order 0 and count -1; real categories with a
            // null or non-positive count are left out, and missing ids or titles become empty
            // strings.
            categories.add(CategoryItem(id = "0", label = resources.getString(R.string.title_all_programs), order = 0, count = -1))
            courseCategory?.data?.forEach { category ->
                if (category?.count != null && category.count!! > 0) categories.add(CategoryItem(id = category.tsgId
                        ?: "", label = category.tsgTitle
                        ?: "", order = category.order ?: 0, count = category.count
                        ?: 0))
            }
            programCardContainer.categories = categories

            val bookNow = SkillBookNow()
            programCardContainer.bookNow = bookNow

            val labels: MutableMap<String, LabelData>? = if (programs != null && programs.data != null &&
                    programs.data?.labels != null) {
                Gson().fromJson(programs.data?.labels, object : TypeToken<MutableMap<String, LabelData>>() {}.type)
            } else null

            val courses: MutableList<Any> = mutableListOf()
            if (programs?.data?.products.isNullOrEmpty()) {
                courses.add(ListEmptyState(R.string.no_data_found))
            } else {
                programs?.data?.products?.forEach { course ->
                    if (course == null) return@forEach
                    course.labelData = applyLabelBackground(labels?.get(course._id))
                    applyCourseFeatures(course, null)
                    courses.add(toProgram(course))
                }
            }
            programCardContainer.programs = courses
            items.addAll(courses)
            pendingItems.add(programCardContainer)
        }
    }

    /**
     * Adds the referred-user banner. After more than four session visits nothing is added, so a
     * count of 5 returns at once. Otherwise the banner needs a non-blank referred course id that
     * is not among the enrolled select courses, and it carries the stored discount percentage.
     */
    private fun addReferralItem(
            pendingItems: MutableList<Any>
    ) {
        val videoCount = AppPrefs.getUserSessionVisitCount()
        val referredCourseId = AppPrefs.getReferredCourseId()
        val discountPercentage = AppPrefs.getReferredDiscountPercentage()
        val isReferredCoursePurchased = isReferredCourse(
                referredCourseId
        )
        if (videoCount > 4) {
            return
        }

        if (referredCourseId.isNotEmpty() && !referredCourseId.isBlank() &&
                !isReferredCoursePurchased) {
            pendingItems.add(ReferredUser(referredCourseId, discountPercentage))
        }
    }

    /**
     * Always returns just the subtitle row, whatever the survey contains. Its other effect is on
     * preferences: a survey with a positive feedback count marks feedback as given. A non-null
     * survey whose data or feedbackCount is null makes the assertion throw.
     */
    private fun getScholarshipSurveyItems(scholarshipSurvey: ScholarshipSurvey?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        list.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))
        if (scholarshipSurvey != null) {
            if (scholarshipSurvey.data?.feedbackCount!! > 0) {
                AppPrefs.setScholarshipSurveyFeedbackGiven()
            }
        }
        return list
    }

    /**
     * Adds the heading, the stamped test details and the response itself when the test list is
     * non-null, even if empty, and the remote-config switch is on.
     */
    private fun addScholarshipTests(scholarshipTest: ScholarshipTest?, pendingItems: MutableList<Any>) {
        if (scholarshipTest?.data?.tests != null && RemoteConfigManager.getInstance().isShowScholarshipTest) {
            pendingItems.add(TbSelectScholarshipTestHeading())
            applyScholarshipTestDetails(scholarshipTest)
            pendingItems.add(scholarshipTest)
        }
    }

    /**
     * Copies the response's testimonials into a new list and adds the reviews title and one
     * CourseStudentReviews row only when there is at least one testimonial.
     */
    private fun addTestimonials(calveDexBanner: SuperGroupBannerResponse?, pendingItems: MutableList<Any>) {
        val responses: MutableList<Testimonial> = ArrayList()
        val testimonials = calveDexBanner?.targetSuperGroupData?.testimonials
        if (!testimonials.isNullOrEmpty()) {
            for (testimonial in testimonials) {
                responses.add(testimonial)
            }
        }
        if (responses.isNotEmpty()) {
            pendingItems.add(SkillLandingScreenTitle(titleRes = R.string.student_reviews_title))
            pendingItems.add(CourseStudentReviews(responses))
        }
    }

    /**
     * Adds a single recruiter row when the response carries a non-empty image, pairing it with
     * fixed localized title and description strings.
     */
    private fun addTopRecruiters(pendingItems: MutableList<Any>, calveDexBanner: SuperGroupBannerResponse?) {
        val image = calveDexBanner?.targetSuperGroupData?.image
        if (!image.isNullOrEmpty()) {
            pendingItems.add(CalveDexTopRecruitersInfo(bannerApp = image,
                    text = resources.getString(R.string.top_recruiting_companies_title),
                    description = resources.getString(R.string.top_recruiting_companies_description)))
        }
    }

    /**
     * Looks the id up in the enrolled select courses stored in preferences; a null store counts as
     * not enrolled.
     */
    private fun isReferredCourse(
            referredCourseId: String
    ): Boolean {
        val enrolledCourses = AppPrefs.getSelectCoursesEnrolled()
        return enrolledCourses != null && enrolledCourses.contains(referredCourseId)
    }

    /**
     * True only when some category has a positive count, so a category list made only of empty
     * categories makes addProgramSection add no section.
     */
    private fun hasCategoryData(courseCategory: CourseCategory?): Boolean {
        if (courseCategory?.data.isNullOrEmpty()) return false
        val categoryData = courseCategory?.data?.firstOrNull { category -> category?.count != null && category.count!! > 0 }
        return categoryData != null
    }

    /**
     * Keeps instalments whose computed hours-due value is below 120, negative values included, in
     * response order; a null response or null details gives an empty list.
     */
    private fun getInstalments(instalment: InstalmentResponse?): List<Any> {
        return mutableListOf<Any>().apply {
            instalment?.details?.forEach { position ->
                val numberOfHoursDue = InstalmentUtils.findNumberOfHoursDue(position)
                if (numberOfHoursDue < 120) {
                    add(position)
                }
            }
        }
    }

    /**
     * Splices another page of products into pendingItems right after the last existing product,
     * Program entries when alreadyPopulated is true and Course entries otherwise, after removing
     * the all-courses view-all marker. With no such product indexOf yields -1, so insertion starts
     * at the head of the list. Example: with the last Course at index 5, two new products go to
     * indexes 6 and 7.
     */
    private fun insertProducts(programs: CourseCategoriesContent, alreadyPopulated: Boolean): List<Any> {
        if (pendingItems.contains(ViewAllSuggestedCourses(title = "AllCourses"))) pendingItems.remove(ViewAllSuggestedCourses(title = "AllCourses"))

        val lastProgram: Any? = if (alreadyPopulated) {
            pendingItems.lastOrNull { item -> item is Program }
        } else pendingItems.lastOrNull { item -> item is Course }
        val index = pendingItems.indexOf(lastProgram)

        val labels: MutableMap<String, LabelData>? = if (programs.data != null &&
                programs.data?.labels != null) {
            Gson().fromJson(programs.data?.labels, object : TypeToken<MutableMap<String, LabelData>>() {}.type)
        } else null

        programs.data?.products?.forEachIndexed { apt, product ->
            if (product == null) return@forEachIndexed
            product.labelData = applyLabelBackground(labels?.get(product._id))
            applyCourseFeatures(product, null)

            if (alreadyPopulated) {
                pendingItems.add(index + apt + 1, toProgram(product))
            } else pendingItems.add(index + apt + 1, product)
        }

        return pendingItems
    }

  private fun getCourseRepo() = courseRepo.value

  /**
   * Returns the category page response straight from the API with no filtering; the category match
   * is checked later in buildContentList.
   */
  suspend fun getSuperCategoryPageDetails(
    categoryId: String
  ): TargetSuperGroupCategoryPageResponse? {
    return apiService?.getSuperCategory(categoryId)
  }

  suspend fun getSuperGroupBanners(locale: String): SuperGroupBannerResponse? {
    return apiService?.getSuperGroupBanner(locale)
  }

  /**
   * Builds a coding-problem row. Unlike the quiz builder, the entity id is applied first and the
   * module id then overrides it when non-empty; with an empty module id the entity must be
   * present. The click tag depends only on the pass flag, while the CTA and active state wait for
   * both curTime and availableFrom. The external flags go to both the item and the bundle, the
   * attachments and room name to the item only.
   */
  private fun buildCodingItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    sectionName: String?
  ): CodingDataItemViewType {
    val item = CodingDataItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let {
      item.date = CourseItemFormatter.formatDate(it)
      item.isDateVisible = CourseItemFormatter.isDateVisible(it)
    }
    entity?._id?.let { item.id = it }
    // CTA and active state are only computed when both times are known
    val times = arrayOf(module.curTime, module.availableFrom)
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      val currentTime = dates[0]
      val availableFrom = dates[1]
      item.cta = CourseItemFormatter.formatCta(
        hasActivePass, getResources(), progress, currentTime, availableFrom, entity?.stage
      )
      item.isActive = CourseItemFormatter.isCodeAvailable(currentTime, availableFrom)
    }
    if (!TextUtils.isEmpty(module.id) && module.id != null) {
      item.id = module.id!!
    } else {
      if (!TextUtils.isEmpty(entity!!._id)) {
        item.id = entity._id!!
      }
    }
    item.metaData = CourseItemFormatter.formatCodeMetaData(resources)
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.sectionName = sectionName ?: ""
    item.sectionId = sectionId ?: ""
    val bundle = SelvoLiaModuleBundle()
    module.curTime?.let { bundle.curTime = it }
    bundle.date = item.date
    bundle.isLearningPassActive = hasActivePass
    bundle.clickTag = CourseItemFormatter.getTimeType(!hasActivePass)
    item.selvoLiaModuleBundle = bundle
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    bundle.secondCourseId = courseId
    entity?.courses?.let { list ->
      if (list.isNotEmpty()) {
        bundle.courseName = list[0]?.name
      }
    }
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    item.isExternal = entity?.isExternal
    item.external = entity?.external
    bundle.isExternal = entity?.isExternal
    bundle.external = entity?.external
    if (CourseItemFormatter.hasAttachments(module.resourceUrls)) {
      item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
      item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
    }
    item.type = "CodingProblem"
    item.roomName = entity?.roomName ?: ""
    return item
  }

  private fun getClassProgressRepo() = classProgressRepo.value

  /**
   * Only a ParseException is caught, and it is turned into an empty string after its trace is
   * printed.
   */
  private fun getDateString(date: Date): String = try {
    DateHelper.getCourseDate(date)!!
  } catch (e: ParseException) {
    e.printStackTrace()
    ""
  }

  /**
   * Builds a test row. The id order is module id, then entity id as a fallback, and finally the
   * entity id again overriding both, so the entity id wins whenever it is non-null. The metadata
   * receives its numbers as text built by toString, so a missing mark, maximum or question count
   * arrives as the text null; maxM is cut to an integer before that.
   */
  private fun buildTestItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    sectionName: String?
  ): TestItemViewType {
    val item = TestItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let {
      item.date = CourseItemFormatter.formatDateLong(it)
      item.isDateVisible = CourseItemFormatter.isDateVisible(it)
    }
    item.metaData = CourseItemFormatter.formatTestMetaData(
      resources,
      progress?.status,
      progress?.marks.toString(),
      entity?.maxM?.toInt().toString(),
      entity?.duration,
      entity?.qCount.toString()
    )
    if (!TextUtils.isEmpty(module.id) && module.id != null) {
      item.id = module.id!!
    } else {
      if (!TextUtils.isEmpty(entity!!._id)) {
        item.id = entity._id!!
      }
    }
    entity?._id?.let { item.id = it }
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.sectionName = sectionName ?: ""
    item.sectionId = sectionId ?: ""
    val bundle = SelvoLiaModuleBundle()
    bundle.date = item.date
    bundle.isLearningPassActive = hasActivePass
    val times = arrayOf(module.curTime, module.availableFrom)
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      item.cta = CourseItemFormatter.formatTestCta(
        hasActivePass, getResources(), progress, dates[0], dates[1], entity?.stage
      )
      item.isActive = CourseItemFormatter.isTestAvailable(dates[0], dates[1])
      bundle.clickTag = CourseItemFormatter.formatTestClickTag(
        !hasActivePass, progress, dates[0], dates[1]
      )
    }
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    bundle.secondCourseId = courseId
    entity?.courses?.let { courses ->
      if (courses.isNotEmpty()) {
        bundle.courseName = courses[0]?.name
      }
    }
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    module.curTime?.let { bundle.curTime = it }
    item.selvoLiaModuleBundle = bundle
    item.type = "Test"
    return item
  }

  /**
   * Returns the same lazily created CourseRepository as getModuleRepoFor.
   */
  fun getModuleRepo() = appConfig.value

  /**
   * Builds the row for both video module types. The id comes only from the entity, never from the
   * module id, and the CTA is set only when both times are present and the entity has a stage. The
   * target is the title of the entity's first target, and download availability is computed from
   * the pass flag and the module's download flag, only when that flag is present. courseName goes
   * to the bundle and, with null mapped to an empty string, to the item.
   */
  private fun buildVideoLessonItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    courseName: String?,
    sectionName: String?
  ): VideoLessonItemViewType {
    val item = VideoLessonItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let { item.date = CourseItemFormatter.formatDateShort(it) }
    val duration: Long = entity?.duration ?: 0L
    val times = arrayOf(module.curTime, module.availableFrom)
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      val currentTime = dates[0]
      val availableFrom = dates[1]
      item.cta = entity?.stage?.let {
        CourseItemFormatter.formatVideoCta(
          hasActivePass, getResources(), progress, currentTime, availableFrom, it
        )
      }
      item.isActive = CourseItemFormatter.isVideoAvailable(currentTime, availableFrom)
    }
    item.metaData = CourseItemFormatter.formatVideoMetaData(resources, duration)
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.roomName = entity?.roomName ?: ""
    entity?._id?.let { item.id = it }
    entity?.target?.let { targets ->
      if (targets.isNotEmpty()) {
        targets[0].title?.let { item.target = it }
      }
    }
    val bundle = SelvoLiaModuleBundle()
    bundle.clickTag = CourseItemFormatter.getClickVideoTag(!hasActivePass)
    bundle.isLearningPassActive = hasActivePass
    item.selvoLiaModuleBundle = bundle
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    bundle.secondCourseId = courseId
    bundle.sectionId = entity?.sectionId ?: ""
    bundle.courseName = courseName
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    module.availableFrom?.let { item.isDateVisible = CourseItemFormatter.isDateVisible(it) }
    if (CourseItemFormatter.hasAttachments(module.resourceUrls)) {
      item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
      item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
    }
    module.availableForDownload?.let {
      item.availableForDownload = CourseItemFormatter.isDownloadAvailable(hasActivePass, it)
    }
    item.type = "Video"
    // Download actions are computed from the entity id and the item's current downloadState, so
    // they reflect the state the item holds at creation.
    item.downloadActions = CourseItemFormatter.getDownloadActions(entity?._id, item.downloadState)
    item.sectionId = sectionId ?: ""
    item.sectionName = sectionName ?: ""
    item.courseName = courseName ?: ""
    return item
  }

  /**
   * Sets one of three states from the class's modules and dates. A null or empty module list marks
   * the course completed; otherwise the course is ongoing, with its formatted start date, when the
   * server current time is strictly after classFrom, and not started when it is equal or earlier.
   * Example: classFrom at 10:00 and current time 11:00 with modules present gives course_ongoing.
   */
  private fun setCoachingState(coaching: AldeRen, classes: Classes, currentTime: String) {
    val startDate = AppUtils.parseServerTime(classes.classType.classFrom)
    val currentLocal = AppUtils.parseServerTime(currentTime)
    if (classes.modules != null) {
      val modules = classes.modules
      // modules is already known non-null here, so this condition holds only for a non-empty list.
      if (!(modules != null && modules.size == 0)) {
        if (currentLocal.after(startDate)) {
          coaching.state = "course_ongoing"
          coaching.startDate = DateFormatting.formatDayMonthYear(startDate)
          return
        }
        coaching.state = "course_not_started"
        return
      }
    }
    coaching.state = "course_completed"
  }

  suspend fun getCustomGroupsData(categoryId: String): CustomGroupsResponse? {
    return apiService?.getCustomGroups(categoryId, getSourceKey())
  }

    /**
     * Turns one class of the daily schedule into rows: each non-null module entity is stamped with
     * curTime, mapped to a dashboard module, matched to its progress and built by the module
     * manager with className as the course name. Only the first module handled while the progress
     * response has a section id gets shouldChange true; later ones get false, and with no section
     * id no rows are built at all. The rows then go through buildCourseModuleList, which adds the
     * divider, title, visibility limits and view-more row.
     */
    private fun buildScheduleModules(response: CourseAccessResponse?, dsClass: DailyScheduleClass, progressData: SelvoLiaScheduleProgressResponse, curTime: String?, scheduleDate: DailyScheduleDate?): ArrayList<Any> {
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
                    // Progress is looked up by the mapped module's id among the progress
                    // response's classes; a module without an id gets none.
                    dashboardBlockModule.id?.let { moduleId ->
                        moduleProgress = getModuleManager().getProgressModule(moduleId, progressData.data.classes)
                    }

                    val oldMod = CourseMappers.toEntity(module)
                    val oldSectionId = module.sectionId ?: ""
                    progressData.data.classes.sId?.let {
                        getModuleManager().getModule(response, it, dashboardBlockModule, moduleProgress, oldMod, oldSectionId, className, "", seen = false, thumbnailSupport = false, date = scheduleDate, lessonResponse = module.lessonResponse, shouldChange = isGoalConfigAvailable)?.let {
                            courseItems.add(it)
                        }
                        isGoalConfigAvailable = false
                    }
                }
            }
            loadingBannerModule.moduleList = courseItems
        }

        return buildCourseModuleList(loadingBannerModule.moduleList, className, courseId, 0)
    }

    /**
     * Builds one enrolled-class card from ids, logo, titles, progress counts, the skill flag and
     * the selected goal. Without curTime the card is returned without its state or module rows
     * being set. With curTime, setCoachingState picks the state and every non-null module is
     * stamped, converted and built through buildModuleItem with true as its first argument; only
     * ModuleItemViewType results are kept, so unknown types, which give null, are dropped. Kept
     * rows take the entity's category and are flagged as coming from course cards.
     */
    fun buildAldeRen(classesObject: Classes, curTime: String?): AldeRen {
        val aldeRen = AldeRen()
        aldeRen.id = classesObject.id ?: ""
        aldeRen.courseLogo = classesObject.courseLogo ?: ""
        aldeRen.titles = classesObject.titles ?: ""
        aldeRen.courseProgress = CourseProgress(classesObject.completedModules, classesObject.totalModules)
        aldeRen.isSkillCourse = skillCourse
        aldeRen.goalId = AppPreferences.getSelectedGoalId()
        aldeRen.goalTitle = PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())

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
                    val moduleItem = buildModuleItem(true, classesObject.id.toString(), newModule, moduleSummary, oldMod, oldSectionId, classesObject.titles ?: "", "")
                    if (moduleItem is ModuleItemViewType) {
                        moduleItem.category = oldMod.category
                        moduleItem.selvoLiaModuleBundle?.isFromCourseCards = true
                        aldeRen.moduleList.add(moduleItem)
                    }
                }
            }
        }

        return aldeRen
    }

    /**
     * Builds a doubt-class row. Tag, status, CTA and active state are set only when curTime,
     * availableFrom, startTime and endTime are all present, and the status code comes from
     * getLiveStatus. The date and its visibility follow startTime rather than availableFrom, and
     * the id comes only from the entity.
     */
    private fun createDoubtClassItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?, sectionId: String, courseName: String?, sectionName: String): DoubtClassItemViewType {
        val item = DoubtClassItemViewType()

        item.title = getModuleManager().getModuleName(module, entity)

        module.startTime?.let {
            item.date = CourseFormatter.formatDoubtClassDate(it)
        }

        val originalDuration = entity?.duration ?: 0L

        // listOf keeps the order of the four times, so indexes 0 to 3 are curTime, availableFrom,
        // startTime and endTime.
        if ((null != module.curTime && null != module.availableFrom && null != module.startTime && null != module.endTime)) {
            listOf(module.curTime, module.availableFrom, module.startTime, module.endTime).toList().let {
                val curTime = it[0]
                val availableFrom = it[1]
                val startTime = it[2]
                val endTime = it[3]

                item.tag = CourseFormatter.getDoubtClassTag(getResources(), progress, curTime, availableFrom, startTime, originalDuration, isLiveCurrently = entity?.isLiveCurrently, isBrokenCurrently = entity?.isBrokenCurrently)
                item.status = getLiveStatus(startTime, endTime, curTime, entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""
                item.metaData = getLiveStatusLabel(item.status, startTime, CourseFormatter.formatDuration(getResources(), originalDuration))
                item.cta = CourseFormatter.getDoubtClassCta(purchased, getResources(), progress, curTime, availableFrom, startTime, originalDuration, dashboard = false, showStatus = false)
                item.isActive = CourseFormatter.isDoubtClassActive(curTime, availableFrom)
            }
        }

        entity?._id?.let { item.id = it }

        entity?.target?.toMutableList()?.let {
            it.let {
                if (it.isNotEmpty()) {
                    it[0]?.title?.let {
                        item.target = it
                    }
                }
            }
        }

        item.metaData = CourseFormatter.formatDurationMetaData(resources, originalDuration)
        item.isSeen = CourseFormatter.isSeen(progress)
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

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name
        }
        else if (null != entity) {
            bundle.moduleName = entity?.name
        }

        module.startTime?.let {
            item.isDateVisible = CourseFormatter.isDateVisible(it)
        }

        if (CourseFormatter.hasAttachments(module.resourceUrls)) {
            item.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
            item.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            item.availableForDownload = CourseFormatter.isAvailableForDownload(purchased, it)
        }

        item.type = "Doubt Class"

        val downloadObject = item.downloadState
        item.downloadActions = CourseFormatter.getDownloadActions(entity?._id, downloadObject)

        item.sectionId = sectionId
        item.sectionName = sectionName
        item.courseName = courseName ?: ""

        return item
    }

    /**
     * Builds a lesson row, which is given no id here. When the entity has a modules list,
     * LessonStatusUtils decides the tag: live and was-live lessons get their tags, a will-be-live
     * lesson shows its start time, and a not-yet-available lesson with startTime and curTime shows
     * availableFrom; only those last two set hasStatusMetaData. Every other case, including an
     * entity without modules, falls back to the default lesson metadata.
     */
    private fun createLessonItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?): ModuleItemViewType {
        val item = LessonItemViewType()

        if (TextUtils.isEmpty(module.name)) {
            item.title = ""
        }
        else {
            item.title = module.name ?: ""
        }
        item.startTime = module.startTime
        item.curTime = module.curTime
        item.type = "Lesson"
        val tag = ""

        item.status = getLiveStatus(module.startTime.toString(), module.endTime.toString(), module.curTime.toString(), entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""

        var metaData: String
        // Set when the lesson status supplies its own metadata instead of the default lesson metadata
        var hasStatusMetaData = false

        if (null != entity?.modules) {
            val lessonTime: LessonStatusStartTime = LessonStatusUtils.buildLessonStatus(entity.isLive, module.startTime, module.availableFrom, module.endTime, module.curTime)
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

        item.isSeen = CourseFormatter.isSeen(progress)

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

        // The bundle's course name is the entity's first course name when the entity lists any
        // courses; with no entity both it and the section stay unset or empty.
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
     * Builds a live-class row. CTA, tag, active state, status, status label, date, times and room
     * name are all set only when curTime, availableFrom, startTime and endTime are present, so a
     * module missing any of them yields a row without those fields. Purchased users get the
     * learning-pass click tag; others get the live-class click tag built with true.
     */
    private fun createLiveClassItem(purchased: Boolean, courseId: String, module: DashboardBlockModule, progress: ProgressModule?, entity: Entity?, sectionId: String, courseName: String?, sectionName: String): LiveClassItemViewType {
        val item = LiveClassItemViewType()
        item.title = getModuleManager().getModuleName(module, entity)

        entity?._id?.let { item.id = it }

        val originalDuration = entity?.duration ?: 0L

        if ((null != module.curTime && null != module.availableFrom && null != module.startTime && null != module.endTime)) {
            listOf(module.curTime, module.availableFrom, module.startTime, module.endTime).toList().let {
                val curTime = it[0]
                val availableFrom = it[1]
                val startTime = it[2]
                val endTime = it[3]

                item.cta = CourseFormatter.getLiveClassCta(purchased, getResources(), progress, curTime, availableFrom, startTime, originalDuration, false, false)
                item.tag = CourseFormatter.getLiveClassTag(getResources(), progress, curTime, availableFrom, startTime, originalDuration, entity?.isLiveCurrently, entity?.isBrokenCurrently)
                item.isActive = CourseFormatter.isLiveClassActive(curTime, availableFrom)
                // A true isLiveCurrently on the entity makes getLiveStatus return is_live
                // regardless of the times.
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

        item.isSeen = CourseFormatter.isSeen(progress)

        val bundle = SelvoLiaModuleBundle()
        bundle.date = item.date
        bundle.sectionId = if (null == entity) "" else entity?.sectionId ?: ""
        bundle.isLearningPassActive = purchased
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

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        }
        else if (null != entity) {
            bundle.moduleName = entity?.name ?: ""
        }

        module.startTime?.let {
            item.isDateVisible = CourseFormatter.isDateVisible(it)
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
        item.courseName = courseName ?: ""

        return item
    }

    /**
     * Gson needs a TypeToken subclass to keep the Map<String, LabelData> type at runtime; these
     * two singleton tokens serve buildProgramCards and addSuggestedCourses, while other builders
     * create anonymous tokens inline.
     */
    object ProgramLabelsMapToken : TypeToken<Map<String, LabelData>>()
    object LabelDataMapTokenAlt : TypeToken<Map<String, LabelData>>()

    /**
     * Replaces the programs of the existing programCardContainer with one category's products and
     * returns that same container, so its categories, booking entry and any references held by
     * callers stay in place. Each non-null product is labelled, given its feature counts and
     * converted to a Program; a null or empty product list becomes a single empty-state row.
     * completedItems is cleared on every call.
     */
    fun buildProgramCards(
        payload: CourseCategoriesContent?,
        skillMode: Boolean
    ): ProgramCardContainer {
        val labelMap = payload
            ?.data?.let { tile ->
                tile.labels?.let {
                    Gson().fromJson<Map<String, LabelData>>(
                        it,
                        ProgramLabelsMapToken.type
                    )
                }
            }


        val programs = mutableListOf<Any>()
        val items = payload?.data?.products

        if (items.isNullOrEmpty()) {
            programs.add(ListEmptyState(R.string.no_data_found))
        } else {
            items.forEach { course ->
                if (course != null) {
                    course.labelData = applyLabelBackground(labelMap?.get(course._id))
                    applyCourseFeatures(course, null)
                    programs.add(toProgram(course))
                }
            }
        }

        programCardContainer.programs = programs
        completedItems.clear()
        return programCardContainer
    }

    /**
     * Places the current server time against start and end to produce a status code. A true first
     * flag, which callers fill with the entity's isLiveCurrently, returns is_live at once.
     * Otherwise startTS holds the current time and c the start: after start and before end gives
     * starting_soon, before both start and end gives will_be_live, after both gives was_live, and
     * exact ties or an end before the start give null. Example: start 10:00, end 11:00, current
     * 10:30 gives starting_soon; current 11:30 gives was_live.
     */
    private fun getLiveStatus(
        start: String?,
        end: String?,
        curTime: String?,
        notStarted: Boolean?,
        finished: Boolean?
    ): String? {
        if (notStarted == true) {
            return "is_live"
        }
        var startTS: Date = AppUtils.parseServerTime(curTime)
        var endTS: Date = AppUtils.parseServerTime(end)
        var c: Date = AppUtils.parseServerTime(start)
        if (startTS.after(c) && startTS.before(endTS)) {
            return "starting_soon"
        } else if (startTS.before(c) && startTS.before(endTS)) {
            return "will_be_live"
        } else if (startTS.after(c) && startTS.after(endTS)) {
            return "was_live"
        }
        return null
    }


    /**
     * Builds the class card with the default limit of 0, so only the first class is used, and
     * moduleId becomes the card title. prepareMyTbSelectClass returns a card on every path, so the
     * assertion holds.
     */
    private suspend fun loadTbSelectClass(
        filters: MyClassesResponse?,
        moduleId: String
    ): AldeRenCardData {
        return prepareMyTbSelectClass(filters, moduleId)!!
    }

    /**
     * Builds a notes row. The id starts from a non-null entity id and is then replaced by the
     * module id when non-empty, or by the entity id again; when the module id is empty the entity
     * must be present. CTA and active state need both times, the click tag only the pass flag, and
     * attachments are copied when the module's resource urls qualify.
     */
    private fun buildNotesItem(
        gradingEnabled: Boolean,
        courseId: String?,
        module: DashboardBlockModule,
        parent: ProgressModule?,
        thisModule: Entity?,
        sid: String?,
        secName: String?
    ): NotesItemViewType {
        val notes = NotesItemViewType()
        notes.title = getModuleManager().getModuleName(module, thisModule)
        var date = module.availableFrom
        if (date != null) {
            notes.date = CourseItemFormatter.getFormattedDate(date)
            notes.isDateVisible = CourseItemFormatter.shouldShowDate(date)
        }
        if (thisModule != null && thisModule._id != null) {
            notes.id = thisModule._id!!
        }
        val data = arrayOf(module.curTime, module.availableFrom)
        // CTA and active state need both the current time and the availability time
        if (data.all { it != null }) {
            // Destructuring the filtered list keeps order, so the first value is curTime and the
            // second availableFrom.
            val (curTime, availableFrom) = data.filterNotNull()
            notes.cta = CourseItemFormatter.buildCta(
                gradingEnabled, getResources(),
                parent, curTime, availableFrom,
                thisModule?.stage
            )
            val act = CourseItemFormatter.checkActive(curTime, availableFrom)
            notes.isActive = act
        }
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            notes.id = module.id!!
        } else if (!TextUtils.isEmpty(thisModule!!._id)) {
            notes.id = thisModule._id!!
        }
        notes.metaData = CourseItemFormatter.getMetaData(resources)
        notes.isSeen = CourseItemFormatter.isSeen(parent)
        notes.startTime = module.startTime
        notes.curTime = module.curTime
        notes.oldStartTime = module.oldStartTime
        notes.sectionName = secName ?: ""
        notes.sectionId = sid ?: ""
        val bundle = SelvoLiaModuleBundle()
        if (module.curTime != null) {
            bundle.curTime = module.curTime!!
        }
        bundle.date = notes.date
        bundle.isLearningPassActive = gradingEnabled
        bundle.clickTag = CourseItemFormatter.getClickTag(!gradingEnabled)
        notes.selvoLiaModuleBundle = bundle
        bundle.moduleId = thisModule?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId ?: ""
        if (thisModule?.courses != null && thisModule.courses!!.size > 0) {
            bundle.courseName = thisModule.courses?.get(0)?.name
        }
        if (module.name != null && !module.name!!.isEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (thisModule != null) {
            bundle.moduleName = thisModule.name ?: ""
        }
        notes.isExternal = thisModule?.isExternal
        notes.external = thisModule?.external
        bundle.isExternal = thisModule?.isExternal
        bundle.external = thisModule?.external
        if (CourseItemFormatter.hasResourceUrls(module.resourceUrls)) {
            notes.attachmentToShow = CourseFormatter.getAttachmentToShow(module.resourceUrls)
            notes.allAttachments = CourseFormatter.getAllAttachments(module.resourceUrls)
        }
        notes.type = "Notes"
        notes.roomName = if (thisModule?.roomName != null) thisModule.roomName!! else ""
        return notes
    }

    // Builds the TB Select dashboard list in display order and caches it
    private suspend fun prepareTbSelectDashBoardData(
        suggestedAtBottom: Boolean,
        upcomingClasses: UpcomingClassesData?,
        courseCategory: CourseCategory,
        popularCourses: PopularCoursesResponse?,
        myClasses: MyClassesResponse?,
        professionalSkills: ProfessionalSkillsResponse?,
        referralCard: ReferralCardResponse?,
        scholarshipTest: ScholarshipTest?,
        superGroups: List<MCSuperGroup>?,
        instalmentResponse: InstalmentResponse?,
        lessonsModel: LessonsModel?
    ): List<Any> {
        // Section order of the select dashboard: peltedor row, instalments due soon, suggested
        // courses when not moved down, the first enrolled class card, the referral banner, the
        // schedule strip in the non-skill variant, the unique features block when suggestions stay
        // up, suggestions when moved down, category heading and categories, scholarship tests,
        // then lessons in the skill variant or masterclass super groups otherwise, and finally
        // professional skills. getTestBookSelect passes the premium flag as suggestedAtBottom.
        val items: MutableList<Any> = ArrayList()
        // The Peltedor row is added first, and only when both analytics flags are exactly true; a
        // null flag counts as off.
        if (analyticsFlag == true && learningPassAnalyticsFlag == true) {
            items.add(PeltedorData())
        }
        // Same rule as getInstalments: an instalment is shown when its hours-due value is below
        // 120.
        instalmentResponse?.details?.forEach { details ->
            if (InstalmentUtils.findNumberOfHoursDue(details) < 120) {
                items.add(details)
            }
        }
        if (!suggestedAtBottom) {
            addSuggestedCourses(upcomingClasses, items)
        }
        // The default limit of 0 admits only the first enrolled class, and this call also
        // overwrites cachedInteger with the total class count.
        val aldeRenCardData: AldeRenCardData? = prepareMyTbSelectClass(myClasses, "")
        if (aldeRenCardData != null && !aldeRenCardData.aldeRen.isNullOrEmpty()) {
            val titleRes = if (isEnabled()) R.string.your_skill_courses else R.string.your_courses
            items.add(TBSelectCourseCategoryTitle(titleRes))
            items.add(aldeRenCardData)
        }
        addReferralItem(items)
        if (!isEnabled()) {
            // The schedule strip wraps the live dailySchedules list, which getTestBookSelect fills
            // with populateDateRange before building this list.
            items.add(DailyScheduleDateResponse(getDailySchedules(), false, true, false, false))
        }
        if (!suggestedAtBottom) {
            items.add(TbSelectUniqueFeatureHeading())
            items.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(isEnabled()))
        }
        if (suggestedAtBottom) {
            addSuggestedCourses(upcomingClasses, items)
        }
        val categoryTitleRes =
            if (isEnabled()) R.string.skill_courses_categories else R.string.courses_categories
        items.add(TBSelectCourseCategoryTitle(categoryTitleRes))
        // Each non-null category is marked with the skill flag and added as its own row under the
        // heading; the heading is added even when the category list is null or empty.
        courseCategory.data?.forEach { categoryData ->
            if (categoryData != null) {
                categoryData.isSkillCourse = isEnabled()
                items.add(categoryData)
            }
        }
        if (scholarshipTest?.data?.tests != null &&
            RemoteConfigManager.getInstance().isShowScholarshipTest()
        ) {
            items.add(TbSelectScholarshipTestHeading())
            applyScholarshipTestDetails(scholarshipTest)
            items.add(scholarshipTest)
        }
        // The skill variant shows masterclass lessons here; the other variant shows the super
        // groups in one GenericModel, and only when there is at least one.
        if (isEnabled()) {
            lessonsModel?.let { getLessonItems(it, items) }
        } else if (!superGroups.isNullOrEmpty()) {
            items.add(GenericModel("", superGroups.toMutableList()))
        }
        // addProfessionalSkillItems appends its container whenever the response is present, even
        // when it has no courses.
        if (professionalSkills != null) {
            addProfessionalSkillItems(professionalSkills.dataSkills, items)
        }
        dashboardItems = items
        return items
    }

    /**
     * The first call creates the notification repo through the lazy field; the variant flag is
     * forwarded with the request.
     */
    suspend fun getNotificationCount(): NotificationCountResponse? {
        return lazyHelper_.getNotificationCount(isEnabled())
    }

    /**
     * Appends the suggested-course section to list and returns that same list: a heading, every
     * non-null course labelled and counted, converted to Program in the skill variant, and a
     * view-all marker when more than three courses exist. Example: five courses add the heading,
     * five rows and the marker, while a null or empty list adds nothing. Label ids are matched
     * against the data's labels JSON.
     */
    fun addSuggestedCourses(data: UpcomingClassesData?, list: MutableList<Any>): List<Any> {
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            if (!data?.suggestedCourse.isNullOrEmpty()) {
                val titleRes = if (isCalveDex) R.string.tb_select_upcoming_skill_courses
                else R.string.recommended_courses
                list.add(LiveSectionTitleView(titleRes, isCalveDex))
            }
            val labelMap = data?.labels?.let {
                Gson().fromJson<Map<String, LabelData>>(
                    it,
                    LabelDataMapTokenAlt.type
                )
            }
            data?.suggestedCourse?.forEach { course ->
                if (course == null) {
                    return@forEach
                }
                course.labelData = applyLabelBackground(labelMap?.get(course._id))
                applyCourseFeatures(course, null)
                if (isEnabled()) {
                    list.add(toProgram(course))
                    return@forEach
                }
                list.add(course)
            }
            val suggestedCourses = data?.suggestedCourse
            if (suggestedCourses != null && !suggestedCourses.isEmpty() && suggestedCourses.size > 3) {
                list.add(ViewAllSuggestedCourses(""))
            }
        }
        return list
    }

    fun isFirstTimeOnboardingConsumed(): Boolean = AppPreferences.consumeFirstTimeOnboarding()

    fun buildCourseModuleList(
        moduleList: ArrayList<Any>,
        className: String,
        classId: String,
        totalModules: Int
    ): ArrayList<Any> {

        // Lays out one class of the daily schedule: a hidden divider, the class name row, then its
        // module rows. The first visibleCount module rows are visible, the rest up to maxCount are
        // added hidden, and any beyond maxCount are dropped while counter still counts them; rows
        // that are not ModuleItemViewType are skipped. With firstCount 2 and maxCount 15, twenty
        // modules give 2 visible, 13 hidden, 5 dropped and a view-more row.
        var counter = 0
        var visibleCount = firstCount

        // When cachedInteger is 1, the visible count is raised to maxCount for this list, so every
        // kept item is visible and no "view more" entry is added below.
        if (cachedInteger != null) {
            if (cachedInteger == 1) {
                visibleCount = maxCount
            }
        }

        val list: ArrayList<Any> = arrayListOf()

        //Adding first Divider
        list.add(
            DailyScheduleDividerItem(
                visibility = false
            )
        )

        //Adding Class Details
        list.add(
            DailyScheduleClassNameItem(
                className = className,
                classId = classId
            )
        )

        if (moduleList.size > 0) {
            moduleList.forEachIndexed { _, item ->
                if (item is ModuleItemViewType) {
                    item.isOnSelectPage = true
                    when {
                        counter < visibleCount -> {
                            item.shouldVisible = true
                            item.parentCourseId = classId
                            item.courseName = className
                            list.add(item)
                        }

                        counter < maxCount -> {
                            item.shouldVisible = false
                            item.parentCourseId = classId
                            item.courseName = className
                            list.add(item)
                        }
                    }
                    counter++
                }
            }
        }

        // cachedInteger is the class count of the latest class response; a null count keeps the
        // view-more row. Example: counter 3, firstCount 2 and a count of two classes add it.
        if (counter > firstCount && cachedInteger != 1) {
            list.add(
                DailyScheduleViewMoreItem(
                    viewTitle = R.string.view_more_cap,
                    classId = classId,
                    skillCourse = true
                )
            )
        }

        return list
    }

    /**
     * Refills dailySchedules with one entry per day offset from -60 to +60 around the given day,
     * 121 in all, in offset order, and only the entry for the day itself is selected. Clearing
     * first keeps repeated calls from piling up dates.
     */
    fun populateDateRange(today: Date) {

        val today2 = today

        dailySchedules.clear()

        for (daysFromToday in -60..60) {

            when (daysFromToday) {
                0 -> {
                    this.dailySchedules.add(
                        DailyScheduleDate(
                            date = AppUtils.addDays(today2, daysFromToday),
                            isSelected = true
                        )
                    )
                }

                else -> {
                    this.dailySchedules.add(
                        DailyScheduleDate(
                            date = AppUtils.addDays(today2, daysFromToday),
                            isSelected = false
                        )
                    )
                }
            }
        }
    }
    // Get previous batches
    suspend fun getPreviousBatchesData(
        testimonialType: String,
        limit: Long,
        skip: Int,
    ): List<Any> {
        // Records the category so later category-page builders compare against it, fetches the
        // batch page, and appends it to pendingItems through addPreviousBatches. The async is
        // awaited at once, so the fetch does not run alongside anything else.
        courseCategoryId = testimonialType
        return withContext(ioDispatcher) {
            val previousBatchesData = async {
                previousBatchTestimonialFetcher(this@TestBookSelectRepo, testimonialType, limit, skip)
            }
            addPreviousBatches(previousBatchesData.await())
        }
    }

    /**
     * Prepares a course row in place. When classFrom lies after the current date, startsInDays is
     * set to the day difference as text; a course already started keeps whatever value it had. A
     * null isSkillCourse falls back to the enabled preference. Each class feature whose type
     * matches one of the known strings writes its count into the matching field; other types are
     * ignored, and a later feature of the same type overwrites an earlier one.
     */
    open fun applyCourseFeatures(course: Course, isSkillCourse: Boolean?) {

        val classFrom = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val currentDate = DateFormatting.getCurrentDate()

        if (classFrom.after(currentDate)) {
            course.classProperties.classType.startsInDays =
                getDaysBetween(currentDate = currentDate, startFromDate = classFrom).toString()
        }

        course.isSkillCourse = isSkillCourse ?: enabled

        //Adding Counts to course item
        course.classInfo.classFeature?.features?.forEach {
            when {
                it?.type.equals("Live Class") -> course.liveClassCount = it?.count
                it?.type.equals("Notes") -> course.notesCount = it?.count
                it?.type.equals("Questions") -> course.questionsCount = it?.count
                it?.type.equals("Practice Module") -> course.questionsCount = it?.count
                it?.type.equals("Video") -> course.videosCount = it?.count
                it?.type.equals("Test") -> course.testCount = it?.count
            }
        }

    }

    // Get Scholarship Test sections
    suspend fun getScholarshipTest(limit: String, skip: String, courseType: String, isSkillCourse: Boolean,
        testId: String): List<Any> {
        // Fetches one page of scholarship tests and returns them in list form; the result is empty
        // unless the response has at least one test.
        return withContext(ioDispatcher) {
            val scholarshipTest =
                async {
                    scholarshipTestFetcher(this@TestBookSelectRepo, courseType, isSkillCourse, testId, limit, skip)
                }
            buildScholarshipTestList(scholarshipTest.await()).filterNotNull()
        }
    }

    // Access ScholarshipTest Details
    fun applyScholarshipTestDetails(scholarshipTest: ScholarshipTest) {
        // Writes the response's curTime and the variant flag into every test, mutating the
        // response in place; a null test list leaves it unchanged.
        val curTime = scholarshipTest.curTime

        scholarshipTest.data.tests?.forEach {
            it.scholarshipCurTime = curTime
            it.skillCourse = isEnabled()
        }
    }

    suspend fun getAllCoursesData(
        courseCatId: String,
        range: Long,
        skip: Int,
        downServer: Boolean,
    ): List<Any> {
        // Records the category, fetches a further page of products and splices it into
        // pendingItems after the last product; downServer chooses whether the existing rows are
        // Program or Course entries. A null page returns an empty list and leaves pendingItems
        // unchanged.
        courseCategoryId = courseCatId
        return withContext(ioDispatcher) {
            val allBatches =
                async {
                    GetAllCoursesCategoriesCoroutine(this@TestBookSelectRepo, courseCatId, range, skip)
                }
                allBatches.await().invoke()?.let { insertProducts(it, downServer) } ?: emptyList()
        }
    }

    /**
     * Fetches the class response and builds a card from its first class only, with classId used as
     * the card title; the call also overwrites cachedInteger.
     */
    suspend fun getSpecificCourseData(classId: String): AldeRenCardData {
        return withContext(ioDispatcher) {
            val specificCourseData =
                async {
                    SpecificCourseMyClassesFetch(this@TestBookSelectRepo)
                }
            loadTbSelectClass(specificCourseData.await().invoke(), classId)
        }
    }

    // Get Student Emi
    suspend fun getStudentEmi(): List<Any> {
        // Returns the pending instalments kept by getInstalments, those whose hours-due value is
        // below 120.
        return withContext(ioDispatcher) {
            val studentPendingEmi =
                async {
                    StudentEmiPendingFetch(this@TestBookSelectRepo)
                }
            getInstalments(studentPendingEmi.await().invoke())
        }
    }



    // Get Daily classes
    suspend fun getScheduleForSpecificDate(date: DailyScheduleDate): DailyScheduleClassResponse {
        // Returns the fetched classes for one date unchanged; the date object is passed to the
        // fetch as is.
        return withContext(ioDispatcher) {
            val scheduleForSpecificDay =
                async {
                    dailySchedulesFetcher(this@TestBookSelectRepo, date)
                }
            scheduleForSpecificDay.await()
        }
    }

    // Get Student Scholarship Survey
    suspend fun getScholarshipSurvey(): List<Any> {
        // The survey is fetched for its effect on preferences; the returned list holds only the
        // subtitle row that getScholarshipSurveyItems always adds.
        return withContext(ioDispatcher) {
            val studentScholarshipSurvey =
                async {
                    scholarshipSurveyFetcher(this@TestBookSelectRepo)
                }
            getScholarshipSurveyItems(studentScholarshipSurvey.await())
        }
    }

    // Calculating date difference between two dates
    fun getDaysBetween(currentDate: Date, startFromDate: Date): Int {
        // applyCourseFeatures passes the current date first and the class start second.
        return DateFormatting.getDaysDifference(currentDate, startFromDate)
    }

    suspend fun getProgramData(
        categoryId: String,
        timestamp: Long,
        maxCount: Int,
        includeSalaryCoursesData: Boolean,
    ): ProgramCardContainer? {
        // Records the category before fetching, so a later category-page build matches banners and
        // page data against it; the program coroutine may return null, which
        // getProgramsForCategory turns into an exception.
        this.courseCategoryId = categoryId
        return withContext(ioDispatcher) {
            GetAllProgramDataCoroutine(
                categoryId,
                this@TestBookSelectRepo,
                includeSalaryCoursesData,
                timestamp,
                maxCount
            ).invoke(this)
        }
    }

    /**
     *  fetch super courses data
     */
    suspend fun getAllSuperCourses(
        testbookSelectVersion: String,
        examIds: String,
        limit: Int,
    ): DalteViaDetails? {
        // The parameter names differ from the API names: testbookSelectVersion is sent as
        // customTagIds and examIds as goalIds.
        return apiService?.getAllCoursesV2(
            limit = limit,
            customTagIds = testbookSelectVersion,
            goalIds = examIds
        )
    }

    suspend fun getTestBookSelect(): List<Any?>? {
        // Fills the date strip first so the schedule row built later holds 121 dates. Premium
        // status is awaited before any other fetch starts, and the remaining fetches run in
        // parallel.
        populateDateRange(Date())
        return withContext(ioDispatcher) {
            val myClasses = async { TestBookSelectMyClassesFetch(this@TestBookSelectRepo)() }

            val premiumStatus = async { selectUserPremiumStatusFetch() }.await()

            // popular courses are fetched and awaited right away only when the user is explicitly not premium
            var popularCourses: PopularCoursesResponse? = null
            if (premiumStatus.data?.isPremium == false) {
                popularCourses = async { TestBookSelectPopularCoursesFetch(this@TestBookSelectRepo)() }.await()
            }

            val upcomingClasses = async { TestBookSelectSuggestedCoursesFetch(this@TestBookSelectRepo)() }
            val professionalSkills = async { TestBookSelectSkillCoursesFetch()() as ProfessionalSkillsResponse? }
            val courseCategories = async { TestBookSelectCourseCategoriesFetch(this@TestBookSelectRepo)() }
            val referralCard = async { TestBookSelectReferralCardFetch(this@TestBookSelectRepo)() }
            val scholarshipTest = async { TestBookSelectScholarshipTestFetch(this@TestBookSelectRepo)() }
            val previousMasterClasses = async { TestBookSelectMasterclassSuperGroupFetch(this@TestBookSelectRepo)() }
            // Runs inline rather than as a parallel task, so the dashboard waits for it; only its
            // preference side effect matters, since the returned rows are discarded.
            if (!AppPreferences.isUserSurveyCompleted()) getScholarshipSurvey()
            val instalment = async { TestBookSelectEmiPendingFetch(this@TestBookSelectRepo)() }
            val feedbackLessons = async { TestBookSelectMasterclassLessonsFetch(this@TestBookSelectRepo)() }
            // Passed as suggestedAtBottom: a premium user gets the suggestions just before the
            // categories and no unique features block, and a missing flag counts as not premium.
            val isPremium = premiumStatus.data?.isPremium == true

            prepareTbSelectDashBoardData(
                
                isPremium,
                upcomingClasses.await()?.data,
                courseCategories.await(),
                popularCourses,
                myClasses.await(),
                professionalSkills.await(),
                referralCard.await(),
                scholarshipTest.await(),
                previousMasterClasses.await(),
                instalment.await(),
                feedbackLessons.await()
            )
        }
    }

    // Starts the section loads in parallel on the IO dispatcher and combines their results.
    
    suspend fun getCourseCategoriesContent(
        id: String,
        time: Long,
        force: Boolean
    ): List<Any> {
        // Records the category id, which buildContentList compares banners and page data against,
        // then starts content, batches, banners, custom groups and category page in parallel. The
        // scholarship list is fetched inline with empty limit, skip and type. A null content
        // response returns an empty list without touching pendingItems; force is sent to the batch
        // fetch and also selects Program rows in buildContentList.
        courseCategoryId = id
        return withContext(ioDispatcher) {
            val content = async { CourseCategoriesContentCoroutine(this@TestBookSelectRepo, id, time).invoke() }
            val response =
                async { PreviousBatchTestimonialCoroutine(force, this@TestBookSelectRepo, id).invoke() }
            val allLogoWithTitleAsync = async { superGroupBannerFetcher(this@TestBookSelectRepo) }
            val customGroupsAsync = async { CustomGroupsCoroutine(this@TestBookSelectRepo, id).invoke() }
            val batches = getScholarshipTest("", "", "", false, id)
            val superCategoryPageAsync =
                async { SuperCategoryPageCoroutine(this@TestBookSelectRepo, id).invoke() }
            return@withContext buildContentList(
                content.await() ?: return@withContext emptyList(),
                response.await(),
                allLogoWithTitleAsync.await(),
                customGroupsAsync.await(),
                batches,
                superCategoryPageAsync.await(),
                force
            )
        }
    }

    /**
     *  gets data for testbook select course
     * @return list of skill Courses
     */

    suspend fun getTestBookSkill(): List<Any> {
        // Fills the date strip, then awaits premium status and the landing response one after the
        // other. The landing order lists the section keys, and each fetch starts only when its key
        // is present or the order is null. A null landing response returns an empty list. With a
        // null order every fetch still runs, but prepareTbSkillDashBoardData then returns an empty
        // list.
        populateDateRange(Date())

        val dispatcherIo = getIoDispatcher()

        return withContext(dispatcherIo) {
            // The premium status is awaited before the landing page is requested
            val isPremiumUserDeferred = safeAsync { skillUserPremiumStatusFetch() }
            val isPremiumUserApi = isPremiumUserDeferred.await()
            val landingResponseDeferred = safeAsync { skillLandingFetch() }
            val landingResponse = landingResponseDeferred.await()
            if(landingResponse == null){
                return@withContext ArrayList()
            }
            val order = landingResponse.data?.order

            val superGroupId = RemoteConfigManager.getInstance().getSkillSuperGroupId()

            /**
             * If [order] is null or contains the key of a section
             * Then fetch that section
             *     otherwise don`t fetch it
             */
            val enrolledCoursesApi = if(order == null || order.contains("enrolledCourses")){
                 safeAsync { skillMyClassesFetch() }
            }else{
                null
            }

            val superGroupBannerApi = if (order == null || order.contains("banners")){
                 safeAsync { skillSuperGroupBannersFetch() }
            } else {
                null
            }

            val customGroupsApi = if (order == null || order.contains("freeCourses")) {
                 safeAsync { skillCustomGroupsFetch(superGroupId) }
            } else {
                null
            }

            val lessonsApi = if(order == null || order.contains("liveCourses")){
                 safeAsync { skillMasterclassLessonsFetch() }
            }else{
                null
            }

            // One fetch serves the three keys whose sections read successfulBatch.
            val supergroupContentApi = if(order == null || order.contains("topRecruiter") || order.contains("faqs") || order.contains("studentReviews")) {
                safeAsync { skillCommonDataFetch() }
            }else{
                null
            }
            val internshipApi = if(order == null || order.contains("internshipCourses")){
                safeAsync { skillCourseCategoriesFetch() }
            }else{
                null
            }

            // internshipCourses starts this program fetch as well as the category fetch, since
            // addProgramSection takes both responses.
            val masterclassApi = if(order == null || order.contains("internshipCourses")){
                safeAsync { skillAllProgramsFetch() }
            }else{
                null
            }
            val referralCardApi = if(order == null || order.contains("referAndEarn")){
                safeAsync { skillReferralCardFetch() }
            }else{
                null
            }
            val superGroupSurveyBannerApi = if(order == null || order.contains("scholarshipTests")){
                safeAsync { skillScholarshipTestFetch() }
            }else{
                null
            }


            // A missing premium flag counts as false, which becomes isFreshLaunch and so keeps the
            // page heading in the list.
            val isPremium = isPremiumUserApi?.data?.isPremium?: false

            // The started fetches are already running, so awaiting them one by one waits only as
            // long as the slowest; a skipped section's value stays null.
            val superGroupBanner = superGroupBannerApi?.await()
            val customGroupsResponse = customGroupsApi?.await()
            val lessonsResponse = lessonsApi?.await()
            val internshipResponse = internshipApi?.await()
            val referralResponse = referralCardApi?.await()
            val enrolledCoursesResponse = enrolledCoursesApi?.await()
            val masterClassResponse = masterclassApi?.await()
            val superGroupSurveyBanner = superGroupSurveyBannerApi?.await()
            val supergroupContentResponse = supergroupContentApi?.await()

            prepareTbSkillDashBoardData(
                
                isFreshLaunch = isPremium,
                superGroupId = superGroupBanner,
                customGroups = customGroupsResponse,
                lessons = lessonsResponse,
                category = internshipResponse,
                referralCard = referralResponse,
                myClasses = enrolledCoursesResponse,
                sectionList = order,
                courseCategoryContent = masterClassResponse,
                scholarshipTest = superGroupSurveyBanner,
                successfulBatch = supergroupContentResponse
            )
        }
    }

    /**
     * Read from preferences once when the repo is constructed; later preference changes do not
     * reach this instance.
     */
    private val enabled: Boolean = AppPreferences.getTestBookSelect()
    /**
     * Created on first use; both mobile-number calls route through it.
     */
    private val dataSource: StudentsRepository by lazy { StudentsRepository() }
    /**
     * Picks a drawable for a label by its exact condition string and returns the same LabelData
     * object after setting its background: starts-in, starting-soon and class-started share one
     * gradient, while enrollment-ends-in and seats-left get one each. A null label stays null.
     * Because it mutates its argument, the map entry parsed for a product is changed in place.
     */
    open fun applyLabelBackground(
        labelData: LabelData?
    ): LabelData? {
        // Unknown conditions get no label at all
        val labels: LabelData? = labelData?.run {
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
        // The first argument reaches each builder's purchased or pass parameter, and
        // completedProgress is the entity. Video and Multilang Video share one builder. The lesson
        // builder receives no section or course name, the quiz, test, notes and coding builders no
        // course name, and the practice builder receives courseName as its fallback course name.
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

            "Quiz" -> getQuizItem(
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
    /**
     * Returns the lazily created provider held in classRepo; the first call builds it.
     */
    fun getStore(): CoursesRepo {
        return classRepo.value
    }

    /** Whether this repo serves the skill-course variant (the constructor flag). */
    fun isEnabled(): Boolean = isEnabled

    fun getResources(): Resources = resources

    /**
     * Shared by the coding, test, video, notes, live and doubt class builders and by
     * buildScheduleModules; it is built with resources on first access and reused afterwards.
     */
    fun getModuleManager(): SelvoLiaDashboardRepo = moduleManager.value

    /** The course repository that course categories, course access and past batches come from. */
    fun getModuleRepoFor(): CourseRepository = appConfig.value

    /** The student repository that daily schedules and lead mobile numbers go through. */
    @JvmName("dataSourceOf")
    fun getDataSource(): StudentsRepository = dataSource

    fun getApiService(): CourseApi? = apiService

    fun getMasterclassSeriesRepo(): AllMasterclassSeriesRepo = masterclassSeriesRepo.value
    /**
     * Returns the live list, not a copy, so callers see each later refill by populateDateRange.
     */
    fun getDailySchedules(): ArrayList<DailyScheduleDate> {
        return dailySchedules

    }
    /**
     * Reports activity for a course with StudentClassResponse(true); unenrolling goes through
     * postUnEnrolledCourse instead.
     */
    suspend fun postEnrolledCourse(id: String): BaseResponse<EmptyResponse>? {
        return apiService?.postCourseActivity(
            id,
            StudentClassResponse(true)
        )
    }

    /**
     * Sends a callback lead with the given mobile number and fixed action and type; the API result
     * is not returned, and with a null apiService nothing is sent.
     */
    suspend fun postLeadForSkill(data: SkillLeadBundle) {

        val postLeadBody = PostLeadBody().apply {
            mobile = data.mobile
            action = "request_callback"
            type = "calveDex"
            on = ""
        }

        withContext(getIoDispatcher()) {
            apiService?.createLead(
                postLeadBody
            )
        }
    }

    /**
     * limit is sent as goalIds and isLiveClass as customTagIds.
     */
    suspend fun getEnrolledSuperCourses(
        limit: String,
        isLiveClass:String

    ): EnrollCourseDetails? =
            apiService?.getMyEnrolledCoursesV2(
                goalIds = limit,
                customTagIds = isLiveClass,
            )

    /**
     * Requests a callback with empty course id and group type; postMobileNumberWithCourseId passes
     * both.
     */
    suspend fun postMobileNumber( number: String): CommonResponseWithMessageOnly =
        withContext(getIoDispatcher()) {
            dataSource.postRequestCallback(number, "", "")
        }
    suspend fun postMobileNumberWithCourseId(number: String, id: String, groupType: String): CommonResponseWithMessageOnly =
        withContext(getIoDispatcher()) {
            dataSource.postRequestCallback(number, id, groupType)
        }

    suspend fun postUnEnrolledCourse(courseId: String): BaseResponse<EmptyResponse>? {
        return apiService?.unenrollFromClass(courseId)
    }

    /**
     * Returns firstCount, the number of module rows shown before the view-more row.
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
        // The class count is stored before anything else, so cachedInteger reflects this response
        // even when it has no data. With runningClass true each class position, null ones
        // included, consumes one unit of the post-decremented limit, so limit n admits the first
        // n+1 positions: limit 0 gives one class, limit 2 three. Each class is handled in turn on
        // the IO dispatcher and appends to the shared list, keeping response order; missing data
        // or classes give an empty card with the title.
        cachedInteger = classResponse?.data?.classes?.size
        val appGenericItemDataList = ArrayList<AldeRen>()
        var appLimit: Int = limit
        val data = classResponse?.data ?: return AldeRenCardData(
            appGenericItemDataList,
            title
        )
        val classes = data.classes ?: return AldeRenCardData(appGenericItemDataList, title)
        classes.forEach {
            if (runningClass) {
                if (appLimit-- >= 0) {
                    it?.let {
                        withContext(getIoDispatcher()){
                            PrepareMyClassesCoroutine(this@TestBookSelectRepo, 
                                it, classResponse, appGenericItemDataList
                            ).invoke()
                        }

                    }


                }


            } else {
                it?.let {
                    withContext(getIoDispatcher()){
                        PrepareMyClassesAltCoroutine(this@TestBookSelectRepo, 
                            it, classResponse, appGenericItemDataList
                        ).invoke()

                    }

                }
            }

        }
        return AldeRenCardData(appGenericItemDataList, title)
    }

    fun getMobileNumber():String{
        return AppPreferences.getMobile()

    }

    /**
     * Created from retrofit when the repo is constructed; the direct API calls of this repo go
     * through it with safe calls.
     */
    internal val apiService = retrofit.create(CourseApi::class.java)

    private val cacheStore = retrofit.create(MasterclassApi::class.java)

    /**
     * Each of these lazily held repositories is built on its first value access and reused
     * afterwards; those taking resources get this repo's resources.
     */
    val classRepo: Lazy<CoursesRepo> = lazy {
        DefaultProgramStateProvider()
    }

    private val appConfig: Lazy<CourseRepository> = lazy {
        CourseRepository(this.resources)
    }

    val courseManager: Lazy<ReferralsRepo> = lazy {
        ModelFactoryOne()
    }

    private val analyticsTracker: Lazy<CourseMetaStore> = lazy {
        ModelFactoryThree()
    }

    val cacheProvider: Lazy<StudentRepository> = lazy {
        ModelFactoryTwo()
    }

    val lazyHelper: Lazy<NotificationRepo> = lazy {
        LazySharedHelperFactory()
    }

    val allClasses: MutableList<Any> = ArrayList()
    val purchasedItems: MutableList<Any> = ArrayList()

    private val masterclassSeriesRepo: Lazy<AllMasterclassSeriesRepo> = lazy {
        AllMasterclassSeriesRepo(isEnabled)
    }

    private val classProgressRepo: Lazy<ClassProgressRepo> = lazy {
        DefaultCoursesStateProvider()
    }

    private val moduleManager: Lazy<SelvoLiaDashboardRepo> = lazy {
        SelvoLiaDashboardRepo(resources)
    }

    private val courseRepo: Lazy<StudyPlanSelectRepo> = lazy {
        StudyPlanSelectRepo(resources)
    }

    val classes: ArrayList<DailyScheduleDate> = arrayListOf()
    /**
     * Starts at 0, not null, and is overwritten on each prepareMyObreDexClass call, so it reflects
     * only the latest response.
     */
    private var cachedInteger: Int? = 0

    /**
     * Category of the page being built: set by getPreviousBatchesData, getAllCoursesData,
     * getProgramData and getCourseCategoriesContent, and read by buildContentList to pick banners
     * and category page data.
     */
    private var courseCategoryId: String = ""
    /**
     * Starts empty; addProgramSection replaces it and buildProgramCards updates its programs in
     * place.
     */
    private var programCardContainer: ProgramCardContainer = ProgramCardContainer()

    private val cachePolicyQ: String
        get() = ""

    /**
     * Each read builds the same JSON text: a nested object under classes whose leaves are field
     * names mapped to 1.
     */
    internal val marketplaceProjection: String
        get() = "{\"classes\":{" +
                "\"_id\":1,\"courses\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"minCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1," +
                "\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1," +
                "\"courseLogo\":1," +
                "\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showLiveCourseTag\":1," +
                "\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1},\"classInfo\":{" +
                "\"courseSellingImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1," +
                "\"lastUpdatedOn\":1," +
                "\"isPremium\":1,\"isSkillCourse\":1}}"

    internal val cacheQ: String
        get() = "{\"labels\":1," +
                "\"products\":{\"_id\":1,\"titles\":1,\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1},\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1},\"availTill\":1," +
                "\"purchaseInfo\":1}}"

    internal val classesQueryKt: String
        get() = "{\"classes\":{\"_id\":1,\"titles\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1,\"lastEnrollmentDate\":1},\"showIxbeVexTag\":1,\"color\":1},\"classInfo\":{\"skillInfo\":1,\"expectedSalary\":1,\"programFeatures\":1,\"introVideoUrl\":1,\"velviRaImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}},\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1,\"Quiz\":1,\"Test\":1}}},\"isSkillCourse\":1,\"features\":1},\"labels\":1}"

    /**
     * Same shape as the other field strings, listing class fields and, nested under modules,
     * per-module fields.
     */
    internal val classModulesQuery: String
        get() = "{\"classes\":{\"id\":1,\"titles\":1,\"courseLogo\":1,\"totalModules\":1,\"totalDemoModules\":1,\"completedModules\":1,\"classType\":1,\"modules\":{\"_id\":1,\"availableFrom\":1,\"entityName\":1,\"name\":1,\"startTime\":1,\"oldStartTime\":1,\"endTime\":1,\"type\":1,\"isDemoClass\":1,\"resourceUrls\":1,\"availableForDownload\":1,\"summary\":1,\"courses\":1,\"stage\":1,\"qCount\":1,\"qsAdded\":1,\"duration\":1,\"maxM\":1,\"hostingMedium\":1,\"url\":1,\"m3u8\":1,\"entityMods\":1,\"modules\":1,\"hasChatReplay\":1,\"isPrelaunch\":1,\"chatRoomId\":1,\"isLive\":1,\"category\":1,\"rscInfo\":1,\"isLiveCurrently\":1,\"isStreamBroken\":1,\"isExternal\":1,\"sectionId\":1,\"classType\":1}}}"

    val testimonialsQuery: String
        get() = "{\"classes\":{ \"_id\":1, \"titles\":1, \"courseLogo\":1, " +
                "\"classProperties\": { " +
                "\"classType\": { \"lastEnrollmentDate\": 1}}, \"classInfo\": { " +
                "\"testimonials\": {\"image\":1, \"name\":1, \"rating\":1, \"review\":1}}, " +
                "\"summary\":1" +
                "}}"
    val requestCode: Int
        get() = 613017
    /**
     * Class-level limits; prepareMyObreDexClass uses its own size parameter instead of maxCount.
     */
    var maxCount = 15
    /**
     * Both limits are public vars, so changing them affects later calls of buildCourseModuleList
     * and getSelectedIndex.
     */
    var firstCount = 2

    /**
     * Builds the super-pitch class card and overwrites cachedInteger with the response's class
     * count. The list is created as an ArrayList, which makes the casts in the loop hold, and the
     * language string is attached to the result unchanged.
     */
    suspend fun prepareMyObreDexClass(superClassResponse: MyClassesResponse?, language: String?, isForFramgments: Boolean, size: Int): SuperPitchAldeRenCardData {
        val usableList: MutableList<Any> = ArrayList()
        cachedInteger = superClassResponse?.data?.classes?.size
        var maxCount = size

        superClassResponse?.data?.classes?.let {
            for (course in it) {
                // With isForFramgments true, at most size courses go through
                // ClassesAldeRenAdder, since the post-decrement checks the old value against
                // zero: size 2 admits counts 2 and 1. The local maxCount shadows the class
                // property of the same name, which stays untouched.
                if (isForFramgments && maxCount-- > 0) {
                    course?.let {
                        withContext(ioDispatcher) {
                            classesAldeRenAdder(this@TestBookSelectRepo, course, superClassResponse, usableList as ArrayList<AldeRen>)
                        }
                    }
                } else {
                    // Once the limit is spent in fragment mode, the remaining courses are skipped
                    // entirely; only the non-fragment mode sends every course through
                    // ClassesAldeRenAlt.
                    if (!isForFramgments) {
                        course?.let {
                            withContext(ioDispatcher) {
                                classesAldeRenAlt(this@TestBookSelectRepo, course, superClassResponse, usableList as ArrayList<AldeRen>)
                            }
                        }
                    }
                }
            }
        }
        return SuperPitchAldeRenCardData(usableList, language)
    }

    /**
     * Starts the course access, progress and schedule-class fetches in parallel and builds the
     * schedule rows from them. dsc must not be null, since each fetch asserts it; j is the current
     * time for the rows and is sent as an empty string to the schedule fetch when null, and k is
     * the schedule date handed on to the module manager.
     */
    suspend fun getModuleListViewType(dsc: DailyScheduleClass?, j: String?, k: DailyScheduleDate?): ArrayList<Any> {
        return withContext(ioDispatcher) {
            val courseAccessResponse: kotlinx.coroutines.Deferred<CourseAccessResponse> = async {
                courseAccessFetcher(this@TestBookSelectRepo, dsc!!)
            }
            val selvoLiaScheduleProgressResponse: kotlinx.coroutines.Deferred<SelvoLiaScheduleProgressResponse> = async {
                scheduleProgressFetcher(this@TestBookSelectRepo, dsc!!)
            }
            val dailyScheduleClass: kotlinx.coroutines.Deferred<DailyScheduleClass> = async {
                dailyScheduleFetcher(this@TestBookSelectRepo, 
                    dsc!!,
                    j ?: ""
                )
            }
            val e = courseAccessResponse.await()
            val f = dailyScheduleClass.await()
            val o = selvoLiaScheduleProgressResponse.await()
            buildScheduleModules(e, f, o, j, k)
        }
    }

    /**
     * A null bundle sends an empty goal id and sort order and false for the skill flag, a null
     * skipCache is sent as an empty string, and the repo's variant flag is always sent.
     */
    suspend fun getMyClasses(reqBundle: SuperRequestBundle?, skipCache: String?): MyClassesResponse? {
        return apiService?.getToastClasses(
            skipCache ?: "",
            isEnabled,
            reqBundle?.goalId ?: "",
            reqBundle?.toastSortBy ?: "",
            reqBundle?.includeSkillCourse ?: false
        )
    }

    /**
     * Appends the professional skills section to list and returns that same list. The heading and
     * the explore button are added only when suggestedCourse is non-empty, but the course
     * container is appended in every case, empty when data is null. Each non-null course becomes a
     * card; with marketing tags, rating 4.5 and enrollment 1200 read 4.5 star and 1200 Enrolled,
     * and without tags both stay empty.
     */
    fun addProfessionalSkillItems(data: ProfessionalSkillsClassesData?, list: MutableList<Any>) : MutableList<Any> {
        data?.suggestedCourse?.let {
            if (!it.isEmpty()) {
                list.add(TbSelectProfessionalSkillsHeading())
            }
        }
        val professionalSkillsCourse = TBSelectProfessionalSkillsData()
        val courses : ArrayList<TbSelectProfessionalSkills> = arrayListOf()
        data?.suggestedCourse?.let {
            for (course in it) {
                course?.let {
                    var rating = ""
                    var enrolledStudents = ""
                    it.classInfo.marketingTags?.let{
                        tags ->
                            rating = "${tags.rating} star"
                            enrolledStudents = "${tags.enrollment} Enrolled"
                    }
                    courses.add(TbSelectProfessionalSkills(
                        id = it._id,
                        rating = rating,
                        enrolledStudents = enrolledStudents,
                        courseName = it.titles,
                        courseDescription = it.titles,
                        courseLogo = it.courseLogo))
                }
            }
        }
        professionalSkillsCourse.data.addAll(courses)
        list.add(professionalSkillsCourse)
        data?.suggestedCourse?.let {
            if (!it.isEmpty()) {
                list.add(ExploreProfessionalSkillsCTA())
            }
        }
        return list
    }

    /**
     * Copies a course field by field into a Program, keeping labels, counts and the skill flag
     * already set on the course; nothing is recalculated, so applyCourseFeatures and
     * applyLabelBackground must run first for the program to carry their results.
     */
    fun toProgram(course: Course): Program {
        val properties =
            course.classProperties
        val isForCompleteCourseTrue = course.isForCompleteCourseTrue
        val labels = course.labelData
        val liveClassCount = course.liveClassCount
        val questionsCount = course.questionsCount
        val notesCount = course.notesCount
        val practiceModulesCount = course.practiceModulesCount
        val videosCount = course.videosCount
        val searchPage = course.searchPage
        val searchId = course.searchId
        val screen = course.screen
        val index = course.index
        val testCount = course.testCount
        val availTill = course.availTill
        val isPremium = course.isPremium
        val position = course.position
        var isSkillCourse = course.isSkillCourse
        val features = course.features
        return Program(
            course._id,
            course.courseLogo,
            course.titles,
            properties,
            course.classInfo,
            course.isDemoModuleAvail,
            course.quantity,
            course.numPurchased,
            course.oldCost,
            availTill,
            course.cost,
            course.isFree,
            searchId,
            searchPage,
            index,
            liveClassCount,
            questionsCount, notesCount, practiceModulesCount,
            videosCount, testCount, labels, position,
            isPremium,
            isForCompleteCourseTrue, screen, isSkillCourse, features
        )
    }

    /** The select page's sections, without the empty slots that getTestBookSelect may leave. */
    suspend fun getSelectData(): List<Any> = getTestBookSelect()?.filterNotNull() ?: emptyList()

    /** The scholarship test section alone, as the select page refreshes it. */
    suspend fun getScholarshipTests(): List<Any> = withContext(ioDispatcher) {
        // Unlike the dashboard, this path adds no heading and does not check the remote-config
        // switch; the list is empty unless tests exist.
        buildScholarshipTestList(TestBookSelectScholarshipTestFetch(this@TestBookSelectRepo)()).filterNotNull()
    }

    /** The program card of one category; a category without programs is reported as a failure. */
    suspend fun getProgramsForCategory(
        categoryId: String,
        timestamp: Long,
        maxCount: Int,
        includeSalaryCoursesData: Boolean,
    ): ProgramCardContainer = getProgramData(categoryId, timestamp, maxCount, includeSalaryCoursesData)
        ?: throw IllegalStateException("No programs for category $categoryId")
}
