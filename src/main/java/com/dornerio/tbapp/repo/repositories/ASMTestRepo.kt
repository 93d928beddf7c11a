/*
 * Loads a sectioned test from TestApi and keeps the running state of one attempt, then turns that
 * state into item lists for the question pages, the section navigator and the submit summaries.
 * getASMViewPagerFragmentDetails fetches questions, saved responses and test state together and
 * hands them to populateState, which rebuilds the per-section SectionDetails map, the timing flags
 * and the attempted and marked lists. That call has to come before getASMTestQuestions: page
 * building reads the cached responses for chosen options and bookmarks, and reads sectionDetails
 * for layout flags and to record progress. When an answer changes, applyResponsesToList writes it
 * into the items on screen, into the section lists and into the response cache. The nav and
 * summary methods then only read those lists. Report options, screenshot upload and report posting
 * are separate calls to the same API and share no state with the rest.
 */
package com.dornerio.tbapp.repo.repositories

import android.os.Build
import android.text.TextUtils
import app.network.api.TestApi
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.CompDetail
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedComp
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.response.QuestionResponse
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import app.goalstate.AppPreferences
import java.util.regex.Pattern

/**
 * One instance holds a single attempt's state in plain mutable properties. Suspend methods assign
 * them inside withContext(ioDispatcher) blocks, and the non-suspending nav, summary and response
 * methods read and change them on the caller's thread.
 */
class ASMTestRepo : BaseRepo() {

    /**
     * Built from BaseRepo's retrofit. The same instance is exposed read-only through `service`
     * further down.
     */
    private val testApi = retrofit.create(TestApi::class.java)
    /**
     * Separate from the currentSection parameters the methods take. buildQuestionItems reads this
     * property only for the progress value in the fixed-comprehension title, and adds one to it
     * there.
     */
    var currentSection = 0
    /**
     * Keys are 1-based section positions set in populateState. Each populateState call puts a new
     * map here, so attempted and marked lists and page flags gathered before that call are
     * dropped.
     */
    var sectionDetails = HashMap<Int, SectionDetails>()
        private set
    /**
     * Saved answers keyed by question id. It stays null until populateState runs.
     * applyResponsesToList changes its data map in place, and page building reads markedOption and
     * isBookmarked from it.
     */
    var responses: TestResponses? = null
        private set
    /**
     * Last test state from the server. updateSectionTime reads its remT.
     */
    var state: TestState? = null
        private set
    /**
     * While this is false, updateSectionTime turns the whole test's remaining time into the
     * current section's remaining time.
     */
    var sectionTimeShared = false
    var sectionalSubmit = false
    /**
     * Only getSectionsSummary reads this. It picks the heading shown when the summary opens during
     * submission.
     */
    var live = false
    /**
     * Starts from remT in updateSectionTime. applyResponsesToList then lowers it by each answered
     * question's time and stores the result on newly cached responses.
     */
    var sectionRemainingTime: Int = 0
    /**
     * Replaced by remT from every state that has one. A state without remT leaves the previous
     * value.
     */
    var remainingTime: Int = 0
    var duration: Int = 0
    var title = ""
    val languages = ArrayList<String>()
    /**
     * Per-section number of the next question to label. It survives across pages, and both layouts
     * in buildQuestionItems write it.
     */
    private val questionCounts = HashMap<Int, Int>()

    // builds all items (comp headers + question items) for one page at given offset
    private fun buildQuestionItems(questions: TestQuestions, currentSection: Int, isFixedComp: Boolean, offset: Int, limit: Int): List<Any> {
        // Returned as it is for single-page layouts. In the fixed layout it only wraps the one
        // FixedPageCompDetails.
        val toShow = ArrayList<Any>()
        if (isFixedComp) {
            // Comprehension items and question items are kept apart so that FixedPageCompDetails
            // gets them as two separate lists.
            val compItems = ArrayList<Any>()
            val questionItems = ArrayList<Any>()
            // Defaults to false when populateState made no entry for this section, so unknown
            // sections get the non-sorting layout.
            val hasSortingQuestionHeading = sectionDetails[currentSection]?.asmInformationOrdering ?: false

            // `questionCounts` lives on the repo, not on the page. Numbering for a page starts
            // from its offset, so a second page continues from where the first stopped and a
            // page fetched again keeps its numbers. It goes up once per question built.
            questionCounts[currentSection] = offset + 1
            // the comprehension heading is added only once for the whole page
            var compHeadingAdded = false
            // Every question from every returned section goes onto this one page, in response
            // order.
            questions.data?.langFilteredSections?.forEach { section ->
                section.langFilteredQuestions?.forEach { q ->
                    val questionId = q.id.orEmpty()
                    // Runs only for the first question. For offset 10 and limit 5 the title range
                    // is 11 to 15. The end comes from limit, so it still reads 15 if only three
                    // questions come back.
                    if (!compHeadingAdded) {
                        compHeadingAdded = true
                        compItems.add(
                            ASMTestTitle(
                                R.string.comp_range, 0,
                                showSectionProgress = this.currentSection + 1,
                                showQuestionRangeStartFrom = offset + 1,
                                showQuestionRangeEndTo = offset + limit
                            )
                        )
                        // The comprehension comes only from the first question of the page. A comp
                        // carried by any later question on the same page is not shown.
                        q.ques?.apply {
                            val comp = comp ?: ""
                            if (comp.isNotEmpty()) {
                                // Only the first img src found in the comp goes into the image
                                // slot, or an empty string if there is none. The full stripped
                                // HTML goes next to it.
                                val correctedImageSource = extractImageSrc(AppUtils.stripTrailingBreaks(comp))
                                val cleanSourceContent = AppUtils.stripTrailingBreaks(comp)
                                compItems.add(ASMFixedComp(correctedImageSource, cleanSourceContent))
                            }

                        }
                        // Non-sorting pages get a single fixed heading ahead of all question
                        // headers. Sorting pages get a "your answer" title for each question
                        // instead.
                        if (!hasSortingQuestionHeading) {
                            questionItems.add(
                                ASMTestTitle(
                                    R.string.shortest_route_from,
                                    R.string.passes_building
                                )
                            )
                        }
                    }
                    // An empty string means no answer is cached, and that includes when responses
                    // itself is still null.
                    val attemptOption = responses?.data?.get(questionId)?.markedOption.orEmpty()
                    val markedForReview = if (q.id != null) {
                        responses?.data?.get(questionId)?.isBookmarked ?: false                    } else false
                    // A question without an id gets no header. Its options item is still added,
                    // with an empty questionId, so applyResponsesToList can never match it.
                    if (q.id != null) {
                        questionItems.add(
                            ASMTestQuestionHeader(
                                "${q.id}",
                                "${questionCounts[currentSection]}",
                                "s~$currentSection~q~${questionCounts[currentSection]}",
                                markedForReview,
                                attemptOption,
                                currentSection
                            )
                        )
                    }
                    // A missing question body becomes an empty string. The sorting branch then
                    // shows an empty question block.
                    val questionValue = q.ques?.value ?: ""
                    if (hasSortingQuestionHeading) {
                        // Display the question for sorting questions
                        val correctedImageSource = extractImageSrc(AppUtils.stripTrailingBreaks(questionValue))
                        val cleanSourceContent = AppUtils.stripTrailingBreaks(questionValue)
                        questionItems.add(ASMFixedCompQuestions(correctedImageSource, cleanSourceContent))
                        questionItems.add(ASMTestTitle(R.string.your_answer))

                        // The shared Option objects are changed in place. With section 2 and
                        // counter 11, the first option gets optionId 1 and the key "s~2~q~11".
                        q.ques?.options?.forEachIndexed { index, option ->
                            option.questionId = questionId
                            option.optionId = index + 1
                            option.formattedCurrentQuestion = "s~$currentSection~q~${questionCounts[currentSection]}"
                        }
                        // Empty string as a question for Sorting Questions
                        val options = ArrayList<Option>().apply { q.ques?.options?.let { addAll(it) } }
                        // The question text was already added as ASMFixedCompQuestions above, so
                        // the options item gets an empty question to avoid showing it twice.
                        questionItems.add(ASMFixedCompQuestionPlusOptions(questionValue = "", options, attemptOption, markedForReview, currentSection = currentSection, questionId = questionId))
                    } else {
                        // Display the question for non-sorting questions
                        q.ques?.options?.forEachIndexed { index, option ->
                            option.questionId = questionId
                            // Option ids count from 1 in list order, so the same position always
                            // gets the same id on every rebuild.
                            option.optionId = index + 1
                            option.formattedCurrentQuestion = "s~$currentSection~q~${questionCounts[currentSection]}"
                        }
                        val options = ArrayList<Option>().apply { q.ques?.options?.let { addAll(it) } }
                        questionItems.add(ASMFixedCompQuestionPlusOptions(questionValue, options, attemptOption, markedForReview, currentSection = currentSection, questionId = questionId))
                    }
                    // After the loop this holds the id of the page's last question, or an empty
                    // string if that question had no id.
                    sectionDetails[currentSection]?.questionId = questionId
                    // Counter step. With offset 10 the page labels its questions 11, 12, 13 and so
                    // on. The next fixed page then resets to its own offset plus one.
                    questionCounts[currentSection]?.let { count -> questionCounts[currentSection] = count + 1 }
                }
            }
            // The fixed layout always returns exactly one element, even when the response holds no
            // questions and both inner lists are empty.
            toShow.add(FixedPageCompDetails(compItems, questionItems))
            return toShow
        } else {
            // Running counter kept on the repo, shared with the fixed-comprehension branch.
            if (!questionCounts.containsKey(currentSection)) questionCounts[currentSection] = 1
            questions.data?.langFilteredSections?.forEach { section ->
                section.langFilteredQuestions?.forEach { q ->
                    val questionId = q.id.orEmpty()
                    // The flag lives in SectionDetails, so a section's comprehension is shown once
                    // across all its pages until populateState replaces the map. With no entry for
                    // the section, the check passes for every question and the flag is never set.
                    if (sectionDetails[currentSection]?.isSinglePageCompAdded != true) {
                        val comp = q.ques?.comp ?: ""
                        if (comp.isNotEmpty()) {
                            // Unlike the fixed layout, the whole HTML goes through
                            // Questions.correctImagesSrc here instead of being reduced to one
                            // image URL.
                            val correctedImageSource = Questions.correctImagesSrc(AppUtils.stripTrailingBreaks(comp))
                            val cleanSourceContent = AppUtils.stripTrailingBreaks(comp)
                            toShow.add(CompTestQuestion(correctedImageSource, cleanSourceContent))
                        }
                        sectionDetails[currentSection]?.isSinglePageCompAdded = true
                    }
                    // Same lookup as the fixed branch. An empty string and false mean nothing is
                    // cached for this id.
                    val attemptOption = responses?.data?.get(questionId)?.markedOption.orEmpty()
                    val markedForReview = if (q.id != null) {
                        responses?.data?.get(questionId)?.isBookmarked ?: false                    } else false
                    if (q.id != null) {
                        toShow.add(
                            ASMTestQuestionHeader(
                                "${q.id}",
                                "${questionCounts[currentSection]}",
                                "s~$currentSection~q~${questionCounts[currentSection]}",
                                markedForReview,
                                attemptOption,
                                currentSection
                            )
                        )
                    }
                    // Question text is added only when value is non-null. The options list below
                    // is added either way.
                    q.ques?.value?.let {
                        val correctedImageSource = Questions.correctImagesSrc(AppUtils.stripTrailingBreaks(it))
                        val cleanSourceContent = AppUtils.stripTrailingBreaks(it)
                        toShow.add(CompTestQuestion(correctedImageSource, cleanSourceContent))
                    }
                    // Same in-place option tagging as the fixed layout, keyed by the section and
                    // the question's running number.
                    q.ques?.options?.forEachIndexed { index, option ->
                        option.questionId = questionId
                        option.optionId = index + 1
                        option.formattedCurrentQuestion = "s~$currentSection~q~${questionCounts[currentSection]}"
                    }
                    val options = ArrayList<Option>().apply { q.ques?.options?.let { addAll(it) } }
                    // The options list carries its own questionId, so applyResponsesToList can
                    // update it apart from the header.
                    toShow.add(SinglePageCompTestOptionsList(options = options, attemptedOption = attemptOption, marked = markedForReview, currentSection = currentSection, questionId = questionId))
                    sectionDetails[currentSection]?.questionId = questionId
                    // Stores the running number of the question just built. After a first page at
                    // offset 0 with 5 questions it holds 5. The counter does not depend on offset,
                    // so fetching a page again keeps counting upward.
                    questionCounts[currentSection]?.apply {
                        sectionDetails[currentSection]?.questionsFetchedCount = this
                    }
                    questionCounts[currentSection]?.let { count -> questionCounts[currentSection] = count + 1 }
                }
            }
            return toShow
        }
    }

    /**
     * Copies the fetched responses and state into the repo, rebuilds languages and the section
     * map, reads the test flags, rebuilds the attempted and marked lists from saved answers, and
     * ends by working out section time. The map must be in place before the response loop writes
     * into it, and updateSectionTime must run last because it reads duration, sectionTimeShared
     * and the new map.
     */
    private fun populateState(
        questions: TestQuestions,
        responses: TestResponses,
        currentSection: Int,
        state: TestState
    ) {
        this.responses = responses
        this.state = state
        // The whole test's remaining time is updated only when the new state carries remT.
        this.state?.data?.remT?.let { remainingTime = it }
        this.languages.clear()
        questions.data?.languages?.forEach {
            // The list is cleared first, so calling this again does not add the same languages
            // again.
            if (!it.isNullOrEmpty())
                this.languages.add(it)
        }
        // Built locally and published in one assignment below, so readers never see a half-filled
        // map.
        val sectionMap = HashMap<Int, SectionDetails>()

        // A section with no title or no qCount gets no entry, but later sections keep their
        // position keys. Sections A, untitled and C become keys 1 and 3.
        questions.data?.sections?.forEachIndexed { i, sectionInfo ->
            sectionInfo.title?.let { title ->
                sectionInfo.qCount?.let { questionCount ->
                    val sectionDetails = SectionDetails()
                    sectionDetails.title = title
                    sectionMap[i + 1] = sectionDetails
                    sectionMap[i + 1]?.totalQuestionsCount = questionCount
                }

            }
        }
        // Instructions attach through their own sectionNumber, which has to match the 1-based keys
        // above. Text for a section that has no entry is dropped.
        questions.data?.asmInstructions?.forEach { instruction ->
            instruction.sectionNumber?.let { sectionNumber ->
                instruction.text?.let { instructionString ->
                    val sectionDetail = sectionMap[sectionNumber] ?: return@let
                    sectionDetail.instructions = instructionString
                    instruction.time?.let { time ->
                        sectionDetail.instructionsTime = time
                    }
                    // Puts the same object back under its key. The fields were already set on it.
                    sectionMap[sectionNumber] = sectionDetail
                }

            }
        }
        // Second pass over the same list. Fields are set only on sections that got an entry in the
        // first pass.
        questions.data?.sections?.forEachIndexed { i, sectionInfo ->
            sectionInfo.containsCompSize?.let {
                sectionMap[i + 1]?.containsCompSize = it
            }

            sectionInfo.compDetails?.let { compDetails ->
                sectionMap[i + 1]?.compDetails = compDetails as MutableList<CompDetail>
            }
            sectionInfo.time?.let { sectionTime ->
                sectionMap[i + 1]?.sectionTime = sectionTime
            }
            sectionInfo.asmInformationOrdering?.let { sortingFixedComprehensionQuestion ->
                sectionMap[i + 1]?.asmInformationOrdering = sortingFixedComprehensionQuestion
            }
        }
        this.sectionDetails = sectionMap
        // Each flag below is overwritten only when the response carries it. Otherwise the value
        // from an earlier call, or the initial default, stays.
        questions.data?.isSectionalSubmit?.let {
            sectionalSubmit = it
        }
        questions.data?.sectionTimeSharedFlag?.let {
            sectionTimeShared = it
        }
        questions.data?.isLive?.let {
            live = it
        }
        questions.data?.duration?.let {
            duration = it
        }

        // Sorts each saved answer into its section's lists by the response's own sectionNumber. A
        // bookmarked response with option "2" goes into the marked, attempted and
        // marked-and-attempted lists. A bookmark with an empty option goes only into marked.
        responses.data?.forEach { entry ->
            var isMarked = false
            entry.value.isBookmarked?.let { bookmarked ->
                if (bookmarked) {
                    this.sectionDetails[entry.value.sectionNumber]?.markedQuestionsList?.add(entry.key)
                    isMarked = true
                }
            }
            entry.value.markedOption?.let { markedOption ->
                if (markedOption.isNotEmpty()) {
                    this.sectionDetails[entry.value.sectionNumber]?.questionsAttemptedList?.add(entry.key)
                    if (isMarked) this.sectionDetails[entry.value.sectionNumber]?.markedAndAttemptedQuestionList?.add(entry.key)
                }
            }
        }

        // The title is kept when the question response has none.
        questions.data?.title?.let {
            title = it
        }
        // Runs after sectionDetails, duration and sectionTimeShared are set, because the
        // section-time walk uses all three.
        updateSectionTime()
    }
    /**
     * Returns the instruction objects as they came, with no ordering or filtering and no change to
     * repo state.
     */
    private fun collectInstructions(questions: TestQuestions): List<Any> {
        val items = ArrayList<Any>()
        questions.data?.asmInstructions?.forEach {
            items.add(it)
        }
        return items
    }

    /**
     * Keeps the section's attempted list free of duplicates. An empty option means the answer was
     * cleared, so the id is removed. Nothing happens when the section has no entry.
     */
    private fun updateAttemptedList(
        option: String,
        currentSection: Int,
        questionIdentifier: String
    ) {
        if (option.isNotEmpty()) {
            if (sectionDetails[currentSection]?.questionsAttemptedList?.contains(
                    questionIdentifier
                ) == false
            ) sectionDetails[currentSection]?.questionsAttemptedList?.add(
                questionIdentifier
            )
        } else {
            sectionDetails[currentSection]?.questionsAttemptedList?.remove(
                questionIdentifier
            )
        }
    }

    /**
     * Does the same for bookmarks: adds the id once when marked and removes it when unmarked.
     */
    private fun updateMarkedList(
        marked: Boolean,
        currentSection: Int,
        questionIdentifier: String
    ) {
        if (marked) {
            if (sectionDetails[currentSection]?.markedQuestionsList?.contains(
                    questionIdentifier
                ) == false
            ) sectionDetails[currentSection]?.markedQuestionsList?.add(
                questionIdentifier
            )
        } else {
            sectionDetails[currentSection]?.markedQuestionsList?.remove(
                questionIdentifier
            )
        }
    }

    /**
     * Brings the marked-and-attempted list in line with every response in the body, not only the
     * question just changed. A response that is both bookmarked and answered is added, and any
     * other is removed.
     */
    private fun syncMarkedAndAttempted(
        questionResponseBody: QuestionResponseBody,
        currentSection: Int
    ) {
        // Membership checks use this copy taken before any change, so adding and removing below do
        // not affect later checks in the same loop.
        val markedAndAttemptedList = ArrayList<String>()
        sectionDetails[currentSection]?.markedAndAttemptedQuestionList?.forEach {
            markedAndAttemptedList.add(it)
        }
        questionResponseBody.responses.forEach {
            if ((it.value.isBookmarked == true) && it.value.markedOption.isNotEmpty()) {
                if (!markedAndAttemptedList.contains(it.key)) {
                    sectionDetails[currentSection]?.markedAndAttemptedQuestionList?.add(it.key)
                }
            } else {
                if (markedAndAttemptedList.contains(it.key)) {
                    sectionDetails[currentSection]?.markedAndAttemptedQuestionList?.remove(it.key)
                }
            }
        }
    }

    /**
     * Returns the first src attribute of an img tag in the HTML. An empty input comes back
     * unchanged, and HTML with no matching tag gives an empty string.
     */
    private fun extractImageSrc(imageTag: String): String {
        if (TextUtils.isEmpty(imageTag)) {
            return imageTag
        }

        // The pattern takes single or double quotes around the value and allows spaces around the
        // equals sign. It is case-sensitive, so an upper-case IMG or SRC does not match.
        val pattern = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        val matcher = Pattern.compile(pattern).matcher(imageTag)
        // The capture group is required by the pattern, so every match has it and the method
        // returns on the first match.
        while (matcher.find()) {
            val imageUrl = matcher.group(1)
            if (imageUrl != null) {
                // protocol-relative URLs get an explicit https scheme
                return if (imageUrl.startsWith("//")) "https:$imageUrl" else imageUrl
            }
        }
        return ""
    }



    /**
     * Asks for only the first question, with only the instruction fields, in the chosen language,
     * and returns the instruction objects. Repo state is not touched.
     */
    suspend fun getSelectedLangInstructions(testId: String, lang: String): List<Any> {
        return withContext(ioDispatcher) {
            // A failure in the API call reaches the caller through await and the surrounding
            // withContext.
            val questionsDeferred = async {
                testApi.getTestLangQuestions(testId, lang, 0, 1, fields = instructionsFields())
            }
            val questions = questionsDeferred.await()
            collectInstructions(questions)
        }
    }

    /**
     * Fetches one page of a section in the chosen language and builds its display items. The
     * cached responses and sectionDetails it reads must already be filled by
     * getASMViewPagerFragmentDetails.
     */
    suspend fun getASMTestQuestions(
        testId: String,
        lang: String,
        currentSection: Int,
        offset: Int,
        limit: Int,
        isFixedComp: Boolean
    ): List<Any> {
        return withContext(ioDispatcher) {
            val questionsDeferred = async {
                // The offset goes to the server as the skip count, and buildQuestionItems also
                // uses it to number the page.
                testApi.getTestQuestionsAsync(testId, lang, currentSection = currentSection, skip = offset, limit = limit, fields = langFilteredFields())
            }
            val questions = questionsDeferred.await()
            buildQuestionItems(questions, currentSection, isFixedComp, offset, limit)
        }
    }

    /**
     * Applies one question's saved answer to the items already on screen and to the repo state,
     * then returns the same list object with its items changed. It updates the matching items and
     * section lists, resyncs marked-and-attempted for the whole body, lowers section time and
     * updates the response cache.
     */
    fun applyResponsesToList(
        list: List<Any>,
        questionResponseBody: QuestionResponseBody,
        questionId: String,
        currentSection: Int
    ): List<Any> {
        // Only top-level elements are checked. Items nested inside a FixedPageCompDetails are not
        // visited by this loop.
        list.forEach {
            if (it is ASMTestQuestionHeader) {
                if (it.questionId == questionId) {
                    // A null bookmark leaves both the item and the marked list as they were. Only
                    // values that are present are applied.
                    questionResponseBody.responses[questionId]?.isBookmarked?.let { bookmark ->
                        it.marked = bookmark
                        updateMarkedList(bookmark, currentSection, questionId)
                    }
                    questionResponseBody.responses[questionId]?.markedOption?.let { option ->
                        it.attemptedOption = option
                        updateAttemptedList(option, currentSection, questionId)
                    }
                }
            }
            // A single-page layout has both a header and an options list for the same question, so
            // both are updated and each one updates the section lists. The lists ignore
            // duplicates, so doing this twice changes nothing.
            if (it is SinglePageCompTestOptionsList) {
                if (it.questionId == questionId) {
                    questionResponseBody.responses[questionId]?.isBookmarked?.let { bookmark ->
                        it.marked = bookmark
                        updateMarkedList(bookmark, currentSection, questionId)
                    }
                    questionResponseBody.responses[questionId]?.markedOption?.let { option ->
                        it.attemptedOption = option
                        updateAttemptedList(option, currentSection, questionId)
                    }
                }
            }
            // Fixed-layout option items are matched the same way when they are passed as top-level
            // elements.
            if (it is ASMFixedCompQuestionPlusOptions) {
                if (it.questionId == questionId) {
                    questionResponseBody.responses[questionId]?.isBookmarked?.let { bookmark ->
                        it.marked = bookmark
                        updateMarkedList(bookmark, currentSection, questionId)
                    }
                    questionResponseBody.responses[questionId]?.markedOption?.let { option ->
                        it.attemptedOption = option
                        updateAttemptedList(option, currentSection, questionId)
                    }
                }
            }
        }
        // Runs after the per-item updates. It reads the body's responses directly, so it also
        // works when no item matched.
        syncMarkedAndAttempted(questionResponseBody, currentSection)
        // A question's time is subtracted from the section clock. 600 left and a time of 30 gives
        // 570, and 570 is what a new cache entry below stores.
        questionResponseBody.responses[questionId]?.time?.let { time ->
            sectionRemainingTime -= time
        }
        // Adds a cache entry when the map is empty or lacks this id. Otherwise only the option and
        // the bookmark of the existing entry change, and its stored time is kept. When responses
        // or its data map is null, nothing is cached.
        questionResponseBody.responses[questionId]?.let { questionResponse ->
            if (this.responses?.data.isNullOrEmpty() || responses?.data?.containsKey(
                    questionId
                ) == false
            ) {
                responses?.data?.put(
                    questionId, QuestionResponse(
                        questionResponse.lang,
                        questionResponse.markedOption,
                        sectionRemainingTime,
                        questionResponse.isBookmarked
                    )
                )
            } else {
                responses?.data?.get(questionId)?.markedOption =
                    questionResponse.markedOption
                responses?.data?.get(questionId)?.isBookmarked =
                    questionResponse.isBookmarked
            }
        }
        return list
    }

    /**
     * Sends the answer body to the server and returns its sync reply. Local state is not touched,
     * so callers update it with applyResponsesToList.
     */
    suspend fun postQuestionResponse(
        testId: String,
        postBody: QuestionResponseBody
    ): PostQuestionSyncResponse {
        return withContext(ioDispatcher) {
            val postQuestionResponseDeferred = async {
                testApi.postInPrimaryDb(
                    testId,
                    postBody
                )
            }
            postQuestionResponseDeferred.await()
        }
    }

    /**
     * Makes one nav item for each known section. The section equal to currentSection is expanded
     * and the others are collapsed, in the map's iteration order. An empty map gives an empty
     * list.
     */
    fun getNavItems(currentSection: Int): List<Any> {
        val items = ArrayList<Any>()

        if (sectionDetails.isNotEmpty()) {
            sectionDetails.forEach {
                if (it.key == currentSection) {
                    // The percentage uses integer division: 3 of 7 attempted gives 42. A total of
                    // zero gives 0 instead of dividing. The counts are attempted, marked and not
                    // attempted, in that order.
                    items.add(
                        ExpandedNavItemData(
                            it.value.title,
                            if (it.value.totalQuestionsCount > 0) it.value.questionsAttemptedList.size * 100 / it.value.totalQuestionsCount else 0,
                            "${it.value.questionsAttemptedList.size}",
                            "${it.value.markedQuestionsList.size}",
                            "${(it.value.totalQuestionsCount - it.value.questionsAttemptedList.size)}"
                        )
                    )
                } else {
                    items.add(
                        CollapsedNavItemData(
                            it.value.title,
                            if (it.value.totalQuestionsCount > 0) it.value.questionsAttemptedList.size * 100 / it.value.totalQuestionsCount else 0,
                            "${it.value.questionsAttemptedList.size}",
                            "${it.value.markedQuestionsList.size}",
                            "${(it.value.totalQuestionsCount - it.value.questionsAttemptedList.size)}"
                        )
                    )
                }
            }
        }
        return items
    }

    // counts for the given section, or for all sections when it is not known
    fun getSubmitTestSummary(currentSection: Int): List<Any> {
        // Returns four rows (time, attempted, unattempted, marked), or nothing when no sections
        // are loaded. The time row carries no count here.
        val items = ArrayList<Any>()
        if (sectionDetails.isNotEmpty()) {
            var attempted: Int
            var unattempted: Int
            var marked = 0
            // When the section is not a key, all sections are added up. A section with 10
            // questions, 4 attempted and 1 marked plus one with 5 questions, all attempted and 0
            // marked gives 9, 6 and 1.
            if (sectionDetails.containsKey(currentSection)) {
                val details = sectionDetails[currentSection]
                attempted = details?.questionsAttemptedList?.size ?: 0
                // Unattempted is total minus attempted, so it can only be correct if the attempted
                // list holds no more ids than the section has questions.
                unattempted = if (details == null) 0 else details.totalQuestionsCount - attempted
                details?.markedQuestionsList?.let { marked = it.size }
            } else {
                attempted = 0
                unattempted = 0
                sectionDetails.forEach {
                    attempted += it.value.questionsAttemptedList.size
                    unattempted += it.value.totalQuestionsCount - it.value.questionsAttemptedList.size
                    marked += it.value.markedQuestionsList.size
                }
            }
            items.add(SubmitTestData(R.drawable.time, R.string.time_left, "", "1"))
            items.add(SubmitTestData(R.drawable.ic_circle_check, R.string.practice_attempted, "$attempted", "0"))
            items.add(SubmitTestData(R.drawable.ic_circle_minus, R.string.unattempted, "$unattempted", "0"))
            items.add(SubmitTestData(R.drawable.ic_submit_marked_for_review, R.string.marked, "$marked", "0"))
        }
        return items
    }

    /**
     * Builds the section summary. Sections after currentSection get two unattempted rows. Every
     * other section gets a six-row expanded item, each inserted at the front, so they end up in
     * reverse of the map's iteration order ahead of the later sections. A heading is added at the
     * very front last.
     */
    fun getSectionsSummary(currentSection: Int, isSubmitting: Boolean): List<Any> {
        val items = ArrayList<Any>()
        if (sectionDetails.isNotEmpty()) {
            sectionDetails.forEach {
                val expandedItems = ArrayList<AttemptedSectionData>()
                val totalQuestions = it.value.totalQuestionsCount
                val questionsAttempted = it.value.questionsAttemptedList.size
                val unAttempted = it.value.totalQuestionsCount - it.value.questionsAttemptedList.size
                val markedForReview = it.value.markedQuestionsList.size
                val answeredMarkedForReview = it.value.markedAndAttemptedQuestionList.size
                // Any section with a higher key than the current one counts as not reached. The
                // first added row carries the true flag and the second uses the default.
                if (it.key > currentSection) {
                    items.add(UnattemptedSectionsSummaryData(it.value.title, true))
                    items.add(UnattemptedSectionsSummaryData(it.value.title))
                } else {
                    expandedItems.add(
                        AttemptedSectionData(
                            R.string.section_test,
                            it.value.title,
                            false
                        )
                    )
                    expandedItems.add(
                        AttemptedSectionData(
                            R.string.no_of_ques,
                            "$totalQuestions",
                            false
                        )
                    )
                    expandedItems.add(AttemptedSectionData(R.string.answered, "$questionsAttempted", false))
                    expandedItems.add(AttemptedSectionData(R.string.not_answered, "$unAttempted", false))
                    expandedItems.add(
                        AttemptedSectionData(
                            R.string.marked_for_review,
                            "$markedForReview",
                            false
                        )
                    )
                    // Only the last of the six detail rows is built with true.
                    expandedItems.add(
                        AttemptedSectionData(
                            R.string.answered_marked_for_review,
                            "$answeredMarkedForReview",
                            true
                        )
                    )
                    // Inserting at index 0 puts each reached section before every section added
                    // earlier.
                    items.add(
                        0,
                        AttemptedSectionsSummaryData(
                            it.value.title,
                            expandedItems
                        )
                    )
                }
            }

            // The heading depends on two things: submitting during a live test gives check_status,
            // submitting otherwise gives analysis, and not submitting gives skip.
            if (isSubmitting && live) {
                items.add(0, SectionsSummaryTitleData(R.string.check_status, isSubmitting))
            } else {
                if (isSubmitting && !live) items.add(
                    0,
                    SectionsSummaryTitleData(R.string.analysis, isSubmitting)
                )
                else items.add(0, SectionsSummaryTitleData(R.string.skip, isSubmitting))
            }
        }
        return items
    }

    /**
     * Sends a question report to the server together with the current theme and the device
     * identity. Nothing in the repo state changes.
     */
    suspend fun postReportedQuestion(
        testId: String,
        questionId: String,
        reportFlag: String,
        reportComment: String,
        reportMediaUrl: String,
        reportScreenshotUrl: String,
        formatName: String,
        reportedLanguage: Int
    ): PostResponseBody {
        return withContext(ioDispatcher) {
            // Every theme preference value other than 0 is reported as dark mode.
            val isDarkMode = (AppPreferences.getTheme() != 0)
            // Manufacturer, brand and model joined with spaces, read from the running device's
            // Build fields.
            val deviceDetails = "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}"
            async {
                testApi.reportQuestion(
                    testId,
                    questionId,
                    ReportQuestionBody(
                        reportFlag,
                        reportComment,
                        reportMediaUrl,
                        reportScreenshotUrl,
                        isDarkMode,
                        deviceDetails,
                        formatName,
                        reportedLanguage
                    )
                )
            }.await()
        }
    }

    /**
     * Builds the list of report reasons, marks the last one, and flips the selection of the reason
     * the caller passes. The reasons come from remote config, or from a built-in JSON of the same
     * shape when remote config is blank or can't be parsed.
     */
    fun getReportOptions(reportOption: ReportQuestionData?, moduleType: String): List<ReportQuestionData> {
        val reportDataList = mutableListOf<ReportQuestionData>()
        // Expected as a JSON object that maps each reason's key to an object of string values.
        val remoteConfigString = RemoteConfigManager.getInstance().reportQuestionIssuesList
        val gson = GsonBuilder().create()
        // A null or empty remote value switches to the built-in JSON in this branch.
        val remoteConfigString2 = if (remoteConfigString.isNullOrEmpty()) {
                "{\n  \"Wrong Question\": {\n    \"en\": \"Wrong Question\",\n    \"hi\": \"\u0917\u0932\u0924 \u092a\u094d\u0930\u0936\u094d\u0928\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cc1 \u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u093e \u092a\u094d\u0930\u0936\u094d\u0928\"\n  },\n  \"Formatting Issues\": {\n    \"en\": \"Formatting Issues\",\n    \"hi\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0923 \u092e\u0941\u0926\u094d\u0926\u0947\",\n    \"bn\": \"\u09ab\u09b0\u09ae\u09cd\u09af\u09be\u099f\u09bf\u0982 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\",\n    \"ml\": \"\u0d2b\u0d4b\u0d7c\u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d19\u0d4d\u0d19\u0d7e\",\n    \"ta\": \"\u0bb5\u0b9f\u0bbf\u0bb5\u0bae\u0bc8\u0ba4\u0bcd\u0ba4\u0bb2\u0bcd \u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb2\u0bcd\u0b95\u0bb3\u0bcd\",\n    \"te\": \"\u0c2b\u0c3e\u0c30\u0c4d\u0c2e\u0c3e\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c38\u0c2e\u0c38\u0c4d\u0c2f\u0c32\u0c41\",\n    \"kn\": \"\u0cab\u0cbe\u0cb0\u0ccd\u0cae\u0ccd\u0caf\u0cbe\u0c9f\u0cbf\u0c82\u0c97\u0ccd \u0cb8\u0cae\u0cb8\u0ccd\u0caf\u0cc6\u0c97\u0cb3\u0cc1\",\n    \"mr\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0928 \u0938\u092e\u0938\u094d\u092f\u093e\"\n  },\n  \"Question and Options not visible\": {\n    \"en\": \"Question and Options not visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0914\u0930 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u098f\u09ac\u0982 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d02 \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d33\u0d41\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c35\u0c41\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0906\u0923\u093f \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u093f\u0938\u0924 \u0928\u093e\u0939\u0940\u0924\"\n  },\n  \"Question not visible, but Options visible\": {\n    \"en\": \"Question not visible, but Options visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948, \u0932\u0947\u0915\u093f\u0928 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc, \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32, \u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d7d \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d7e \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d3e\u0d23\u0d4d\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8, \u0b86\u0ba9\u0bbe\u0bb2\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bc1\u0bae\u0bcd\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c26\u0c41, \u0c15\u0c3e\u0c28\u0c40 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c38\u0c4d\u0c24\u0c3e\u0c2f\u0c3f\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2, \u0c86\u0ca6\u0cb0\u0cc6 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0928\u093e\u0939\u0940, \u092a\u0930\u0902\u0924\u0941 \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0906\u0939\u0947\u0924\u0928\"\n  },\n  \"Out of Syllabus\": {\n    \"en\": \"Out of Syllabus\",\n    \"hi\": \"\u0938\u093f\u0932\u0947\u092c\u0938 \u0938\u0947 \u092c\u093e\u0939\u0930\",\n    \"bn\": \"\u09b8\u09bf\u09b2\u09c7\u09ac\u09be\u09b8\u09c7\u09b0 \u09ac\u09be\u0987\u09b0\u09c7\",\n    \"ml\": \"\u0d38\u0d3f\u0d32\u0d2c\u0d38\u0d3f\u0d28\u0d4d \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d4d\",\n    \"ta\": \"\u0baa\u0bbe\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0b9f\u0bcd\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\",\n    \"te\": \"\u0c38\u0c3f\u0c32\u0c2c\u0c38\u0c4d \u0c2e\u0c41\u0c17\u0c3f\u0c38\u0c3f\u0c02\u0c26\u0c3f\",\n    \"kn\": \"\u0caa\u0ca0\u0ccd\u0caf\u0c95\u0ccd\u0cb0\u0cae\u0ca6\u0cbf\u0c82\u0ca6 \u0cb9\u0cca\u0cb0\u0c97\u0cbf\u0ca6\u0cc6\",\n    \"mr\": \"\u0905\u092d\u094d\u092f\u093e\u0938\u0915\u094d\u0930\u092e\u093e\u092c\u093e\u0939\u0947\u0930\"\n  },\n  \"Wrong Translation\": {\n    \"en\": \"Wrong Translation\",\n    \"hi\": \"\u0917\u0932\u094d\u0924 \u0905\u0928\u0941\u0935\u093e\u0926\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26\u0c02\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930\"\n  },\n  \"Wrong Translation Test\": {\n    \"en\": \"Wrong Translation Test\",\n    \"hi\": \"\u0917\u0932\u0924 \u0905\u0928\u0941\u0935\u093e\u0926 \u092a\u0930\u0940\u0915\u094d\u0937\u0923\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28 \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d28\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bcb\u0ba4\u0ba9\u0bc8\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26 \u0c2a\u0c30\u0c40\u0c15\u0c4d\u0c37\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930 \u091a\u093e\u091a\u0923\u0940\"\n  },\n  \"No Solution\": {\n    \"en\": \"No Solution\",\n    \"hi\": \"\u0915\u094b\u0908 \u0939\u0932 \u0928\u0939\u0940\u0902\",\n    \"bn\": \"\u0995\u09cb\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09a8\u09c7\u0987\",\n    \"ml\": \"\u0d2a\u0d30\u0d3f\u0d39\u0d3e\u0d30\u0d2e\u0d3f\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0ba4\u0bc0\u0bb0\u0bcd\u0bb5\u0bc1 \u0b87\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c30\u0c3f\u0c37\u0c4d\u0c15\u0c3e\u0c30\u0c02 \u0c32\u0c47\u0c26\u0c41\",\n    \"kn\": \"\u0caa\u0cb0\u0cbf\u0cb9\u0cbe\u0cb0\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u0909\u092a\u093e\u092f \u0928\u093e\u0939\u0940\"\n  },\n  \"Other\": {\n    \"en\": \"Other\",\n    \"hi\": \"\u0905\u0928\u094d\u092f\",\n    \"bn\": \"\u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af\",\n    \"ml\": \"\u0d2e\u0d31\u0d4d\u0d31\u0d41\u0d33\u0d4d\u0d33\u0d35\",\n    \"ta\": \"\u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bc8\",\n    \"te\": \"\u0c07\u0c24\u0c30\",\n    \"kn\": \"\u0c87\u0ca4\u0cb0\u0cc6\",\n    \"mr\": \"\u0907\u0924\u0930\"\n  }\n}"
        } else {
            remoteConfigString
        }
        // Remote JSON that Gson can't parse into this type throws here, and the built-in string is
        // parsed instead.
        val reportOptionMap: HashMap<String, HashMap<String, String>?> = try {
            gson.fromJson<HashMap<String, HashMap<String, String>?>>(
                remoteConfigString2,
                object : TypeToken<HashMap<String, HashMap<String, String>?>>() {}.type
            )
        } catch (e: Exception) {
            gson.fromJson<HashMap<String, HashMap<String, String>?>>(
                "{\n  \"Wrong Question\": {\n    \"en\": \"Wrong Question\",\n    \"hi\": \"\u0917\u0932\u0924 \u092a\u094d\u0930\u0936\u094d\u0928\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cc1 \u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u093e \u092a\u094d\u0930\u0936\u094d\u0928\"\n  },\n  \"Formatting Issues\": {\n    \"en\": \"Formatting Issues\",\n    \"hi\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0923 \u092e\u0941\u0926\u094d\u0926\u0947\",\n    \"bn\": \"\u09ab\u09b0\u09ae\u09cd\u09af\u09be\u099f\u09bf\u0982 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\",\n    \"ml\": \"\u0d2b\u0d4b\u0d7c\u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d4d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d19\u0d4d\u0d19\u0d7e\",\n    \"ta\": \"\u0bb5\u0b9f\u0bbf\u0bb5\u0bae\u0bc8\u0ba4\u0bcd\u0ba4\u0bb2\u0bcd \u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb2\u0bcd\u0b95\u0bb3\u0bcd\",\n    \"te\": \"\u0c2b\u0c3e\u0c30\u0c4d\u0c2e\u0c3e\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c38\u0c2e\u0c38\u0c4d\u0c2f\u0c32\u0c41\",\n    \"kn\": \"\u0cab\u0cbe\u0cb0\u0ccd\u0cae\u0ccd\u0caf\u0cbe\u0c9f\u0cbf\u0c82\u0c97\u0ccd \u0cb8\u0cae\u0cb8\u0ccd\u0caf\u0cc6\u0c97\u0cb3\u0cc1\",\n    \"mr\": \"\u0938\u094d\u0935\u0930\u0942\u092a\u0928 \u0938\u092e\u0938\u094d\u092f\u093e\"\n  },\n  \"Question and Options not visible\": {\n    \"en\": \"Question and Options not visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0914\u0930 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u098f\u09ac\u0982 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d02 \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d33\u0d41\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c35\u0c41\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0906\u0923\u093f \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u093f\u0938\u0924 \u0928\u093e\u0939\u0940\u0924\"\n  },\n  \"Question not visible, but Options visible\": {\n    \"en\": \"Question not visible, but Options visible\",\n    \"hi\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u093f\u0916\u093e\u0908 \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948, \u0932\u0947\u0915\u093f\u0928 \u0935\u093f\u0915\u0932\u094d\u092a \u0926\u093f\u0916\u093e\u0908 \u0926\u0947 \u0930\u0939\u0947 \u0939\u0948\u0902\",\n    \"bn\": \"\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8 \u09a8\u09af\u09bc, \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u09ac\u09bf\u0995\u09b2\u09cd\u09aa \u09a6\u09c3\u09b6\u09cd\u09af\u09ae\u09be\u09a8\",\n    \"ml\": \"\u0d1a\u0d4b\u0d26\u0d4d\u0d2f\u0d02 \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32, \u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d7d \u0d13\u0d2a\u0d4d\u0d37\u0d28\u0d41\u0d15\u0d7e \u0d26\u0d43\u0d36\u0d4d\u0d2f\u0d2e\u0d3e\u0d23\u0d4d\",\n    \"ta\": \"\u0b95\u0bc7\u0bb3\u0bcd\u0bb5\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8, \u0b86\u0ba9\u0bbe\u0bb2\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc6\u0bb0\u0bbf\u0baf\u0bc1\u0bae\u0bcd\",\n    \"te\": \"\u0c2a\u0c4d\u0c30\u0c36\u0c4d\u0c28 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c02\u0c1a\u0c26\u0c41, \u0c15\u0c3e\u0c28\u0c40 \u0c0e\u0c02\u0c2a\u0c3f\u0c15\u0c32\u0c41 \u0c15\u0c28\u0c3f\u0c2a\u0c3f\u0c38\u0c4d\u0c24\u0c3e\u0c2f\u0c3f\",\n    \"kn\": \"\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2, \u0c86\u0ca6\u0cb0\u0cc6 \u0c86\u0caf\u0ccd\u0c95\u0cc6\u0c97\u0cb3\u0cc1 \u0c97\u0ccb\u0c9a\u0cb0\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cb5\u0cc6\",\n    \"mr\": \"\u092a\u094d\u0930\u0936\u094d\u0928 \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0928\u093e\u0939\u0940, \u092a\u0930\u0902\u0924\u0941 \u092a\u0930\u094d\u092f\u093e\u092f \u0926\u0943\u0936\u094d\u092f\u092e\u093e\u0928 \u0906\u0939\u0947\u0924\u0928\"\n  },\n  \"Out of Syllabus\": {\n    \"en\": \"Out of Syllabus\",\n    \"hi\": \"\u0938\u093f\u0932\u0947\u092c\u0938 \u0938\u0947 \u092c\u093e\u0939\u0930\",\n    \"bn\": \"\u09b8\u09bf\u09b2\u09c7\u09ac\u09be\u09b8\u09c7\u09b0 \u09ac\u09be\u0987\u09b0\u09c7\",\n    \"ml\": \"\u0d38\u0d3f\u0d32\u0d2c\u0d38\u0d3f\u0d28\u0d4d \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d4d\",\n    \"ta\": \"\u0baa\u0bbe\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0b9f\u0bcd\u0b9f\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\",\n    \"te\": \"\u0c38\u0c3f\u0c32\u0c2c\u0c38\u0c4d \u0c2e\u0c41\u0c17\u0c3f\u0c38\u0c3f\u0c02\u0c26\u0c3f\",\n    \"kn\": \"\u0caa\u0ca0\u0ccd\u0caf\u0c95\u0ccd\u0cb0\u0cae\u0ca6\u0cbf\u0c82\u0ca6 \u0cb9\u0cca\u0cb0\u0c97\u0cbf\u0ca6\u0cc6\",\n    \"mr\": \"\u0905\u092d\u094d\u092f\u093e\u0938\u0915\u094d\u0930\u092e\u093e\u092c\u093e\u0939\u0947\u0930\"\n  },\n  \"Wrong Translation\": {\n    \"en\": \"Wrong Translation\",\n    \"hi\": \"\u0917\u0932\u094d\u0924 \u0905\u0928\u0941\u0935\u093e\u0926\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28\u0d02\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26\u0c02\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930\"\n  },\n  \"Wrong Translation Test\": {\n    \"en\": \"Wrong Translation Test\",\n    \"hi\": \"\u0917\u0932\u0924 \u0905\u0928\u0941\u0935\u093e\u0926 \u092a\u0930\u0940\u0915\u094d\u0937\u0923\",\n    \"bn\": \"\u09ad\u09c1\u09b2 \u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\",\n    \"ml\": \"\u0d24\u0d46\u0d31\u0d4d\u0d31\u0d3e\u0d2f \u0d35\u0d3f\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d28 \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d28\",\n    \"ta\": \"\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0bae\u0bca\u0bb4\u0bbf\u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0baa\u0bcd\u0baa\u0bc1 \u0b9a\u0bcb\u0ba4\u0ba9\u0bc8\",\n    \"te\": \"\u0c24\u0c2a\u0c4d\u0c2a\u0c41 \u0c05\u0c28\u0c41\u0c35\u0c3e\u0c26 \u0c2a\u0c30\u0c40\u0c15\u0c4d\u0c37\",\n    \"kn\": \"\u0ca4\u0caa\u0ccd\u0caa\u0cbe\u0ca6 \u0c85\u0ca8\u0cc1\u0cb5\u0cbe\u0ca6 \u0caa\u0cb0\u0cc0\u0c95\u0ccd\u0cb7\u0cc6\",\n    \"mr\": \"\u091a\u0941\u0915\u0940\u091a\u0947 \u092d\u093e\u0937\u093e\u0902\u0924\u0930 \u091a\u093e\u091a\u0923\u0940\"\n  },\n  \"No Solution\": {\n    \"en\": \"No Solution\",\n    \"hi\": \"\u0915\u094b\u0908 \u0939\u0932 \u0928\u0939\u0940\u0902\",\n    \"bn\": \"\u0995\u09cb\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09a8\u09c7\u0987\",\n    \"ml\": \"\u0d2a\u0d30\u0d3f\u0d39\u0d3e\u0d30\u0d2e\u0d3f\u0d32\u0d4d\u0d32\",\n    \"ta\": \"\u0ba4\u0bc0\u0bb0\u0bcd\u0bb5\u0bc1 \u0b87\u0bb2\u0bcd\u0bb2\u0bc8\",\n    \"te\": \"\u0c2a\u0c30\u0c3f\u0c37\u0c4d\u0c15\u0c3e\u0c30\u0c02 \u0c32\u0c47\u0c26\u0c41\",\n    \"kn\": \"\u0caa\u0cb0\u0cbf\u0cb9\u0cbe\u0cb0\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2\",\n    \"mr\": \"\u0909\u092a\u093e\u092f \u0928\u093e\u0939\u0940\"\n  },\n  \"Other\": {\n    \"en\": \"Other\",\n    \"hi\": \"\u0905\u0928\u094d\u092f\",\n    \"bn\": \"\u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af\",\n    \"ml\": \"\u0d2e\u0d31\u0d4d\u0d31\u0d41\u0d33\u0d4d\u0d33\u0d35\",\n    \"ta\": \"\u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bc8\",\n    \"te\": \"\u0c07\u0c24\u0c30\",\n    \"kn\": \"\u0c87\u0ca4\u0cb0\u0cc6\",\n    \"mr\": \"\u0907\u0924\u0930\"\n  }\n}",
                object : TypeToken<HashMap<String, HashMap<String, String>?>>() {}.type
            )
        }
        // Gson fills a HashMap, so the reasons follow hash order rather than the order they appear
        // in the JSON. A reason whose value is null is skipped.
        reportOptionMap.forEach { (englishValue, translations) ->
            if (translations == null) return@forEach
            val reportObject = ReportQuestionData(
                englishValue,
                translations
            )

            // Filter logic:
            // 1. If option contains "Solution" but we are NOT in a solution module (e.g. question/saved module),
            //    skip it (do not add to list).
            if (reportObject.englishValue.contains("Solution") &&
                !(moduleType.contains("solution") || moduleType == "Saved Question")) {
                // Both checks are case-sensitive. A reason key holding "Solution" is dropped for
                // moduleType "question" and kept for "solutions" or exactly "Saved Question".
                return@forEach
            }

            // 2. Add all other options
            reportDataList.add(reportObject)
        }
        // At least one reason must survive the filter, because last() throws
        // NoSuchElementException on an empty list.
        reportDataList.last().lastOption = true

        // Matching is by the English key. The matching fresh entry gets the opposite of the passed
        // option's isClicked, so passing a selected option clears it. The other entries keep their
        // constructed value.
        reportDataList.forEach {
            if (reportOption != null && reportOption.englishValue == it.englishValue) {
                it.isClicked = !reportOption.isClicked
            }
        }

        return reportDataList
    }

    /**
     * Uploads the screenshot part and returns the server's reply. Repo state is not touched.
     */
    suspend fun postScreenshot(filePart: MultipartBody.Part): UploadImageResponse {
        return withContext(ioDispatcher) {
            async {
                testApi.uploadReportImage(filePart)
            }.await()
        }
    }

    /**
     * Starts the question, response and state requests together on the IO dispatcher and waits for
     * all three. Then populateState fills the repo. If any request fails, the exception reaches
     * the caller and populateState does not run.
     */
    suspend fun getASMViewPagerFragmentDetails(testId: String, lang: String, currentSection: Int, offset: Int, limit: Int, isFixedComp: Boolean) {
        return withContext(ioDispatcher) {
            val questionsDeferred = async {
                testApi.getTestQuestionsAsync(testId, lang, currentSection = currentSection, skip = offset, limit = limit, fields = sectionsFields())
            }
            val responsesDeferred = async {
                testApi.getQuestionsResponse(testId)
            }
            val statesDeferred = async {
                testApi.getTestStateAsync(testId)
            }
            // The awaits run in a fixed order, but the requests were already running in parallel,
            // so the total wait is about the slowest request.
            val questions = questionsDeferred.await()
            val responses = responsesDeferred.await()
            val states = statesDeferred.await()
            populateState(questions, responses, currentSection, states)
        }
    }

    /**
     * Sets the section clock to the whole test's remaining time from the last state. Without a
     * state or remT, it keeps its current value, including any time applyResponsesToList took off.
     */
    fun updateSectionTime() {
        state?.data?.let { data ->
            data.remT?.let {
                sectionRemainingTime = it
            }
        }
        // For separately timed sections, the time used so far is spent section by section.
        // Duration 3600 and remT 3000 give 600 used. With sections of 300 and 900, that leaves 300
        // into the second section, so 600 remain.
        if (!sectionTimeShared) {
            var tempTime = duration - sectionRemainingTime
            // The walk uses the map's iteration order. If the time used covers every section, the
            // loop ends without a return and the clock keeps the whole test's remaining time.
            sectionDetails.forEach {
                // When the time used exactly equals a section's time, that section counts as
                // finished and the walk moves on to the next one.
                if (tempTime >= it.value.sectionTime) {
                    tempTime -= it.value.sectionTime
                } else {
                    sectionRemainingTime = it.value.sectionTime - tempTime
                    return
                }
            }
        }
    }

    /**
     * Field selection sent with the full load: each key set to 1 is requested, and nested objects
     * pick sub-fields. It covers the test flags, the section metadata, the instructions and the
     * language-filtered questions.
     */
    private fun sectionsFields(): String {
        return "{\"title\": 1, \"sectionTimeSharedFlag\": 1, \"isSectionalSubmit\": 1, \"languages\": 1, \"duration\": 1, \"isLive\": 1, \"sections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"containsCompSize\": 1, \"compDetails\": 1, \"asmInformationOrdering\" :1}, \"asmInstructions\": 1, \"langFilteredSections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"langFilteredQuestions\": {\"_id\": 1, \"ques\": {\"value\": 1, \"comp\": 1, \"options\": 1, \"isFixedComp\": 1, \"singlePageComp\": 1}}}}"
    }
    /**
     * Only the language-filtered question fields, used for page loads once the section metadata is
     * already in the repo.
     */
    private fun langFilteredFields(): String {
        return "{\"langFilteredSections\": {\"qCount\": 1, \"title\": 1, \"time\": 1, \"langFilteredQuestions\": {\"_id\": 1, \"ques\": {\"value\": 1, \"comp\": 1, \"options\": 1, \"isFixedComp\": 1, \"singlePageComp\": 1}}}}"
    }
    /**
     * Only the instruction text and its section number. instructionsTime is left out, so
     * instructions fetched with this selection carry no time.
     */
    private fun instructionsFields(): String {
        return "{\"asmInstructions\": {\"text\": 1, \"sectionNumber\": 1}}"
    }

    /** The API and field lists the use-case pieces (GetAsmTestQuestionsData ...) call through. */
    val service: TestApi get() = testApi
    /**
     * Public access to the private field selections. Each call returns the same string as the
     * private builder.
     */
    fun getSectionsFieldsStatic() = sectionsFields()
    fun getLangFilteredFieldsStatic() = langFilteredFields()
    fun getInstructionsFieldsStatic() = instructionsFields()

    /** The whole test's time left, in seconds, as the last state gave it. */
    fun getTestRemainingTime(): Long = remainingTime.toLong()

    /** The whole test's duration, in seconds. */
    fun getTestTotalTime(): Long = duration.toLong()

    /** The page of fixed page comprehensions the screen shows now. */
    var compPageIndex = 0
        private set

    /**
     * The only outside writer for compPageIndex, since its setter is private. Any Int is accepted
     * without a range check.
     */
    fun setCurrentIndex(index: Int) {
        compPageIndex = index
    }
}
