package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.ArrayList
import com.dornerio.tbapp.analytics.RemoteConfigManager
import dashboard.DashboardModuleUtil
import prefs.AppPrefs

open class TestBookSelectRepo(private val resources: Resources) : BaseRepo() {

    private val courseManager: ReferralsRepo by lazy { ReferralsRepo() }
    private val analyticsTracker: CourseMetaStore by lazy { CourseMetaStore() }
    private val cacheProvider: StudentRepository by lazy { StudentRepository() }
    private val selvoLiaDashboardRepo: SelvoLiaDashboardRepo by lazy { SelvoLiaDashboardRepo() }
    private val pendingItems: MutableList<Any> = ArrayList()
    private val items: MutableList<Any> = ArrayList()
    private lateinit var programCardContainer: ProgramCardContainer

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
            quizItem.dateVisible = DashboardModuleUtil.shouldShowDate(availableFrom)
        }
        // A null entity gives the text "null" here, because toString() is called on the null
        // qCount.
        quizItem.metaData = DashboardModuleUtil.getQuizMetaData(resources, entity?.qCount.toString(),
                entity?.duration, progressModule?.attemptInfo)
        quizItem.seen = DashboardModuleUtil.isModuleSeen(progressModule)
        quizItem.startTime = module.startTime
        quizItem.curTime = module.curTime
        quizItem.oldStartTime = module.oldStartTime
        quizItem.sectionName = sectionName
        quizItem.sectionId = sectionId
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            quizItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!.get_id())) {
            quizItem.id = entity.get_id()!!
        }
        val bundle = SelvoLiaModuleBundle()
        bundle.date = quizItem.date
        bundle.learningPassActive = isLearningPassActive
        // If the entity has an id, it replaces the id chosen above, even when the module has one.
        entity?.get_id()?.let { quizItem.id = it }

        // Cta, active state and click tag need both the current time and the availability time
        val times = arrayOf(module.curTime, module.availableFrom)
        // Both times must be present. Then the filtered list has exactly two entries, in the same
        // order as the array.
        if (times.all { it != null }) {
            val nonNullTimes = times.filterNotNull()
            val currentTime = nonNullTimes[0]
            val availableFrom = nonNullTimes[1]
            quizItem.cta = DashboardModuleUtil.getModuleCta(isLearningPassActive, getAppResources(), progressModule,
                    currentTime, availableFrom, entity?.stage)
            quizItem.active = DashboardModuleUtil.isModuleActive(currentTime, availableFrom)
            bundle.clickTag = DashboardModuleUtil.getModuleClickTag(!isLearningPassActive, progressModule,
                    currentTime, availableFrom)
        }
        bundle.moduleId = entity?.get_id()
        // In every branch the caller's courseId goes to secondCourseId. The entity's first course
        // fills courseId and courseName only when the courses list is non-empty.
        if (entity?.courses != null) {
            if (entity.courses!!.size > 0) {
                bundle.secondCourseId = courseId
                bundle.courseId = entity.courses?.get(0)?.id
                bundle.courseName = entity.courses?.get(0)?.name
            } else {
                bundle.secondCourseId = courseId
            }
        } else {
            bundle.secondCourseId = courseId
        }
        // The module name wins over the entity name. An entity with no name gives an empty string.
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

    private fun getLessonItems(lessonsModelData: LessonsModel, pendingItems: MutableList<Any>) {
        if (lessonsModelData.success) {
            if (!lessonsModelData.details.lessons.isNullOrEmpty()) {
                // Each lesson gets the response's curTime and the skill flag. Only non-empty lists
                // from a successful response are added.
                lessonsModelData.details.lessons.onEach { lesson ->
                    lesson.curTime = lessonsModelData.curTime
                    lesson.skillCourse = isSkillCourse()
                }
                pendingItems.add(lessonsModelData.details)
            }
        }
    }

    private fun addQuizSection(calveDexBanner: SuperGroupBannerResponse?, pendingItems: MutableList<Any>) {
        // The FAQ heading is added only when at least one FAQ follows it.
        if (!calveDexBanner?.targetSuperGroupData?.faq.isNullOrEmpty()) {
            pendingItems.add(SkillLandingScreenTitle(heading = R.string.faq_heading))
        }
        calveDexBanner?.targetSuperGroupData?.faq?.forEach { faq ->
            val faqItem = CourseFaqItem()
            faqItem.skillCourse = isSkillCourse()
            faqItem.screen = CourseFaqItem.SCREEN_SKILL_ACADEMY_GLOBAL
            faqItem.faqs = faq
            pendingItems.add(faqItem)
        }
    }

    private fun addProgramSection(courseCategory: CourseCategory?, programs: CourseCategoriesContent?, pendingItems: MutableList<Any>) {
        // This runs only when at least one category has a positive count. So the section never
        // appears with just the "All" chip.
        if (!courseCategory?.data.isNullOrEmpty() && hasCategoryData(courseCategory)) {
            // The shared items list is reset here, so it holds only the latest program set.
            items.clear()
            pendingItems.add(SkillLandingScreenTitle(heading = R.string.program_filter_section_title))
            programCardContainer = ProgramCardContainer()

            val categories: MutableList<CategoryItem> = ArrayList()
            // The synthetic "All programs" chip always comes first, with id "0", order 0 and count
            // -1.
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

            // Labels arrive as JSON keyed by product id. They are parsed into a map so each
            // product can look up its own label.
            val labels: MutableMap<String, LabelData>? = if (programs != null && programs.data != null &&
                    programs.data?.labels != null) {
                Gson().fromJson(programs.data?.labels, object : TypeToken<MutableMap<String, LabelData>>() {}.type)
            } else null

            val courses: MutableList<Any> = mutableListOf()
            // A missing or empty product list shows an empty-state row in place of cards.
            if (programs?.data?.products.isNullOrEmpty()) {
                courses.add(ListEmptyState(R.string.no_data_found))
            } else {
                programs?.data?.products?.forEach { course ->
                    if (course == null) return@forEach
                    course.labelData = applyLabelBackground(labels?.get(course.get_id()))
                    bindCourseDetails(course)
                    courses.add(buildProgram(course))
                }
            }
            programCardContainer.programs = courses
            items.addAll(courses)
            pendingItems.add(programCardContainer)
        }
    }

    private fun addReferralItem(
            pendingItems: MutableList<Any>
    ) {
        val videoCount = AppPrefs.getUserSessionVisitCount()
        val referredCourseId = AppPrefs.getReferredCourseId()
        val discountPercentage = AppPrefs.getReferredDiscountPercentage()
        val isReferredCoursePurchased = isReferredCourse(
                referredCourseId
        )
        // The banner is hidden once the session visit count is above 4, so it can show for counts
        // 0 to 4.
        if (videoCount > 4) {
            return
        }

        // The banner needs a non-blank referred course id that is not in the enrolled list.
        if (referredCourseId.isNotEmpty() && !referredCourseId.isBlank() &&
                !isReferredCoursePurchased) {
            pendingItems.add(ReferredUser(referredCourseId, discountPercentage))
        }
    }

    private fun getScholarshipSurveyItems(scholarshipSurvey: ScholarshipSurvey?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        list.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))
        if (scholarshipSurvey != null) {
            // If data or feedbackCount is null for a non-null survey, the !! throws. A positive
            // count marks feedback as given in prefs.
            if (scholarshipSurvey.data?.feedbackCount!! > 0) {
                AppPrefs.setScholarshipSurveyFeedbackGiven()
            }
        }
        // The list always holds just the subtitle item, whatever the survey contains.
        return list
    }

    private fun addScholarshipTests(scholarshipTest: ScholarshipTest?, pendingItems: MutableList<Any>) {
        // This needs both the tests in the payload and the remote config flag. The heading and the
        // test are added together.
        if (scholarshipTest?.data?.tests != null && RemoteConfigManager.getInstance().isShowScholarshipTest) {
            pendingItems.add(TbSelectScholarshipTestHeading())
            applyScholarshipTestDetails(scholarshipTest)
            pendingItems.add(scholarshipTest)
        }
    }

    private fun addTestimonials(calveDexBanner: SuperGroupBannerResponse?, pendingItems: MutableList<Any>) {
        val responses: MutableList<Testimonial> = ArrayList()
        val testimonials = calveDexBanner?.targetSuperGroupData?.testimonials
        if (!testimonials.isNullOrEmpty()) {
            for (testimonial in testimonials) {
                responses.add(testimonial)
            }
        }
        // The title is added only when at least one testimonial exists, so no heading appears
        // without reviews.
        if (responses.isNotEmpty()) {
            pendingItems.add(SkillLandingScreenTitle(heading = R.string.student_reviews_title))
            pendingItems.add(CourseStudentReviews(responses))
        }
    }

    private fun addTopRecruiters(pendingItems: MutableList<Any>, calveDexBanner: SuperGroupBannerResponse?) {
        val image = calveDexBanner?.targetSuperGroupData?.image
        // The recruiters card needs a non-empty image. Its title and subtitle come from string
        // resources.
        if (!image.isNullOrEmpty()) {
            pendingItems.add(CalveDexTopRecruitersInfo(topRecruitersItem = image,
                    title = resources.getString(R.string.top_recruiting_companies_title),
                    subTitle = resources.getString(R.string.top_recruiting_companies_description)))
        }
    }

    private fun isReferredCourse(
            referredCourseId: String
    ): Boolean {
        val enrolledCourses = AppPrefs.getSelectCoursesEnrolled()
        // A null enrolled list counts as "not purchased".
        return enrolledCourses != null && enrolledCourses.contains(referredCourseId)
    }

    private fun hasCategoryData(courseCategory: CourseCategory?): Boolean {
        if (courseCategory?.data.isNullOrEmpty()) return false
        val categoryData = courseCategory?.data?.firstOrNull { category -> category?.count != null && category.count!! > 0 }
        return categoryData != null
    }

    private fun getInstalments(instalment: InstalmentResponse?): List<Any> {
        return mutableListOf<Any>().apply {
            instalment?.details?.forEach { position ->
                val numberOfHoursDue = InstalmentUtils.findNumberOfHoursDue(position)
                // An instalment is kept only when fewer than 120 hours are due. For example, 119
                // is kept and 120 is dropped.
                if (numberOfHoursDue < 120) {
                    add(position)
                }
            }
        }
    }

    private fun insertProducts(programs: CourseCategoriesContent, alreadyPopulated: Boolean): List<Any> {
        // The "AllCourses" footer is taken out first so it does not affect the anchor search.
        if (pendingItems.contains(ViewAllSuggestedCourses(course_type = "AllCourses"))) pendingItems.remove(ViewAllSuggestedCourses(course_type = "AllCourses"))

        // When the list is already populated, the anchor is the last Program. Otherwise it is the
        // last raw Course.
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
            product.labelData = applyLabelBackground(labels?.get(product.get_id()))
            bindCourseDetails(product)

            if (alreadyPopulated) {
                // Each product goes in after the last matched item, keeping the response order:
                // with the anchor at 5, products 0, 1 and 2 land at 6, 7 and 8. If no anchor is
                // found the index is -1, so products start at position 0.
                getDashboardItems().add(index + apt + 1, buildProgram(product))
            } else getDashboardItems().add(index + apt + 1, product)
        }

        return pendingItems
    }
}
