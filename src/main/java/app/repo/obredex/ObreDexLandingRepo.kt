/*
 * Builds the goal landing page's data from services created on the base repo's retrofit.
 * getPageData loads the goal first, fills themeImages from its pitches, then asks for the faculty
 * and the class tags through safeAsync, and turns each page component, in order, into at most one
 * item. buildOverview assembles the overview list from responses fetched elsewhere. The filter
 * methods re-request only the courses or live series for one tag and swap that single item in a
 * copy of an existing response. Leads are PostLeadBody objects, usually of type "goal", posted on
 * ioDispatcher.
 */
package app.repo.obredex

import app.goalstate.AppPreferences
import app.network.api.AlnoLiaService
import app.network.api.GoalService
import app.network.api.ObreDexApi
import app.network.api.StudyGroupApi
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Data of the goal landing page: the page items built from the goal, its faculty, courses and
 * live series in the order of the page's component sequence, the overview, the filters, and the
 * leads the page posts. The fetchers and coroutines of this package do the single requests.
 */
class ObreDexLandingRepo : BaseRepo() {

    @get:JvmName("superCommonServiceField")
    val superCommonService: ObreDexApi = retrofit.create(ObreDexApi::class.java)

    /**
     * No JvmName is needed here: the getter getLandingPageService does not clash with
     * getGoalService().
     */
    val landingPageService: StudyGroupApi = retrofit.create(StudyGroupApi::class.java)

    val goalSubPageRepo: AlnoLiaService = retrofit.create(AlnoLiaService::class.java)

    /**
     * Private, unlike the other services, and read only by getOverviewSimilarGoals.
     */
    private val goalService: GoalService = retrofit.create(GoalService::class.java)

    /** Section images of the goal ("<type>_<theme>" to url), filled when the page data is read. */
    val themeImages = HashMap<String, String>()

    // The courses cards' and the live series' fields, as ExamScreenRepo's courses query and
    // MasterclassApi.getOngoingSeries ask for them on the same calls.
    @get:JvmName("coursesQueryField")
    val coursesQuery: String = "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1}}}"

    /**
     * Renamed for the same reason as superCommonService: getMasterClassQuery() below would clash
     * with the default getter.
     */
    @get:JvmName("masterClassQueryField")
    val masterClassQuery: String = "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"isEnrolled\":1,\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1},\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1}}}"

    // Empty projections: the server sends every field.
    val facultyQuery: String = ""
    val goalQuery: String = ""
    val subjectsQuery: String = ""
    val testSeriesQuery: String = ""

    /**
     * These plain getters return the same instances and strings as the properties above.
     */
    fun getSuperCommonService(): ObreDexApi = superCommonService

    fun getGoalService(): StudyGroupApi = landingPageService

    fun getCoursesQuery(): String = coursesQuery

    fun getMasterClassQuery(): String = masterClassQuery

    /**
     * Builds a new SuperCommonRepo on each call; nothing is cached.
     */
    fun getPurchaseStateRepo(): SuperCommonRepo = SuperCommonRepo()

    /**
     * A missing stored mobile or name comes back as an empty string, never null; the same holds
     * for the language below.
     */
    fun getMobileNumber(): String = AppPreferences.getMobile() ?: ""

    fun getUserName(): String = AppPreferences.getName() ?: ""

    /** The language code the landing page is shown in. */
    fun getSubscriptionProgressText(): String = AppPreferences.getLanguage() ?: ""

    /** The goal the student selected last; empty when none is stored. */
    suspend fun fetchUserName(): String = withContext(ioDispatcher) {
        // The preference read runs on ioDispatcher, so a caller on the main thread does not block
        // on it.
        AppPreferences.getSelectedGoalId() ?: ""
    }

    /**
     * Delegates to GoalPageFetcher with this repo, as the next four methods do with their own
     * fetchers.
     */
    suspend fun getGoalPage(goalId: String): GoalResponse = GoalPageFetcher(this, goalId)

    suspend fun getFacultyDetails(goalId: String): GoalFacultyResponse = GoalFacultyFetcher(this, goalId)

    suspend fun getGoalSubscriptions(goalId: String): GoalSubscriptionsResponse = AlnoLiaFetcher(this, goalId)

    suspend fun getRecommendedGoalSubscriptions(goalId: String): GoalSubscriptionsResponse =
        RecommendedSubscriptionFetcher(this, goalId)

    suspend fun getPromotionState(goalId: String): GoalPromotionStateResponse = GoalPromotionFetcher(this, goalId)

    /**
     * The user id is sent as an empty string when none is stored.
     */
    suspend fun getOverviewSaleBanner(goalId: String): AppBannerData =
        superCommonService.getAppBanner(BANNER_URL, AppPreferences.getUserId() ?: "", goalId)

    /**
     * Returns the goals of the response as they are, which may be null.
     */
    suspend fun getOverviewSimilarGoals(): List<Goal>? = goalService.getSimilarGoals().data.goals

    /**
     * A new ObreDexLandingV2Repo is made per call to read the goal's component sequence.
     */
    suspend fun getOverviewLandingPageComponents(goalId: String): GoalLandingVersionWiseUIComponentsList =
        ObreDexLandingV2Repo().getMenuComponentSequence(goalId)

    /**
     * coroutineScope returns only when every child coroutine started by SyriLinOverviewCoroutine
     * has finished, and a failing child cancels the others.
     */
    suspend fun loadLandingOverview(goalId: String, components: List<UIComponent>): SyriLinOverviewResponse =
        coroutineScope { SyriLinOverviewCoroutine(goalId, this@ObreDexLandingRepo, components)(this) }

    /**
     * The overview items: the goal's items in the order of the components, then the offer (the
     * purchase state, else the coupon, else the sale banner) and the similar goals.
     */
    fun buildOverview(
        pageResponse: GoalResponse,
        facultyResponse: GoalFacultyResponse,
        subscriptionsResponse: GoalSubscriptionsResponse,
        components: List<UIComponent>,
        banner: AppBannerData?,
        couponModel: ObreDexDiscountOfferCouponModel?,
        purchaseState: GoalPurchaseStateData?,
        similarGoals: List<Goal>?
    ): SyriLinOverviewResponse {
        // The goal is read without null checks, so the response must carry one; a goal without
        // properties gives an empty title.
        val goal = pageResponse.data.goal
        val title = goal.goalProperties?.title.orEmpty()
        val items = ArrayList<Any>()
        // Only the first non-null of purchase state, coupon and banner is added, and it heads the
        // list. Example: a coupon and a banner with no purchase state put the coupon first and
        // drop the banner.
        when {
            purchaseState != null -> items.add(purchaseState)
            couponModel != null -> items.add(couponModel)
            banner != null -> items.add(banner)
        }
        // fromOverview is true here; a component type with no goal item adds nothing.
        for (component in components) {
            buildGoalItem(component.type, goal, facultyResponse, subscriptionsResponse, true)?.let { items.add(it) }
        }
        // Similar goals come last, wrapped in a GoalsByCategory with a null first argument and
        // false; a null or empty list adds nothing.
        if (!similarGoals.isNullOrEmpty()) {
            items.add(GoalsByCategory(null, similarGoals, false))
        }
        // Carries the first subscription of the response, or null when the list is empty.
        return SyriLinOverviewResponse(
            items,
            goal.goalId,
            title,
            subscriptionsResponse.data.subscriptions.firstOrNull()
        )
    }

    /**
     * The landing page items for the components in their order. The courses and live series
     * sections use the goal's first class tag (in the chosen course language) as their filter.
     */
    suspend fun getPageData(
        goalId: String,
        components: List<UIComponent>,
        courseLanguage: DalteViaLanguage
    ): SyriLinResponse = coroutineScope {
        // Fetched first and outside safeAsync, so a failure here ends getPageData; the pitches
        // must be read into themeImages before any courses or series item is built.
        val goal = getGoalPage(goalId).data.goal
        readThemeImages(goal.goalProperties)
        // Awaited only by components handled through buildGoalItem; a page made only of classes
        // and master_series never awaits it.
        val faculty = safeAsync { getFacultyDetails(goalId) }
        // Awaited at once, since both the courses and the live series sections depend on the tags.
        val tags = safeAsync { TagClassesFetcher(this@ObreDexLandingRepo, goalId, courseLanguage.id) }.await()
        // Only the first tag is marked selected: tags A, B, C become A selected, B and C not. Null
        // stays null.
        val selectedTags = tags?.mapIndexed { index, tag -> tag.copy(isSelected = index == 0) }
        val items = ArrayList<Any>()
        for (component in components) {
            when (component.type) {
                "classes" -> {
                    // Each classes component makes its own request with all the selected tags.
                    val courses = ClassListFetcher(this@ObreDexLandingRepo, selectedTags, goalId, courseLanguage.id)
                    items.add(buildCoursesItem(courses, selectedTags, courseLanguage.language))
                }
                "master_series" -> {
                    // Live series are requested for the first tag only; with no tags the item is
                    // still added, with an empty series list. The response passed in holds the
                    // items built so far and an empty title.
                    val series = selectedTags?.firstOrNull()?.let {
                        DorbeRelFilterCoroutine(this@ObreDexLandingRepo, SyriLinResponse(items, "", goalId), it)()
                    }
                    items.add(
                        SyriLinMasterClassItem(
                            masterClassList = series?.details?.ongoingSeries.orEmpty(),
                            tagsList = selectedTags,
                            imageUrl = themeImages["live_series_light"].orEmpty()
                        )
                    )
                }
                else -> buildGoalItem(component.type, goal, faculty.await(), null, false)?.let { items.add(it) }
            }
        }
        // The page title is an empty string when the goal has no properties.
        SyriLinResponse(items, goal.goalProperties?.title.orEmpty(), goalId)
    }

    /** The classes and subjects of the goal in one course language. */
    suspend fun getCourseSubjectsByLanguage(languageId: String, goalId: String): Pair<List<TagStats>?, List<Class>?> {
        val tags = TagClassesFetcher(this, goalId, languageId)
        // Courses are requested only when at least one tag came back; otherwise both tags and
        // courses may be null or empty and courses is null.
        val courses = if (tags.isNullOrEmpty()) null else ClassListFetcher(this, tags, goalId, languageId)
        return Pair(tags, courses)
    }

    /** The live series section filtered to one tag; the rest of the page stays as it is. */
    suspend fun dorbeRelFilterClicked(response: SyriLinResponse, tagStats: TagStats): SyriLinResponse {
        // A failure of this request propagates, and the caller's response is left unchanged.
        val series = DorbeRelFilterCoroutine(this, response, tagStats)()
        val items = response.itemsList.map { item ->
            if (item is SyriLinMasterClassItem) {
                item.copy(
                    masterClassList = series.details.ongoingSeries,
                    tagsList = item.tagsList?.map { it.copy(isSelected = it.id == tagStats.id) }
                )
            } else item
        }
        // Returns a copy with a new list, so the response passed in keeps its old items.
        return response.copy(itemsList = items.toMutableList())
    }

    /** The courses section filtered to one tag and course language. */
    suspend fun classesFilterClicked(
        response: SyriLinResponse,
        tagStats: TagStats,
        goalId: String,
        courseLanguage: String
    ): SyriLinResponse {
        // Same pattern as dorbeRelFilterClicked, but for SyriLinCoursesItem rows and with the
        // chosen course language in the request.
        val courses = ClassesFilterCoursesCoroutine(this, tagStats, goalId, courseLanguage)()
        val items = response.itemsList.map { item ->
            if (item is SyriLinCoursesItem) {
                // Null classes in the response give an empty course list rather than null.
                item.copy(
                    coursesList = courses.data.classes.orEmpty(),
                    tagsList = item.tagsList?.map { it.copy(isSelected = it.id == tagStats.id) }
                )
            } else item
        }
        return response.copy(itemsList = items.toMutableList())
    }

    suspend fun downloadCurriculum(goalId: String, productId: String, productType: String): Enroll {
        // The body travels in a Ref.ObjectRef, the holder DownloadCurriculumCoroutine takes; this
        // lead carries no mobile number.
        val ref = Ref.ObjectRef<PostLeadBody>()
        ref.element = leadBody("download_course_curriculum", goalId, productId, productType, null)
        return withContext(ioDispatcher) { DownloadCurriculumCoroutine(this@ObreDexLandingRepo, ref)() }
    }

    /**
     * The goal id is also the product id and the product type is empty; the FAQ lead below is
     * built the same way.
     */
    suspend fun postReadMoreClickedLead(goalId: String, mobile: String?): Enroll =
        postLead(leadBody("read_more_click", goalId, goalId, "", mobile))

    suspend fun postFaqClickedLead(goalId: String, mobile: String?): Enroll =
        postLead(leadBody("faq_click", goalId, goalId, "", mobile))

    suspend fun postRequestCallback(
        goalId: String,
        mobileNumber: String,
        pageInfoId: String,
        component: String,
        pageInfoType: String
    ): Enroll {
        val ref = Ref.ObjectRef<PostLeadBody>()
        // A non-empty component replaces the type "goal" that leadBody sets; an empty one keeps
        // it.
        ref.element = leadBody("request_callback", goalId, pageInfoId, pageInfoType, mobileNumber).apply {
            if (component.isNotEmpty()) type = component
        }
        return withContext(ioDispatcher) { RequestCallBackCoroutine(this@ObreDexLandingRepo, ref)() }
    }

    /** Records that the student viewed an entity (a goal) by a lead of action "entity_view". */
    suspend fun postEntityEvents(type: String, entityId: String): Enroll {
        // Built without leadBody, so the type is the caller's, no mobile or product type is set,
        // and the entity id is both parent and product.
        val body = PostLeadBody()
        body.action = "entity_view"
        body.type = type
        body.parentId = entityId
        body.prodId = entityId
        return postLead(body)
    }

    /**
     * The read-more, FAQ and entity-view leads post through here; the curriculum and callback
     * leads use their own coroutines.
     */
    private suspend fun postLead(body: PostLeadBody): Enroll =
        withContext(ioDispatcher) { superCommonService.createLead(body) }

    private fun leadBody(action: String, goalId: String, prodId: String, prodType: String, mobile: String?) =
        PostLeadBody().apply {
            this.action = action
            this.type = "goal"
            this.parentId = goalId
            this.prodId = prodId
            this.prodType = prodType
            // The mobile is set only when non-null, so a null one leaves whatever PostLeadBody
            // holds by default.
            mobile?.let { this.mobile = it }
        }

    /**
     * Example: a pitch of type "courses" with an image of theme "light" stores its url under
     * "courses_light", which buildCoursesItem reads. A later pitch with the same key overwrites
     * it, and keys from a goal read earlier stay in the map unless overwritten.
     */
    private fun readThemeImages(properties: GoalProperties?) {
        properties?.pitches?.forEach { pitch ->
            pitch.images?.forEach { image -> themeImages["${pitch.type}_${image.theme}"] = image.url }
        }
    }

    /**
     * An empty language falls back to the "Course language" label.
     */
    private fun buildCoursesItem(courses: List<Class>, tags: List<TagStats>?, language: String) =
        SyriLinCoursesItem(
            coursesList = courses,
            tagsList = tags,
            imageUrl = themeImages["courses_light"].orEmpty(),
            selectedLanguage = language.ifEmpty { "Course language" }
        )

    /** The item of a goal-level component; null for a type without goal data. */
    private fun buildGoalItem(
        type: String?,
        goal: Goal,
        faculty: GoalFacultyResponse?,
        subscriptions: GoalSubscriptionsResponse?,
        fromOverview: Boolean
    ): Any? {
        // A goal without properties yields no item for any component type.
        val properties = goal.goalProperties ?: return null
        return when (type) {
            "about" -> AboutTheGoalItem(
                properties.title,
                properties.description.orEmpty(),
                properties.currPdf.url.orEmpty(),
                properties.currPdf.id.orEmpty(),
                properties.descriptionTitle,
                fromOverview
            )
            "faculty" -> faculty?.data?.faculties?.takeIf { it.isNotEmpty() }?.let {
                // Built only for a non-empty faculty list; subscriptions is null when called from
                // getPageData.
                SyriLinFacultyListItem(it, properties.title, properties.facultyTitle, subscriptions, null, goal.goalId)
            }
            "faq" -> properties.faqs?.takeIf { it.isNotEmpty() }?.let { SyriLinPageFAQItem(it) }
            "curriculum" -> SuperCurriculumItem(
                properties.currPdf.url.orEmpty(),
                properties.currPdf.title ?: properties.currPdf.name.orEmpty(),
                properties.currPdf.id.orEmpty(),
                SuperCurriculumItem.TYPE_CURRICULUM
            )
            "pitches" -> properties.pitchNumbers?.let {
                // Built whenever pitchNumbers is non-null, with an empty string as the second
                // argument.
                SyriLinPitchesItem(
                    properties.title, "", it, goal.goalId, properties.pitchTitle,
                    showPassPitch = properties.showPassPitch
                )
            }
            else -> null
        }
    }

    companion object {
        /**
         * Base of the sale banner request made in getOverviewSaleBanner.
         */
        private const val BANNER_URL = "https://api.example/app/banners/"
    }
}
