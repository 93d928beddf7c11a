/*
 * Builds the row lists for a goal's dashboard, course catalogue, enrolled-course and announcement
 * screens from ObreDexApi responses, turning them into heading, list, view-more and quick-nav
 * models. Fetch methods run their requests in an IO context and pass the raw responses to builder
 * methods, which assemble mixed List<Any> rows in display order. The builders share mutable
 * counters on the instance. enrolledClasses, set by the enrolled-course builders, decides the
 * wording of the catalogue heading. totalClasses, remainingCourses and pageOffset drive the
 * ten-at-a-time course paging, and cachedItems holds enrolled courses not yet shown. Dismissing an
 * announcement edits an existing row list in place and records the id in AppPreferences, so later
 * builds hide it.
 */
package app.repo.obredex

import android.content.res.Resources
import app.core.EmptyCourseModel
import app.download4.PassOfferTimers
import app.network.api.ObreDexApi
import app.network.api.CourseApi
import app.network.api.SuperCommonService
import app.goalstate.AppPreferences
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.ClassesItem
import com.dornerio.tbapp.models.testbookSelect.response.ClassesItem1
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.getMasterclassRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * State persists across calls on the same instance, and the methods below both read and overwrite
 * it.
 */
class SuperDashboardRepo(res: Resources) :
    TestBookSelectRepo(res) {

    /**
     * Count of enrolled classes left by whichever enrolled build ran last. buildSyriLin and
     * attachCourseTags read it to choose between the "Add ..." and "More ..." catalogue headings.
     */
    var enrolledClasses = 0
    /**
     * The server's total course count for the current filter, or 0 when no classes came back; a
     * value above 10 adds a view-more row.
     */
    var totalClasses = 0
    /**
     * Courses still to page in after the first ten. It is set to totalClasses minus 10 and lowered
     * by each page's size in buildAllCoursesSection.
     */
    var remainingCourses: Int = 0
    /**
     * Skip value for catalogue paging. It is reset to 0 with each fresh first page and raised by
     * 10 before each getNextItemForAllCourses request.
     */
    var pageOffset = 0
    /**
     * Page size of the enrolled list. appendPage overwrites it whenever a size is passed, so later
     * calls without a size reuse the last one.
     */
    private var pageSize = 3

    /**
     * Enrolled course rows not yet appended. buildEnrolledSection refills it and appendPage cuts
     * it down to the part not yet shown.
     */
    var cachedItems = mutableListOf<Any>()

    /**
     * Created once at construction from getRetrofit(), unlike the lazily created services at the
     * end.
     */
    private val service = getRetrofit().create(ObreDexApi::class.java)

    /**
     * Loads the goal's dashboard. Classes, daily lessons, ongoing series and announcements are all
     * set up before the first await, and the four results, each possibly null, go to
     * prepareDashboardData.
     */
    suspend fun getDashboardData(l: SuperRequestBundle): List<Any> =
        withContext(getIoDispatcher()) {

            val a1 = safeAsync { service.getMyClasses(l.goalId) }
            val d1 = safeAsync { service.getDailyLessons(l.goalId) }
            // getOngoingSeriesByGoalIds may return null; g then stays null and the live-series
            // section is left out.
            val b1 = getMasterclassRepo().getOngoingSeriesByGoalIds(l.goalId)
            val c1 = safeAsync { service.getSuperClassAnnouncements(l.goalId) }

            val e = a1.await()
            val f = d1.await()
            val g = b1?.await()
            val h = c1.await()

            prepareDashboardData(e, l, f, g, h)
        }


    /**
     * Assembles the dashboard rows in fixed order: subscription banner, quick-nav tiles,
     * announcements, my-courses heading and list, daily lessons, live series. Each section is
     * skipped when its data is absent, except quick nav, which is always added.
     */
    suspend fun prepareDashboardData(
        e: MyClassesResponse?,
        l: SuperRequestBundle,
        f: LessonsModel?,
        g: OngoingSeriesModel?,
        h: GetAnnouncementsResponse?
    ): List<Any> {
        setDataLoaded(false)
        val itemsList = ArrayList<Any>()

        //Subscription Status
        addSubscriptionStatus(itemsList, l)

        // Quick actions
        addQuickNav(itemsList, l.goalId)

        // Announcements
        addAnnouncementSection(itemsList, h, l.goalId)

        // My Tb Select
        prepareMyTbSelectClass(e, "", true, 2)?.let { av ->
            itemsList.add(
                SyriLinScreenHeading(
                    title = R.string.my_courses,
                    cta = R.string.view_all,
                    isCtaVisible = true,
                    goalId = l.goalId,
                    goalTitle = PassOfferTimers.getGoalTitle(l.goalId)
                )
            )

            // A non-null result with no aldeRen entries still gets the heading, followed by an
            // EmptyCourseModel placeholder in place of the list.
            if (av.aldeRen.isNullOrEmpty()) {
                itemsList.add(EmptyCourseModel())
            } else {
                itemsList.add(av)
            }
        }

        //Lessons
        addLessonsSection(itemsList, f)

        //Live Series
        addCaltaZaSection(itemsList, g)

        return itemsList
    }

    /**
     * Passes the remind-me request body unchanged to the masterclass repository.
     */
    suspend fun sendRemindMe(body: RequestBody): RemindMeModel = getMasterclassRepo().postRemindMe(body)

    fun setDataLoaded(boolean: Boolean) {
    }

    /**
     * Fetches the goal's courses and tag stats concurrently with async in one IO scope. The tags
     * are awaited first and copied into listOfTag, then the courses result is awaited, and both go
     * to buildSyriLin.
     */
    suspend fun getCoursesData(i: SuperRequestBundle): SyriLinResponse {
        val listOfTag = ArrayList<TagStats>()
        return withContext(getIoDispatcher()) {
            val a1 = async { service.getSuperCourses(i.goalId) }
            val a2 = async { service.getGoalTagStats(i.goalId) }

            val e = a2.await()

            (e?.data?.classes ?: emptyList()).forEach {
                listOfTag.add(it)
            }

            val e1 = a1.await()
            buildSyriLin(e1, listOfTag, i)
        }
    }

    /**
     * Builds the catalogue rows: an optional count heading, one AllCoursesWithTags block with the
     * tag chips, and a view-more row when more than ten courses exist. A null e1 gives an empty
     * list. Example: enrolledClasses 0, total 25 and filter "All Courses" give the heading "Add
     * Courses & Start Learning (25)", the course block, and a view-more row.
     */
    fun buildSyriLin(
        e1: DalteViaDetails?,
        listOfTag: List<TagStats>,
        request: SuperRequestBundle
    ): SyriLinResponse {
        val itemsList = mutableListOf<Any>()
        // Synthetic first chip with count 0, marked selected, so the unfiltered view leads the tag
        // row.
        val firstNode = TagStats(
            0,
            "",
            "All Courses",
            true
        )
        val tags = mutableListOf<TagStats>(firstNode)
        tags.addAll(listOfTag as MutableList<TagStats>)

        e1?.let { s ->

            val allCoursesWithTags = AllCoursesWithTags()
            val list = s.data?.classes
            allCoursesWithTags.classes = mapClassesToDetails(list as MutableList<ClassesItem?>?)
            allCoursesWithTags.tags = tags
            // totalClasses takes the server's total only when the class list itself is present; a
            // null list gives 0 whatever total says.
            totalClasses = list?.let {
                s.data?.total ?: 0
            } ?: 0

            // The filter title without its trailing " Courses", used in per-filter headings such
            // as "More Banking Courses (12)".
            val classHeading = stripCoursesSuffix(AppPreferences.getSelectedSuperFilterTitle())
            // enrolledClasses here is whatever the last enrolled build left, so the heading reads
            // "Add ..." only when none are enrolled. With no courses at all no heading is added,
            // but the course block still is.
            if (enrolledClasses == 0 && totalClasses != 0) {
                if (AppPreferences.getSelectedSuperFilterTitle() == "All Courses") {
                    itemsList.add(
                        SyriLinScreenHeading(
                            title = "Add Courses & Start Learning ($totalClasses)"
                        )
                    )
                } else {
                    itemsList.add(
                        SyriLinScreenHeading(
                            title = "Add $classHeading Courses ($totalClasses)"
                        )
                    )
                }
            } else if (totalClasses != 0) {
                if (AppPreferences.getSelectedSuperFilterTitle() == "All Courses") {
                    itemsList.add(
                        SyriLinScreenHeading(
                            title = "More Courses ($totalClasses)"
                        )
                    )
                } else {
                    itemsList.add(
                        SyriLinScreenHeading(
                            title = "More $classHeading Courses ($totalClasses)"
                        )
                    )
                }
            }
            itemsList.add(allCoursesWithTags)

            //View More
            if (totalClasses > 10) {
                // The view-more row takes its goal from the goal selected in AppPreferences, not
                // from request.goalId.
                itemsList.add(
                    ViewMoreModel(
                        R.string.view_more, "", AppPreferences.getSelectedGoalId(),
                        PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())
                    )
                )
                // The first page holds ten courses, so the rest become remainingCourses and paging
                // restarts at offset 0; a total of 25 leaves 15.
                remainingCourses = totalClasses - 10
                pageOffset = 0
            }
        }

        // The response carries the request's goal id, so onClassesFilterClicked can reuse it for
        // its requests.
        return SyriLinResponse(itemsList, "", request.goalId)
    }

    /**
     * Re-queries for one tag. The enrolled courses are awaited before the filtered catalogue
     * request starts, so the two run one after the other. Both feed attachCourseTags, which edits
     * h in place and returns it.
     */
    suspend fun onClassesFilterClicked(
        h: SyriLinResponse,
        i: TagStats
    ): SyriLinResponse {

        return withContext(getIoDispatcher()) {
            val a1 = async { service.getEnrolledCourses(h.goalId, i.id) }
            val e = a1.await()

            val a2 = async { service.getSuperCourses(h.goalId, i.id) }
            val e1 = a2.await()

            attachCourseTags(e1!!, h, i, e)
        }
    }

    /**
     * Full announcement list for a goal. Unlike the dashboard section, it includes announcements
     * already marked seen, because fromAll is passed as true.
     */
    suspend fun getAllAnnouncements(h: SuperRequestBundle): List<Any> =
        withContext(getIoDispatcher()) {
            val g = safeAsync { service.getSuperClassAnnouncements(h.goalId) }
            announcementItemsAsList(g.await(), h.goalId)
        }

    private fun announcementItemsAsList(g: GetAnnouncementsResponse?, goalId: String?): List<Any> =
        buildAnnouncementItems(g, true)

    /**
     * Fetches the goal's enrolled courses and builds the "Your ... Courses" section under the
     * filter title saved in AppPreferences. As a side effect it can overwrite enrolledClasses and
     * cachedItems.
     */
    suspend fun getEnrollCoursesData(h: SuperRequestBundle): List<Any> {
        return withContext(getIoDispatcher()) {
            val a1 = async { service.getEnrolledCourses(h.goalId) }
            val a = a1.await()
            buildEnrolledSection(a, AppPreferences.getSelectedSuperFilterTitle())
        }
    }

    /**
     * Returns fresh copies of the tags in every AllCoursesWithTags row of the response, selected
     * only where the id matches tagStats.id, and leaves the response's own tag objects untouched.
     * Choosing any tag other than the synthetic chip unselects that chip.
     */
    fun filterTagStats(
        syriLinResponse: SyriLinResponse,
        tagStats: TagStats
    ): List<TagStats> {
        val tags = mutableListOf<TagStats>()
        syriLinResponse.itemsList.forEach { node ->
            if (node is AllCoursesWithTags) {
                node.tags?.forEach { tag ->
                    tags.add(
                        TagStats(
                            tag.count,
                            tag.id,
                            tag.titles,
                            tag.id == tagStats.id
                        )
                    )
                }
            }
        }
        return tags
    }

    /**
     * Emits true when postEnrolledCourse returns a body whose success field is the string "true",
     * false for any other value, and nothing when the response is null. The upstream work runs on
     * Dispatchers.IO.
     */
    fun postEnrollCourse(cid: String): Flow<Boolean> = flow {
        val response: BaseResponse<*>? = postEnrolledCourse(cid)
        response?.let {
            if (it.success == "true") {
                emit(true)
            } else {
                emit(false)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Records an FAQ-click lead for the goal, whose id fills both the product and parent ids.
     * mobile is set only when given, so a null keeps the body's default.
     */
    suspend fun postFAQClickedLeadAPI(goalId: String?, mobile: String?) {
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "faq_click"
        postLeadBody.prodId = goalId
        postLeadBody.parentId = goalId
        postLeadBody.prodType = ""
        postLeadBody.type = "goal"
        if (mobile != null) {
            postLeadBody.mobile = mobile
        }
        withContext(getIoDispatcher()) {
            service.createLead(postLeadBody)
        }
    }

    /**
     * Same contract as postEnrollCourse, driven by postUnEnrolledCourse.
     */
    fun postUnEnrollCourse(cid: String): Flow<Boolean> = flow {
        val response: BaseResponse<*>? = postUnEnrolledCourse(cid)
        response?.let {
            if (it.success == "true") {
                emit(true)
            } else {
                emit(false)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Tag stats for the goal id passed as option; a null response, data or class list gives an
     * empty list.
     */
    suspend fun fetchTagStats(option: String): List<TagStats> {
        val listOfTag = ArrayList<TagStats>()
        return withContext(getIoDispatcher()) {
            service.getGoalTagStats(option)?.data?.classes?.forEach {
                listOfTag.add(it)
            }
            listOfTag
        }
    }

    /**
     * Loads the next catalogue page for the goal selected in AppPreferences. pageOffset rises by
     * 10 before the request, so after buildSyriLin's reset the first call asks for skip 10 and the
     * next for 20.
     */
    suspend fun getNextItemForAllCourses(): MutableList<Any> {
        pageOffset += 10
        return withContext(Dispatchers.IO) {
            val response = async { service.getSuperCourses(AppPreferences.getSelectedGoalId(), pageOffset) }
            buildAllCoursesSection(response.await())
        }
    }

    /**
     * Wraps one page as an AllCoursesWithTags block with no tags and adds a view-more row while
     * courses remain. Example: remainingCourses 15 and a page of 10 leave 5 and add the row; a
     * following page of 5 leaves 0, so no row is added and remainingCourses stays 5.
     */
    fun buildAllCoursesSection(e: DalteViaDetails?): MutableList<Any> {
        val itemsList = mutableListOf<Any>()
        val allCoursesWithTags = AllCoursesWithTags()
        allCoursesWithTags.classes = mapClassesToDetails(e?.data?.classes as MutableList<ClassesItem?>?)
        allCoursesWithTags.tags = null
        itemsList.add(allCoursesWithTags)

        //View More
        if (allCoursesWithTags.classes != null) {
            // remainingCourses is lowered only when more remain after this page, so the last page
            // leaves it unchanged.
            if ((remainingCourses - allCoursesWithTags.classes?.size!!) > 0) {
                itemsList.add(
                    ViewMoreModel(
                        R.string.view_more, "", AppPreferences.getSelectedGoalId(),
                        PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())
                    )
                )
                remainingCourses -= allCoursesWithTags.classes?.size!!
            }
        }
        return itemsList
    }

    /**
     * Flattens each course item into a details row. Null items still yield a row, with null fields
     * and an empty logo string. The title fills both coachingName and titles, and only the first
     * instructor is kept.
     */
    private fun mapClassesToDetails(list: List<ClassesItem?>?): List<PerticularSuperCoursesDetails> {
        val perticularSuperCoursesDetailsList = mutableListOf<PerticularSuperCoursesDetails>()

        list?.forEach {
            val perticularSuperCoursesDetails = PerticularSuperCoursesDetails()
            perticularSuperCoursesDetails.id = it?._id
            perticularSuperCoursesDetails.coachingName = it?.titles
            perticularSuperCoursesDetails.completedModules = it?.completedModules
            perticularSuperCoursesDetails.courseLogo = it?.courseLogo ?: ""
            perticularSuperCoursesDetails.titles = it?.titles
            perticularSuperCoursesDetails.enroll = it?.enrolled
            perticularSuperCoursesDetails.unenroll = it?.unEnrolled
            perticularSuperCoursesDetails.totalModules = it?.totalModules
            // If several features are typed "Video", the last one's count wins.
            it?.classInfo?.classFeature?.features?.forEach {
                if (it?.type == "Video") {
                    perticularSuperCoursesDetails.videoModule = it.count
                }
            }
            perticularSuperCoursesDetails.language = it?.classProperties?.languagesInfo
            perticularSuperCoursesDetails.teacherName = it?.classProperties?.instructors?.getOrNull(0)?.name
            perticularSuperCoursesDetailsList.add(perticularSuperCoursesDetails)

        }

        return perticularSuperCoursesDetailsList
    }

    /**
     * Builds the enrolled section and returns it. Null details give an empty list and leave
     * enrolledClasses as it was; an empty class list also gives an empty list but resets
     * enrolledClasses to 0.
     */
    private fun buildEnrolledSection(
        details: EnrollCourseDetails?,
        selectedFilterInSuper: String
    ): MutableList<Any> {
        val itemsList = mutableListOf<Any>()

        if (details != null) {
            if (details.data?.classes.isNullOrEmpty()) {
                itemsList.clear()
                enrolledClasses = 0
                return itemsList
            }

            // Counts every entry of the class list, null ones included; the cache loop below maps
            // only the non-null entries.
            enrolledClasses = details.data?.classes?.size ?: 0
            val classHeading = stripCoursesSuffix(selectedFilterInSuper)
            if (selectedFilterInSuper == "All Courses") {
                itemsList.add(
                    SyriLinScreenHeading(
                        title = "Your Courses ($enrolledClasses)"
                    )
                )
            } else {
                itemsList.add(
                    SyriLinScreenHeading(
                        title = "Your $classHeading Courses ($enrolledClasses)"
                    )
                )
            }

            // The cache is replaced, not extended, so each build starts paging from the first
            // enrolled course.
            cachedItems.clear()
            details.data?.classes?.forEach {
                it?.let { it1 ->
                    cachedItems.add(mapEnrollItem(it1))
                }
            }
            // Shows three enrolled courses and keeps the rest in cachedItems behind a view-more
            // row. This also sets pageSize to 3 for later appendPage calls made without a size.
            appendPage(itemsList, 3)
        }
        return itemsList
    }

    /**
     * Copies the displayed fields of an enrolled class. Only the first instructor's name is kept,
     * and a null logo becomes an empty string.
     */
    private fun mapEnrollItem(it1: ClassesItem1): EnrollDalteViaDetails {
        val enrollDalteViaDetails = EnrollDalteViaDetails()
        enrollDalteViaDetails.id = it1.id
        enrollDalteViaDetails.coachingName = it1.titles
        enrollDalteViaDetails.completedModules = it1.completedModules
        enrollDalteViaDetails.courseLogo = it1.courseLogo ?: ""
        enrollDalteViaDetails.titles = it1.titles
        enrollDalteViaDetails.completedModules = it1.completedModules
        enrollDalteViaDetails.totalModules = it1.totalModules
        enrollDalteViaDetails.teacherName = it1.instructors?.getOrNull(0)?.name
        return enrollDalteViaDetails
    }

    // Drops a trailing " Courses" from the filter title
    private fun stripCoursesSuffix(selectedFilterInSuper: String?): Any {
        // Looks at the last seven characters only for titles longer than seven; on a "Courses"
        // match it drops eight, which removes the space before the word too. "Banking Courses"
        // becomes "Banking", while a title of seven characters or fewer, such as "Courses", comes
        // back unchanged.
        val str = if (selectedFilterInSuper?.length!! > 7) selectedFilterInSuper!!.subSequence(
            selectedFilterInSuper.length - 7, selectedFilterInSuper.length
        ).toString() else ""
        val str1 = if (str == "Courses") selectedFilterInSuper!!.subSequence(
            0, selectedFilterInSuper.length - 8
        ).toString() else selectedFilterInSuper
        return str1
    }

    /**
     * Moves up to one page of cachedItems into putIn. With more cached items than the page size,
     * the first page is added, cachedItems becomes the remainder and a view-more row follows.
     * Otherwise every cached item is added with no view-more row, and cachedItems is left as it
     * is. Example: five cached items and size 3 add three plus view-more and keep two.
     */
    fun appendPage(putIn: MutableList<Any>, size: Int? = null) {
        pageSize = size ?: pageSize
        if (cachedItems.size > pageSize) {
            putIn.addAll(cachedItems.take(pageSize))
            // subList returns a view backed by the previous list, so cachedItems then refers to
            // that view rather than to a copy.
            cachedItems.subList(pageSize, cachedItems.size).takeIf { it.isNotEmpty() }?.let {
                cachedItems = it
            }
            putIn.add(
                ViewMoreModel(
                    R.string.view_more,
                    "",
                    AppPreferences.getSelectedGoalId(),
                    PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())
                )
            )
        } else {
            putIn.addAll(cachedItems)
        }
    }

    /**
     * Picks the banner from the goal's expiry status: 0 gives the expired banner, and 1 or 2 the
     * about-to-expire one. A null model or any other status adds nothing.
     */
    private fun addSubscriptionStatus(itemsList: ArrayList<Any>, request: SuperRequestBundle) {
        val model: GoalSubExpiryDataModel? = PassOfferTimers.getGoalExpiryModel(request.goalId)
        when (model?.expiryStatus) {
            0 -> itemsList.add(SubscriptionExpiredUIModel(goalSubExpiryDataModel = model))
            1 -> itemsList.add(AboutToExpireUIModel(goalSubExpiryDataModel = model))
            2 -> itemsList.add(AboutToExpireUIModel(goalSubExpiryDataModel = model))
        }
    }

    /**
     * Adds the live-series heading and rows only when ongoing series exist. The list is stored in
     * getMasterclassRepo()'s series before appendSeries is called with 3.
     */
    private fun addCaltaZaSection(itemsList: ArrayList<Any>, response: OngoingSeriesModel?) {
        val ongoingSeries = response?.details?.ongoingSeries
        if (response != null && !ongoingSeries.isNullOrEmpty()) {
            itemsList.add(headingOf(R.string.quick_nav_live_series_title))
            getMasterclassRepo().series = ongoingSeries.toMutableList()
            getMasterclassRepo().appendSeries(itemsList, 3)
        }
    }

    /**
     * Adds the daily-class heading, then the whole details object as one row, when at least one
     * lesson exists. A non-empty lessons list implies that f and its details are non-null, which
     * the assertions rely on.
     */
    private fun addLessonsSection(itemsList: ArrayList<Any>, f: LessonsModel?) {
        val lessons = f?.details?.lessons
        if (!lessons.isNullOrEmpty()) {
            itemsList.add(
                SyriLinScreenHeading(
                    title = R.string.daily_live_class,
                    isCtaVisible = true,
                    cta = R.string.view_all
                )
            )
            itemsList.add(f!!.details!!)
        }
    }

    /**
     * Always adds one row of four tiles in fixed order: live series, doubts, library, teachers.
     * All tiles share the goal id, the goal name from title and a light green background, and only
     * the live-series tile shows a live dot.
     */
    private fun addQuickNav(
        itemsList: MutableList<Any>,
        goalId: String,
        title: String = ""
    ) {
        itemsList.add(
            QuickNavHorizontalModel(
                listOf(
                    QuickNavUIComponent(
                        type = QuickNavEnum.CaltaZa,
                        goalId = goalId,
                        goalName = title,
                        title = R.string.quick_nav_live_series_title,
                        img = R.drawable.ic_quick_nav_live_series,
                        bgColor = R.color.light_green,
                        liveDot = true
                    ),
                    QuickNavUIComponent(
                        type = QuickNavEnum.Doubts,
                        goalId = goalId,
                        goalName = title,
                        title = R.string.doubts_title,
                        img = R.drawable.ic_quick_nav_doubts,
                        bgColor = R.color.light_green
                    ),
                    QuickNavUIComponent(
                        type = QuickNavEnum.Library,
                        goalId = goalId,
                        goalName = title,
                        title = R.string.quick_nav_library_title,
                        img = R.drawable.ic_quick_nav_library,
                        bgColor = R.color.light_green
                    ),
                    QuickNavUIComponent(
                        type = QuickNavEnum.Teachers,
                        goalId = goalId,
                        goalName = title,
                        title = R.string.quick_nav_teachers_title,
                        img = R.drawable.ic_quick_nav_teachers,
                        bgColor = R.color.light_green
                    ),
                )
            )
        )
    }

    private fun headingOf(title: Int): SyriLinScreenHeading =
        SyriLinScreenHeading(title = title)

    /**
     * Adds the announcement heading, badged with the item count, and the list, but only when at
     * least one item survives filtering. The dashboard passes fromAll as false, so seen
     * announcements are hidden there.
     */
    private fun addAnnouncementSection(
        itemsList: ArrayList<Any>,
        response: GetAnnouncementsResponse?,
        goalId: String?,
        fromAll: Boolean = false
    ) {
        val announcementItems = buildAnnouncementItems(response, fromAll)
        if (announcementItems.isNotEmpty()) {
            itemsList.add(
                SyriLinScreenHeading(
                    title = R.string.announcement_title,
                    badgeNumber = announcementItems.size
                )
            )
            itemsList.add(AnnouncementList(announcementItems))
        }
    }

    /**
     * Maps server announcements to rows and skips ids already in the checked collection unless
     * fromAll is true. Numbers come from the server position, so with three announcements and the
     * second already seen, the rows are numbered 1 and 3. Dates pass through parseServerTime, then
     * formatDayMonth.
     */
    private fun buildAnnouncementItems(
        announcementResponse: GetAnnouncementsResponse?,
        fromAll: Boolean
    ): MutableList<AnnouncementItem> {
        val announcementItems = mutableListOf<AnnouncementItem>()
        val checkedAnnouncements = AppPreferences.getCheckedAnnouncements()
        announcementResponse?.data?.announcements?.forEachIndexed { index, announcement ->
            if (fromAll || !checkedAnnouncements.contains(announcement._id))
                announcementItems.add(
                    AnnouncementItem(
                        announcement._id,
                        index + 1,
                        announcement.msg,
                        DateFormatting.formatDayMonth(
                            AppUtils.parseServerTime(
                                announcement.createdOn
                            )
                        )
                    )
                )
        }
        return announcementItems
    }

    /**
     * Returns a new list without the dismissed announcement. Each announcement heading has its
     * badge lowered and is dropped at zero, each announcement list loses the item and is dropped
     * when empty, and all other rows are kept. The input list is also edited in place, and the id
     * is recorded as seen only when a list is given.
     */
    fun removeItemOnDismissing(announcementItem: AnnouncementItem, list: MutableList<Any>?): List<Any> {
        val removableItems = ArrayList<Any>()
        if (list != null) {
            list.forEachIndexed { index, any ->
                val keep = when (any) {
                    is SyriLinScreenHeading -> decrementBadge(list, index)
                    is AnnouncementList -> removeAnnouncement(list, index, announcementItem)
                    else -> true
                }
                // Reads list[index] after the helpers ran, so the replaced heading or announcement
                // list is what gets kept.
                if (keep) removableItems.add(list[index])
            }
            markAnnouncementAsSeen(announcementItem.id)
        }
        return removableItems
    }

    /**
     * Only the announcement heading is changed. Its badge is lowered on the existing object, then
     * the slot gets a new heading with the lowered count. A badge of 2 becomes 1 and the row is
     * kept; a badge of 1 becomes 0 and the row is dropped.
     */
    private fun decrementBadge(removableItems: MutableList<Any>, index: Int): Boolean {
        val any = removableItems[index] as SyriLinScreenHeading
        if (any.title == R.string.announcement_title) {
            any.badgeNumber -= 1
            if (any.badgeNumber == 0) return false
            removableItems[index] = SyriLinScreenHeading(
                title = R.string.announcement_title,
                badgeNumber = any.badgeNumber
            )
        }
        return true
    }

    /**
     * Puts a new list in the slot, without any item carrying the dismissed id, and reports whether
     * items remain, so an emptied list is dropped from the result.
     */
    private fun removeAnnouncement(
        removableItems: MutableList<Any>,
        index: Int,
        item: AnnouncementItem
    ): Boolean {
        val announcementItemsList = mutableListOf<AnnouncementItem>()
        (removableItems[index] as AnnouncementList).list.forEach { i ->
            if (i.id != item.id) {
                announcementItemsList.add(i)
            }
        }
        removableItems[index] = AnnouncementList(announcementItemsList)
        return announcementItemsList.isNotEmpty()
    }

    /**
     * Reads the stored collection, adds the id and writes it back, so the next dashboard build
     * filters this announcement out.
     */
    private fun markAnnouncementAsSeen(id: String) {
        val list = AppPreferences.getCheckedAnnouncements()
        list.add(id)
        AppPreferences.setCheckedAnnouncements(
            list
        )
    }

    /**
     * Refreshes a catalogue response in place for a newly chosen tag. It resets the counts from
     * the new responses, cuts the rows back to the first two, refills the course block, retitles
     * the heading and rebuilds the enrolled section.
     */
    private fun attachCourseTags(
        e1: DalteViaDetails?,
        response: SyriLinResponse,
        tagStats: TagStats,
        details1: EnrollCourseDetails?
    ): SyriLinResponse {

        // A non-empty class list takes the server total, or 0 when total is null; an empty or
        // missing list gives 0.
        totalClasses =
            if (e1?.data?.classes.isNullOrEmpty().not()) e1?.data?.total ?: 0 else 0

        enrolledClasses = details1?.data?.classes?.size ?: 0

        // Keep only the first two items
        if (response.itemsList.size >= 3) {
            val o = response.itemsList.size
            for (i in 2 until o) {
                // i - (i - 2) is always 2, so each pass removes the row at index 2, and running
                // size minus two passes leaves exactly the first two rows.
                response.itemsList.removeAt(i - (i - 2))
            }
        }

        // Iterates over a copy, so adding a view-more row to itemsList inside the loop does not
        // disturb the iteration.
        response.itemsList.toList().forEach { any ->
            when (any) {
                is AllCoursesWithTags -> {
                    // The existing course block is cleared and refilled rather than replaced.
                    any.classes?.clear()
                    any.classes?.addAll(mapClassesToDetails(e1?.data?.classes))
                    if (totalClasses > 10) {
                        response.itemsList.add(
                            ViewMoreModel(
                                R.string.view_more, "", AppPreferences.getSelectedGoalId(),
                                PassOfferTimers.getGoalTitle(AppPreferences.getSelectedGoalId())
                            )
                        )
                        remainingCourses = totalClasses - 10
                        pageOffset = 0
                    }
                }
                is SyriLinScreenHeading -> {
                    val classHeading =
                        tagStats.titles?.let { stripCoursesSuffix(it) }
                    // Same heading rules as buildSyriLin, but keyed on the tag's title. With no
                    // courses the title becomes an empty string instead of the row being removed.
                    if (enrolledClasses == 0 && totalClasses != 0) {
                        if (tagStats.titles == "All Courses")
                            any.title = "Add Courses & Start Learning ($totalClasses)"
                        else
                            any.title = "Add $classHeading Courses ($totalClasses)"
                    } else if (totalClasses != 0) {
                        if (tagStats.titles == "All Courses")
                            any.title = "More Courses ($totalClasses)"
                        else
                            any.title = "More $classHeading Courses ($totalClasses)"
                    } else {
                        any.title = ""
                    }
                }
            }
        }
        // buildEnrolledSection also overwrites enrolledClasses and cachedItems; a tag with a null
        // title leaves enrolledCourseItemsList null.
        response.enrolledCourseItemsList =
            tagStats.titles?.let { buildEnrolledSection(details1, it) }
        return response
    }


    /** The page of the goal's courses of one tag (filter) that starts at skip. */
    suspend fun getDalteViaDetails(goalId: String, tagId: String, skip: Int): DalteViaDetails =
        service.getDalteViaDetails(goalId, tagId, skip)

    /** The announcement and tag requests of the dashboard's fetches. */
    val superCommonService: SuperCommonService by lazy { getRetrofit().create(SuperCommonService::class.java) }

    /**
     * Created on first use, as superCommonService is.
     */
    private val classesService: CourseApi by lazy { getRetrofit().create(CourseApi::class.java) }

    /** The student's classes of the bundle's goal, in the bundle's order. */
    suspend fun getMyClassesWithDefaults(bundle: SuperRequestBundle): MyClassesResponse =
        classesService.getToastClasses("", false, bundle.goalId, bundle.toastSortBy, bundle.includeSkillCourse)
}
