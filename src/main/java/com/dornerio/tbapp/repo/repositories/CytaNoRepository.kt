/*
 * Loads one practice session and enriches it into a single CytaNoResponses object. The practice
 * info is fetched first, because its question count sizes the question request. The questions and
 * saved responses are then fetched in parallel, plus schedule progress for class practice, and
 * enrichPracticeResponses fills in per-question responses, stats, resume points, the module and
 * per-language counts. Other methods submit responses, update module completion, sync, summarise
 * or reset a practice, apply filters and bookmarks to loaded results, and build a next-module
 * response. The coroutine methods run their calls on ioDispatcher, and practiceLanguages is the
 * only state kept between loads.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.goalstate.AppPreferences
import app.network.api.CytaNoService
import app.network.api.NonCourseEntityService
import app.network.api.NorraRioService
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsMCResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.ClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The retrofit instance and ioDispatcher used below are not declared in this class. Every service
 * field is created from that one retrofit instance when the repository is constructed.
 */
class CytaNoRepository : BaseRepo() {

    private val cytaNoService: CytaNoService =
        retrofit.create(CytaNoService::class.java)

    private val norraRioService: NorraRioService =
        retrofit.create(NorraRioService::class.java)

    /**
     * Both repositories are public. ixbeVexModulesRepository is used by notifyLessonCompletion and
     * productsRepo by fetchEntityDetails.
     */
    val ixbeVexModulesRepository = IxbeVexModulesRepository()
    val productsRepo = ProductsRepo()

    init {

        TestSeriesRepo()
    }

    /**
     * Used only by getNextModuleForNonCourseLesson.
     */
    private val nonCourseEntityService: NonCourseEntityService =
        retrofit.create(NonCourseEntityService::class.java)

    /**
     * Builds a new ClassProgressRepo on each call and queries it by classId alone.
     * buildPracticeResponses calls this only for non-masterclass bundles.
     */
    private fun getClassProgress(bundle: CytaNoBundle):
        Single<SelvoLiaScheduleProgressResponse> {
        val scheduleProgressRepo = ClassProgressRepo()
        val moduleId = bundle.moduleId
        return scheduleProgressRepo.observeScheduleProgress(bundle.classId)
    }

    /**
     * The second argument is passed as the language code; getCytaNoResponses supplies its
     * lessonId here.
     */
    private fun getCytaNoInfo(
        courseModuleBundle: CytaNoBundle,
        langCode: String
    ): Single<CytaNoInfoResponse> {
        val singleOb: Single<CytaNoInfoResponse>

        // Class practice is addressed by module and class. Masterclass practice is addressed by
        // module, parentType and parentId, in that order. fetchQuestionsResponses passes parentId
        // before parentType, so keep each call in the argument order its service method declares.
        if (!courseModuleBundle.isFromMasterclass) {
            singleOb = cytaNoService
                .getPracticeInfoByClass(
                    courseModuleBundle.moduleId,
                    courseModuleBundle.classId,
                    langCode
                )
        } else {
            singleOb = cytaNoService
                .getPracticeInfo(
                    courseModuleBundle.moduleId, courseModuleBundle.parentType,
                    courseModuleBundle.parentId, langCode
                )
        }
        return singleOb
    }

    /**
     * Only the masterclass request sends langCode. On the class path a null body is asserted away
     * with !!, so the Single fails with a NullPointerException instead of emitting null.
     */
    private fun fetchQuestionsResponses(
        cytaNoBundle: CytaNoBundle,
        langCode: String
    ): Single<CytaNoQuestionsResponses> {

        return if (cytaNoBundle.isFromMasterclass) {
            cytaNoService
                .getPracticeResponses(
                    cytaNoBundle.moduleId, cytaNoBundle
                        .parentId, cytaNoBundle.parentType, langCode
                )
        } else {
            cytaNoService
                .getModuleResponses(
                    cytaNoBundle.classId,
                    cytaNoBundle.moduleId
                ).map { it!! }
        }
    }

    /**
     * Both requests start at offset "0" and ask for practice.quesCount items, so the whole set
     * arrives in one call; for example, a quesCount of 25 is sent as "25". Each reply goes through
     * fixOrderAndGroup, and the overload chosen depends on the return type of the service method
     * called.
     */
    private fun fetchPracticeQuestions(
        cytaNoBundle: CytaNoBundle,
        cytaNoInfoResponse: CytaNoInfoResponse
    ): Single<CytaNoQuestionsResponse> {

        val quesCount = cytaNoInfoResponse.data.practice.quesCount
        var quesCountString = quesCount.toString()

        return if (!cytaNoBundle.isFromMasterclass) {
            cytaNoService.getModuleQuestions(
                cytaNoBundle.moduleId,
                cytaNoBundle.classId,
                "0",
                quesCountString,
                ""
            ).map {
                fixOrderAndGroup(it)
            }
        } else {
            cytaNoService.getPracticeQuestions(
                cytaNoBundle.moduleId,
                cytaNoBundle.parentId,
                cytaNoBundle.parentType,
                "0",
                quesCountString,
                ""
            ).map {
                fixOrderAndGroup(it)
            }
        }
    }

    /**
     * Mutates the reply in place and returns the same object. Each question is validated and
     * stripped by CytaNoQuestionUtil, then numbered in received order, with pageNumber and
     * questionNumber equal. Three questions become 1, 2 and 3. An empty list is returned
     * unchanged.
     */
    private fun fixOrderAndGroup(
        cytaNoQuestionsResponse:
            CytaNoQuestionsResponse
    ): CytaNoQuestionsResponse {
        var pageNumber = 1
        val cytaNoQuestionUtil = CytaNoQuestionUtil()
        val cytaNoQuestions = cytaNoQuestionsResponse
            .cytaNoQuestions
        for (cytaNoQuestion in cytaNoQuestions) {
            cytaNoQuestionUtil.validateAndStripAll(cytaNoQuestion)
            cytaNoQuestion.pageNumber = pageNumber
            cytaNoQuestion.questionNumber = pageNumber
            pageNumber += 1
        }
        return cytaNoQuestionsResponse
    }

    /**
     * Flattens the nested question list into a new CytaNoQuestionsResponse, turning a null message
     * into "". It then numbers the questions exactly as the other overload does.
     */
    private fun fixOrderAndGroup(cytaNoQuestionsResponse:
        CytaNoQuestionsMCResponse
    ): CytaNoQuestionsResponse {
        var pageNumber = 1
        val cytaNoQuestionsFlatResponse = CytaNoQuestionsResponse(
            cytaNoQuestionsResponse
                .cytaNoQuestions.questions,
            cytaNoQuestionsResponse.curTime, cytaNoQuestionsResponse.message ?: "", cytaNoQuestionsResponse.success
        )

        val cytaNoQuestionUtil = CytaNoQuestionUtil()
        val cytaNoQuestions = cytaNoQuestionsFlatResponse
            .cytaNoQuestions
        for (cytaNoQuestion in cytaNoQuestions) {
            cytaNoQuestionUtil.validateAndStripAll(cytaNoQuestion)
            cytaNoQuestion.pageNumber = pageNumber
            cytaNoQuestion.questionNumber = pageNumber
            pageNumber += 1
        }
        return cytaNoQuestionsFlatResponse
    }

    /**
     * Single.zip subscribes to every source on Schedulers.io() and emits only after all of them
     * succeed; if any source fails, the whole Single fails. The zipper also runs
     * enrichPracticeResponses, on whichever io thread delivers the last value.
     */
    private fun buildPracticeResponses(
        cytaNoBundle: CytaNoBundle,
        cytaNoInfoResponse: CytaNoInfoResponse,
        langCode: String
    ): Single<CytaNoResponses> {

        val cytaNoResponsesSingle =
            if (cytaNoBundle.isFromMasterclass) {
                Single.zip(
                    fetchPracticeQuestions(cytaNoBundle, cytaNoInfoResponse)
                        ?.subscribeOn(Schedulers.io()),
                    fetchQuestionsResponses(cytaNoBundle, langCode)
                        .subscribeOn(Schedulers.io()),
                    { questions, responses ->
                        val cytaNoResponses = CytaNoResponses()
                        cytaNoResponses.practiceInfoResponse = cytaNoInfoResponse
                        cytaNoResponses.questionsResponse = questions
                        cytaNoResponses.questionsResponses = responses
                        cytaNoResponses.cytaNoBundle = cytaNoBundle
                        // With classProgress null, setModule finds no sections, so module stays
                        // null for masterclass practice.
                        cytaNoResponses.classProgress = null
                        enrichPracticeResponses(cytaNoResponses)
                    }
                )
            } else {
                Single.zip(
                    fetchPracticeQuestions(cytaNoBundle, cytaNoInfoResponse)
                        ?.subscribeOn(Schedulers.io()),
                    fetchQuestionsResponses(cytaNoBundle, langCode)
                        .subscribeOn(Schedulers.io()),
                    getClassProgress(cytaNoBundle)
                        .subscribeOn(Schedulers.io()),
                    { questions, responses, classProgress ->
                        val cytaNoResponses = CytaNoResponses()
                        cytaNoResponses.practiceInfoResponse = cytaNoInfoResponse
                        cytaNoResponses.questionsResponse = questions
                        cytaNoResponses.questionsResponses = responses
                        cytaNoResponses.classProgress = classProgress
                        cytaNoResponses.cytaNoBundle = cytaNoBundle
                        enrichPracticeResponses(cytaNoResponses)
                    }
                )
            }

        return cytaNoResponsesSingle
    }

    /**
     * The order of these steps matters. attachSavedResponses fills questionsHashMap, which
     * setContinueQuestion and setStartingQuestion read. buildQuestionsStats produces the
     * questionsStats that both practice-attempted setters read. The same object is returned after
     * being mutated.
     */
    private fun enrichPracticeResponses(
        cytaNoResponses:
            CytaNoResponses
    ): CytaNoResponses {
        val cytaNoQuestionUtil = CytaNoQuestionUtil()
        attachSavedResponses(cytaNoResponses)
        buildQuestionsStats(
            cytaNoResponses,
            cytaNoQuestionUtil
        )
        setContinueQuestion(cytaNoResponses)
        setStartingQuestion(cytaNoResponses)
        setModule(cytaNoResponses)
        setPracticeAttempted(
            cytaNoResponses,
            cytaNoQuestionUtil
        )
        setPracticeAttemptedInLesson(
            cytaNoResponses,
            cytaNoQuestionUtil
        )
        setLangQuestionCounts(cytaNoResponses)
        addPracticeLanguages(cytaNoResponses)
        return cytaNoResponses
    }

    /**
     * Passes parentType before parentId, which is the order notifyLessonEntityCompletion takes
     * them in.
     */
    suspend fun notifyLessonCompletion(
        parentId: String,
        parentType: String,
        moduleId: String,
        lessonId: String,
        watchTime: String
    ): ModuleUpdate {
        return ixbeVexModulesRepository.notifyLessonEntityCompletion(
            parentType,
            parentId,
            moduleId,
            lessonId,
            watchTime
        )
    }

    /**
     * Only questions whose response is non-null contribute. A list with no responses is still
     * submitted as an empty list. The reply is asserted non-null, and its questionsResponses is
     * replaced with the list that was sent.
     */
    fun postQuestionResponses(
        cytaNoBundle: CytaNoBundle,
        cytaNoQuestions: ArrayList<CytaNoQuestion>,
        isFinal: Boolean
    ): Single<PostCytaNoQuestionsResponse> {

        val responses = ArrayList<Response>()
        for (question in cytaNoQuestions) {
            question.response?.let { responses.add(it) }
        }

        return cytaNoService
            .submitModuleResponses(
                cytaNoBundle.classId,
                cytaNoBundle.moduleId,
                isFinal,
                responses
            )
            .map { postCytaNoQuestionsResponse ->
                postCytaNoQuestionsResponse!!.apply {
                    questionsResponses = responses
                }
            }
    }

    /**
     * Before submission, each response's lang is set to the stored practice language. This changes
     * the Response objects the questions themselves hold. Unlike postQuestionResponses, the reply
     * is used without a non-null assertion.
     */
    fun postPracticeResponses(
        practiceId: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        isFinal: Boolean,
        cytaNoQuestions: ArrayList<CytaNoQuestion>
    ): Single<PostCytaNoQuestionsResponse> {
        val responses = ArrayList<Response>()
        val practicePreferredLanguage = AppPreferences.getPreferredPracticeLang()

        for (question in cytaNoQuestions) {
            question.response?.let {
                it.lang = practicePreferredLanguage
                responses.add(it)
            }
        }

        return cytaNoService
            .submitPractice(
                practiceId,
                parentId,
                parentType,
                isFinal,
                lessonId,
                responses
            )
            .map { postCytaNoQuestionsResponse ->
                postCytaNoQuestionsResponse.apply {
                    questionsResponses = responses
                }
            }
    }

    /**
     * The user id comes from AppPreferences. Both the returned Single and its emitted value are
     * asserted non-null.
     */
    fun updateModuleCompletion(
        cytaNoBundle: CytaNoBundle,
        status: String
    ): Single<PostModuleCompletionResponse> {

        return cytaNoService.updateModuleCompletion(
            cytaNoBundle.classId,
            AppPreferences.getUserId(),
            status,
            cytaNoBundle.moduleId
        )!!.map { it!! }
    }

    /**
     * A suspend form of updateModuleCompletion with the same arguments. It does not switch
     * dispatcher itself, so it runs on the caller's context.
     */
    suspend fun postModuleCompletion(
        cytaNoBundle: CytaNoBundle,
        moduleState: String
    ): PostModuleCompletionResponse {

        return cytaNoService.updateModuleCompletionAsync(
            cytaNoBundle.classId,
            AppPreferences.getUserId(),
            moduleState,
            cytaNoBundle.moduleId
        )!!
    }

    /**
     * async followed at once by await runs the call sequentially on ioDispatcher. A null reply
     * throws a NullPointerException.
     */
    suspend fun postQuizPreferredLanguage(langCode: String): PostResponseBody {
        return withContext(ioDispatcher) {
            async { cytaNoService.setPreferredQuizLang(langCode) }.await()!!
        }
    }

    /**
     * Stores the student's preferredQuizLang as the practice language in AppPreferences.
     * postPracticeResponses later reads that value, so this must run first for responses to carry
     * the student's language. Returns Unit.
     */
    suspend fun getStudentPreferrefLanguage() {
        withContext(ioDispatcher) {
            val student = async { fetchAsyncStudent() }.await()
            applyPreferredQuizLang(student)
        }
    }

    /**
     * Runs on the caller's context, not ioDispatcher, and throws if the reply is null.
     */
    suspend fun fetchAsyncStudent(): EventGsonStudent {
        return cytaNoService.getAsyncStudent()!!
    }

    /**
     * Returns null when the bundle has no moduleId or the reattempt call throws, because
     * deletePracticeData catches the exception.
     */
    suspend fun clearPracticeData(bundle: CytaNoNewBundle): PracticeReattemptResponse? {
        return withContext(ioDispatcher) {
            mapReattemptResponse(async { deletePracticeData(bundle) }.await())
        }
    }

    /**
     * Readable outside the class but reassigned only here. addPracticeLanguages mutates it in
     * place, so a reference held elsewhere sees each new load's languages.
     */
    var practiceLanguages: MutableList<Lang> = ArrayList()
        private set

    /**
     * The info request must finish before the questions request, because the question count comes
     * from it. blockingGet holds the thread running this map until the zipped Single completes, so
     * subscribe to the result off the main thread.
     */
    fun getCytaNoResponses(
        cytaNoBundle: CytaNoBundle,
        lessonId: String
    ): Single<CytaNoResponses> {
        val cytaNoInfoObserver = getCytaNoInfo(cytaNoBundle, lessonId)

        return cytaNoInfoObserver.map { cytaNoInfo ->
            buildPracticeResponses(
                cytaNoBundle,
                cytaNoInfo,
                lessonId
            ).blockingGet()
        }
    }

    /**
     * practiceLanguages is a repository-wide list that each load clears and refills with that
     * load's languages.
     */
    private fun addPracticeLanguages(cytaNoResponses: CytaNoResponses) {
        practiceLanguages.clear()
        val cytaNoInfoData = cytaNoResponses.practiceInfoResponse.data
        val langList = cytaNoInfoData.practice.languages
        // A null languages list leaves practiceLanguages empty after the clear.
        langList?.let {
            for (lang in it) {
                practiceLanguages.add(Lang(lang))
            }
        }
    }

    /**
     * Looks through every section's modules for the bundle's moduleId. break leaves only the inner
     * loop, so if the id appears in several sections, the match from the last section is kept.
     * When there is no progress, no sections or no match, module is set to null.
     */
    private fun setModule(cytaNoResponses: CytaNoResponses) {
        val classProgress = cytaNoResponses.classProgress
        val practiceResult =
            cytaNoResponses.cytaNoBundle?.moduleId
        var currModule: ProgressModule? = null
        val classSections = classProgress?.data?.classes?.sections
        val sectionLists: List<ClassProgressModuleList>? = classSections
        sectionLists?.let {
            for (sectionList in it) {
                sectionList.modules?.let {
                    for (module in it) {
                        if (module.id == practiceResult) {
                            currModule = module
                            break
                        }
                    }
                }
            }
        }

        cytaNoResponses.module = currModule
    }

    /**
     * Writes only a true result. A false result leaves any value already held by practiceAttempted
     * in place.
     */
    private fun setPracticeAttempted(
        cytaNoResponses: CytaNoResponses,
        cytaNoQuestionUtil: CytaNoQuestionUtil
    ) {

        val cytaNoQuestionsStats = cytaNoResponses.questionsStats
        val result = cytaNoQuestionUtil.isPracticeAttempted(
            cytaNoResponses,
            cytaNoQuestionsStats
        )
        if (result) {
            cytaNoResponses.practiceAttempted = result
        }
    }

    /**
     * Same pattern as setPracticeAttempted, using isPracticeAttemptedWithoutSkipped, and it too
     * writes only a true result.
     */
    private fun setPracticeAttemptedInLesson(
        cytaNoResponses: CytaNoResponses,
        cytaNoQuestionUtil: CytaNoQuestionUtil
    ) {
        val cytaNoQuestionsStats = cytaNoResponses.questionsStats
        val result = cytaNoQuestionUtil.isPracticeAttemptedWithoutSkipped(
            cytaNoResponses,
            cytaNoQuestionsStats
        )
        if (result) {
            cytaNoResponses.setPracticeAttemptedInLesson(result)
        }
    }

    /**
     * Puts the question into the stats bucket matching the state returned by getQuestionState. Any
     * state not listed here, such as SAVED, leaves the stats unchanged.
     */
    private fun categorizeQuestion(
        cytaNoQuestion: CytaNoQuestion,
        langCode: String,
        cytaNoQuestionsStats: CytaNoQuestionsStats,
        cytaNoQuestionUtil: CytaNoQuestionUtil
    ) {
        val cytaNoQuestionState =
            cytaNoQuestionUtil.getQuestionState(cytaNoQuestion, langCode)
        when (cytaNoQuestionState) {
            CytaNoQuestionState.CORRECT -> cytaNoQuestionsStats.addCorrectQuestion(
                cytaNoQuestion
            )

            CytaNoQuestionState.PARTIAL ->
                cytaNoQuestionsStats.addPartialCorrectQuestion(
                    cytaNoQuestion
                )

            CytaNoQuestionState.WRONG -> cytaNoQuestionsStats
                .addWrongQuestion(cytaNoQuestion)

            CytaNoQuestionState.SKIPPED -> cytaNoQuestionsStats
                .addSkippedQuestion(cytaNoQuestion)

            CytaNoQuestionState.UNSEEN -> cytaNoQuestionsStats
                .addUnSeenQuestion(cytaNoQuestion)

            CytaNoQuestionState.SEEN ->
                cytaNoQuestionsStats.addSeenQuestion(cytaNoQuestion)

            else -> {}
        }
    }

    /**
     * Builds a fresh CytaNoQuestionsStats on each call, replacing any earlier one. Every question
     * is categorized with the fixed language code "en", whatever the preferred practice language
     * is.
     */
    private fun buildQuestionsStats(
        cytaNoResponses: CytaNoResponses,
        cytaNoQuestionUtil: CytaNoQuestionUtil
    ) {
        val cytaNoQuestionsStats = CytaNoQuestionsStats()
        val cytaNoQuestionsResponse = cytaNoResponses
            .questionsResponse
        val cytaNoQuestions = cytaNoQuestionsResponse
            .cytaNoQuestions
        for (cytaNoQuestion in cytaNoQuestions) {
            categorizeQuestion(
                cytaNoQuestion, "en", cytaNoQuestionsStats,
                cytaNoQuestionUtil
            )
        }
        cytaNoResponses.setQuestionsStats(cytaNoQuestionsStats)
    }

    /**
     * Gathers the qid of every saved question in the reply and sets isBookmarked on the questions
     * whose id is among them. It never clears the flag to false. A reply with null data or a null
     * list changes nothing.
     */
    private fun markBookmarked(
        baseResponse: SavedQuestion,
        cytaNoResponses: CytaNoResponses
    ): CytaNoResponses {
        val norraRio = ArrayList<String>()
        val data = baseResponse.data
        data?.let {
            val sqList = it.norraRio
            sqList?.let { thisSqList ->
                for (sq in thisSqList) {
                    sq.qid?.let { qid -> norraRio.add(qid) }
                }
            }
        }
        cytaNoResponses.questionsResponse.cytaNoQuestions.forEach {
            if (norraRio.contains(it.id)) {
                it.isBookmarked = true
            }
        }
        return cytaNoResponses
    }

    /**
     * Indexes saved responses by qid; a later response with the same qid overwrites an earlier
     * one. Each question then receives its matching response, and questionsHashMap gains an entry
     * per question. Both happen only when at least one saved response exists; otherwise the
     * questions and the map are left as they were.
     */
    private fun attachSavedResponses(cytaNoResponses: CytaNoResponses) {
        val courseQuestionsResponse = cytaNoResponses.questionsResponse
        val allQuestionResponses = HashMap<String, Response>()
        val allResponses = cytaNoResponses
            .questionsResponses.data.responses
        val questionsMap = cytaNoResponses.questionsHashMap
        if (allResponses != null && allResponses.isNotEmpty()) {
            for (practiceResponse in allResponses) {
                // Responses without a qid are skipped.
                allQuestionResponses[practiceResponse.qid ?: continue] = practiceResponse
            }
            val questions = courseQuestionsResponse.cytaNoQuestions
            for (courseQuestion in questions) {
                attachResponse(
                    courseQuestion, allQuestionResponses
                )
                // attachResponse has already run for this question. A null id skips only the map
                // entry.
                questionsMap[courseQuestion.id ?: continue] = courseQuestion
            }
        }
    }

    /**
     * Sorts by time in descending order, newest first. Because compareValues treats null as
     * smallest, responses with a null time end up last. Times 5 and 9 sort as 9, then 5.
     */
    private class ResponseTimeComparator : Comparator<Response> {
        override fun compare(p1: Response, p2: Response): Int {
            return compareValues(p2.time, p1.time)
        }
    }

    /**
     * Sorts by questionNumber in descending order, so the highest-numbered question comes first.
     */
    private class QuestionNumberComparator : Comparator<CytaNoQuestion> {
        override fun compare(p1: CytaNoQuestion, p2: CytaNoQuestion): Int {
            return compareValues(p2.questionNumber, p1.questionNumber)
        }
    }

    /**
     * Picks the answered question with the highest question number, not the one answered most
     * recently. Responses for questions numbered 2, 7 and 4 give question 7. Responses whose qid
     * is not in questionsHashMap are ignored. With no usable responses, continueQuestion is null.
     */
    private fun setContinueQuestion(cytaNoResponses: CytaNoResponses) {
        val mostRecentResponses = cytaNoResponses
            .questionsResponses.data.responses

        val qMap = cytaNoResponses.questionsHashMap

        if (mostRecentResponses == null || mostRecentResponses.isEmpty()) {
            cytaNoResponses
                .continueQuestion = null
            return
        }

        val questions: MutableList<CytaNoQuestion> = ArrayList()
        for (mostRecentResponse in mostRecentResponses) {
            qMap[mostRecentResponse.qid]?.let { it1 -> questions.add(it1) }
        }

        if (questions.isNotEmpty()) {
            val sortedQuestions = questions.sortedWith(QuestionNumberComparator())
            val mostRecentQuestion = sortedQuestions[0]
            val cytaNoQuestion =
                qMap[mostRecentQuestion.id]
            cytaNoResponses
                .continueQuestion = cytaNoQuestion
        } else {
            cytaNoResponses
                .continueQuestion = null
        }
    }

    private fun attachResponse(
        cytaNoQuestion: CytaNoQuestion,
        allQuestionResponses: HashMap<String, Response>
    ) {
        val key = allQuestionResponses[cytaNoQuestion.id]
        if (key != null) {
            cytaNoQuestion.response = key
        }
    }

    /**
     * Picks the question behind the response with the latest time. For example, a response at time
     * 9 for question "a" wins over one at time 5 for question "b". The result is null when there
     * are no responses or the newest qid is not in questionsHashMap.
     */
    private fun setStartingQuestion(cytaNoResponses: CytaNoResponses) {
        val mostRecentResponses = cytaNoResponses
            .questionsResponses.data.responses
        val qMap = cytaNoResponses.questionsHashMap
        val startingQuestion: CytaNoQuestion? =
            if (mostRecentResponses == null || mostRecentResponses.isEmpty()) {
                null
            } else {
                val questions = mostRecentResponses.sortedWith(ResponseTimeComparator())

                val mostRecentQuestion = questions[0].qid
                qMap[mostRecentQuestion]
            }

        cytaNoResponses.startingQuestion = startingQuestion
    }

    /**
     * A fixed JSON string sent as the last argument of getNorraRio. markBookmarked reads only qid
     * values from the reply.
     */
    private fun norraRioQuery(): String {
        return "{\"norraRio\": {\"qid\": 1}}"
    }

    /**
     * Not part of enrichPracticeResponses, so bookmarks appear only after a caller runs this on
     * loaded responses. Question ids are sent comma-joined, with null ids dropped. The remaining
     * arguments are empty strings and zeros. The same CytaNoResponses object is mutated and
     * returned.
     */
    suspend fun getNorraRioResponse(
        cytaNoResponses: CytaNoResponses
    ): CytaNoResponses {
        val questions = cytaNoResponses.questionsResponse.cytaNoQuestions
        val questionIds = questions.mapNotNull { it.id }
        return withContext(ioDispatcher) {
            val baseResponse = async {
                norraRioService.getNorraRio(
                    "",
                    "",
                    0,
                    0,
                    joinIds(questionIds),
                    "",
                    norraRioQuery()
                )
            }.await()
            markBookmarked(baseResponse, cytaNoResponses)
        }
    }

    /**
     * ["a", "b"] becomes "a,b", and an empty list becomes "".
     */
    private fun joinIds(idList: List<String>): String {
        return if (idList.isNotEmpty()) idList.joinToString(separator = ",")
        else ""
    }

    /**
     * Every listed code starts at 0, so a language with no content still appears with a count of
     * 0. Each question adds 1 to every code whose content text is non-empty; for example, three
     * questions of which two have "hn" text give hn = 2. Codes outside this list are never
     * counted.
     */
    private fun setLangQuestionCounts(cytaNoResponses: CytaNoResponses) {
        val langSet: List<String> = listOf(
            "en", "hn", "te", "mr", "bn", "as", "gu", "kn", "ks",
            "kok", "ml", "mni", "ne", "or", "pa", "sa", "sd", "ta",
            "ur", "sat", "mai", "brx", "doi", "grt", "lus", "bo", "trp", "kha"
        )
        val countMap = HashMap<String, Int>()
        for (lang in langSet) {
            countMap[lang] = 0
        }
        val courseQuestions = cytaNoResponses
            .questionsResponse.cytaNoQuestions
        for (question in courseQuestions) {
            val contentMap = buildLanguageContentMap(question)
            for (langCode in langSet) {
                val content: CytaNoQuestionContent? = contentMap[langCode]
                val text: String? = content?.value
                // TextUtils.isEmpty already covers null. Whitespace-only text counts as present.
                if (text == null || TextUtils.isEmpty(text)) continue
                (countMap[langCode])?.let {
                    countMap[langCode] = it + 1
                }
            }
        }
        cytaNoResponses.langQuestionCountHashMap = countMap
    }

    /**
     * Builds a new map for each call, and setLangQuestionCounts calls it once per question. Keys
     * must match the codes in setLangQuestionCounts' list for the counts to find them.
     */
    fun buildLanguageContentMap(langCode:
        CytaNoQuestion): HashMap<String,
            CytaNoQuestionContent> {

        // The Assamese content is stored under "as", the key setLangQuestionCounts looks it up
        // by; keep both keys in step when editing either list.
        val langMap: HashMap<String, CytaNoQuestionContent> = HashMap()
        langMap["en"] = langCode.en
        // Every non-English field is asserted non-null; the model gives a language the reply lacks
        // an empty content, so only an explicit null throws and fails the whole enrichment.
        langMap["hn"] = langCode.hn!!
        langMap["bn"] = langCode.bn!!
        langMap["mr"] = langCode.mr!!
        langMap["te"] = langCode.te!!
        langMap["as"] = langCode.asa!!
        langMap["gu"] = langCode.gu!!
        langMap["kn"] = langCode.kn!!
        langMap["ks"] = langCode.ks!!
        langMap["kok"] = langCode.kok!!
        langMap["ml"] = langCode.ml!!
        langMap["mni"] = langCode.mni!!
        langMap["ne"] = langCode.ne!!
        langMap["or"] = langCode.or!!
        langMap["pa"] = langCode.pa!!
        langMap["sd"] = langCode.sd!!
        langMap["ta"] = langCode.ta!!
        langMap["ur"] = langCode.ur!!
        langMap["sat"] = langCode.sat!!
        langMap["mai"] = langCode.mai!!
        langMap["brx"] = langCode.brx!!
        langMap["doi"] = langCode.doi!!
        langMap["sa"] = langCode.sa!!
        langMap["grt"] = langCode.grt!!
        langMap["lus"] = langCode.lus!!
        langMap["bo"] = langCode.bo!!
        langMap["trp"] = langCode.trp!!
        langMap["kha"] = langCode.kha!!
        return langMap
    }

    /**
     * Rebuilds filteredQuestionsResponse from an empty list on each call, and sets filterCount to
     * the number of filter keys. An empty filter leaves the list empty. Answered states are kept
     * when their own state is a key. UNSEEN, SKIPPED and SEEN questions are all kept when UNSEEN
     * is a key. SAVED adds bookmarked questions whatever their state. Filter {WRONG, SAVED} keeps
     * the wrong questions plus any bookmarked ones.
     */
    fun applyFilter(
        filter: HashMap<CytaNoQuestionState, FilterData>,
        cytaNoResponses: RequestResult<Any>?
    ): CytaNoResponses? {

        var responses: CytaNoResponses? = null
        // Anything other than a Success result returns null; a Success whose data is not
        // CytaNoResponses throws ClassCastException.
        if (cytaNoResponses is RequestResult.Success) {

            responses = (cytaNoResponses.data as CytaNoResponses)
            responses.filterCount = filter.size
            responses.filteredQuestionsResponse.clear()
            if (responses.filterCount > 0) {
                for (question in responses.questionsResponse.cytaNoQuestions) {
                    val cytaNoQuestionState = question.cytaNoQuestionState
                    if (cytaNoQuestionState != CytaNoQuestionState.UNSEEN &&
                        cytaNoQuestionState != CytaNoQuestionState.SKIPPED &&
                        cytaNoQuestionState != CytaNoQuestionState.SEEN
                    ) {
                        if (filter.containsKey(cytaNoQuestionState)) {
                            if (!responses.filteredQuestionsResponse.contains(question))
                                responses.filteredQuestionsResponse.add(question)
                        } else {
                            responses.filteredQuestionsResponse.remove(question)
                        }
                    } else if (filter.containsKey(CytaNoQuestionState.UNSEEN)) {
                        responses.filteredQuestionsResponse.add(question)
                    } else {
                        responses.filteredQuestionsResponse.remove(question)
                    }
                    if (filter.containsKey(CytaNoQuestionState.SAVED) && question.isBookmarked) {
                        if (!responses.filteredQuestionsResponse.contains(question))
                            responses.filteredQuestionsResponse.add(question)
                    }
                }
            }
        }
        return responses
    }

    /**
     * Passes moduleId before classId, matching the order getEntityDetails takes them in.
     */
    suspend fun fetchEntityDetails(
        classId: String,
        moduleId: String,
        parentType: String,
        parentId: String
    ): CourseModuleResponse {

        return productsRepo.getEntityDetails(
            moduleId,
            classId,
            parentType,
            parentId
        )
    }

    /**
     * Returns true only when the reply's success field is the string "true". A missing moduleId, a
     * failed call or a null reply gives false.
     */
    suspend fun makeSyncCall(cytaNoBundle: CytaNoNewBundle): Boolean {
        return withContext(ioDispatcher) {
            val baseResponse = async { postSyncCall(cytaNoBundle) }.await()
            baseResponse.isSuccess()
        }
    }

    /**
     * Any Exception from the call is turned into null, which isSuccess reads as false.
     */
    private suspend fun postSyncCall(cytaNoBundle: CytaNoNewBundle):
        BaseResponse<String>? {
        return try {
            val moduleId = cytaNoBundle.moduleId
            moduleId?.let {
                cytaNoService.syncPractice(
                    it,
                    cytaNoBundle.parentId.orEmpty(),
                    cytaNoBundle.parentType.orEmpty()
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Declared on a nullable receiver, so a null response yields false instead of throwing.
     */
    private fun BaseResponse<String>?.isSuccess(): Boolean {
        return this?.success == "true"
    }

    /**
     * Returns null when moduleId is missing, the call throws, or the reply lacks data or summary.
     */
    suspend fun getSummary(cytaNoBundle: CytaNoNewBundle):
        GalveVanPracticeSummary.Data.Summary? {
        return withContext(ioDispatcher) {
            val galveVanPracticeSummary = async { getPracticeSummary(cytaNoBundle) }.await()
            return@withContext galveVanPracticeSummary?.data?.summary
        }
    }

    private suspend fun getPracticeSummary(cytaNoBundle: CytaNoNewBundle): GalveVanPracticeSummary? {
        return try {
            val moduleId = cytaNoBundle.moduleId
            moduleId?.let {
                cytaNoService.getPracticeSummary(
                    it, cytaNoBundle
                        .parentId.orEmpty(), cytaNoBundle.parentType.orEmpty()
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun deletePracticeData(cytaNoBundle: CytaNoNewBundle):
        PracticeReattemptResponse? {
        return try {
            val moduleId = cytaNoBundle.moduleId
            moduleId?.let {
                cytaNoService.reattemptPractice(
                    it, cytaNoBundle
                        .parentId.orEmpty(), cytaNoBundle.parentType.orEmpty()
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private fun mapReattemptResponse(response: PracticeReattemptResponse?): PracticeReattemptResponse? {
        return response
    }

    private fun applyPreferredQuizLang(studentResponse: EventGsonStudent) {
        AppPreferences.setPreferredPracticeLang(studentResponse.data.preferredQuizLang)
    }

    /**
     * Fetches the next activity for a lesson outside a course and wraps it in a
     * CourseModuleResponse, the same type fetchEntityDetails returns. The call runs on
     * ioDispatcher, and a failure propagates as an exception.
     */
    suspend fun getNextModuleForNonCourseLesson(
        lessonId: String,
        parentId: String,
        parentType: String,
        solutionEntityId: String
    ): CourseModuleResponse {
        return withContext(ioDispatcher) {
            val nextModuleDetails = async {
                nonCourseEntityService.getNextModuleDetails(
                    parentId,
                    parentType,
                    lessonId,
                    solutionEntityId
                )
            }.await()
            buildNextModuleResponse(nextModuleDetails)
        }
    }

    /**
     * Sets sameLesson on the fetched nextActivity object itself. Every other part of the response
     * is a fixed default, except miniAnalysis and curTime, which come from the reply. curTime is
     * used for the entity, the data and the outer response.
     */
    private fun buildNextModuleResponse(nextModuleDetails: OnGetNextModuleDetails):
        CourseModuleResponse {
        val nextActivity = nextModuleDetails.data.activity.nextActivity
        val miniAnalysis = nextModuleDetails.data.activity.miniAnalysis
        val curTime = nextModuleDetails.curTime
        nextActivity.sameLesson = true
        val basicClassInfo = defaultBasicClassInfo()
        val entity = buildEntity(curTime, miniAnalysis)
        val classInfo = defaultClassInfo()
        val coursesResponseData = defaultCoursesResponseData()

        val data = CourseModuleDetailsData(
            nextActivity,
            null,
            entity,
            basicClassInfo,
            null,
            null,
            classInfo,
            curTime,
            coursesResponseData,
            0
        )
        return CourseModuleResponse(curTime, data)
    }

    private fun defaultCoursesResponseData(): CoursesResponseData {
        return CoursesResponseData()
    }

    private fun buildEntity(curTime: String, miniAnalysis: MiniAnalysis?): Entity {
        // All arguments are positional, so any change to Entity's constructor order or arity must
        // be mirrored here argument by argument.
        return Entity(
            false, true, "", miniAnalysis, null, defaultLearningType(), defaultAspectRatio(),
            "Lesson", "", "", "", null, 0L, 0, "", "", false, "", 0, "", 0, null, null, null,
            false, false, 0, 0, false, "", "", "draft", defaultDrmInfo(), "", false, "", false,
            null, null, null, null, false, false, false, false, false, null, null, null, null,
            curTime, null, null, false, false, false, null, false, null, 0L, null, null, null,
            null, false
        )
    }

    private fun defaultAspectRatio(): AspectRatio {
        return AspectRatio(0, 0)
    }

    private fun defaultLearningType(): LearningType {
        return LearningType(
            primary = "",
            secondary = ""
        )
    }

    private fun defaultDrmInfo(): DrmInfo {
        return DrmInfo(
            mediaTVideoDrm = "",
            mediaVideoDrm = ""
        )
    }

    private fun defaultClassInfo(): ClassInfo {
        // The nullable fields are null, while images and parent are empty strings.
        return ClassInfo(
            primary = null,
            secondary = null,
            google_event_id = null,
            nextStartTime = null,
            description = null,
            images = "",
            type = null,
            chapterId = null,
            packageId = null,
            parent = "",
            id = null
        )
    }

    private fun defaultBasicClassInfo(): BasicClassInfo {
        // curTime here is 0, not the reply's curTime used elsewhere in buildNextModuleResponse.
        return BasicClassInfo(
            curTime = 0,
            competitiveSlug = null
        )
    }
}
