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

class TestBookSelectRepo(private val resources: Resources, private val isEnabled: Boolean = false) :
    BaseRepo() {

    private var dashboardItems: List<Any?>? = null
    private val apiService: CourseApi
    private val cacheStore: MasterclassApi
    private val classRepo: Lazy<MyClassesDataManager>
    private val appConfig: Lazy<NewAppConfig>
    private val courseManager: Lazy<CoursesDataManager>
    private val analyticsTracker: Lazy<ExternalAnalyticsManager>
    private val cacheProvider: Lazy<DefaultCache>
    private val lazyHelper: Lazy<NotificationRepo>
    private val pendingItems: MutableList<Any?> = mutableListOf()
    private val completedItems: MutableList<Any?> = mutableListOf()
    private val courseCategoriesLazy: Lazy<CoursesCategoryDataManager>
    private val classProgressRepo: Lazy<ClassProgressRepo>
    private val moduleManager: Lazy<PlaythroughDataManager>
    private val courseRepo: Lazy<ExpertsRepository>
    private val dailySchedules: ArrayList<DailyScheduleDate> = arrayListOf()
    private var cachedInteger: Int? = null
    private var courseCategoryId: String? = null
    private var programCardContainer: ProgramCardContainer? = null
    private var firstCount: Int = 0
    private var maxCount: Int = 0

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
    ): List<Any?> {
        val itemsList = mutableListOf<Any?>()
        val groupId = RemoteConfigManager.getInstance().getSkillSuperGroupId()

        // A null section list still replaces the cached dashboardItems, with an empty list.
        if (sectionList == null) { dashboardItems = itemsList; return itemsList }

        // Sections are emitted in the order of sectionList. Unknown keys add nothing, and a
        // repeated key adds its section again.
        sectionList.forEach { sectionKey ->
            when (sectionKey) {
                "peltedor" -> {
                    // Both flags must be exactly true. A null from either call hides the peltedor
                    // entry.
                    if (getAnalyticsFlag() == true && getLearningPassAnalyticsFlag() == true) {
                        itemsList.add(PeltedorData())
                    }
                }
                "enrolledCourses" -> {
                    val classData = prepareMyTbSelectClass(myClasses)
                    if (classData != null) {
                        val liveList = classData.aldeRen
                        // The title and the class data are added together or not at all, so a
                        // heading never appears without its list.
                        if (!liveList.isNullOrEmpty()) {
                            val titleRes = if (isCalveDex()) R.string.your_skill_courses
                                else R.string.your_courses
                            itemsList.add(SkillLandingScreenTitle(titleRes))
                            itemsList.add(classData)
                        }
                    }
                }
                "topRecruiter" -> {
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
                            isCalveDex()
                        )
                    )
                }
                "pageHeading" -> if(!isFreshLaunch) itemsList.add(CalveDexHeading())
                "banners" -> {
                    // Only target groups whose id matches the remote-config skill super group id
                    // and that have at least one banner are shown. Several matching groups each
                    // get an entry.
                    superGroupId?.targetSuperGroupData?.targetSuperGroup?.forEach { group ->
                        if (group.id == groupId && group.banners.isNotEmpty()) {
                            // The response's curTime is copied onto each shown group, so the group
                            // carries the time it was fetched with.
                            group.currentTime = superGroupId.curTime
                            itemsList.add(group)
                        }
                    }
                }
                "liveCourses" -> addLessonItems(lessons!!, itemsList)
                "scholarshipTests" -> addScholarshipTests(scholarshipTest, itemsList)
                "faqs" -> addFaqs(successfulBatch, itemsList)
                "studentReviews" -> addTestimonials(successfulBatch, itemsList)
                "freeCourses" -> {
                    val grouped = mutableListOf<ClassesList>()
                    customGroups?.customGroupsData?.groups?.forEachIndexed { index, group ->
                        val filtered = mutableListOf<Classe>()
                        group.classes.forEach { classe ->
                            classe.groupTitle = group.title
                            val course = classe.course
                            // A class is kept only if its logo has at least one non-whitespace
                            // character. Kept courses are flagged with the current skill academy
                            // state.
                            if (course.courseLogo.isNotEmpty() && !course.courseLogo.isBlank()) {
                                course.skillCourse = isCalveDex()
                                filtered.add(classe)
                            }
                        }
                        // The index always equals the current size, so this appends and keeps the
                        // server's group order.
                        grouped.add(index, ClassesList(group.title, filtered))
                    }
                    // Groups left empty by the logo filter are dropped here, so no title is added
                    // without classes under it.
                    grouped.forEach { entry ->
                        if (!entry.classesList.isNullOrEmpty()) {
                            itemsList.add(SkillLandingScreenTitle(subtitle = entry.groupTitle))
                            itemsList.add(entry)
                        }
                    }
                }
                "internshipCourses" -> {
                    addProgramSection(category, courseCategoryContent, itemsList)
                }
                "referAndEarn" -> {
                    // Referral cards are shown only to paid users, and only when the response has
                    // data.
                    if (referralCard?.data != null && AppPreferences.getIsStudentPaidUser()) {
                        // The card must also have a non-null, non-empty id.
                        if (referralCard.data?.card?.id != null && !referralCard.data?.card?.id.equals("")) {
                            itemsList.add(referralCard)
                        }
                    }
                }
            }
        }
        // The last built list is kept in dashboardItems, alongside being returned.
        dashboardItems = itemsList
        return itemsList
    }

    // Unwraps the lazily provided repository
    private val lazyHelper_: NotificationRepo get() = lazyHelper.value

    /**
     * Returns an empty list when the test is null or has no tests. Otherwise it returns a
     * one-element list holding the same test object, after its details have been applied in place.
     */
    private fun buildScholarshipTestList(test: ScholarshipTest?): List<Any?> {
        val result = mutableListOf<Any?>()
        test?.let {
            val testData = it.data.tests
            if (!testData.isNullOrEmpty()) { applyScholarshipTestDetails(it); result.add(it) }
        }
        return result
    }
}
