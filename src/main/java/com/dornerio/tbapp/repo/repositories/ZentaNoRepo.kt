/*
 * Loads a test's per-question results and its saved-question ids from TestService and turns them
 * into question items, section filter maps and navigation drawer rows, all kept as mutable state
 * on this repository. getTestAllQuestions runs buildReAttemptData, which fills testId, the stored
 * responses, allQuestionsData, currentData, sectionNavItems and sectionsQuestionsHashMap. Other
 * methods read that state; syncFilterData dereferences currentData and allQuestionsData with !!,
 * so the language-change path expects a load to have happened first. getLanguageWiseChangedData
 * swaps question and answer content in place on existing items and renames section filter keys by
 * position. selectedFilters and overtimeOnly drive filterBySection and getFilteredQuestions;
 * toggleSection and onBookmarkToggled edit sectionNavItems in place and return that same list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.zentaNo.TestDetailsDataForEvent
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Stats
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.network.api.TestResultApi as TestService
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Manages data for the Question Re-Attempt screen. Handles question list building,
 * section navigation, bookmarks, filters, and API calls for saved questions and feedback.
 */
class ZentaNoRepo : BaseRepo() {

    /**
     * Set by buildReAttemptData; read by buildTestDetailsEvent and passed on when
     * processViewModelForLanguageChange rebuilds the drawer rows.
     */
    private var testId: String? = ""
    private var testName = ""
    /**
     * Title of the first exam in the response; keeps its previous value when the response has no
     * exams.
     */
    private var target: String? = ""
    /**
     * Holds "Live", "Free" or "Paid" as chosen by setTestType.
     */
    private var testType = ""
    private var isAsm = false
    /**
     * When true, filtering keeps only questions whose response reports isOvertime, either alone or
     * on top of the status filters in selectedFilters.
     */
    private var overtimeOnly = false
    /**
     * Status names such as "Correct" or "Incorrect". applyFilters only adds names, and only
     * clearFilters empties the list, so selections build up across calls until it is cleared.
     */
    internal val selectedFilters = mutableListOf<String>()
    /**
     * Copied into every ZentaNoData that this repository builds.
     */
    private var containsSections = false
    /**
     * Holds AttemptStatusFilterItem entries, typed as Any; rebuilt on each load and re-checked by
     * applyFilters and clearFilters.
     */
    private val attemptStatusFilters = mutableListOf<Any>()
    /**
     * Flat drawer list: one section summary row per section, with that section's question rows
     * inserted right after it while it is expanded.
     */
    private var sectionNavItems: MutableList<Any> = mutableListOf()

    private val solutionMapper = SolutionMapper()
    /**
     * Maps a section title ("All Questions" when the title is empty) to its drawer question rows.
     * A later section with the same title overwrites the earlier entry.
     */
    private val sectionsQuestionsHashMap = hashMapOf<String, List<Any>>()
    private val testAnalysisService = retrofit.create(TestService::class.java)

    /**
     * The question set the current section view is based on, before status filters;
     * getFilteredQuestions filters from this.
     */
    private var currentData: ZentaNoData? = null
    /**
     * The unfiltered all-sections data from the last load; filterBySection returns to it for "All
     * Sections".
     */
    private var allQuestionsData: ZentaNoData? = null
    private val questionStore = QuestionStore()
    /**
     * Last loaded results response; stored but re-read only through the arguments of later calls.
     */
    private var questionsResponse: QuestionsResponse? = null
    /**
     * Saved-question ids from the last load; reused when the drawer is rebuilt after a language
     * change.
     */
    private var norraRioListResponse: NorraRioListResponse? = null

    /**
     * Returns the mutable list itself behind a read-only type, so callers see later changes to it.
     */
    fun getSelectedFilters(): List<String> = selectedFilters
    fun getSectionNavItems(): List<Any> = sectionNavItems
    fun getAttemptStatusFilters(): List<Any> = attemptStatusFilters
    fun getCurrentData(): ZentaNoData? = currentData

    suspend fun getLanguageWiseChangedData(
        testId: String?,
        subjectId: String?,
        courseId: String?,
        data: ZentaNoData?,
        languageCode: String?,
        questionId: String?,
        sectionId: String?
    ): ZentaNoData = withContext(ioDispatcher) {
        // The single request is awaited immediately, so it runs sequentially on ioDispatcher. The
        // argument order here differs from the call in getTestAllQuestions.
        val questionsResponseDeffered = async {
            testAnalysisService.getStudentTestResult(
                subjectId, "", courseId, testId, languageCode, questionId, sectionId
            )
        }

        val questionsResponse = questionsResponseDeffered.await()
        return@withContext processViewModelForLanguageChange(questionsResponse, data)
    }

    private fun processViewModelForLanguageChange(
        questionsResponse: QuestionsResponse,
        data: ZentaNoData?
    ): ZentaNoData {
        // Rebuilds drawer rows with the new language's titles but the saved ids from the last
        // load. This is skipped when no load has stored norraRioListResponse.
        norraRioListResponse?.let { norraRio ->
            buildSectionNavItems(questionsResponse, norraRio, testId)
        }

        // Throws NullPointerException when no data is passed in.
        data!!
        // Each item scans every section's responses for its question id. The break only leaves the
        // inner loop, so later sections are still scanned, and a match there would overwrite the
        // item again.
        data.questionsList.forEach { questionItem ->
            questionsResponse.data.sections!!.forEach { section ->
                for (responseItem in section.responses!!) {
                    if (questionItem.questionId == responseItem.question.id) {
                        // The bookmark flag is read before the answer and question are replaced,
                        // because the new objects come from the response without it.
                        val isBookmarked = questionItem.response.isBookMarked
                        questionItem.response = responseItem.answer
                        questionItem.response.setBookMarked(isBookmarked)
                        questionItem.question = responseItem.question
                        questionItem.question!!.isBookMarked = isBookmarked
                        questionItem.sectionName = section.title
                        // Solution content is rebuilt from the new question and answer so the
                        // saved-content view shows the new language.
                        questionItem.savedQuestionAllLangContent = buildLangContent(
                            questionItem.question,
                            questionItem.response,
                            isBookmarked
                        )
                        break
                    }
                }
            }
        }
        // Filter maps are rebuilt by position. Entry 0 is always keyed "All Sections", and entry i
        // takes subjectFilters[i - 1] as its key while keeping its checked flag. Example: [{All
        // Sections:false},{A:true},{B:false}] with new subjectFilters ["X","Y"] becomes [{All
        // Sections:false},{X:true},{Y:false}].
        val sectionFilterList = mutableListOf<HashMap<String, Boolean>>()
        val allSectionPair = data.sectionsFilterList[0]
        // Each filter map holds exactly one entry, so its first key is the section name. An empty
        // sectionsFilterList throws here.
        val allSectionBoolean = allSectionPair[allSectionPair.keys.elementAt(0)]!!
        val allSectionHashMap = hashMapOf<String, Boolean>()
        allSectionHashMap["All Sections"] = allSectionBoolean
        sectionFilterList.add(allSectionHashMap)
        for (i in 1 until data.sectionsFilterList.size) {
            val tempPair = data.sectionsFilterList[i]
            // subjectFilters must have at least as many names as there are section entries;
            // otherwise this throws IndexOutOfBoundsException.
            val sectionName = questionsResponse.data.subjectFilters!![i - 1]
            val sectionBoolean = tempPair[tempPair.keys.elementAt(0)]!!
            val tempHashMap = hashMapOf<String, Boolean>()
            tempHashMap[sectionName] = sectionBoolean
            sectionFilterList.add(tempHashMap)
        }
        data.sectionsFilterList = sectionFilterList

        // Applies the same content swap and key renaming to the stored currentData and
        // allQuestionsData, so later section filtering uses the new language.
        syncFilterData(questionsResponse)
        return data
    }


    suspend fun getTestAllQuestions(
        testId: String?,
        courseId: String?,
        subjectId: String?,
        languageCode: String?,
        questionId: String?,
        sectionId: String?,
        targetAnswerIds: String?
    ): ZentaNoData = withContext(ioDispatcher) {
        // Both requests start concurrently and are awaited before building. If either fails, the
        // withContext block fails and structured concurrency cancels the other.
        val questionsResponse = async {
            testAnalysisService.getStudentTestResult(
                testId, courseId, subjectId, languageCode, questionId, sectionId, targetAnswerIds
            )
        }

        val savedQuestionResponse = async {
            testAnalysisService.getNorraRio(
                testId, questionId, sectionId, targetAnswerIds
            )
        }

        return@withContext buildReAttemptData(questionsResponse.await(), savedQuestionResponse.await(), testId)
    }

    /**
     * Builds the question list and the section filters from the API responses.
     */
    private fun buildReAttemptData(
        questionsResponse: QuestionsResponse,
        savedQuestionResponse: NorraRioListResponse,
        testId: String?
    ): ZentaNoData {
        // These fields feed buildTestDetailsEvent and the later language-change and filter calls.
        this.testId = testId
        this.testName = questionsResponse.data.testName ?: ""
        this.containsSections = questionsResponse.data.containsSections

        if (!questionsResponse.data.exams.isNullOrEmpty()) {
            this.target = questionsResponse.data.exams[0].title
        }
        val isFree = questionsResponse.data.isFree
        val isLive = questionsResponse.data.isLive
        // Live takes precedence over free; see setTestType.
        setTestType(isFree, isLive)

        questionsResponse.data?.let { this.setAsm(it.isAsm) }
        this.questionsResponse = questionsResponse
        this.norraRioListResponse = savedQuestionResponse
        val languages = questionsResponse.data.languages
        // Mark-for-review and tips entries are removed before status filter items are built.
        buildAttemptStatusFilters(filterVisibleFilters(questionsResponse.data.filters))

        val sections = questionsResponse.data.sections
        val questionList = mutableListOf<ZentaNoQuestionItem>()
        val sectionsFilterList = mutableListOf<HashMap<String, Boolean>>()

        // Drawer rows are rebuilt only when sections exist. Otherwise sectionNavItems and the
        // section map keep their values from any earlier load.
        if (!sections.isNullOrEmpty()) {
            buildSectionNavItems(questionsResponse, savedQuestionResponse, testId)
            for (section in sections) {
                // A section with null responses adds no questions but still counts toward the
                // drawer built above.
                val responses = section.responses ?: continue
                for (responsesItem in responses) {
                    questionList.add(
                        buildQuestionItem(
                            responsesItem.question,
                            responsesItem.answer,
                            responsesItem.questionNumber,
                            questionsResponse.data.showCalculator,
                            section.title,
                            savedQuestionResponse
                        )
                    )
                }
            }
        }

        // "All Sections" is always the first filter entry and starts checked.
        val allLabel = "All Sections"
        val allListHashMap = hashMapOf<String, Boolean>()
        allListHashMap[allLabel] = true
        sectionsFilterList.add(allListHashMap)

        val subjectFilters = questionsResponse.data.subjectFilters
        // Per-section entries are added only when there are at least two subject names. A
        // single-subject test gets only "All Sections", and each added entry starts unchecked.
        if (!subjectFilters.isNullOrEmpty() && subjectFilters.size > 1) {
            for (i in subjectFilters.indices) {
                val sectionName = subjectFilters[i]
                val listHashMap = hashMapOf<String, Boolean>()
                listHashMap[sectionName] = false
                sectionsFilterList.add(listHashMap)
            }
        }

        // Three ZentaNoData objects are built from the same arguments. allQuestionsData and
        // currentData keep two of them, and the third is returned.
        allQuestionsData = ZentaNoData(questionList, sectionsFilterList, nonEmptyCourseId(questionsResponse), nonEmptyCreatedOn(questionsResponse), languages, containsSections)
        currentData = ZentaNoData(questionList, sectionsFilterList, nonEmptyCourseId(questionsResponse), nonEmptyCreatedOn(questionsResponse), languages, containsSections)
        return ZentaNoData(questionList, sectionsFilterList, nonEmptyCourseId(questionsResponse), nonEmptyCreatedOn(questionsResponse), languages, containsSections)
    }

    /**
     * An empty createdOn or courseId becomes null, so callers only have to check for null.
     */
    private fun nonEmptyCreatedOn(questionsResponse: QuestionsResponse): String? = questionsResponse.data.createdOn?.takeIf { it.isNotEmpty() }
    private fun nonEmptyCourseId(questionsResponse: QuestionsResponse): String? = questionsResponse.data.courseId?.takeIf { it.isNotEmpty() }

    private fun syncFilterData(questionsResponse: QuestionsResponse) {
        // Same id matching as processViewModelForLanguageChange, but bookmark flags and
        // saved-language content are not touched. currentData must be non-null, or the !! throws.
        currentData!!.questionsList.forEach { questionItem ->
            questionsResponse.data.sections!!.forEach { section ->
                for (responseItem in section.responses!!) {
                    if (questionItem.questionId == responseItem.question.id) {
                        questionItem.response = responseItem.answer
                        questionItem.question = responseItem.question
                        questionItem.sectionName = section.title
                        break
                    }
                }
            }
        }
        // Renames currentData's filter keys by position from subjectFilters while keeping each
        // checked flag, as in processViewModelForLanguageChange.
        val sectionFilterList = mutableListOf<HashMap<String, Boolean>>()
        val allSectionPair = currentData!!.sectionsFilterList[0]
        val allSectionBoolean = allSectionPair[allSectionPair.keys.elementAt(0)]!!
        val allSectionHashMap = hashMapOf<String, Boolean>()
        allSectionHashMap["All Sections"] = allSectionBoolean
        sectionFilterList.add(allSectionHashMap)
        for (i in 1 until currentData!!.sectionsFilterList.size) {
            val tempPair = currentData!!.sectionsFilterList[i]
            val sectionName = questionsResponse.data.subjectFilters!![i - 1]
            val sectionBoolean = tempPair[tempPair.keys.elementAt(0)]!!
            val tempHashMap = hashMapOf<String, Boolean>()
            tempHashMap[sectionName] = sectionBoolean
            sectionFilterList.add(tempHashMap)
        }
        currentData!!.sectionsFilterList = sectionFilterList

        // Repeats the content swap for allQuestionsData, so a later return to "All Sections" also
        // shows the new language.
        allQuestionsData!!.questionsList.forEach { questionItem ->
            questionsResponse.data.sections!!.forEach { section ->
                for (responseItem in section.responses!!) {
                    if (questionItem.questionId == responseItem.question.id) {
                        questionItem.response = responseItem.answer
                        questionItem.question = responseItem.question
                        questionItem.sectionName = section.title
                        break
                    }
                }
            }
        }
        // Renames allQuestionsData's filter keys the same positional way.
        val sectionFilterList2 = mutableListOf<HashMap<String, Boolean>>()
        val allSectionPair2 = allQuestionsData!!.sectionsFilterList[0]
        val allSectionBoolean2 = allSectionPair2[allSectionPair2.keys.elementAt(0)]!!
        val allSectionHashMap2 = hashMapOf<String, Boolean>()
        allSectionHashMap2["All Sections"] = allSectionBoolean2
        sectionFilterList2.add(allSectionHashMap2)
        for (i in 1 until allQuestionsData!!.sectionsFilterList.size) {
            val tempPair = allQuestionsData!!.sectionsFilterList[i]
            val sectionName = questionsResponse.data.subjectFilters!![i - 1]
            val sectionBoolean = tempPair[tempPair.keys.elementAt(0)]!!
            val tempHashMap = hashMapOf<String, Boolean>()
            tempHashMap[sectionName] = sectionBoolean
            sectionFilterList2.add(tempHashMap)
        }
        allQuestionsData!!.sectionsFilterList = sectionFilterList2
    }

    private fun buildSectionNavItems(
        questionsResponse: QuestionsResponse,
        savedQuestionResponse: NorraRioListResponse,
        testId: String?
    ) {
        // A fresh list replaces sectionNavItems. It holds only summary rows, so every section
        // shows collapsed after a rebuild.
        val navItems: MutableList<Any> = mutableListOf()
        questionsResponse.data.sections?.let { sections ->
            if (sections.isNotEmpty()) {
                sections.forEach { section ->
                    addSectionSummary(navItems, section, savedQuestionResponse)
                    // Question rows go into sectionsQuestionsHashMap, not the drawer list;
                    // toggleSection inserts them when a section is expanded. Map entries for
                    // titles missing from this response remain.
                    addQuestionNavItems(section, savedQuestionResponse)
                }
            }
        }
        sectionNavItems = navItems
    }

    private fun setTestType(isFree: Boolean, isLive: Boolean) {
        // Example: isLive = true and isFree = true gives "Live"; false and true gives "Free";
        // false and false gives "Paid".
        this.testType = if (isLive) "Live" else if (isFree) "Free" else "Paid"
    }

    /**
     * Checks whether the question id is among the saved question ids of norraRioListResponse.
     */
    private fun isQuestionInQids(norraRioListResponse: NorraRioListResponse?, qId: String): Boolean {
        val qids = norraRioListResponse?.data?.qids
        // A null response, null data or null or empty qids list all give false.
        return !qids.isNullOrEmpty() && qids.contains(qId)
    }

    /**
     * Prepares the drawer question items of a section and stores them by section title.
     */
    private fun addQuestionNavItems(
        sectionItem: SectionsItem,
        savedQuestionResponse: NorraRioListResponse
    ) {
        // Null responses leave the map unchanged; an empty list is skipped by the check below.
        val subjectResponse = sectionItem.responses ?: return

        if (subjectResponse.isNotEmpty()) {
            // Uses the same fallback title as addSectionSummary, so toggleSection and
            // onBookmarkToggled can find the section by its summary row's title.
            val sectionTitle = if (sectionItem.title.isNullOrEmpty()) "All Questions" else sectionItem.title
            val questionItems = mutableListOf<Any>()
            for (responsesItem in subjectResponse) {
                val qid = responsesItem.question.id
                val qnum = responsesItem.questionNumber
                val status = responsesItem.answer.studentResStatus
                var state = Questions.QuestionState.UNSEEN
                // Drawer text is the question's html with trailing breaks stripped and newlines
                // replaced by spaces, so it fits on one row.
                val plainText = AppUtils.stripTrailingBreaks(responsesItem.question.htmlValue).replace("\n", " ")
                // Personality questions take PERSONALITY_QUESTION whatever their status.
                // "Unattempted" and unknown statuses stay UNSEEN.
                if (responsesItem.question.isPersonalityQuestion) {
                    state = Questions.QuestionState.PERSONALITY_QUESTION
                } else when (status) {
                    "Unattempted" -> {}
                    "Correct" -> {
                        state = Questions.QuestionState.CORRECT
                    }
                    "Incorrect" -> {
                        state = Questions.QuestionState.WRONG
                    }
                    "Partially Correct" -> {
                        state = Questions.QuestionState.PARTIAL
                    }
                    "Overtime" -> {
                        state = Questions.QuestionState.OVERTIME
                    }
                    else -> {}
                }
                // A null qids list means no question in this section is shown as bookmarked.
                val qids = savedQuestionResponse.data.qids
                val bookmarked = qids != null && qids.contains(responsesItem.question.id)
                questionItems.add(TestSolutionNavDrawerQuestionItem(
                    qid,
                    qnum,
                    state,
                    plainText,
                    bookmarked,
                    sectionTitle,
                    responsesItem.question.isPersonalityQuestion
                ))
            }
            // The rows are stored rather than shown; they appear in the drawer only after
            // toggleSection opens this section.
            sectionsQuestionsHashMap[sectionTitle] = questionItems
        }
    }

    /**
     * Creates a summary item with accuracy and counts for a section.
     */
    private fun addSectionSummary(
        items: MutableList<Any>,
        sectionItem: SectionsItem,
        savedQuestionResponse: NorraRioListResponse
    ) {

        val sectionTitle = if (sectionItem.title.isNullOrEmpty()) "All Questions" else sectionItem.title
        val subjectResponses = sectionItem.responses

        subjectResponses?.let {
            if (it.isNotEmpty()) {
                var correctCount = 0
                var incorrectCount = 0
                var overtimeCount = 0
                var unattemptedCount = 0
                var savedcount = 0
                var isMamcq = false
                var partiallyCount = 0

                // Any status other than the four named ones is counted as unattempted.
                it.onEachIndexed { index, responsesItem ->
                    when (responsesItem.answer.studentResStatus) {
                        "Unattempted" -> unattemptedCount++
                        "Correct" -> correctCount++
                        "Incorrect" -> incorrectCount++
                        "Overtime" -> overtimeCount++
                        "Partially Correct" -> partiallyCount++
                        else -> unattemptedCount++
                    }
                    val qids = savedQuestionResponse.data.qids
                    if(qids!=null && qids.contains(responsesItem.question.id)){
                        savedcount++
                    }

                    // A single mamcq question switches the whole section to the formula that
                    // includes partial answers.
                    if (responsesItem.question.type == "mamcq") {
                        isMamcq = true
                    }
                }

                val accuracy: Int
                val partial: Int?

                if (isMamcq) {
                    // Despite its name, accuracy here is the share of questions answered in any
                    // way, with integer truncation. Example: 10 questions with 4 correct, 3
                    // incorrect and 1 overtime give 800 / 10 = 80; 7 of 9 gives 700 / 9 = 77. The
                    // list is non-empty here, so there is no division by zero.
                    accuracy = ((partiallyCount + correctCount + incorrectCount + overtimeCount) * 100) / it.size
                    partial =  partiallyCount
                } else {
                    // Partially correct answers are left out of the numerator for sections without
                    // mamcq questions, and partial is null.
                    accuracy = ((correctCount + incorrectCount + overtimeCount) * 100) / it.size
                    partial = null
                }

                // The overtime count feeds accuracy only; it is not passed to the summary row.
                items.add(
                    TestSolutionNavDrawerSectionItem(
                        sectionTitle,
                        accuracy,
                        savedcount,
                        correctCount,
                        incorrectCount,
                        partial,
                        unattemptedCount,
                        false
                    )
                )
            }
        }
    }

    /** Joins a list of filter names with commas. */
    private fun joinFilters(filters: List<String>): String {
        // Every name is followed by a comma, so ["Correct","Incorrect"] gives "Correct,Incorrect,"
        // and an empty list gives "".
        val sb = StringBuilder()
        for (filter in filters) {
            sb.append(filter).append(",")
        }
        return sb.toString()
    }

    fun buildTestDetailsEvent(): TestDetailsDataForEvent {
        // Reads fields set by buildReAttemptData. Before any load, testId, testName, target and
        // type are all empty strings.
        val data = TestDetailsDataForEvent()
        data.testId = (testId)
        data.testName = (testName)
        data.target = (target)
        data.type = (testType)
        return data
    }

    fun isAsm(): Boolean = isAsm
    fun setAsm(asm: Boolean) {
        isAsm = asm
    }
    

    fun isOvertimeOnly(): Boolean = overtimeOnly
    fun setOvertimeOnly(only: Boolean) {
        overtimeOnly = only
    }

    private fun buildQuestionItem(
        question: Question,
        response: Answer,
        questionNumber: String,
        showCalculator: Boolean,
        sectionName: String,
        norraRioListResponse: NorraRioListResponse
    ): ZentaNoQuestionItem {
        // Uses the same status-to-state mapping as addQuestionNavItems, so list items and drawer
        // rows agree.
        var state = Questions.QuestionState.UNSEEN
        val status = response.studentResStatus
        if (question.isPersonalityQuestion) {
            state = Questions.QuestionState.PERSONALITY_QUESTION
        } else when (status) {
            "Unattempted" -> {}
            "Correct" -> {
                state = Questions.QuestionState.CORRECT
            }
            "Incorrect" -> {
                state = Questions.QuestionState.WRONG
            }
            "Partially Correct" -> {
                state = Questions.QuestionState.PARTIAL
            }
            "Overtime" -> {
                state = Questions.QuestionState.OVERTIME
            }
            else -> {}
        }
        val bookMarked = isQuestionInQids(norraRioListResponse, question.id)
        // UNSEEN questions get a two-way time state; see computeTimeState.
        val timeState = computeTimeState(response.stats.averageTime, response.studentResponse.time, state == Questions.QuestionState.UNSEEN)
        val correctAnswerPercent = calculateAccuracy(response.stats)
        // The bookmark flag is put on both the question and the answer, and is also passed into
        // the saved-language content.
        question.setBookMarked(bookMarked)
        response.setBookMarked(bookMarked)
        return ZentaNoQuestionItem(
            question.id, questionNumber, state, question, response,
            timeState,
            showCalculator,
            sectionName, correctAnswerPercent,
            buildLangContent(question, response, bookMarked), question.isPersonalityQuestion
        )
    }

    /**
     * Edits the option objects in place and returns the same list. A null or empty list gives
     * null.
     */
    fun stripOptionValues(source: List<OptionsItem>?): List<OptionsItem>? {
        if (!source.isNullOrEmpty()) {
            for (opt in source) {
                opt.value = AppUtils.stripTrailingBreaks(opt.value)
            }
            return source
        }
        return null
    }

    fun stripSolutionValue(solutionLangContent: Solutions): Solutions {
        // Edits and returns the same Solutions object.
        solutionLangContent.value = AppUtils.stripTrailingBreaks(solutionLangContent.value)
        return solutionLangContent
    }

    /**
     * Only the "en" key is ever filled. The map stays empty when there is no solution text or
     * question.ques is null. A null response or question throws at the !! checks.
     */
    private fun buildLangContent(question: Question?, response: Answer?, bookMarked: Boolean): SavedQuestionAllLangContent? {
        val contentMap = hashMapOf<String, SavedQuestionContent>()
        if (response!!.solutions != null &&
            !response.solutions!!.value.isNullOrEmpty() &&
            question!!.ques != null
        ) {
            val fmtOptions = stripOptionValues(question.ques.options)?.toMutableList()
            val fmtComp = AppUtils.stripTrailingBreaks(question.ques.comp)
            val fmtNr = response.numericalRangeModel
            val fmtValue = AppUtils.stripTrailingBreaks(question.ques.value)
            val fmtSol = stripSolutionValue(response.solutions!!)
            contentMap["en"] = SavedQuestionContent(bookMarked, fmtOptions, fmtComp, fmtNr, fmtValue, fmtSol)
        }
        return SavedQuestionAllLangContent(contentMap, question!!, response)
    }


    /**
     * Example with average 30 and student 25: a seen question gives SUPERFAST, and an UNSEEN one
     * gives ONTIME.
     */
    private fun computeTimeState(averageTime: Double, studentTime: Double, isUnseen: Boolean): Questions.TimeState? {
        // A zero time on either side means no comparison is possible, so no time state is shown.
        if (averageTime == 0.0 || studentTime == 0.0) return null
        // For UNSEEN questions, being faster or equal both count as ONTIME; only a slower time
        // gives SLOW.
        if (isUnseen) {
            return if (studentTime > averageTime) Questions.TimeState.SLOW else Questions.TimeState.ONTIME
        }
        return when {
            studentTime < averageTime -> Questions.TimeState.SUPERFAST
            studentTime == averageTime -> Questions.TimeState.ONTIME
            else -> Questions.TimeState.SLOW
        }
    }

    private fun calculateAccuracy(stats: Stats) : String? {
        // Zero correct answers gives null, not "0".
        if (stats.totalStudents != 0.0 && stats.attempts.correct != 0) {
            // Share of students who answered correctly, truncated. Example: 37 correct out of 120
            // students gives 30.83, so "30".
            val percent = (stats.attempts.correct / stats.totalStudents) * 100
            return percent.toInt().toString()
        }
        return null
    }

    private fun getSectionQuestions(sectionTitle: String): List<Any>? {
        // Returns null for a title that has no stored rows.
        return if (sectionsQuestionsHashMap.keys.contains(sectionTitle)) {
            sectionsQuestionsHashMap[sectionTitle]
        } else null
    }

    /**
     * Any unrecognised filter name falls back to the "correct" label.
     */
    private fun getFilterLabelRes(filter: String): Int = when (filter) {
        SECTION_MARK_REVIEW -> R.string.mark_for_review
        SECTION_TIPS_TRICKS -> R.string.tips_n_tricks
        "Personality" -> R.string.personality
        "All Questions" -> R.string.test_all_ques
        "Correct" -> R.string.correct
        "Incorrect" -> R.string.incorrect
        "Unattempted" -> R.string.unattempted
        "Overtime" -> R.string.test_overtime
        "Partially Correct" -> R.string.partially_correct
        else -> R.string.correct
    }

    /**
     * Builds the list of attempt status filters with their labels and checked states.
     */
    private fun buildAttemptStatusFilters(filtersList: List<HashMap<String, String>>?) {
        // Clearing first stops repeated loads from adding duplicate items.
        attemptStatusFilters.clear()
        if (filtersList.isNullOrEmpty()) return
        for (i in filtersList.indices) {
            val entry = filtersList[i]
            // isLast is based on the position in filtersList, which still counts the Overtime
            // entry skipped below.
            val isLast = i == filtersList.size - 1
            // The checked state comes from selectedFilters, so a reload keeps the user's earlier
            // selections.
            val isChecked = if (selectedFilters.isNotEmpty()) {
                selectedFilters.contains(entry.keys.elementAt(0))
            } else {
                false
            }
            // Overtime is not offered as a status filter item; overtime filtering goes through
            // overtimeOnly instead.
            if (entry.keys.elementAt(0) != "Overtime") {
                val key = entry.keys.elementAt(0)
                val labelRes = getFilterLabelRes(entry.keys.elementAt(0))
                attemptStatusFilters.add(AttemptStatusFilterItem(key, isLast, isChecked, labelRes))
            }
        }
    }

    /** Checks if the question state matches any active filter. */
    private fun matchesFilter(questionItem: ZentaNoQuestionItem): Boolean {
        // SKIPPED and UNSEEN both map to "Unattempted". This when has no else branch, so a new
        // QuestionState constant must be added here too.
        val filterName = when (questionItem.attemptStatus) {
            Questions.QuestionState.CORRECT -> "Correct"
            Questions.QuestionState.OVERTIME -> "Overtime"
            Questions.QuestionState.PERSONALITY_QUESTION -> "Personality"
            Questions.QuestionState.PARTIAL -> "Partially Correct"
            Questions.QuestionState.WRONG -> "Incorrect"
            Questions.QuestionState.SKIPPED -> "Unattempted"
            Questions.QuestionState.UNSEEN -> "Unattempted"
        }
        // Cases: status selected and overtimeOnly on requires isOvertime; status selected and
        // overtimeOnly off matches. With no status filters, only overtime questions match, and
        // only when overtimeOnly is on. If filters exist but this status is not among them, there
        // is no match.
        return if (selectedFilters.isNotEmpty() && selectedFilters.contains(filterName))
            if (overtimeOnly) questionItem.response.isOvertime else true
        else selectedFilters.isEmpty() && overtimeOnly && questionItem.response.isOvertime
    }

    /**
     * True when any status filter is selected or overtimeOnly is on.
     */
    fun described(): Boolean = selectedFilters.isNotEmpty() || overtimeOnly

    /** Returns filtered questions based on selected section and attempt status filters. */
    fun filterBySection(
        sectionName: String,
        modelData: ZentaNoData?
    ): ZentaNoData? {
        // A named section is filtered out of modelData. "All Sections" is handled below from
        // allQuestionsData.
        if (sectionName != "All Sections") {
            val sectionsFilterList = mutableListOf<HashMap<String, Boolean>>()
            val questionsList = mutableListOf<ZentaNoQuestionItem>()
            val filteredList = mutableListOf<ZentaNoQuestionItem>()
            // Only the chosen section's entry is checked, so "All Sections" becomes unchecked.
            modelData?.sectionsFilterList?.forEach { hashMap ->
                val key = hashMap.keys.elementAt(0)
                val isChecked = sectionName == key
                val tempMap = hashMapOf<String, Boolean>()
                tempMap[key] = isChecked
                sectionsFilterList.add(tempMap)
            }
            modelData?.questionsList?.forEach { q ->
                if (q.sectionName == sectionName) {
                    questionsList.add(q)
                    // With no active filters, questions are only collected into questionsList.
                    if (selectedFilters.isEmpty() && !overtimeOnly) return@forEach
                    if (matchesFilter(q)) {
                        filteredList.add(q)
                    }
                }
            }
            val specificExamIds: String? = modelData?.specificExamId
            val createdOn: String? = modelData?.createdOn
            val languages = modelData?.languages
            // currentData becomes this section's unfiltered questions, so a later
            // getFilteredQuestions filters within the section.
            currentData = ZentaNoData(questionsList, sectionsFilterList, specificExamIds, createdOn, languages, containsSections)
            // With no active filters, the whole section is returned. Otherwise only matches are
            // returned, which may be an empty list.
            return if (filteredList.isEmpty() && selectedFilters.isEmpty() && !overtimeOnly)
                ZentaNoData(questionsList, sectionsFilterList, specificExamIds, createdOn, languages, containsSections)
            else
                ZentaNoData(filteredList, sectionsFilterList, specificExamIds, createdOn, languages, containsSections)
        }
        // With no active filters, or before any load, currentData is reset to allQuestionsData
        // (null before a load) and returned. The filter flags are whatever allQuestionsData holds.
        if (selectedFilters.isEmpty() && !overtimeOnly || allQuestionsData == null) {
            currentData = allQuestionsData
            return currentData
        }
        val filteredList = mutableListOf<ZentaNoQuestionItem>()
        allQuestionsData?.questionsList?.forEach { q ->
            if (matchesFilter(q)) filteredList.add(q)
        }
        // currentData keeps the full question list, while only matching questions are returned.
        currentData = ZentaNoData(allQuestionsData!!.questionsList, allQuestionsData!!.sectionsFilterList, allQuestionsData!!.specificExamId, allQuestionsData!!.createdOn, allQuestionsData!!.languages, containsSections)
        return ZentaNoData(filteredList, allQuestionsData!!.sectionsFilterList, allQuestionsData!!.specificExamId, allQuestionsData!!.createdOn, allQuestionsData!!.languages, containsSections)
    }


    suspend fun postLikeDislikeFeedback(
        sectionId: String?,
        sessionId: String?,
        feedbackType: String?
    ): LikeDislikeOnSolutionPostResponse = withContext(ioDispatcher) {
        // The async is awaited immediately, so this simply runs the post on ioDispatcher.
        async { postLikeDislike(sectionId, sessionId, feedbackType) }.await()
    }

    /**
     * Each argument is forced non-null with !!, so a null one throws NullPointerException before
     * QuestionStore is called.
     */
    private suspend fun postLikeDislike(
        sectionId: String?,
        sessionId: String?,
        feedbackType: String?
    ): LikeDislikeOnSolutionPostResponse = questionStore.postLikeDislike(sectionId!!, sessionId!!, feedbackType!!)

    /** Adds or removes questions from the section nav drawer when a section is expanded or collapsed. */
    fun toggleSection(sectionItem: TestSolutionNavDrawerSectionItem, isOpened: Boolean): List<Any> {
        // The bound is fixed before any insertion. Inserted rows go at j + 1 onward; for example,
        // a section at index 2 with three questions puts them at 3, 4 and 5, shifting the later
        // sections down.
        val length = sectionNavItems.size
        for (j in 0 until length) {
            val currentItem = sectionNavItems[j]
            if (currentItem is TestSolutionNavDrawerSectionItem && currentItem.sectionTitle == sectionItem.sectionTitle) {
                currentItem.isOpened = isOpened
                if (isOpened)
                    getSectionQuestions(sectionItem.sectionTitle)?.let { qList ->
                        if (qList.isNotEmpty()) {
                            val qLength = qList.size
                            for (k in 0 until qLength) {
                                val questionItem = qList[k]
                                if (questionItem is TestSolutionNavDrawerQuestionItem) {
                                    sectionNavItems.add(k + j + 1, questionItem)
                                }
                            }
                        }
                    } else {
                    // Collapsing removes every question row with this section title anywhere in
                    // the list. The loop stops only after something was removed.
                    val removeList = mutableListOf<Any>()
                    sectionNavItems.forEach {
                        if (it is TestSolutionNavDrawerQuestionItem && it.sectionTitle == sectionItem.sectionTitle) {
                            removeList.add(it)
                        }
                    }
                    if (removeList.isNotEmpty()) {
                        sectionNavItems.removeAll(removeList)
                        break
                    }
                }
            }
        }
        // Returns the same mutable list that is held in sectionNavItems.
        return sectionNavItems
    }


    /** Applies filter selections and stores them for subsequent calls. */
    fun applyFilters(filters: ArrayList<String>): Unit {
        // Each status item is checked exactly when its name is in the new selection.
        for (item in attemptStatusFilters) {
            if (item is AttemptStatusFilterItem) {
                item.isChecked = filters.contains(item.filterName)
            }
        }
        // New names are added without duplicates. Names missing from this selection stay selected
        // until clearFilters runs.
        filters.forEach {
            if (!selectedFilters.contains(it)) selectedFilters.add(it)
        }
    }


    /** Returns a copy of the current data filtered by the selected attempt status filters and the overtime flag. */
    suspend fun getFilteredQuestions(): ZentaNoData? {
        var returnData: ZentaNoData? = null
        if (selectedFilters.isNotEmpty()) {
            joinFilters(selectedFilters)
            val filteredList = mutableListOf<ZentaNoQuestionItem>()
            currentData?.let { modelData ->
                modelData.questionsList.forEach { q ->
                    var attemptedState = "Unattempted"
                    // Personality questions always count as "Personality", whatever their stored
                    // state.
                    if (!q.isPersonalityQuestion) {
                        attemptedState = when (q.attemptStatus) {
                            Questions.QuestionState.CORRECT -> "Correct"
                            Questions.QuestionState.WRONG -> "Incorrect"
                            Questions.QuestionState.UNSEEN, Questions.QuestionState.SKIPPED -> "Unattempted"
                            Questions.QuestionState.PARTIAL -> "Partially Correct"
                            Questions.QuestionState.OVERTIME -> "Overtime"
                            else -> "Personality"
                        }
                    } else {
                        attemptedState = "Personality"
                    }
                    if (selectedFilters.contains(attemptedState)) {
                        // With overtimeOnly on, a selected status also needs isOvertime; for
                        // example, "Correct" selected keeps only correct answers that ran
                        // overtime.
                        if (overtimeOnly) {
                            if (q.response.isOvertime) filteredList.add(q)
                        } else {
                            filteredList.add(q)
                        }
                    }
                }
                // A new ZentaNoData is built from currentData's fields, and its question list is
                // then replaced by the matches. A null currentData leaves returnData null.
                returnData = ZentaNoData(modelData.questionsList, modelData.sectionsFilterList, modelData.specificExamId, modelData.createdOn, modelData.languages, containsSections)
                returnData!!.questionsList = filteredList
            }
        } else if (overtimeOnly) {
            val filteredList = mutableListOf<ZentaNoQuestionItem>()
            val modelData = currentData!!
            modelData.questionsList.forEach { q ->
                if (q.response.isOvertime) {
                    filteredList.add(q)
                }
            }
            returnData = ZentaNoData(modelData.questionsList, modelData.sectionsFilterList, modelData.specificExamId, modelData.createdOn, modelData.languages, containsSections)
            returnData!!.questionsList = filteredList
        } else {
            // With nothing active, the filter items are unchecked as well, and currentData itself
            // is returned unfiltered.
            clearFilters()
            return currentData
        }
        return returnData
    }

    private fun filterVisibleFilters(filters: List<HashMap<String, String>>?): List<HashMap<String, String>>? {
        if (!filters.isNullOrEmpty()) {
            val visibleList = mutableListOf<HashMap<String, String>>()
            filters.forEach {
                val key: String = it.keys.elementAt(0)
                // Each filter map's first key is its name. Mark-for-review and tips entries are
                // dropped; a null or empty input gives null.
                if (key != SECTION_MARK_REVIEW && key != SECTION_TIPS_TRICKS)
                    visibleList.add(it)
            }
            return visibleList
        }
        return null
    }

    /** Updates bookmark status in section nav drawer and question list; returns updated section list. */
    fun onBookmarkToggled(event: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        val qid = event.questionId
        val addOrRemove = event.isBookmark
        var sectionItem: TestSolutionNavDrawerSectionItem? = null
        var sectionIndex = 0
        // Finds the summary row for event.sectionName and the question's row. The scan stops at
        // the question row, which exists only while its section is expanded.
        for (i in 0 until sectionNavItems.size) {
            val item = sectionNavItems[i]
            if (item is TestSolutionNavDrawerSectionItem) {
                if (item.sectionTitle == event.sectionName) {
                    sectionIndex = i
                    sectionItem = item
                }
            }
            if (item is TestSolutionNavDrawerQuestionItem && item.quesId == qid) {
                item.isBookmarked = addOrRemove
                break
            }
        }
        // Updates the stored rows as well, so the next expand shows the new bookmark state.
        if (sectionsQuestionsHashMap.keys.contains(event.sectionName)) {
            sectionsQuestionsHashMap[event.sectionName]?.let {
                it.forEach { item ->
                    if (item is TestSolutionNavDrawerQuestionItem && item.quesId == event.questionId) {
                        item.isBookmarked = event.isBookmark
                    }
                }
                sectionsQuestionsHashMap[event.sectionName] = it
            }
        }
        // savedCount moves by one per event; for example, 3 becomes 4 on a bookmark and 2 on an
        // unbookmark.
        if (sectionItem != null && sectionItem.sectionTitle == event.sectionName) {
            if (addOrRemove) {
                sectionItem.savedCount++
            } else {
                sectionItem.savedCount--
            }
            sectionNavItems[sectionIndex] = sectionItem
        }
        return sectionNavItems
    }

    /** Builds speed details dialog parameters for the given question and response. */
    fun buildSpeedDialogParams(
        question: Question,
        response: Answer,
        qNum: String
    ): SpeedDetailsDialogParams {
        var correct = false
        var incorrect = false
        var unattempted = false
        var partiallycorrect = false
        var overtime = false
        // Exactly one flag is set; any status other than the four named ones counts as
        // unattempted.
        when (response.studentResStatus) {
            "Correct" -> correct = true
            "Incorrect" -> incorrect = true
            "Overtime" -> overtime = true
            "Partially Correct" -> partiallycorrect = true
            else -> unattempted = true
        }
        // Icon, time label and graph resources come from solutionMapper for this answer and
        // question.
        val iconRes = solutionMapper.getIconRes(response, question)
        val timeTakenText = solutionMapper.getTimeLabelRes(response, question)
        val speedIcon = solutionMapper.getGraphIconRes(response, question)
        val hasSolutionTips = solutionMapper.hasSolutionTips(response)
        // Best and average times come from the question's stats; time taken comes from the
        // student's own response.
        val bestTime = response.stats.bestTime
        val averageTime = response.stats.averageTime
        val timeTaken = response.studentResponse.time
        return SpeedDetailsDialogParams(qNum, correct, partiallycorrect, incorrect, unattempted,
            overtime, iconRes, timeTakenText, bestTime, averageTime, timeTaken,
            speedIcon, hasSolutionTips)
    }

    /** Clears all selected filters and overtime-only flag. */
    fun clearFilters() {
        // Unchecks the shown status items as well as clearing the stored selection, so the UI and
        // the filtering state stay in step.
        for (item in attemptStatusFilters) {
            if (item is AttemptStatusFilterItem) {
                item.isChecked = false
            }
        }
        selectedFilters.clear()
        overtimeOnly = false
    }

    /**
     * Filter names that filterVisibleFilters drops and getFilterLabelRes maps to labels.
     */
    companion object {
        private const val SECTION_TIPS_TRICKS = "TipsAndTricks"
        private const val SECTION_MARK_REVIEW = "MarkedForReview"
    }
}
