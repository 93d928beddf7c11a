/*
 * Builds the item lists for an exam screen's test, select, learn and goal ("super") tabs from
 * several network sources. Each public fetch starts its requests in parallel with async, usually
 * on ioDispatcher, and waits for them. Most private fetchers turn any exception into null so that
 * one failing source only drops its section. Builder methods then turn the responses into one
 * ordered List<Any> of heading models followed by data items. Shared mutable state (tabNames,
 * programsMode, items, testList, recentList, courseList) ties the calls together, and tabNames
 * must be set before validateObject or collectTabItems run.
 */
package exam.screen.repo

import android.util.Log
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.repo.obredex.AlnoLiaPageRepo
import android.content.res.Resources
import android.text.TextUtils
import app.testseries.livepanel.AttemptedTestRepo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.PelleRoRepo as PelleRoRepository
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import com.dornerio.tbapp.repo.repositories.getCurrentDate
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import app.course.helpers.BatchMover
import app.course.helpers.SubscriptionPricing
import app.course.helpers.TestSeriesSectionHelper
import app.toast.joinWithoutWhitespace
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import app.network.api.ExamService
import app.galvevan.chapter.ChapterRepository
import app.galvevan.chapter.GalveVanRepository
import java.util.Date

/**
 * resources supplies every heading string and is passed on to the section and attempted-test
 * repositories. programsMode is read at call time by the masterclass filter and the course
 * headings, so changing it affects only later calls.
 */
class ExamScreenRepo(val resources: Resources, private var programsMode: Boolean) : BaseRepo() {
    private val lessonsRepo by lazy { LessonsRepo() }

    private val newExamExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.d("My", "getNewExamResponse: ${exception.printStackTrace()}")
    }

    /**
     * The three requests run at the same time. Each fetcher returns null on failure, and
     * listOfNotNull then drops that entry, so the list has zero to three items in the order tests
     * for you, recommended, attempted.
     */
    suspend fun getTestTabList(examId: String): List<Any> = coroutineScope {
        val testForYou = async { fetchTestForYou(examId) }
        val recommendedTest = async { fetchRecommended(examId) }
        val attemptedTest = async { fetchJallaRix(examId) }

        listOfNotNull(testForYou.await(), recommendedTest.await(), attemptedTest.await())
    }

    /**
     * Unlike the fetchers below, the enrolled-courses call has no try/catch. If it throws,
     * coroutineScope cancels the ongoing-series job and the exception reaches the caller.
     */
    suspend fun getSelectTabList(examId: String?): List<Any> = coroutineScope {
        val yourCourses = async {
            coursesRepo.getExamEnrolledCourses(
                examId,
                "NonCuratedTopic",
                enrolledCoursesFields,
                true
            )
        }
        // Ongoing series are only requested when an exam id is known
        val ongoingSeries = async { examId?.let { fetchCourseBundle(it) } }

        listOfNotNull(yourCourses.await(), ongoingSeries.await())
    }

    suspend fun getSuperTabList(
        goalId: String,
        classesTags: ArrayList<String>,
        alnoLiaPageRepo: AlnoLiaPageRepo,
        landingPageService: StudyGroupApi,
        superCommonService: ObreDexApi
    ): List<Any> = coroutineScope {
        // The four goal requests are started together. Only facultyResponse is awaited early,
        // because the lesson request needs the faculty lesson ids.
        val alnoLiaData = async {
            alnoLiaPageRepo.getGoalSubscriptions(goalId, forceRefresh = true)
        }
        val goalData = async { alnoLiaPageRepo.getGoalDetails(goalId) }
        val facultyData = async { alnoLiaPageRepo.getTopFaculty(goalId) }
        val facultyResponse = facultyData.await()

        val lessons = async {
            // The faculties' promotional lesson ids are joined into one comma-separated string,
            // which is sent with a projection limited to lesson name, instructors, modules and id.
            val facultyIds = joinPromotionalLessonIds(facultyResponse.data.faculties) ?: return@async null
            lessonsRepo.getSylaLia(
                facultyIds,
                "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
            )
        }
        val tagData = async { superCommonService.getTagStatsForGoal(goalId) }

        // The course card needs the goal's pitch texts and the tag stats, so both are awaited
        // before the course job starts.
        val goalResponse = goalData.await()
        val tagStats = tagData.await()

        val courses = async {
            var courses: CoursesResponse? = null
            // With no class tags, courses stays null. buildSyriLinCourses then still applies the
            // pitch title, but it returns null, and listOfNotNull drops that entry.
            if (classesTags.isNotEmpty()) {
                courses = async {
                    // Only the first tag is queried. The "0" and "3" arguments are passed through
                    // as given.
                    landingPageService.getCoursesByTags(
                        classesTags[0],
                        goalId,
                        "0",
                        coursesQueryText,
                        "3"
                    )
                }.await()
            }
            buildSyriLinCourses(courses, tagStats, goalResponse)
        }

        // Entries that came back null are removed, so the result's positions are not fixed.
        // Callers must tell items apart by their type.
        listOfNotNull(
            alnoLiaData.await(),
            goalResponse,
            facultyResponse,
            lessons.await(),
            tagStats,
            courses.await()
        )
    }

    /**
     * Created from BaseRepo's retrofit when the repo is constructed. It is shared by the
     * learn-order, screen-details, recommended and tests-for-you calls.
     */
    val examService: ExamService = retrofit.create(ExamService::class.java)
    /**
     * Rebuilt on each collectTabItems call, and holds the last learn-tab list built.
     */
    private var items: MutableList<Any>? = null
    /**
     * Decides which learn sections are fetched (validateObject) and in what order they are emitted
     * (collectTabItems). When it is null, validateObject accepts every section, but
     * collectTabItems emits nothing.
     */
    private var tabNames: List<String>? = null
    /**
     * Holds the full recommended-test list from the last buildTestSection call that had
     * recommended tests. The list the screen gets is built from it through BatchMover.moveItems.
     */
    var testList: MutableList<Any>? = null
    private val chapterRepo = ExamSelectionRepo()
    private suspend fun fetchLearnTabOrder(
        examID: String?,
    ): BaseResponse<LearnTabOrder>? {
        // Any failure gives null, which fetchGalveVanList replaces with defaultTabNames().
        return try {
            examService.getLearnTabOrder(examID)
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Failures are not caught here. They reach the caller from the IO context.
     */
    suspend fun fetchExamScreenDetails(
        examId: String?
    ): ExamScreenDetails? = withContext(ioDispatcher) {
        val d = async { examService.getExamScreenDetails(examId, sectionQueryText) }
        return@withContext d.await()
    }

    /**
     * Every learn-tab section fetch (practices, chapters, subjects) goes through this one
     * instance, which also turns the responses into items.
     */
    private val sectionMapper = GalveVanRepository(resources)
    private suspend fun fetchRecommended(examID: String?): BaseResponse<RecommendedTestExamScreen>? {
        return try {
            examService.getRecommended(examID)
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Wraps the single id in a list because the selection repo deletes targets in batches.
     * postTarget does the same for adding.
     */
    suspend fun deleteTarget(id: String?): DeleteTargetResponse? =
        chapterRepo.deleteTargets(arrayListOf(id))
    /**
     * These JSON projections name the fields the server should return for each request. They are
     * getters, so a new string is built on each access.
     */
    private val coursesQueryText: String
        get() = "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1}}}"
    private val sectionQueryText: String
        get() = "{\"details\":{\"id\":1,\"title\":1,\"logo\":1,\"bgImage\":1,\"tabs\":1,\"slug\":1,\"studentCount\":1,\"superGroupInfo\":1,\"studyTabGroupTitle\":1,\"studyTabGroupId\":1,\"notifications\":1,\"isEnrolled\":1,\"studentImages\":1,\"infoAndUpadatesNewCount\":1,\"showInfoAndUpdates\":1,\"showPrepStrategies\":1,\"showDoubts\":1,\"showPyp\":1,\"isPrivate\":1}}"
    private val homeQueryText: String
        get() = "{\"courses\":{\"class\":{\"titles\":1,\"_id\":1,\"courseLogo\":1},\"progress\":1,\"liveVideo\":{\"startTime\":1,\"duration\":1},\"isSkillCourse\":1,\"features\":1}}"
    private val coursesQueryFull: String
        get() = "{\"labels\":1,\"courses\":{\"_id\":1,\"courseLogo\":1,\"titles\":1,\"classProperties\":1,\"classInfo\":1,\"isDemoModuleAvail\":1,\"quantity\":1,\"numPurchased\":1,\"oldCost\":1,\"availTill\":1,\"cost\":1,\"isFree\":1,\"isPremium\":1,\"isSkillCourse\":1,\"features\":1}}"

    suspend fun postTarget(targetId: String?): PostTargetResponse? =
        chapterRepo.postTargetsAdd(arrayListOf(targetId))

    suspend fun remindMe(body: RequestBody?): RemindMeModel? =
        body?.let { masterclassRepo.postRemindMe(it) }

    /**
     * Adds ongoing-series items straight into the caller's list. count is passed through
     * unchanged.
     */
    fun addOngoingSeriesItems(putIn: MutableList<Any>, count: Int? = null) {
        galveVanRepo.appendSeries(putIn, count)
    }

    /**
     * Learn tab: it fetches the tab order first, then the sections in parallel, then lays them out
     * in that order.
     */
    suspend fun fetchGalveVanList(
        examId: String?,
        groupId: GroupID?,
        examName: String?
    ): List<Any> {
        val errorHandler = CoroutineExceptionHandler { _, _ -> }
        return withContext(ioDispatcher + errorHandler) {
            // tabNames must be set before the validateObject calls below, because each call checks
            // it to decide whether its job is awaited or cancelled.
            tabNames = fetchLearnTabOrder(examId)?.data?.order ?: defaultTabNames()
            // All three section calls share one landing request built from the exam id, with ""
            // used when the id is null.
            val request = buildLandingRequest(examId)
            // All six jobs start at once. A job whose tab is not in tabNames is cancelled later,
            // so its request may already be in flight.
            val practicesAsync = async { sectionMapper.getRecommendedPractices(request) }
            val chaptersAsync = async { sectionMapper.getContinueChapters(request) }
            val subjectsAsync = async { sectionMapper.getSubjects(request) }
            val masterclassAsync = async { fetchMasterclassLessons(examId) }
            val coursesAsync = async { fetchUnattemptedCourses(examId) }
            val enrolledAsync = async { coursesRepo.getEnrolledCourses(examId, homeQueryText) }
            // validateObject returns ("", null) for each skipped section. Since mapOf keeps only
            // the last value for a repeated key, all skipped sections collapse into one "" entry,
            // which no tab name matches. For example, "EnrolledCourses" is not in
            // defaultTabNames(), so with the defaults the enrolled-courses job is cancelled.
            val tabResponses = mapOf(
                validateObject(false, "GalveVanPractices", practicesAsync),
                validateObject(false, "GalveVanContinueChapters", chaptersAsync),
                validateObject(false, "GalveVanSubjects", subjectsAsync),
                validateObject(false, "MasterClass", masterclassAsync),
                validateObject(false, "Courses", coursesAsync),
                validateObject(false, "EnrolledCourses", enrolledAsync)
            )
            return@withContext collectTabItems(tabResponses, groupId, examName)
        }
    }

    suspend fun fetchSelectTabList(
        galveVanGroupId: String?,
        guide: Boolean,
        examNotificationText: String?,
        programsMode: Boolean
    ): List<Any> {
        // programsMode has to be updated before the masterclass job starts and before the headings
        // are chosen, because both read it.
        setProgramsMode(programsMode)
        val errorHandler = CoroutineExceptionHandler { _, _ -> }
        return withContext(ioDispatcher + errorHandler) {
            val liveAsync = async { fetchUnattemptedCourses(galveVanGroupId) }
            // This call is not wrapped in try/catch, and buildHomeItems needs a non-null enrolled
            // response.
            val yourCoursesAsync = async { coursesRepo.getEnrolledCourses(galveVanGroupId, homeQueryText) }
            val masterclassAsync =
                async { fetchMasterclassLessons(galveVanGroupId) }
            // The value passed as examNotificationText is used as the class group id for the
            // ongoing-series request.
            val ongoingAsync = async { fetchCourseBundle(examNotificationText) }
            return@withContext buildHomeItems(
                liveAsync.await(),
                yourCoursesAsync.await(),
                masterclassAsync.await(),
                guide,
                ongoingAsync.await()
            )
        }
    }

    /**
     * Goal tab: it loads the goal's subscriptions, details, faculty, lessons, tag stats and
     * courses, and packs them into one SuperPitchData.
     */
    suspend fun fetchSuperTabList(examNotificationText: String?, isGuideEnabled: Boolean): SuperPitchData {
        val errorHandler = CoroutineExceptionHandler { _, _ -> }
        // New repository and API instances are created for each call. They are not stored on the
        // repo.
        val alnoLiaRepo = AlnoLiaPageRepo()
        val obreDexApi = retrofit.create(ObreDexApi::class.java)
        val studyGroupApi = retrofit.create(StudyGroupApi::class.java)
        return withContext(ioDispatcher + errorHandler) {
            // Because each async is awaited at once, the subscriptions, goal details and faculty
            // requests run one after another.
            val subscriptions =
                async { alnoLiaRepo.getGoalSubscriptions(examNotificationText ?: "") }.await()
            val goalResponse = async { alnoLiaRepo.getGoalDetails(examNotificationText ?: "") }.await()
            val facultyData =
                async { alnoLiaRepo.getTopFaculty(examNotificationText ?: "") }.await()
            // Lessons are requested only when at least one faculty exists. Otherwise lessonsAsync
            // is null, and buildSuperPitch gets no lessons.
            val lessonsAsync = if (!facultyData.data.faculties.isNullOrEmpty()) {
                async { lazyDao.getSuperPitchBeldaRix(joinPromotionalLessonIds(facultyData.data.faculties), "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}") }
            } else null
            val tagData = async { obreDexApi.getGoalTagStats(examNotificationText ?: "") }.await()
            // Tag ids with a null id are skipped, so classesIds may be shorter than the tag list.
            val classesIds = buildTagStatIds(tagData)
            val coursesAsync = async {
                buildSyriLinCourses(
                    if (classesIds.isEmpty()) null else studyGroupApi.getCoursesByTags(classesIds[0], examNotificationText ?: "", "0", coursesQueryText),
                    tagData,
                    goalResponse
                )
            }
            val goalData = goalResponse.data
            val faculties = facultyData.data
            // The subscription label is built from the first subscription's price, such as
            // "499/month", or "" when there is none.
            return@withContext buildSuperPitch(
                goalData,
                faculties,
                lessonsAsync?.await(),
                coursesAsync.await(),
                buildSubscriptionLabel(subscriptions),
                isGuideEnabled
            )
        }
    }

    suspend fun fetchTestTabList(
        galveVanGroupId: String?, examNotificationText: String?
    ): List<Any> = withContext(ioDispatcher) {
        // The "all attempted tests" card is appended only when there are recently attempted tests
        // (see buildTestSection).
        val card = ViewAttemptedTestCard(R.string.all_attempted_tests)
        val testForYouAsync = async { fetchTestForYou(galveVanGroupId) }
        val recommendedAsync = async { fetchRecommended(galveVanGroupId) }
        val attemptedAsync = async { fetchJallaRix(galveVanGroupId) }
        return@withContext buildTestSection(
            card,
            testForYouAsync.await(),
            recommendedAsync.await(),
            attemptedAsync.await(),
            examNotificationText
        )
    }

    /**
     * Read by getMasterclassLessons, fetchMasterclassLessons and the course and enrolled headings.
     */
    fun isProgramsMode(): Boolean {
        return programsMode
    }

    fun setProgramsMode(programsMode: Boolean) {
        this.programsMode = programsMode
    }

    /**
     * A lazy LessonsRepo that is created on first use, in the goal tab's lesson request.
     */
    private val lazyDao: LessonsRepo by lazy {
        LessonsRepo()
    }
    private suspend fun fetchTestForYou(examId: String?): BaseResponse<TestSeriesList>? {
        return try {
            examService.getTestForYou(examId)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchJallaRix(examId: String?): List<Any>? {
        return try {
            // Failures give null, and buildTestSection then leaves out the recently-attempted
            // section. A null exam id is sent as "".
            attemptedTestRepo.getJallaRix(0L, false, examId ?: "", 3, false)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchCourseBundle(classGroupId: String?): List<Any>? {
        // There is no try/catch here, so a failure ends the calling tab's fetch. A null id is sent
        // as "".
        return galveVanRepo.getAllOngoingSeriesList(classGroupId ?: "")
    }

    private suspend fun fetchMasterclassLessons(classGroupId: String?): LessonsModel? {
        return try {
            // It asks for "upcoming,live" lessons, filtered by the current programsMode.
            masterclassRepo.getLessonsFiltered(classGroupId ?: "", "upcoming,live", 0, 0, programsMode)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchUnattemptedCourses(examId: String?): ExamUnAttemptedCourseResponse? {
        return try {
            // "NonCuratedTopic" and coursesQueryFull are the same arguments that
            // fetchLiveCouchingFrom uses, so both return the same response shape.
            coursesRepo.getUnAttemptedCourses(examId, "NonCuratedTopic", coursesQueryFull, true)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Used when the server gives no learn-tab order. "GalveVanLessons" and "Notes" have no fetch
     * in fetchGalveVanList, so collectTabItems skips them.
     */
    private fun defaultTabNames(): List<String> {
        return mutableListOf(
            "GalveVanPractices",
            "GalveVanContinueChapters",
            "MasterClass",
            "GalveVanSubjects",
            "GalveVanLessons",
            "Courses",
            "Notes"
        )
    }

    private fun buildLandingRequest(classGroupId: String?): LandingScreenRequest {
        return LandingScreenRequest(groupId = classGroupId ?: "")
    }

    private fun getStringById(strId: Int): String {
        return resources.getString(strId)
    }

    /**
     * Items come out in the order of tabNames, not the order of the map, so the server's tab order
     * decides the screen layout. Names with no response in the map (such as "Notes" or
     * "GalveVanLessons") are skipped.
     */
    private fun collectTabItems(map: Map<String, Any?>, groupId: GroupID?, title: String?): List<Any> {
        // Assigns a new list to the items field on each call. The returned reference is that
        // field, so a later call replaces what items points to.
        items = ArrayList<Any>()
        for (tabName in tabNames ?: emptyList()) {
            // Tab names with no fetched response, including those cancelled by validateObject,
            // produce no items.
            if (!map.containsKey(tabName)) continue
            val response = map[tabName]
            when (tabName) {
                "GalveVanPractices" -> addPractices(response as BaseResponse<RecommendedPracticeResponse>?, items!!, title)
                "GalveVanContinueChapters" -> addContinueChapters(response as BaseResponse<ContinueChapterResponse>?, items!!, title)
                "GalveVanSubjects" -> addSubjects(response as BaseResponse<SubjectsResponse>?, items!!, groupId, title)
                "MasterClass" -> addMasterclass(response as LessonsModel?, items!!)
                "Courses" -> (response as ExamUnAttemptedCourseResponse?)?.let { addCourses(it, items!!) }
                "EnrolledCourses" -> addEnrolledCourses(response as ExamEnrolledCoursesResponse, items!!)
                else -> {}
            }
        }
        return items!!
    }

    private fun addSubjects(response: BaseResponse<SubjectsResponse>?, items: MutableList<Any>?, groupId: GroupID?, title: String?) {
        // Returns with no heading when there is no data, so an empty section is never added.
        if (response == null || response.data == null) return
        if (items != null) {
            // The heading is the filter string, a space and the group title. With no group title
            // it ends in a trailing space.
            val heading = "${getStringById(R.string.all_subjects_filter)} ${groupId?.groupTitle ?: ""}"
            items.add(
                ImgTitleViewAllModel(
                    0,
                    heading,
                    null,
                    null,
                    true
                )
            )
        }
        // sectionMapper appends the subject items after the heading.
        sectionMapper.addSubjects(
            response, items!!, "", title ?: ""
        )
    }

    private fun addContinueChapters(response: BaseResponse<ContinueChapterResponse>?, items: MutableList<Any>?, title: String?) {
        // Returns when there are no chapters, so no empty "continue" section appears.
        if (response == null || response.data == null || response.data?.chapters.isNullOrEmpty()) return
        sectionMapper.addRecentChapters(response, items!!, title ?: "")
    }

    private fun addPractices(response: BaseResponse<RecommendedPracticeResponse>?, items: MutableList<Any>?, title: String?) {
        val practices = response?.data?.practices
        // The heading is added only when at least one practice exists.
        if (practices.isNullOrEmpty()) return
        items?.add(
            ImgTitleViewAllModel(
                0,
                resources.getString(R.string.suggested_practice),
                null,
                null,
                true
            )
        )
        if (response != null && response.data != null) {
            for (practice in (response.data?.practices ?: emptyList())) {
                val sectionId = practice.sectionId ?: ""
                val practiceId = practice.id
                val title1 = practice.title ?: ""
                val chapterTitle = practice.chapterTitle
                // A new ChapterRepository is created for each practice to build its question text.
                val questionText = ChapterRepository(resources).getPracticeQuestionText(practice)
                val accuracy = practice.accuracy.toString()
                val speed = practice.speed
                val accuracyStage = practice.accuracyStage
                val speedStage = practice.speedStage
                val studentImages = practice.studentImages
                val completed = practice.completedQuestionsCount
                val total = practice.quesCount
                val practiceDescription = practice.description ?: ""
                val practiceLogo = practice.iconUrl.toString()
                val studentCount = practice.completedStudentCount ?: 0
                val practiceTitle = practice.sectionTitle ?: ""
                val languageCodes = practice.languages
                // The arguments are positional, so their order must match the ChapterPracticeCard
                // constructor.
                val data = ChapterPracticeCard(
                    practiceId,
                    "",
                    sectionId,
                    practiceTitle,
                    title1,
                    chapterTitle,
                    questionText,
                    accuracy,
                    speed,
                    total,
                    completed,
                    accuracyStage,
                    speedStage,
                    studentImages,
                    practiceLogo,
                   studentCount,
                    practiceDescription,
                    false,
                    "",
                    "next",
                    false,
                    languageCodes
                )
                // These flags are set after construction so that the card can tell it was opened
                // from the exam screen and for which exam.
                data.examName = title ?: ""
                data.isFromExamScreen = true
                items?.add(data)
            }
        }
    }

    private fun addEnrolledCourses(response: ExamEnrolledCoursesResponse, items: MutableList<Any>?) {
        // A failed response or an empty list adds nothing, not even a heading.
        if (response.success) {
            val enrolledCourses: ArrayList<EnrolledClassData>? = response.data?.enrolledCourses
            if (!enrolledCourses.isNullOrEmpty()) {
                // The title and the attr icon both depend on programsMode: the programs strings
                // with the skill logo, or the courses strings with the select logo.
                val title = if (programsMode) resources.getString(R.string.your_programs_title) else resources.getString(R.string.my_courses)
                val attr = if (programsMode) BaseQuestionR.attr.tb_skill_logo_title else BaseQuestionR.attr.tb_select_title
                items?.add(
                    ImgTitleViewAllModel(
                        attr,
                        title,
                        null,
                        null,
                        false
                    )
                )
                items?.addAll(enrolledCourses!!)
            }
        }
    }

    private fun addCourses(response: ExamUnAttemptedCourseResponse, items: MutableList<Any>?) {
        // Returns early on failure or when there are no courses, so no heading is left without
        // items under it.
        if (!response.success || response.data?.courses.isNullOrEmpty()) return
        val heading = if (programsMode) resources.getString(R.string.programs_title) else resources.getString(R.string.title_activity_courses_purchased_state)
        val attr = if (programsMode) BaseQuestionR.attr.tb_skill_logo_title else BaseQuestionR.attr.tb_select_title
        items?.add(
            ImgTitleViewAllModel(
                attr,
                heading,
                null,
                null,
                false
            )
        )
        // courseList holds every processed course. The items list gets courses through
        // BatchMover.moveItems with a limit argument of 3.
        courseList = ArrayList<Any>()
        for (course in response.data?.courses ?: emptyList()) {
            val sType = object : TypeToken<Map<String, LabelData>>() {}.type
            val gson = Gson()
            val labels = response.data?.labels
            // labels is a JSON object keyed by course _id. When it is null, labelMap is null and
            // every course gets a null label.
            val labelMap = if (labels != null) gson.fromJson<Map<String, LabelData>>(labels, sType) else null
            // Null course entries are skipped, so they never reach courseList.
            if (course == null) continue
            course.labelData = applyLabelStyle(labelMap?.get(course._id))
            applyCourseFeatures(course)
            courseList!!.add(course)
        }
        // The view-all entry with type 1 is added only when moveItems returns true.
        if (items != null && BatchMover.moveItems(3, items, courseList)) {
            items.add(ViewAllModel(type = 1))
        }
    }

    private fun addMasterclass(masterclass: LessonsModel?, items: MutableList<Any>?) {
        // Lessons are shown only when the details hold at least one lesson.
        if (masterclass == null || masterclass.details == null || masterclass.details?.lessons.isNullOrEmpty()) return
        items?.add(
            ImgTitleViewAllModel(
                0,
                getStringById(R.string.upcoming_classes),
                null,
                null,
                true
            )
        )
        // The whole details object is added as one item after the heading, not one item per
        // lesson.
        items?.add(masterclass.details!!)
    }

    /**
     * It picks a label background from the condition. "starts-in", "starting-soon" and
     * "class-started" get indigo-blue, "enrollment-ends-in" gets green, and "seats-left" gets
     * pink. Any other condition returns null, so the course shows no label.
     */
    fun applyLabelStyle(label: LabelData?): LabelData? {
        if (label == null) return null
        return when {
            label.condition.equals("starts-in") || label.condition.equals("starting-soon") || label.condition.equals("class-started") -> {
                label.background = R.drawable.bg_gradient_indigo_blue
                label
            }
            label.condition.equals("enrollment-ends-in") -> {
                label.background = R.drawable.bg_gradient_green
                label
            }
            label.condition.equals("seats-left") -> {
                label.background = R.drawable.bg_gradient_pink
                label
            }
            else -> null
        }
    }

    private fun applyCourseFeatures(course: com.dornerio.tbapp.models.coursesCategory.Course) {
        // startsInDays is set only for a class start time after now. For example, a start date 5
        // days ahead gives "5", and a past start leaves the field unchanged.
        val date = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val startsInDays = DateFormatting.getCurrentDate()
        if (date > startsInDays) {
            course.classProperties.classType.startsInDays = daysBetween(startsInDays, date).toString()
        }
        val classInfo = course.classInfo
        // Each feature is matched by its type string and its count is copied to the matching
        // field. "Questions" and "Practice Module" both write questionsCount, so whichever comes
        // later in the list wins.
        if (classInfo?.classFeature != null && classInfo.classFeature?.features != null) {
            for (feature in classInfo.classFeature?.features!!) {
                when {
                    feature?.type.equals("Live Class") -> {
                        course.liveClassCount = feature?.count
                    }
                    feature?.type.equals("Notes") -> {
                        course.notesCount = feature?.count
                    }
                    feature?.type.equals("Questions") ||
                            feature?.type.equals("Practice Module") -> {
                        course.questionsCount = feature?.count
                    }
                }
            }
        }
    }

    /**
     * It counts the days from d1 to d2 through DateFormatting.
     */
    private fun daysBetween(d1: Date, d2: Date): Int =
        DateFormatting.daysBetween(d1, d2)

    // Awaits the job only when its tab is shown; otherwise cancels it.
    private suspend fun <T> validateObject(
        cancelled: Boolean,
        tabType: String,
        job: Deferred<T>?
    ): Pair<String, Any?> {
        // A job is cancelled when cancelled is true, when tabNames is set and lacks tabType, or
        // when the job is null. For example, with tabNames ["MasterClass"], the "Courses" job is
        // cancelled and its entry becomes emptyResult.
        return if (cancelled || !(tabNames == null || tabNames?.contains(tabType) == true) || job == null) {
            job?.cancel()
            emptyResult
        } else {
            // A job that threw rethrows its exception here.
            val result = job.await()
            Pair(tabType, result)
        }
    }

    /**
     * The sections come out in this order: free tests, test series for you, then recently
     * attempted tests. Each section appears only when it has data.
     */
    private fun buildTestSection(
        card: ViewAttemptedTestCard?,
        testForYou: BaseResponse<TestSeriesList>?,
        recommended: BaseResponse<RecommendedTestExamScreen>?,
        jallaRix: List<Any>?,
        title: String?
    ): List<Any> {
        val testList: MutableList<Any> = ArrayList()
        if (recommended != null && recommended.data != null && !recommended.data?.tests.isNullOrEmpty()) {
            testList.add(
                TestSeriesExploreSectionTitle(R.string.free_tests)
            )
            // The full recommended list is kept in the testList field, while the local testList
            // becomes the screen list.
            this@ExamScreenRepo.testList = ArrayList<Any>()
            addTests(
                recommended.data?.tests,
                this@ExamScreenRepo.testList!!,
                recommended.curTime,
                -1,
                "TEST", title
            )
            // The view-all entry with type 0 follows only when moveItems returns true.
            if (BatchMover.moveItems(null, testList, this@ExamScreenRepo.testList)) {
                testList.add(ViewAllModel(type = 0))
            }
        }
        if (testForYou != null && testForYou.data != null && !testForYou.data?.testSeries.isNullOrEmpty()) {
            testList.add(TestSeriesExploreSectionTitle(R.string.test_series_for_you))
            for (testSeries in testForYou.data!!.testSeries) {
                // A series counts as unattempted only when its stats exist and show 0 attempted
                // tests. Series with null stats are shown as attempted.
                if (testSeries.studentStats != null && testSeries.studentStats!!.testsAttempted == 0) {
                    testList.add(TestSeries(testSeries.details))
                } else {
                    testList.add(AttemptedTestSeriesViewType(testSeries))
                }
            }
        }
        if (!jallaRix.isNullOrEmpty()) {
            testList.add(
                TestSeriesExploreSectionTitle(R.string.recently_attempted_test)
            )
            // The whole attempted list is kept in recentList before items are moved into the
            // screen list.
            recentList = jallaRix
            BatchMover.moveItems(null, testList, this@ExamScreenRepo.recentList)

            if (card != null) testList.add(card)
        }
        return testList
    }

    /**
     * It marks each test as a free "Main Exam Screen Test" for examName and updates its state
     * against the server time. take = -1 means no limit, which is what buildTestSection passes.
     */
    private fun addTests(
        testList: List<TestSeriesSectionTest>?,
        itemList: MutableList<Any>,
        time: String?,
        take: Int,
        type: String,
        examName: String?
    ) {
        val screen = type
        var count = 0
        testList?.forEach { test ->
            test.screen = screen
            test.type = type
            test.from = "Main Exam Screen Test"
            test.examName = examName ?: ""
            test.isFree = true
            test.showTags = true
            // Only the "resumable" status sets isResumable. Other statuses leave it as it is.
            if (!TextUtils.isEmpty(test.status) && test.status == "resumable") {
                test.isResumable = true
            }
            TestSeriesSectionHelper.actions.updateTestState(test, time ?: "")
            itemList.add(test)
            if (take != -1 && count++ == take) return
        }
    }

    private fun addAllItems(items: List<Any>?, target: MutableList<Any>?) {
        // Null or empty sources and a null target add nothing.
        if (items.isNullOrEmpty() || target == null) return
        target.addAll(items)
    }

    /**
     * When guide is true, the order is enrolled courses, live courses, upcoming classes, ongoing
     * series. When it is false, the order is upcoming classes, ongoing series, live courses,
     * enrolled courses. Each section appears only when it has data.
     */
    private fun buildHomeItems(
        courses: ExamUnAttemptedCourseResponse?,
        enrolled: ExamEnrolledCoursesResponse,
        lessons: LessonsModel?,
        guide: Boolean,
        masterclassNote: List<Any>?
    ): List<Any> {
        val itemList: MutableList<Any> = ArrayList()
        if (guide) {
            addEnrolledCourses(enrolled, itemList)
            if (courses != null) addCourses(courses, itemList)
            addMasterclass(lessons, itemList)
            addAllItems(masterclassNote, itemList)
        } else {
            addMasterclass(lessons, itemList)
            addAllItems(masterclassNote, itemList)
            if (courses != null) addCourses(courses, itemList)
            addEnrolledCourses(enrolled, itemList)
        }
        // Returns a read-only copy, so later changes to itemList are not seen by the caller.
        return itemList.toList()
    }

    private fun buildSyriLinCourses(
        response: CoursesResponse?,
        tagData: GoalTagStatsResponse?,
        goalResponse: GoalResponse?
    ): SyriLinCoursesItem? {
        // These defaults are used when the goal has no "courses" pitch. When several such pitches
        // exist, the last one wins. For example, count "12" with heading "Courses" gives the title
        // "12 Courses".
        var title = "Courses"
        var subTitle = "Multiple Courses"
        var logo = ""
        goalResponse?.data?.goal?.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                title = pitch.count + " " + pitch.heading
                subTitle = pitch.subHeading
                logo = pitch.icon
            }
        }
        val tags = tagData?.data?.classes
        // The first tag is marked selected on the shared tag data, so callers holding tagData see
        // the change.
        if (!tags.isNullOrEmpty()) tags[0].isSelected = true
        // Returns null when there is no response or it has no classes, even if the pitch texts
        // were found.
        if (response != null && !response.data.classes.isNullOrEmpty()) {
            return SyriLinCoursesItem(
                title,
                subTitle,
                response.data.classes.orEmpty(),
                tags,
                logo
            )
        }
        return null
    }

    /**
     * The "" key never matches a tab name, so collectTabItems ignores skipped sections.
     */
    private val emptyResult: Pair<String, Any?> = Pair("", null)
    private val masterclassRepo = AllMasterclassSeriesRepo()
    private val coursesRepo = PelleRoRepository()
    private val attemptedTestRepo = AttemptedTestRepo(resources)
    private val galveVanRepo = AllMasterclassSeriesRepo()
    /**
     * Both fields hold the full lists from the last build. courseList can be changed only inside
     * this class.
     */
    var recentList: List<Any>? = null
    var courseList: MutableList<Any>? = null
        private set

    private fun buildTagStatIds(tagData: GoalTagStatsResponse?): ArrayList<String> {
        val ids = ArrayList<String>()
        tagData?.data?.classes?.forEach { item ->
            item.id?.let { ids.add(it) }
        }
        return ids
    }

    /**
     * Only faculties whose promotional lesson id lists are non-empty contribute. The ids are
     * joined without whitespace.
     */
    private fun joinPromotionalLessonIds(faculties: List<GoalFaculty>): String {
        var joined = ""
        for (faculty in faculties) {
            // A faculty without lesson ids adds nothing, whether its list is null or empty.
            // Every non-empty list ends in ",", and the final comma is
            // dropped below, e.g. [a,b] and [c] give "a,b,c".
            joined += (faculty.promotionalLessonIds?.joinWithoutWhitespace() ?: "") + if (faculty.promotionalLessonIds.isNullOrEmpty()) "" else ","
        }
        // When no faculty has ids, joined is "" and dropLast(1) keeps it "".
        return joined.dropLast(1)
    }

    /**
     * With the guide on, the order is a faculty list item, courses, then lessons. Otherwise it is
     * courses, the raw faculty data, then lessons. Courses and lessons are left out when they are
     * missing.
     */
    private fun buildSuperPitch(
        goalData: GoalResponseData,
        facultyData: GoalFacultyData,
        lessons: List<LessonModel>?,
        courses: SyriLinCoursesItem?,
        tabName: String?,
        isGuideEnabled: Boolean
    ): SuperPitchData {
        val superItems = ArrayList<Any>()
        if (isGuideEnabled) {
            val facultyItem = SyriLinFacultyListItem(
                facultyList = facultyData.faculties,
                goalTitle = goalData.goal.goalProperties?.title ?: "",
                goalId = goalData.goal.goalId
            )
            superItems.add(facultyItem)
            if (courses != null) superItems.add(courses)
            if (!lessons.isNullOrEmpty()) superItems.add(lessons)
        } else {
            if (courses != null) superItems.add(courses)
            superItems.add(facultyData)
            if (!lessons.isNullOrEmpty()) superItems.add(lessons)
        }
        // The fourth constructor argument is always null here, and a null tabName becomes "".
        return SuperPitchData(
            superItems,
            goalData,
            facultyData,
            null,
            tabName ?: ""
        )
    }

    private fun buildSubscriptionLabel(data: GoalSubscriptionsResponse?): String {
        var subLabel = ""
        if (!data?.data?.subscriptions.isNullOrEmpty()) {
            // Only the first subscription is used, e.g. 499 with unit "month" gives "499/month".
            // With no subscriptions the label is "".
            SubscriptionPricing.priceAndUnit(data?.data?.subscriptions?.firstOrNull()!!)
                .let { priceUnitPair ->
                    subLabel = priceUnitPair.first.toString() + "/" + priceUnitPair.second
                }
        }
        return subLabel
    }

    /** The fields of the enrolled courses that the select tab shows. */
    private val enrolledCoursesFields: String
        get() = "{\"courses\":{\"class\":{\"titles\":1,\"_id\":1,\"courseLogo\":1},\"progress\":1}}"
    /** The study-tab section fetcher that the learn tab's section fetches go through. */
    fun getSectionMapper(): GalveVanRepository = sectionMapper

    /**
     * Gives out the same projection that fetchExamScreenDetails sends.
     */
    fun getSectionQuery(): String = sectionQueryText

    /** The learn tab's order for the exam; failures reach the caller. */
    suspend fun fetchLearnTabOrderFrom(examId: String?): BaseResponse<LearnTabOrder> =
        examService.getLearnTabOrder(examId)

    /** The exam's live coaching (unattempted) courses; failures reach the caller. */
    suspend fun fetchLiveCouchingFrom(examId: String?): ExamUnAttemptedCourseResponse =
        coursesRepo.getUnAttemptedCourses(examId, "NonCuratedTopic", coursesQueryFull, true)

    /** The exam's upcoming and live masterclass lessons in the current programs mode; failures reach the caller. */
    suspend fun getMasterclassLessons(examId: String?): LessonsModel =
        masterclassRepo.getLessonsFiltered(examId ?: "", "upcoming,live", 0, 0, programsMode)

    /**
     * Public wrappers that let callers run the learn-tab steps themselves: build the request,
     * choose the tab names, get section pairs, then collect the items.
     */
    fun buildLandingRequestFrom(classGroupId: String?): LandingScreenRequest = buildLandingRequest(classGroupId)

    fun defaultTabNamesFrom(): List<String> = defaultTabNames()

    /**
     * A null value makes getSectionPair await every job, while collectTabItemsFrom then returns an
     * empty list.
     */
    fun setTabNamesFrom(names: List<String>?) {
        tabNames = names
    }

    /**
     * Reads tabNames, so setTabNamesFrom should be called first.
     */
    suspend fun <T> getSectionPair(cancelled: Boolean, tabType: String, job: Deferred<T>?): Pair<String, Any?> =
        validateObject(cancelled, tabType, job)

    /**
     * Replaces the items field with the newly built list.
     */
    fun collectTabItemsFrom(map: Map<String, Any?>, groupId: GroupID?, title: String?): List<Any> =
        collectTabItems(map, groupId, title)
}
