/*
 * Loads a test attempt from the test API and folds its questions, recorded responses, saved
 * question ids and attempt state into a caller-owned TestAttemptDetails, then turns that object
 * into navigation and submit-summary view data. Each loader starts its requests with async inside
 * withContext on an IO dispatcher, awaits them, and hands the results to a private builder that
 * mutates the details passed in: buildQuestionList fills questionsMap and sectionDetailsHashMap,
 * applyStateToDetails copies state and remaining time, and applyLanguageToQuestions swaps question
 * text for another language. buildNavigationData and buildInstructionViewType only read those
 * maps, so they have content only after the questions have been built. The instance also keeps
 * refresh, active, remaining-time and instruction flags between calls. postUnSyncedQuestions sends
 * responses stored in the local database DAO and then calls the DAO update for each sent question
 * id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.TestApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.StringUtils
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.asm.Target
import com.dornerio.tbapp.models.tests.asm.TargetGroup
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.NormeFenData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.database.TestQuestionResponseDao
import app.download4.PassOfferTimers

class TestAttemptRepo : BaseRepo() {
    /**
     * A getter, so apiService is read at each use rather than copied during construction; that is
     * why it can refer to apiService even though apiService is declared further down the class
     * body.
     */
    private val service: TestApi get() = apiService

    /**
     * JSON flags passed as the query of getTestQuestions by the first getQuestionsData and
     * getSelectedLangData overloads; those two share it, so a change here affects both the initial
     * load and the language switch.
     */
    private fun computeQuestionsQuery(): String {
        return "{\"questionDescription\":true,\"questionSolution\":true}"
    }

    /**
     * Same flags as computeForceUpdateQuery but without forceUpdate.
     */
    private fun computeInstructionsQuery(): String {
        return "{\"getTemplateUuid\":true,\"getSubject\":true}"
    }

    /**
     * Query used by the first getTestAttemptConfirmationDetailsAndUpadteCheck overload; it adds
     * forceUpdate to the instruction flags.
     */
    private fun computeForceUpdateQuery(): String {
        return "{\"getTemplateUuid\":true,\"getSubject\":true,\"forceUpdate\":true}"
    }

    /**
     * sortedBy is stable and returns a new list, so the input stays in its order and questions
     * with equal questionIndex keep their relative order.
     */
    fun sortByQuestionIndex(questions: List<QuestionDetails>): List<QuestionDetails> {
        return questions.sortedBy { it.questionIndex }
    }

    /**
     * The single async is awaited at once, so the request runs on Dispatchers.IO without
     * overlapping other work; a failing request is rethrown from await and ends withContext with
     * that exception.
     */
    suspend fun getTestStateData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        retry: Boolean
    ): TestState = withContext(Dispatchers.IO) {
        val stateResponse = async {
            service.getTestState(
                testId = testId,
                getAllData = true,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken,
                retry = retry
            )
        }
        stateResponse.await()
    }

    /**
     * All three requests are started before any await, so the call takes about as long as the
     * slowest one; if one fails, the scope of withContext cancels the other two and the exception
     * reaches the caller.
     */
    suspend fun getQuestionsData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        contentLanguageId: String
    ): Triple<TestQuestions, TestResponses, NorraRioListResponse> = withContext(Dispatchers.IO) {
        val quizQuestionsData = async {
            service.getTestQuestions(
                testId = testId,
                attemptId = attemptId,
                sections = -1,
                offset = 0,
                limit = 0,
                query = computeQuestionsQuery(),
                languageId = languageId,
                userToken = userToken,
                contentLanguageId = contentLanguageId
            )
        }
        val quizResponses = async {
            service.getTestResponses(
                testId = testId,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken
            )
        }
        val savedQuestionResponse = async {
            service.getNorraRioForTest(
                testId = testId,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken
            )
        }
        // Awaiting in this order does not serialize the requests, since all three were already
        // running; the Triple keeps questions, responses and saved ids in that position order.
        Triple(quizQuestionsData.await(), quizResponses.await(), savedQuestionResponse.await())
    }

    /**
     * Sends the same questions request as getQuestionsData with the same fixed section, offset and
     * limit values, but skips the responses and saved-id requests, so only question text and
     * options for contentLanguageId come back.
     */
    suspend fun getSelectedLangData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        contentLanguageId: String
    ): TestQuestions = withContext(Dispatchers.IO) {
        val quizQuestionsData = async {
            service.getTestQuestions(
                testId = testId,
                attemptId = attemptId,
                sections = -1,
                offset = 0,
                limit = 0,
                query = computeQuestionsQuery(),
                languageId = languageId,
                userToken = userToken,
                contentLanguageId = contentLanguageId
            )
        }
        quizQuestionsData.await()
    }

    /**
     * Returns the raw instructions response; the overload further down turns the same kind of
     * response into a TestInstructionViewType.
     */
    suspend fun getTestAttemptConfirmationDetailsAndUpadteCheck(
        details: TestAttemptDetails
    ): TestInstructionsResponse = withContext(Dispatchers.IO) {
        val forceUpdate = async {
            service.getTestInstructions(
                testId = details.testId, query = computeForceUpdateQuery()
            )
        }
        forceUpdate.await()
    }

    /**
     * Built through the retrofit instance provided by BaseRepo when this repository is
     * constructed; every use-case wrapper below receives this same instance.
     */
    internal val apiService = retrofit.create<TestApi>(TestApi::class.java)

    /**
     * DAO from the AppDatabase singleton; postUnSyncedQuestions, hasUnsyncedResponses and
     * getUnsyncedQuestionIds read and update stored responses through it.
     */
    private val questionDao: TestQuestionResponseDao = AppDatabase.getInstance().roomInfoDao()

    /**
     * Stays null until a state response carries isRefresh; applyStateToDetails only writes it
     * while it is null, so the first reported value is kept for the life of this instance.
     */
    private var refreshFlag: Boolean? = null

    /**
     * Updated from the state's isActive through setActive; starts true before any state has
     * arrived.
     */
    private var active = true

    /**
     * Holds the raw remT of the last state response; adjustRemainingTime narrows details.remTime,
     * not this field, so the two can differ when sections are not time-shared.
     */
    private var remainingTime = 0

    /**
     * Compared against question.type in buildQuestionList; a type equal to neither this nor
     * mcqType marks the question as multiple-answer.
     */
    private val numericalType = "numerical"

    private val mcqType = "mcq"

    /**
     * Copied into isGridView of the navigation data, so turning it off makes buildNavigationData
     * report the list view.
     */
    private var instructionsEnabled = true

    /**
     * Reads true while refreshFlag is still null, so refresh counts as enabled until a state
     * response says otherwise.
     */
    val isRefreshEnabled: Boolean
        get() = refreshFlag ?: true

    fun isActive() = active

    fun setInstructionsEnabled(enabled: Boolean) {
        instructionsEnabled = enabled
    }

    /**
     * Copies the exam and target lists only when present, so a response without them leaves the
     * previous values on details untouched.
     */
    private fun copyDataToDetails(questions: TestQuestions, details: TestAttemptDetails) {
        if (questions.data?.specificExams != null) {
            details.specificExams = questions.data?.specificExams as MutableList<SpecificExam>
        }
        // Kotlin's toString on a null value gives the text "null", so a missing servesOn is stored
        // as that four-letter string rather than as null.
        details.servesOn = questions.data?.servesOn.toString()
        if (questions.data?.target != null) {
            details.target = questions.data?.target as MutableList<Target>
        }
        if (questions.data?.targetGroup != null) {
            details.targetGroup = questions.data?.targetGroup as MutableList<TargetGroup>
        }
        if (questions.data?.targetSuperGroup != null) {
            details.targetSuperGroup = questions.data?.targetSuperGroup as MutableList<TargetSuperGroup>
        }
        // Comparing with true turns a missing isFree into false.
        details.isFree = questions.data?.isFree == true
    }

    /**
     * Walks langFilteredSections in response order and numbers sections from 1, questions within a
     * section from 1 (questionNumber) and across the test from 0 (questionIndex). For every
     * question it merges marked options, bookmarks and time from responses and the saved ids from
     * sync, then writes a QuestionDetails into questionsMap keyed by question id. It returns the
     * ids it met, in order. maxMarks is added to and not reset here, so it gives the test total
     * only when details starts at zero.
     */
    private fun buildQuestionList(
        questions: TestQuestions,
        responses: TestResponses,
        sync: NorraRioListResponse,
        details: TestAttemptDetails
    ): List<Any> {

        // Ids from the third response; a question whose id appears here gets isBookmarked and
        // counts as selected.
        val qids = sync.data.qids

        val quesIds = mutableListOf<Any>()

        // A missing duration gives 0, which adjustRemainingTime later subtracts remTime from.
        details.totalDuration = questions.data?.duration ?: 0

        details.testName = questions.data?.title

        // These let blocks write only when the response has a value, so an absent flag keeps
        // whatever details already held.
        questions.data?.isLive?.let {
            details.isLiveTest = it
        }
        questions.data?.sectionTimeSharedFlag?.let {
            details.timeShared = it
        }

        questions.data?.isSectionalSubmit?.let {
            details.sectionalSubmit = it
        }

        questions.data?.hasSectionWithOptionalQuestions?.let {
            details.hasSectionWithOptionalQuestions = it
        }

        // Null instruction values are dropped and the rest keep response order;
        // buildNavigationData checks this list for emptiness to set hasTestInstructions.
        details.testInstructions = ArrayList<String>().apply {
            questions.data?.instructions?.forEach { instruction ->
                instruction.value?.let {
                    add(it)
                }
            }
        }

        // Null or blank language codes are skipped, so an absent languages field yields an empty
        // list rather than a list of blanks.
        details.testLanguages = ArrayList<String>().apply {
            questions.data?.languages?.forEach { lang ->
                if (!lang.isNullOrBlank()) {
                    add(lang)
                }
            }
        }
        questions.data?.showCalculator?.let {
            details.showCalculator = it
        }
        questions.data?.showNormalCalculator?.let {
            details.showNormalCalculator = it
        }
        questions.data?.endTime?.let {
            details.endTime = it
        }
        // sectionNumber is increased before use and totalQuestionsCount starts at -1, so the first
        // section is 1 and the first question gets index 0. With sections of 3 and 2 questions,
        // section 1 spans indices 0 to 2 and section 2 spans 3 to 4.
        var sectionNumber = 0
        var totalQuestionsCount = -1
        // Each section gets a new GenericSectionDetails, replacing any entry already stored under
        // that number, so its attempted and marked-for-review lists are rebuilt from this
        // response; lastVisitedQuestionIndex starts at the section's first global index.
        questions.data?.langFilteredSections?.forEach { section ->
            sectionNumber++
            details.sectionDetailsHashMap[sectionNumber] = GenericSectionDetails()
            (details.sectionDetailsHashMap[sectionNumber])?.lastVisitedQuestionIndex =
                totalQuestionsCount + 1
            section.title?.let {
                details.sectionDetailsHashMap[sectionNumber]?.name = it
            }
            section.hasOptionalQuestions?.let { value ->
                details.sectionDetailsHashMap[sectionNumber]?.hasOptionalQuestions = value
            }
            section.maxAttemptableCount?.let { value ->
                details.sectionDetailsHashMap[sectionNumber]?.maxAttemptableCount = value
            }

            details.sectionDetailsHashMap[sectionNumber]?.sectionNumber =
                sectionNumber
            section.time?.let {
                details.sectionDetailsHashMap[sectionNumber]?.duration =
                    it
            }
            section.qCount?.let {
                details.sectionDetailsHashMap[sectionNumber]?.totalQuestions = it
            }
            // Equals the index the next question will receive, because totalQuestionsCount is
            // increased only inside the question loop.
            details.sectionDetailsHashMap[sectionNumber]?.firstQuestionIndex = totalQuestionsCount + 1

            // A section with no question list adds no questions and leaves lastQuestionIndex at
            // its default, though its totals and duration are still recorded.
            section.langFilteredQuestions?.let { questionList ->
                var questionNumber = 0
                questionList.forEach { question ->
                    questionNumber++
                    totalQuestionsCount++

                    // Ids present in the response are collected, even when empty
                    val quesId = question.id?.also { quesIds.add(it) } ?: ""

                    // value accumulates the question's HTML: an optional comprehension header and
                    // passage first, then the question text appended below.
                    var value = ""
                    var isComprehension = false
                    var comprehensionString = ""
                    var compNumber: String
                    // A non-null but blank comp does not mark the question as comprehension and
                    // adds nothing to value.
                    if (question.ques?.comp != null) {
                        compNumber = question.ques?.comp.toString()

                        if (!compNumber.isBlank()) {
                            isComprehension = true
                            // The range is looked up in data.sections by SSNo, not in
                            // langFilteredSections, and matched against questionNumber, which
                            // counts within the section from 1.
                            questions.data?.sections?.forEach {
                                if (it.SSNo == sectionNumber) {
                                    // A compDetail missing either bound is skipped through the
                                    // labelled return; when several ranges contain the question,
                                    // the last one wins. With compQuesFrom 3, compQuesTo 5 and
                                    // questionNumber 4 the header reads "(Que No. 3 - 5)".
                                    it.compDetails?.forEach compDetails@{ compDetail ->
                                        val compQuesFrom = compDetail.compQuesFrom?.toInt()
                                            ?: return@compDetails
                                        val compQuesTo = compDetail.compQuesTo?.toInt()
                                            ?: return@compDetails
                                        if (compQuesFrom <= questionNumber && questionNumber <= compQuesTo) {

                                            comprehensionString =
                                                "<u><i>Comprehension:</i></u> " + "(Que No. $compQuesFrom - $compQuesTo)"
                                        }
                                    }
                                }
                            }
                            // When no range matched, comprehensionString is empty and value begins
                            // with the line break before the passage.
                            value += (comprehensionString + " <br> " + passThrough(compNumber) + "<br> ")
                        }
                    }

                    val qLang = question.lang ?: ""
                    question.ques?.value?.let {
                        value += it
                    }

                    // Missing marks count as 0; only a present posMarks is added to
                    // details.maxMarks.
                    var negMarks = 0F
                    question.negMarks?.let {
                        negMarks = it
                    }
                    var posMarks = 0F
                    question.posMarks?.let {
                        posMarks = it
                        details.maxMarks += posMarks
                    }
                    // isNum seeds isNumerical, and type then adds flags: "numerical" forces it
                    // true, "mcq" sets isMCQ without clearing it, and any other non-null type sets
                    // isMAMCQ. A question with isNum true and type "mcq" ends with both flags and
                    // takes the numerical branch below. A null type sets no flag beyond isNum.
                    var isNumerical: Boolean = question.isNum ?: false
                    var isMCQ = false
                    var isMAMCQ = false
                    question.type?.let {
                        when (it) {
                            numericalType -> {
                                isNumerical = true
                            }
                            mcqType -> {
                                isMCQ = true
                            }
                            else -> {
                                isMAMCQ = true
                            }
                        }
                    }

                    var isSelected = false

                    // Collects the single marked option first, then the multiple ones, so a
                    // question with both keeps that order.
                    val markedResponses = ArrayList<String>()
                    val subjectLang =
                        !question.subjectLang.isNullOrEmpty()

                    // responses.data is looked up by question id; a blank markedOption is ignored.
                    // Each non-empty source adds the id to the section's attemptedList.
                    responses.data?.get(quesId)?.markedOption?.let {
                        if (!it.isBlank()) {
                            markedResponses.add(it)
                            isSelected = true
                            details.sectionDetailsHashMap[sectionNumber]
                                ?.attemptedList?.add(quesId)
                        }
                    }

                    responses.data?.get(quesId)?.multiMarkedOptions?.let {
                        if (it.isNotEmpty()) {
                            markedResponses.addAll(it)
                            isSelected = true
                            details.sectionDetailsHashMap[sectionNumber]
                                ?.attemptedList?.add(quesId)
                        }
                    }

                    var isMarkedForReview = false

                    // Any reported bookmark value, true or false, sets isSelected; only true adds
                    // the id to markedForReviewList and sets isMarkedForReview.
                    responses.data?.get(quesId)?.isBookmarked?.let {
                        isSelected = true
                        isMarkedForReview = it
                        if (it) {
                            details.sectionDetailsHashMap[sectionNumber]
                                ?.markedForReviewList?.add(quesId)
                        }
                    }
                    var isBookmarked = false
                    // A null or empty saved-id list leaves isBookmarked false.
                    if (qids != null && qids.isNotEmpty() && qids.contains(quesId)) {
                        isSelected = true
                        isBookmarked = true
                    }
                    // A missing time gives 0; the value goes into elapsedTime.
                    val timeSpent = responses.data?.get(quesId)?.time?.toInt()?.toLong() ?: 0L
                    val qOptionList: ArrayList<Any> = arrayListOf()
                    // Option texts are stripped and formatted in place on the response objects, so
                    // the options list handed to GenericOptionNonNumericalData already carries the
                    // formatted text.
                    question.ques?.options?.forEach {
                        if (it.value != null) {
                            it.value = PassOfferTimers.formatText(
                                StringUtils.strip(
                                    it.value!!
                                )
                            )
                        }
                    }
                    // Numerical questions keep only the first marked response, or an empty string
                    // when nothing was marked.
                    if (isNumerical) {
                        qOptionList.add(
                            GenericOptionNumericalData(
                                if (markedResponses.size > 0) markedResponses[0] else "",
                                quesId,
                                sectionNumber,
                                PassOfferTimers.formatText(StringUtils.strip(value))
                            )
                        )
                    } else {
                        // A non-numerical question without options adds no item, so its
                        // questionData stays empty.
                        question.ques?.options?.let { options ->
                            qOptionList.add(
                                GenericOptionNonNumericalData(
                                    PassOfferTimers.formatText(StringUtils.strip(value)),
                                    options as MutableList<Option>,
                                    sectionNumber,
                                    markedResponses,
                                    quesId,
                                    isMCQ,
                                    isMAMCQ,
                                    false
                                )
                            )
                        }
                    }
                    // Written on every question, so after the loop it holds the global index of
                    // the section's last question.
                    details.sectionDetailsHashMap[sectionNumber]?.lastQuestionIndex = totalQuestionsCount
                    // Entries are keyed by id, so a repeated id replaces the earlier entry while
                    // the index counters still advance past both.
                    details.questionsMap[quesId] =
                        QuestionDetails().also {
                            it.isMAMCQ = isMAMCQ
                            it.isMCQ = isMCQ
                            it.isNumerical = isNumerical
                            it.questionId = quesId
                            it.sectionNumber = sectionNumber
                            it.questionValue = PassOfferTimers.formatText(
                                StringUtils.strip(value)
                            )
                            it.negMarks = negMarks
                            it.posMarks = posMarks
                            it.questionNumber = questionNumber
                            it.questionData = qOptionList
                            it.isBookmarked = isBookmarked
                            it.isMarkedForReview = isMarkedForReview
                            it.elapsedTime = timeSpent
                            // Section 2, question 3 gives "s~2~q~3".
                            it.formattedCurrentQuestion =
                                "s~$sectionNumber~q~$questionNumber"
                            it.questionLang = qLang
                            it.isComp = isComprehension
                            it.questionIndex = totalQuestionsCount
                            it.isAttempted = isSelected
                            it.markedResponses = markedResponses
                            it.subjectLang = subjectLang
                        }
                }
            }
        }
        // Runs after the loop, so the copied exam, target and isFree fields reflect this response
        // even when sections were empty.
        copyDataToDetails(questions, details)
        // Needs totalDuration and the section durations set above; remTime is whatever the last
        // state application left on details.
        adjustRemainingTime(details)
        return quesIds
    }

    /**
     * Merges the instructions response with the state response into the data the attempt overview
     * shows. Counts and marks are sums over sections, with missing values as 0: sections with
     * qCount 10 and 15 give questionCount 25.
     */
    private fun buildOverviewData(
        testData: TestInstructionsResponse,
        state: TestState
    ): NormeFenData {
        return NormeFenData().also {
            testData.data?.let { data ->
                it.isLive = data.isLive
            }
            testData.data?.endTime?.let { time ->
                it.endTime = time
            }
            testData.data?.title?.let { title ->
                it.quizName = title
            }

            testData.data?.duration?.let { duration ->
                it.time = duration.toInt()
            }

            state.data?.isActive?.let { isActive ->
                it.isActive = isActive
            }

            val languages = mutableListOf<String>()
            testData.data?.languages?.forEach { language ->
                if (!language.isNullOrBlank()) {
                    languages.add(language)
                }
            }
            it.languageInfo = languages

            // sumBy adds qCount per section; if sections is absent the Elvis gives 0.
            it.questionCount = testData.data?.sections?.sumBy { section ->
                section.qCount ?: 0
            } ?: 0

            it.marks = testData.data?.sections?.sumBy { section ->
                section.maxM ?: 0
            } ?: 0

            state.data?.isRefresh?.let { isResuming ->
                it.resumingTest = isResuming
            }

            // Evaluated after resumingTest is taken from isRefresh, so the button text follows the
            // state; when isRefresh is absent resumingTest keeps its default.
            it.quizCTA = if (it.resumingTest) {
                R.string.resume_quiz
            } else {
                R.string.start_quiz
            }

            state.data?.finalStuLang?.let { language ->
                it.lastAttemptedQuizLanguage = language
            }
        }
    }

    /**
     * Rewrites text and options of questions already in questionsMap with those of a response in
     * another language, matched by id. Unlike buildQuestionList, it adds the comp text with a
     * newline and no range header, and leaves marks, flags and responses as they are.
     */
    private fun applyLanguageToQuestions(
        questions: TestQuestions,
        details: TestAttemptDetails
    ) {
        questions.data?.langFilteredSections?.forEach { section ->
            section.langFilteredQuestions?.forEach question@{ question ->
                var options: List<Option> = listOf()
                // A null or blank comp contributes nothing, so the question text starts directly
                // with value.
                val comp = if (question.ques?.comp.isNullOrBlank()) {
                    ""
                } else {
                    question.ques?.comp + "\n"
                }
                val value = question.ques?.value ?: ""
                val questionValue = comp + value
                val questionId = question.id ?: ""
                question.ques?.let {
                    options = it.options ?: listOf()
                }
                val questionLang = question.lang ?: ""

                // Only ids already present are updated; a question without an entry moves on to
                // the next through return@question.
                details.questionsMap[questionId]?.let {
                    it.questionLang = questionLang
                    it.questionValue = PassOfferTimers.formatText(
                        StringUtils.strip(questionValue)
                    )
                    // Items of type GenericQuestionData get the new text;
                    // GenericOptionNonNumericalData items additionally get new options, the new
                    // question text and langChanged set.
                    it.questionData.forEach { data ->
                        if (data is GenericQuestionData) {
                            data.value = it.questionValue
                        }
                        if (data is GenericOptionNonNumericalData) {
                            // An option with a null value is left as it is and the loop moves to
                            // the next option.
                            options.forEach { option ->
                                option.value = PassOfferTimers.formatText(
                                    StringUtils.strip(
                                        option.value ?: return@forEach
                                    )
                                )
                            }
                            // Replaces the option list object, so references to the previous list
                            // no longer reflect what is shown.
                            data.options = options as MutableList<Option>
                            data.langChanged = true
                            data.question = it.questionValue
                        }
                    }
                } ?: return@question
            }
        }
    }

    private fun applyStateToDetails(
        state: TestState,
        details: TestAttemptDetails
    ) {
        // Latches the first non-null isRefresh; later state responses still update details.refresh
        // but not this field.
        if (refreshFlag == null) {
            refreshFlag = state.data?.isRefresh
        }

        state.data?.isRefresh?.let {
            details.refresh = it
        }

        state.data?.isASM?.let {
            details.asm = it
        }

        state.data?.isActive?.let {
            setActive(it)
        }

        // remT is stored raw on both this repository and details, then adjustRemainingTime narrows
        // details.remTime to the current section when time is not shared.
        state.data?.remT?.let {
            val remT = it
            setRemainingTime(remT)
            details.remTime = remT
            adjustRemainingTime(details)
        }

        state.data?.currentQuestion?.let {
            details.currentQuestion = it
        }

        state.data?.finalStuLang?.let {
            details.lastAttemptedTestLang = it
        }

        state.data?.hasChosenSections?.let {
            details.hasChosenSections = it
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each part below 10 with a zero: 3725
     * gives 1 hour, 2 minutes, 5 seconds, shown as "01:02:05". Hours of 100 or more print with all
     * their digits.
     */
    fun formatTimeHms(time: Int): String {
        val hours = time / 3600
        val secondsLeft = time - hours * 3600
        val minutes = secondsLeft / 60
        val seconds = secondsLeft - minutes * 60

        var formattedTime = ""
        if (hours < 10)
            formattedTime += "0"
        formattedTime += "$hours:"

        if (minutes < 10)
            formattedTime += "0"
        formattedTime += "$minutes:"

        if (seconds < 10)
            formattedTime += "0"
        formattedTime += seconds

        return formattedTime
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    fun formatTimeMs(time: Int): String {
        val minutes = time / 60
        val seconds = time - minutes * 60

        var formattedTime = ""
        if (minutes < 10)
            formattedTime += "0"
        formattedTime += "$minutes:"

        if (seconds < 10)
            formattedTime += "0"
        formattedTime += seconds

        return formattedTime
    }

    /**
     * Sorts all questions by questionIndex and groups consecutive questions of the same
     * sectionNumber into one section entry for the list view and one for the grid view. It returns
     * a single TestAttemptNavigationData holding both lists. secNum restarts at 0 per section
     * unless time is shared without sectional submit: two sections of two questions give 0, 1, 0,
     * 1, or 0, 1, 2, 3 in that mode.
     */
    fun buildNavigationData(
        testAttemptDetails: TestAttemptDetails,
        currentIndex: Int,
        currentQuestionId: String
    ): List<Any> {
        val listViewData: ArrayList<Any> = arrayListOf()
        val gridViewData: ArrayList<Any> = arrayListOf()
        var newListViewSectionData = TestAttemptNavigationSectionData()
        var newGridViewSectionData = TestAttemptNavigationSectionData()

        val questionDetailsMap = mutableListOf<QuestionDetails>()
        for ((_, questionDetails) in testAttemptDetails.questionsMap) {
            questionDetailsMap.add(questionDetails)
        }
        // Sorting restores global order, since questionsMap iteration order does not follow
        // questionIndex.
        if (questionDetailsMap.size > 1) {
            questionDetailsMap.sortWith(compareBy { it.questionIndex })
        }
        // 0 acts as "no section yet", since sections are numbered from 1, so the first question
        // always opens a section.
        var previousSection = 0
        var newSectionIndex = 0
        questionDetailsMap.forEach { questionDetails ->
            if (previousSection != questionDetails.sectionNumber) {
                // Only time shared without sectional submit keeps the running number across
                // sections.
                if (!testAttemptDetails.timeShared ||
                    testAttemptDetails.sectionalSubmit) {
                    newSectionIndex = 0
                }
                val sectionDetails = testAttemptDetails.sectionDetailsHashMap[questionDetails.sectionNumber]
                // With no section details, no new group is opened but previousSection still moves
                // on, so the following questions of that section are appended to the group that
                // was open before.
                if (sectionDetails != null) {
                    // The finished group is pushed only once the next section starts; the last one
                    // is added after the loop.
                    if (previousSection != 0) {
                        listViewData.add(newListViewSectionData)
                        gridViewData.add(newGridViewSectionData)
                    }
                    // The fifth count is totalQuestions minus attempted minus unattempted. The
                    // four booleans are the four combinations of timeShared and sectionalSubmit,
                    // so exactly one is true. The first item is built here because the else branch
                    // only appends to an open group.
                    newListViewSectionData = TestAttemptNavigationSectionData(
                        sectionDetails.name,
                        sectionDetails.markedForReviewList.size,
                        sectionDetails.attemptedList.size,
                        sectionDetails.unattemptedList.size,
                        sectionDetails.totalQuestions - sectionDetails.attemptedList.size - sectionDetails.unattemptedList.size,
                        mutableListOf<Any>(
                            TestAttemptListViewItem(
                                section = questionDetails.sectionNumber,
                                quesId = questionDetails.questionId,
                                isMarked = questionDetails.isMarkedForReview,
                                markedOptionIndices = questionDetails.markedResponses,
                                question = questionDetails.questionValue,
                                quesType = if (questionDetails.isMAMCQ) {
                                    "Multiple Correct Type"
                                } else if (questionDetails.isNumerical) {
                                    "Numerical Type"
                                } else if (questionDetails.isComp) {
                                    "Comprehension Type"
                                } else {
                                    ""
                                },
                                quesNum = questionDetails.questionNumber,
                                secNum = newSectionIndex,
                                isResponseMarked = questionDetails.markedResponses.size > 0,
                                isAttempted = questionDetails.isAttempted,
                                isSelected = currentQuestionId == questionDetails.questionId
                            )
                        ),
                        sectionDetails.sectionNumber,
                        currentIndex,
                        testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        false,
                        sectionDetails.hasOptionalQuestions,
                        sectionDetails.maxAttemptableCount
                    )
                    // Same counts and flags as the list entry; it differs in the item type and in
                    // passing true where the list entry passes false. The grid item's isMarked
                    // means a response exists, while isBookmarked carries isMarkedForReview.
                    newGridViewSectionData = TestAttemptNavigationSectionData(
                        sectionDetails.name,
                        sectionDetails.markedForReviewList.size,
                        sectionDetails.attemptedList.size,
                        sectionDetails.unattemptedList.size,
                        sectionDetails.totalQuestions - sectionDetails.attemptedList.size - sectionDetails.unattemptedList.size,
                        mutableListOf<Any>(
                            TestAttemptGridViewItem(
                                quesId = questionDetails.questionId,
                                quesNum = questionDetails.questionNumber.toString(),
                                isMarked = questionDetails.markedResponses.size > 0,
                                isBookmarked = questionDetails.isMarkedForReview,
                                secNum = newSectionIndex,
                                isAttempted = questionDetails.isAttempted,
                                isSelected = currentQuestionId == questionDetails.questionId
                            )
                        ),
                        sectionDetails.sectionNumber,
                        currentIndex,
                        testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                        !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                        true,
                        sectionDetails.hasOptionalQuestions,
                        sectionDetails.maxAttemptableCount
                    )
                }
                // Counted after the first item is created, so it numbers the question that opens
                // the section.
                newSectionIndex++
                previousSection = questionDetails.sectionNumber
            } else {
                // quesType prefers multiple-answer over numerical and numerical over
                // comprehension; a plain single-answer question gets an empty label.
                newListViewSectionData.data.add(
                    TestAttemptListViewItem(
                        section = questionDetails.sectionNumber,
                        quesId = questionDetails.questionId,
                        isMarked = questionDetails.isMarkedForReview,
                        markedOptionIndices = questionDetails.markedResponses,
                        question = questionDetails.questionValue,
                        quesType = if (questionDetails.isMAMCQ) {
                            "Multiple Correct Type"
                        } else if (questionDetails.isNumerical) {
                            "Numerical Type"
                        } else if (questionDetails.isComp) {
                            "Comprehension Type"
                        } else {
                            ""
                        },
                        quesNum = questionDetails.questionNumber,
                        secNum = newSectionIndex,
                        isResponseMarked = questionDetails.markedResponses.size > 0,
                        isAttempted = questionDetails.isAttempted,
                        isSelected = currentQuestionId == questionDetails.questionId
                    )
                )
                newGridViewSectionData.data.add(
                    TestAttemptGridViewItem(
                        quesId = questionDetails.questionId,
                        quesNum = questionDetails.questionNumber.toString(),
                        isMarked = questionDetails.markedResponses.size > 0,
                        isBookmarked = questionDetails.isMarkedForReview,
                        secNum = newSectionIndex,
                        isAttempted = questionDetails.isAttempted,
                        isSelected = currentQuestionId == questionDetails.questionId
                    )
                )
                newSectionIndex++
            }
        }

        // With an empty questionsMap the loop never runs, and each view gets one default section
        // entry.
        listViewData.add(newListViewSectionData)
        gridViewData.add(newGridViewSectionData)
        return mutableListOf<Any>(
            TestAttemptNavigationData().apply {
                gridView = gridViewData
                listView = listViewData
                // hasTestInstructions is true when buildQuestionList kept at least one
                // instruction.
                isGridView = instructionsEnabled
                hasTestInstructions = !testAttemptDetails.testInstructions.isEmpty()
            }
        )
    }

    /**
     * Starts the questions, responses and saved-ids use cases at once on ioDispatcher, waits for
     * all three, and lets buildQuestionList fill testAttemptDetails; the returned list is the
     * question ids in section order.
     */
    suspend fun getQuestionsData(
        testId: String,
        selectedLang: String,
        stuId: String,
        finalStuLang: String,
        remT: String,
        testAttemptDetails: TestAttemptDetails
    ): List<Any> = withContext(ioDispatcher) {

        val deferredQuestionsResponse = async {
            GetQuizQuestionsData(
                testId,
                selectedLang,
                stuId,
                finalStuLang,
                remT,
                apiService
            )
        }
        val deferredTestResponses = async {
            GetQuizResponses(testId, stuId, finalStuLang, remT, apiService)
        }
        val deferredQuestionIdsResponse = async {
            GetSavedQuestionResponse(testId, finalStuLang, remT, stuId, apiService)
        }

        val questions = deferredQuestionsResponse.await()
        val responses = deferredTestResponses.await()
        val questionsSync = deferredQuestionIdsResponse.await()
        // Runs after all three awaits, so a failure in any request leaves testAttemptDetails
        // untouched.
        buildQuestionList(
            questions,
            responses,
            questionsSync,
            testAttemptDetails
        )
    }

    /**
     * Fetches instructions and state in parallel and merges them with buildOverviewData.
     */
    suspend fun getNormeFenData(
        testId: String,
        quizLanguage: String,
        stuId: String,
        finalStuLang: String
    ): NormeFenData = withContext(ioDispatcher) {
        val instructionsResponse = async {
            GetNormeFenData(testId, apiService)
        }

        val stateResponse = async {
            GetQuizStateResponse(
                testId,
                quizLanguage,
                stuId,
                finalStuLang,
                apiService
            )
        }

        // Both awaits happen in argument order, but the requests already run together, so neither
        // waits for the other to start.
        buildOverviewData(
            instructionsResponse.await(),
            stateResponse.await()
        )
    }

    /**
     * The raw remT of the last state applied, not the section-narrowed details.remTime.
     */
    fun getRemainingTime() = remainingTime

    /**
     * Loads questions for selectedLang and rewrites the existing entries of testAttemptDetails in
     * place; it returns nothing, because applyLanguageToQuestions returns Unit.
     */
    suspend fun getSelectedLangData(
        testId: String,
        stuId: String,
        finalStuLang: String,
        selectedLang: String,
        remT: String,
        testAttemptDetails: TestAttemptDetails
    ) = withContext(ioDispatcher) {
        val questionsResponse = async {
            GetSelectedLangQuestions(
                testId,
                selectedLang,
                stuId,
                finalStuLang,
                remT,
                apiService
            )
        }
        val questions = questionsResponse.await()
        applyLanguageToQuestions(questions, testAttemptDetails)
    }

    /**
     * Builds the four summary rows of the submit screen: time left, attempted, unattempted and
     * marked. sectionEnabled sums over all sections and shows details.remTime; shared counts only
     * the section whose key equals pos and leaves the time blank; sectionalSubmit does the same
     * for pos when details.sectionalSubmit is set and sums otherwise. When all three are false the
     * list is empty.
     */
    fun buildInstructionViewType(
        sectionEnabled: Boolean,
        shared: Boolean,
        sectionalSubmit: Boolean,
        pos: Int,
        testAttemptDetails: TestAttemptDetails,
        forceUpdate: TestInstructionsResponse
    ): TestInstructionViewType {
        val submitTestList = arrayListOf<Any>()
        var instructionViewType: TestInstructionViewType?
        if (sectionEnabled) {
            // Unattempted is totalQuestions minus attempted per section: totals 10 and 5 with 4
            // and 5 attempted give 9 attempted and 6 unattempted.
            var practiceAttemptedCount = 0
            var unattemptedCount = 0
            var markedForReview = 0
            testAttemptDetails.sectionDetailsHashMap.forEach {
                practiceAttemptedCount += it.value.attemptedList.size
                unattemptedCount += it.value.totalQuestions - it.value.attemptedList.size
                markedForReview += (it.value.markedForReviewList.size)
            }
            submitTestList.add(
                SubmitTestData(
                    R.drawable.time,
                    R.string.time_left,
                    formatTimeHms(testAttemptDetails.remTime),
                    "1"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    practiceAttemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted,
                    unattemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked,
                    markedForReview.toString(),
                    "0"
                )
            )
        } else if (shared) {
            // pos is compared with map keys, which are the 1-based section numbers from
            // buildQuestionList.
            var practiceAttemptedCount = 0
            var unattemptedCount = 0
            var markedForReview = 0
            testAttemptDetails.sectionDetailsHashMap.forEach {
                if (it.key == pos) {
                    practiceAttemptedCount = it.value.attemptedList.size
                    unattemptedCount = it.value.totalQuestions - it.value.attemptedList.size
                    // Only one key can equal pos, so the sum equals that section's count.
                    markedForReview += (it.value.markedForReviewList.size)
                }
            }

            // Remove time setting for overall testAttemptDetails
            submitTestList.add(
                SubmitTestData(
                    R.drawable.time,
                    R.string.time_left,
                    "",
                    "1"
                )
            )

            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    practiceAttemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted,
                    unattemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked,
                    markedForReview.toString(),
                    "0"
                )
            )
        } else if (sectionalSubmit) {
            // Check for test with normal sections and only sectional submit is true
            var practiceAttemptedCount = 0
            var unattemptedCount = 0
            var markedForReview = 0
            // Reads the flag on details, not the sectionalSubmit argument that chose this branch.
            if (testAttemptDetails.sectionalSubmit) {
                testAttemptDetails.sectionDetailsHashMap.forEach {
                    if (it.key == pos) {
                        practiceAttemptedCount = it.value.attemptedList.size
                        unattemptedCount = it.value.totalQuestions - it.value.attemptedList.size
                        markedForReview = it.value.markedForReviewList.size
                    }
                }
            } else {
                testAttemptDetails.sectionDetailsHashMap.forEach {
                    practiceAttemptedCount += it.value.attemptedList.size
                    unattemptedCount += it.value.totalQuestions - it.value.attemptedList.size
                    markedForReview += (it.value.markedForReviewList.size)
                }
            }

            // Remove time setting for overall testAttemptDetails
            submitTestList.add(
                SubmitTestData(
                    R.drawable.time,
                    R.string.time_left,
                    "",
                    "1"
                )
            )

            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    practiceAttemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted,
                    unattemptedCount.toString(),
                    "0"
                )
            )
            submitTestList.add(
                SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked,
                    markedForReview.toString(),
                    "0"
                )
            )
        }
        // forceAndroidUpdate is false when the response has no data or no such field.
        instructionViewType = TestInstructionViewType(submitTestList)
        instructionViewType.forceAndroidUpdate = forceUpdate.data?.forceAndroidUpdate ?: false
        return instructionViewType
    }

    /**
     * Fetches the force-update flag and builds the summary rows; the counts come from details as
     * it stands when the call is made.
     */
    suspend fun getTestAttemptConfirmationDetailsAndUpadteCheck(
        sectionEnabled: Boolean,
        shared: Boolean,
        sectionalSubmit: Boolean,
        pos: Int,
        details: TestAttemptDetails
    ): TestInstructionViewType {
        return withContext(ioDispatcher) {
            val forceAndroidUpdate = async {
                ForceUpdateInstructions(details, apiService)
            }
            buildInstructionViewType(
                sectionEnabled,
                shared,
                sectionalSubmit,
                pos,
                details,
                forceAndroidUpdate.await()
            )
        }
    }

    /**
     * Fetches state and applies it to testAttemptDetails; checkRefresh is handed to the state
     * request as its last argument.
     */
    suspend fun getTestStateData(
        testId: String,
        selectedLang: String,
        stuId: String,
        finalStuLang: String,
        testAttemptDetails: TestAttemptDetails,
        checkRefresh: Boolean
    ) = withContext(ioDispatcher) {
        val testStateResponse = async {
            GetTestStateResponse(testId, finalStuLang, stuId, selectedLang, checkRefresh, apiService)
        }

        // Applying state after buildQuestionList lets adjustRemainingTime use the section
        // durations; applied earlier, the narrowing sees only default durations.
        applyStateToDetails(
            testStateResponse.await(),
            testAttemptDetails
        )
    }

    /**
     * Sends one sync body for testId and returns the server's reply; exceptions from the request
     * reach the caller.
     */
    suspend fun postQuestionResponse(
        testId: String,
        questionResponseBody: QuestionResponseBody,
        parentId: String,
        parentType: String,
        lessonId: String
    ): PostQuestionSyncResponse = withContext(ioDispatcher) {
        val postQuestionSyncRes = async {
            PostQuestionSyncData(
                testId,
                questionResponseBody,
                parentId,
                parentType,
                lessonId,
                apiService
            )
        }
        postQuestionSyncRes.await()
    }

    /**
     * Posts the language chosen for this test and returns the response body.
     */
    suspend fun postSelectedLangForTest(testId: String, selectedLang: String): PostResponseBody =
        withContext(ioDispatcher) {
            val postResponse = async {
                PostSelectedLangData(testId, selectedLang, apiService)
            }
            postResponse.await()
        }

    /**
     * Posts the preferred quiz language, not tied to any test.
     */
    suspend fun postQuizPreferredLanguage(selectedLang: String): PostResponseBody = withContext(ioDispatcher) {
        val postResponse = async {
            PostPreferredLanguageData(selectedLang, apiService)
        }
        postResponse.await()
    }

    /**
     * Gathers every stored response for userId into one offlineSync body, posts it, and after the
     * post returns calls the DAO update for each question id sent. If the post throws, no update
     * is made and the rows stay for a later run.
     */
    suspend fun postUnSyncedQuestions(userId: String) {
        val unSyncedQuestions = questionDao.getTestQuestions(userId)
        // Returning here also keeps calculateOfflineTime from reading index 0 of an empty list.
        if (unSyncedQuestions.isNullOrEmpty()) {
            return
        }

        val unSyncedBody = QuestionResponseBody()
        val questionsMap =
            HashMap<String, QuestionResponseDetails>()

        var testIdToSend = ""
        var parentId = ""
        var lastCurrentQuestion = ""
        var parentType = ""
        var lessonId = ""
        // testId, parent, lesson and current question are overwritten per row, so the last row in
        // DAO order decides them for the whole body. Rows with the same quesId leave the later one
        // in the map.
        unSyncedQuestions.forEach {
            testIdToSend = it.testId
            parentId = it.parentId ?: ""
            parentType = it.parentType ?: ""
            lessonId = it.lessonId ?: ""
            lastCurrentQuestion = it.currentQuestionId
            questionsMap[it.quesId] =
                QuestionResponseDetails().also { details ->
                    details.isBookmarked = it.isBookmarked
                    details.lang = it.lang
                    // Multiple options are copied only when non-empty; otherwise the field keeps
                    // its default.
                    if (it.multiMarkedOptions?.isNotEmpty() == true) {
                        details.multiMarkedOptions = it.multiMarkedOptions!!.toTypedArray()
                    }
                    // A null or empty marked option is sent as an empty string.
                    if (!it.markedOption.isNullOrEmpty()) {
                        details.markedOption = it.markedOption!!
                    } else {
                        details.markedOption = ""
                    }
                    details.sectionNumber = it.sectionNo
                    // A time that fails to convert leaves details.time at its default; the
                    // exception is swallowed.
                    try {
                        details.time = it.time.toInt()
                    } catch (e: Exception) {

                    }
                }
        }

        unSyncedBody.task = "offlineSync"
        unSyncedBody.currentQuestion = lastCurrentQuestion
        // Seconds between the earliest first timestamp and the latest timestamp of the rows, as
        // computed by calculateOfflineTime.
        unSyncedBody.offlineTimeSpent = calculateOfflineTime(unSyncedQuestions)
        unSyncedBody.responses = questionsMap

        // The post must finish before the updates below, so rows are updated only after a reply
        // arrives.
        postQuestionResponse(testIdToSend, unSyncedBody, parentId, parentType, lessonId)
        // Map keys are distinct, so each question id is updated once even if several rows shared
        // it.
        unSyncedBody.responses.keys.forEach {
            updateQuestionResponse(testIdToSend, it)
        }
    }

    private suspend fun updateQuestionResponse(testId: String, quesId: String) {
        questionDao.updateTestQuestion(testId, quesId)
    }

    /**
     * Used by applyStateToDetails with the raw remT; it does not touch any details object.
     */
    fun setRemainingTime(remT: Int) {
        remainingTime = remT
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    // Without shared section time, the remaining time is narrowed down to the current section
    fun adjustRemainingTime(testAttemptDetails: TestAttemptDetails) {
        // With time shared, remTime stays as the whole-test value. Otherwise remTime is read as
        // whole-test remaining time: total 3600, remaining 2400 gives 1200 elapsed; with section
        // durations 900, 900 and 1800, the first is used up leaving 300, and the second gives 900
        // - 300 = 600. The sections are walked in map iteration order.
        if (!testAttemptDetails.timeShared) {
            val totalDuration = testAttemptDetails.totalDuration
            val remainingTime = testAttemptDetails.remTime
            var elapsedTime = totalDuration - remainingTime
            testAttemptDetails.sectionDetailsHashMap.forEach {
                // If elapsed time covers every section, no branch sets remTime and it keeps the
                // whole-test value.
                if (elapsedTime < it.value.duration) {
                    val difference = it.value.duration - elapsedTime
                    testAttemptDetails.remTime = difference
                    // A non-local return from the inline forEach, ending the whole function at the
                    // first section not yet used up.
                    return
                } else {
                    elapsedTime -= it.value.duration
                }
            }
        }
    }

    /**
     * True when the DAO returns any stored response for any user.
     */
    fun hasUnsyncedResponses(): Boolean {
        val questions = questionDao.getAllQuestionResponses()
        return !questions.isNullOrEmpty()
    }

    /**
     * Returns what the DAO's getTestIds query gives, possibly null.
     */
    suspend fun getUnsyncedQuestionIds(): List<String>? = questionDao.getTestIds()

    /**
     * Takes the latest timeStamp and the earliest firstTimeStamp across the rows and returns their
     * difference divided by 1000. With first stamps 1000 and 4000 and stamps 31000 and 61000, the
     * difference is 60000, giving 60. A non-positive difference falls back to the first row's
     * time. The caller must pass a non-empty list, since index 0 is read first.
     */
    private fun calculateOfflineTime(questions: List<TestQuestionResponse>): Int {
        var lastTimeStamp = questions[0].timeStamp
        var firstTimeStamp = questions[0].firstTimeStamp
        // Stamps are compared with compareTo before conversion, and converted to Long only for the
        // subtraction.
        if (questions.size > 1) {
            for (i in 1..questions.size - 1) {
                val question = questions[i]
                if (question.timeStamp.compareTo(lastTimeStamp) > 0) {
                    lastTimeStamp = question.timeStamp
                }
                if (question.firstTimeStamp.compareTo(firstTimeStamp) < 0) {
                    firstTimeStamp = question.firstTimeStamp
                }
            }

            // A conversion failure here falls through to the final return of 0.
            try {
                val difference = lastTimeStamp.toLong() - firstTimeStamp.toLong()
                // Integer division truncates, so 1999 gives 1.
                return if (difference > 0) {
                    (difference / 1000).toInt()
                } else {
                    questions[0].time.toInt()
                }
            } catch (exception: Exception) {
            }
        } else if (questions.size == 1) {
            //Only one question in the list.
            try {
                // A single row uses its own timeStamp minus its firstTimeStamp; a failed
                // conversion returns 0.
                val startTime: Long = questions[0].timeStamp.toLong()
                val endTime: Long = questions[0].firstTimeStamp.toLong()
                val difference = startTime - endTime
                return if (difference > 0)
                    (difference / 1000).toInt()
                else
                    questions[0].time.toInt()
            } catch (exception: Exception) {
                return 0
            }
        }
        // Reached after a failed conversion with several rows.
        return 0
    }

    // The use cases the repository's loaders run, each one request on the test API. The callers
    // pass (testId, lang, parentId, parentType, lessonId) in the order each signature names.
    private suspend fun GetQuizQuestionsData(
        testId: String, lang: String, parentId: String, parentType: String, lessonId: String, api: TestApi
    ): TestQuestions = api.getTestQuestions(testId, lang, -1, 0, 0, questionsQuery(), lessonId, parentId, parentType)

    /**
     * Same request shape as the loader above: the fixed -1, 0 and 0 arguments and questionsQuery
     * as the field list.
     */
    private suspend fun GetSelectedLangQuestions(
        testId: String, parentType: String, lang: String, parentId: String, lessonId: String, api: TestApi
    ): TestQuestions = api.getTestQuestions(testId, lang, -1, 0, 0, questionsQuery(), lessonId, parentId, parentType)

    /**
     * Fetches the recorded responses that buildQuestionList reads by question id.
     */
    private suspend fun GetQuizResponses(
        testId: String, parentId: String, parentType: String, lessonId: String, api: TestApi
    ): TestResponses = api.getTestResponses(testId, lessonId, parentId, parentType)

    /**
     * Fetches the response whose qids set isBookmarked in buildQuestionList.
     */
    private suspend fun GetSavedQuestionResponse(
        testId: String, parentType: String, lessonId: String, parentId: String, api: TestApi
    ): NorraRioListResponse = api.getNorraRioForTest(testId, parentId, parentType, lessonId)

    /**
     * Uses overviewQuery, which lists the fields buildOverviewData reads.
     */
    private suspend fun GetNormeFenData(testId: String, api: TestApi): TestInstructionsResponse =
        api.getTestInstructions(testId, overviewQuery())

    /**
     * getAllData is false and the last argument fixed at true for the overview.
     */
    private suspend fun GetQuizStateResponse(
        testId: String, parentType: String, parentId: String, lessonId: String, api: TestApi
    ): TestState = api.getTestState(testId, false, lessonId, parentId, parentType, true)

    private suspend fun ForceUpdateInstructions(details: TestAttemptDetails, api: TestApi): TestInstructionsResponse =
        api.getTestInstructions(details.testId, forceUpdateQuery())

    /**
     * getAllData is true here, and the caller's checkRefresh takes the last position.
     */
    private suspend fun GetTestStateResponse(
        testId: String, lessonId: String, parentType: String, parentId: String, checkRefresh: Boolean, api: TestApi
    ): TestState = api.getTestState(testId, true, lessonId, parentId, parentType, checkRefresh)

    /**
     * Passes the body with a fixed 2 as the last argument.
     */
    private suspend fun PostQuestionSyncData(
        testId: String, body: QuestionResponseBody, parentId: String, parentType: String, lessonId: String, api: TestApi
    ): PostQuestionSyncResponse = api.syncTestProgress(testId, body, lessonId, parentId, parentType, 2)

    /**
     * Calls PostSelectedLangData with this repository, testId and lang, and invokes the returned
     * value.
     */
    private suspend fun PostSelectedLangData(testId: String, lang: String, api: TestApi): PostResponseBody =
        PostSelectedLangData(this, testId, lang).invoke()

    /**
     * A single call with the chosen language.
     */
    private suspend fun PostPreferredLanguageData(lang: String, api: TestApi): PostResponseBody =
        api.setPreferredQuizLang(lang)

    // The argument names the first loaders above pass, handed on to the endpoints in the same order.
    private suspend fun TestApi.getTestState(
        testId: String, getAllData: Boolean, attemptId: String, languageId: String, userToken: String, retry: Boolean
    ): TestState = getTestState(testId, getAllData, attemptId, languageId, userToken, retry)

    /**
     * Lets the first loaders call the endpoint with named arguments; its nine parameters line up
     * one to one with the ones it forwards.
     */
    private suspend fun TestApi.getTestQuestions(
        testId: String, attemptId: String, sections: Int, offset: Int, limit: Int, query: String,
        languageId: String, userToken: String, contentLanguageId: String
    ): TestQuestions = getTestQuestions(testId, attemptId, sections, offset, limit, query, languageId, userToken, contentLanguageId)

    private suspend fun TestApi.getTestResponses(
        testId: String, attemptId: String, languageId: String, userToken: String
    ): TestResponses = getTestResponses(testId, attemptId, languageId, userToken)

    private suspend fun TestApi.getNorraRioForTest(
        testId: String, attemptId: String, languageId: String, userToken: String
    ): NorraRioListResponse = getNorraRioForTest(testId, attemptId, languageId, userToken)

    private suspend fun TestApi.getTestInstructions(testId: String?, query: String?): TestInstructionsResponse =
        getTestInstructions(testId, query)

    /**
     * JSON object of fields set to 1, with nested objects for sections, language-filtered
     * sections, their questions and the question body. The loaders pass it as the query of
     * getTestQuestions; buildQuestionList and copyDataToDetails read these fields from the
     * response.
     */
    private fun questionsQuery(): String {
        return "{" +
                "\"endTime\":1, " +
                "\"title\": 1, " +
                "\"duration\": 1, " +
                "\"specificExams\": 1, " +
                "\"servesOn\": 1, " +
                "\"target\": 1, " +
                "\"targetGroup\": 1, " +
                "\"targetSuperGroup\": 1, " +
                "\"isFree\": 1, " +
                "\"sectionTimeSharedFlag\": 1, " +
                "\"isSectionalSubmit\": 1, " +
                "\"instructions\": 1, " +
                "\"sections\": {" +
                "\"SSNo\": 1, " +
                "\"compDetails\": 1, " +
                "\"hasOptionalQuestions\": 1, " +
                "\"maxAttemptableCount\": 1 " +
                "}, " +
                "\"isLive\": 1, " +
                "\"optionalQuesPresent\": 1, " +
                "\"languages\": 1, " +
                "\"showCalculator\": 1, " +
                "\"showNormalCalculator\": 1, " +
                "\"langFilteredSections\": {" +
                "\"title\": 1, " +
                "\"time\": 1, " +
                "\"qCount\": 1, " +
                "\"hasOptionalQuestions\": 1, " +
                "\"maxAttemptableCount\": 1, " +
                "\"langFilteredQuestions\": {" +
                "\"subjectLang\":1," +
                "\"_id\": 1, " +
                "\"lang\": 1, " +
                "\"negMarks\": 1, " +
                "\"posMarks\": 1, " +
                "\"isNum\": 1, " +
                "\"type\": 1, " +
                "\"ques\": {" +
                "\"comp\": 1, " +
                "\"value\": 1, " +
                "\"options\": 1" +
                "}" +
                "}" +
                "}" +
                "}"
    }

    /**
     * Lists the fields buildOverviewData reads: live flag, title, duration, languages, end time,
     * and each section's question count and maximum marks.
     */
    private fun overviewQuery(): String {
        return "{" +
                "\"isLive\": 1, " +
                "\"title\": 1, " +
                "\"duration\": 1, " +
                "\"languages\": 1, " +
                "\"endTime\":1 , " +
                "\"sections\": {" +
                "\"qCount\": 1, " +
                "\"maxM\": 1" +
                "}" +
                "}"
    }

    /**
     * Returns its argument unchanged; buildQuestionList runs the comprehension text through it
     * before adding it to the question HTML.
     */
    private fun passThrough(text: String) = text

    /**
     * Only forceAndroidUpdate, which buildInstructionViewType reads from the response.
     */
    private fun forceUpdateQuery(): String {
        return "{" +
                "\"forceAndroidUpdate\": 1" +
                "}"
    }

    /**
     * Holds the last value passed to setScrollLocked; starts unlocked.
     */
    private var scrollLockedState = false

    /** Whether the question page's scrolling is locked, as the attempt screen last set it. */
    fun setScrollLocked(scrollLocked: Boolean) {
        scrollLockedState = scrollLocked
    }

    /**
     * Reports the lesson's test progress through the modules repository, with the arguments in
     * the order the shared test screen passes them.
     */
    suspend fun postLessonProgress(
        lessonId: String,
        status: String,
        testId: String,
        parentId: String,
        parentType: String
    ) = IxbeVexModulesRepository().notifyLessonEntityCompletion(lessonId, status, testId, parentId, parentType)
}
