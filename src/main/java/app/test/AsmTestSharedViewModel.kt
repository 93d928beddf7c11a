/*
 * Shared state for an ASM test screen: it holds request results as LiveData of RequestResult,
 * caches fetched questions per section, and builds and posts question response bodies through
 * ASMTestRepo. Each load method runs in viewModelScope, publishes Loading, calls the repository,
 * then publishes Success or Error. The QuestionListener callbacks measure time spent as
 * repository.sectionRemainingTime minus startTime, clamped at zero. They post that time with the
 * answer, then fold the answer back into the cached question lists. Any post whose reply carries a
 * remT of zero or less sets timeUp and emits true on timeUpLiveData.
 */
package app.test

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.test.submit.AsmTestSubmitDialogFragment
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.models.tests.asm.ASMInstruction
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompQuestionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ASMTestRepo
import kotlinx.coroutines.launch
import testsummary.TestSectionsSummaryDialog

class AsmTestSharedViewModel : ViewModel(), QuestionListener {
    /**
     * Each instance builds its own repository, and most derived properties and caches below read
     * from or write into it.
     */
    val repository = ASMTestRepo()

    val currentSectionLiveData = MutableLiveData<Int>()
    var currentSection: Int = 0
    val timeUpLiveData = MutableLiveData<Boolean>()
    val resumeLiveData = MutableLiveData<Boolean>()
    val instructionsReadyLiveData = MutableLiveData<Boolean>()
    /**
     * Baseline for time accounting: every time-spent value here is sectionRemainingTime minus this
     * value, so a caller must set it before answers are posted. For example, remaining 600 and
     * startTime 450 give 150.
     */
    var startTime: Long = 0L
    /**
     * Indexed as pager positions by findSectionIndex, where a section with instructions takes two
     * slots; loadInstructions writes text into the entries flagged isInstructionFragment.
     */
    val viewPagerFragments: MutableList<ASMViewPagerFragmentDetails> = ArrayList()
    var testId: String = ""
    /**
     * Set to true by any post whose remT is zero or less and passed to getSectionsSummary; nothing
     * in this class sets it back to false.
     */
    var timeUp = false

    var sectionalMode = true
    var submitted = false

    var navigable = true
    var listener: AsmTestSubmitDialogFragment? = null
    var dataListener: TestSectionsSummaryDialog? = null

    var timerInitialized = false
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Maps a section index to its questions; pages are appended by mergeSectionQuestions, and
     * postQuestionResponse replaces a list with the repository's updated copy.
     */
    val questionsBySection = HashMap<Int, List<Any>>()
    val questionsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Per section, two lists that grow by one element per fetched page: the page's comp list and
     * the page's question list.
     */
    val fixedPageCompQuestions = HashMap<Int, FixedPageCompQuestionDetails>()
    val fixedPageResult = MutableLiveData<RequestResult<Any>>()
    val questionIdLiveData = MutableLiveData<String>()
    val submitDialogVisible = MutableLiveData<Boolean>()
    val submitLoadingLiveData = MutableLiveData<Boolean>()
    val postSubmitResult = MutableLiveData<RequestResult<Any>>()
    val navigationDataResult = MutableLiveData<RequestResult<Any>>()
    val sectionsSummaryResult = MutableLiveData<RequestResult<Any>>()
    val submitDialogResult = MutableLiveData<RequestResult<Any>>()
    val instructionsResult = MutableLiveData<RequestResult<Any>>()
    val viewPagerResult = MutableLiveData<RequestResult<Any>>()
    val submitTrigger = MutableLiveData<Boolean>()

    /**
     * An empty value falls back to the locale manager's default on each read, so assigning ""
     * restores the default.
     */
    var language = ""
        get() = if (field.isEmpty()) BaseUiChannels.localeManager.getDefaultLanguage() else field

    /**
     * This and the properties down to availableLanguages read the repository on every access, so
     * they show its current state rather than a copy; sessionToken returns repository.title.
     */
    val sectionDetailsMap: HashMap<Int, SectionDetails>
        get() = repository.sectionDetails

    val isDataCached: Boolean
        get() = repository.live

    val hasInstructions: Boolean
        get() = repository.sectionalSubmit

    val testState: TestState?
        get() = repository.state

    val sessionToken: String
        get() = repository.title

    val isTestActive: Boolean
        get() = repository.sectionTimeShared

    val availableLanguages: ArrayList<String>
        get() = repository.languages

    fun triggerSubmit() {
        // Setting value must happen on the main thread.
        submitTrigger.value = true
    }

    /**
     * When timerInitialized is false the instance comes from a provider scoped to the activity, so
     * repeated calls with one activity return the same timer. When it is true the lateinit field
     * is returned as is, and reading it unassigned throws.
     */
    fun getCountDownTimerViewModel(activity: FragmentActivity): CountDownTimerViewModel {
        return if (!timerInitialized) {
            countDownTimerViewModel = ViewModelProvider(activity).get(CountDownTimerViewModel::class.java)
            countDownTimerViewModel
        } else {
            countDownTimerViewModel
        }
    }

    fun loadNavigationData(sectionIndex: Int) {
        // viewModelScope runs on the main dispatcher, so these LiveData values may be assigned
        // directly from the coroutine.
        viewModelScope.launch {
            try {
                navigationDataResult.value = RequestResult.Loading("")
                val items = repository.getNavItems(sectionIndex)
                navigationDataResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                navigationDataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSectionsSummary(sectionIndex: Int) {
        viewModelScope.launch {
            try {
                sectionsSummaryResult.value = RequestResult.Loading("")
                // Passing timeUp lets the summary reflect an expired timer.
                val result = repository.getSectionsSummary(sectionIndex, timeUp)
                sectionsSummaryResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                sectionsSummaryResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSinglePageCompQuestions(sectionIndex: Int, startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            try {
                questionsResult.value = RequestResult.Loading("")
                // The last argument false asks for plain questions; the fixed-page loader passes
                // true.
                val list = repository.getASMTestQuestions(testId, language, sectionIndex, startIndex, endIndex, false)
                mergeSectionQuestions(sectionIndex, list)
                // The whole map is published, not just the new page, so observers see every
                // section fetched so far.
                questionsResult.value = RequestResult.Success(questionsBySection)
            } catch (e: Exception) {
                e.printStackTrace()
                questionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The first page for a section is stored as returned; later pages cast that stored list to
     * MutableList and append in place. A read-only first list makes the cast or addAll throw, and
     * the caller reports Error. A range fetched twice is appended twice.
     */
    private fun mergeSectionQuestions(sectionIndex: Int, newQuestions: List<Any>) {
        if (questionsBySection.containsKey(sectionIndex)) {
            val existingList = questionsBySection[sectionIndex] as MutableList<Any>
            existingList.addAll(newQuestions)
            questionsBySection[sectionIndex] = existingList
        } else {
            questionsBySection[sectionIndex] = newQuestions
        }
    }

    fun loadSubmitDialogData(sectionIndex: Int) {
        viewModelScope.launch {
            try {
                submitDialogResult.value = RequestResult.Loading("")
                val summary = repository.getSubmitTestSummary(sectionIndex)
                submitDialogResult.value = RequestResult.Success(summary)
            } catch (e: Exception) {
                e.printStackTrace()
                submitDialogResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadFixedPageCompQuestions(sectionIndex: Int, startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            try {
                // Only the first page shows the loading state
                if (startIndex == 0) {
                    fixedPageResult.value = RequestResult.Loading("")
                }
                // The repository is asked for fixed-page compositions here; merging relies on the
                // reply's first element being a FixedPageCompDetails.
                val list = repository.getASMTestQuestions(testId, language, sectionIndex, startIndex, endIndex, true)
                mergeFixedPageComp(sectionIndex, list)
                fixedPageResult.value = RequestResult.Success(fixedPageCompQuestions)
            } catch (e: Exception) {
                e.printStackTrace()
                fixedPageResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun mergeFixedPageComp(sectionIndex: Int, fetchedData: List<Any>) {
        // Only the first element is used; an empty reply throws, and loadFixedPageCompQuestions
        // turns that into Error.
        val compDetails = fetchedData[0] as FixedPageCompDetails
        if (fixedPageCompQuestions.containsKey(sectionIndex)) {
            val existingEntry = fixedPageCompQuestions[sectionIndex]
            // The page's whole question list is added as one element, and the comp list likewise
            // below. Because the two are appended together, index i in both lists refers to the
            // same page.
            existingEntry?.questionsList?.add(compDetails.questionsList)
            val compEntry = fixedPageCompQuestions[sectionIndex]
            compEntry?.compList?.add(compDetails.compList)
        } else {
            fixedPageCompQuestions[sectionIndex] = FixedPageCompQuestionDetails(
                mutableListOf(compDetails.compList),
                mutableListOf(compDetails.questionsList)
            )
        }
    }

    fun loadViewPagerFragments(sectionIndex: Int, startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            try {
                viewPagerResult.value = RequestResult.Loading("")
                // The return value is not kept here; Success carries only Unit to signal
                // completion.
                repository.getASMViewPagerFragmentDetails(
                    testId,
                    language,
                    sectionIndex,
                    startIndex,
                    endIndex,
                    false
                )
                viewPagerResult.value = RequestResult.Success(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
                viewPagerResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Null when the repository has no entry for the index.
     */
    fun getSectionDetails(sectionIndex: Int): SectionDetails? {
        return repository.sectionDetails[sectionIndex]
    }

    /**
     * Maps an id of the form "s~<section>~q~<n>" to a pager position and stores the section's
     * remaining time on that section's question page. An empty or one-part id returns 0; a
     * non-numeric section part makes toInt throw.
     */
    fun findSectionIndex(curQuestion: String): Int {
        if (curQuestion.isEmpty()) return 0
        val parts = curQuestion.split("~")
        if (parts.size < 2) return 0
        val targetSection = parts[1].toInt()
        var index = -1
        // Sections are walked in the HashMap's iteration order; index counts pager pages. Example:
        // section 1 has instructions and section 2 has none. A target of 1 stops at index 0, sets
        // sectionTime on page 1, and returns 0. A target of 2 passes section 1, reaching index 1,
        // then stops at index 2.
        for ((sectionNo, details) in repository.sectionDetails) {
            index++
            // A section with instructions takes an extra pager page before its questions
            if (sectionNo == targetSection) {
                if (details.instructions.isNotEmpty()) {
                    viewPagerFragments[index + 1].sectionTime = repository.sectionRemainingTime
                } else {
                    viewPagerFragments[index].sectionTime = repository.sectionRemainingTime
                }
                return index
            } else if (details.instructions.isNotEmpty()) {
                index++
            }
        }
        // A section number that is not found also returns 0.
        return 0
    }

    /**
     * Builds a response body for the section's question. A "sync" body points currentQuestion at
     * this section's first question; any other type points it at the next section's. Building a
     * body also lowers repository.sectionRemainingTime by the elapsed time, so each call changes
     * the repository's clock.
     */
    fun buildQuestionResponseBody(sectionNumber: Int, type: String): QuestionResponseBody {
        val currentQuestion = if (type == "sync") {
            "s~$sectionNumber~q~1"
        } else {
            "s~${sectionNumber + 1}~q~1"
        }
        val questionId = repository.sectionDetails[sectionNumber]?.questionId
        if (questionId != null) {
            // A null response map counts as no stored response.
            val hasResponse = repository.responses?.data?.containsKey(questionId) == true
            if (!hasResponse) {
                val details = QuestionResponseDetails()
                // Elapsed time is clamped at zero. Example: remaining 600 with startTime 700 gives
                // 0, and remaining stays 600.
                val elapsed = repository.sectionRemainingTime - startTime.toInt()
                details.time = if (elapsed >= 0) elapsed else 0
                repository.sectionRemainingTime = repository.sectionRemainingTime - details.time
                Log.e("currentTime", startTime.toString())
                Log.e("remTime", repository.sectionRemainingTime.toString())
                // This branch sets no bookmark, option or language, unlike the stored-response
                // branch below.
                details.sectionNumber = sectionNumber
                val responseMap = HashMap<String, QuestionResponseDetails>()
                responseMap[questionId] = details
                val body = QuestionResponseBody()
                body.currentQuestion = currentQuestion
                body.responses = responseMap
                body.task = type
                return body
            }
            // A question that already has a response keeps its bookmark and option. The new
            // elapsed time is added to its earlier time. For example, earlier 30 plus elapsed 150
            // gives 180, and remaining 600 becomes 450. Only the new elapsed time is subtracted.
            val response = repository.responses?.data?.get(questionId)
            if (response != null) {
                val previousTime = response.time?.toInt() ?: 0
                val details = QuestionResponseDetails()
                response.isBookmarked?.let { details.bookmarked = it }
                response.markedOption?.let { details.markedOption = it }
                details.lang = LanguageCodes.Companion.toLanguageCode(language)
                val elapsed = repository.sectionRemainingTime - startTime.toInt()
                details.time = previousTime + (if (elapsed >= 0) elapsed else 0)
                repository.sectionRemainingTime = repository.sectionRemainingTime - (if (elapsed >= 0) elapsed else 0)
                Log.e("currentTime", startTime.toString())
                Log.e("remTime", repository.sectionRemainingTime.toString())
                details.sectionNumber = sectionNumber
                val responseMap = HashMap<String, QuestionResponseDetails>()
                responseMap[questionId] = details
                val body = QuestionResponseBody()
                body.currentQuestion = currentQuestion
                body.responses = responseMap
                body.task = type
                return body
            }
        }
        // Reached when the section has no questionId, or when the response map holds a null value
        // for it; the body is then left unfilled.
        return QuestionResponseBody()
    }

    fun loadInstructions(selectedLang: String) {
        viewModelScope.launch {
            try {
                instructionsResult.value = RequestResult.Loading("")
                // The cast below throws if the repository returns a list that is not a
                // MutableList; the catch reports Error.
                val instructionList = repository.getSelectedLangInstructions(testId, selectedLang)
                for (instruction in instructionList as MutableList<ASMInstruction>) {
                    for (fragment in viewPagerFragments) {
                        if (fragment.isInstructionFragment) {
                            // Every instruction page of the matching section gets the text; a null
                            // text leaves the page's existing instruction unchanged.
                            if (fragment.sectionNumber == instruction.sectionNumber) {
                                instruction.text?.let { fragment.instruction = it }
                            }
                        }
                    }
                }
                instructionsResult.value = RequestResult.Success("")
            } catch (e: Exception) {
                e.printStackTrace()
                instructionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Records a chosen option as a "sync" post. Unlike buildQuestionResponseBody, it does not
     * lower repository.sectionRemainingTime.
     */
    override fun onOptionChosen(optionId: String, questionId: String, formattedCurrentQuestion: String, isBookmarked: Boolean, sectionNumber: Int) {
        val details = QuestionResponseDetails()
        details.markedOption = optionId
        details.bookmarked = isBookmarked
        details.lang = LanguageCodes.Companion.toLanguageCode(language)
        var timeDiff = repository.sectionRemainingTime - startTime.toInt()
        if (timeDiff < 0) timeDiff = 0
        details.time = timeDiff
        Log.e("currentTime", startTime.toString())
        Log.e("remTime", repository.sectionRemainingTime.toString())
        details.sectionNumber = sectionNumber
        val responseMap = HashMap<String, QuestionResponseDetails>()
        responseMap[questionId] = details
        val body = QuestionResponseBody()
        body.currentQuestion = formattedCurrentQuestion
        body.responses = responseMap
        body.task = "sync"
        postQuestionResponse(body, questionId, sectionNumber, 0)
    }

    /**
     * Same body as onOptionChosen except that the option comes from the caller; actionType is 1
     * instead of 0.
     */
    override fun onAnswerSubmitted(formattedCurrentQuestion: String, questionId: String, isBookmarked: Boolean, markedOption: String, sectionNumber: Int) {
        val details = QuestionResponseDetails()
        details.bookmarked = isBookmarked
        details.markedOption = markedOption
        details.lang = LanguageCodes.Companion.toLanguageCode(language)
        var timeDiff = repository.sectionRemainingTime - startTime.toInt()
        if (timeDiff < 0) timeDiff = 0
        details.time = timeDiff
        Log.e("currentTime", startTime.toString())
        Log.e("remTime", repository.sectionRemainingTime.toString())
        details.sectionNumber = sectionNumber
        val responseMap = HashMap<String, QuestionResponseDetails>()
        responseMap[questionId] = details
        val body = QuestionResponseBody()
        body.currentQuestion = formattedCurrentQuestion
        body.responses = responseMap
        body.task = "sync"
        postQuestionResponse(body, questionId, sectionNumber, 1)
    }

    override fun onInstructionSelected(questionId: String) {
        questionIdLiveData.value = questionId
    }

    override fun onDismiss() {
        // Dismissal asks observers to show the submit dialog.
        submitDialogVisible.value = true
    }

    /**
     * Posts an answer without publishing Loading or Success; only a failure is signalled, by
     * setting submitLoadingLiveData to true.
     */
    private fun postQuestionResponse(body: QuestionResponseBody, questionId: String, sectionNumber: Int, actionType: Int) {
        viewModelScope.launch {
            try {
                val response = repository.postQuestionResponse(testId, body)
                response.data?.remT?.let {
                    if (it.toInt() <= 0) {
                        timeUp = true
                        timeUpLiveData.value = true
                    }
                }
                // Questions loaded by the single-page loader are updated as one list. Otherwise
                // the update is applied to each page of the fixed-page question lists, and each
                // page is replaced in place.
                if (questionsBySection.containsKey(sectionNumber)) {
                    questionsBySection[sectionNumber]?.let {
                        questionsBySection[sectionNumber] = repository.applyResponsesToList(
                            it,
                            body,
                            questionId,
                            sectionNumber
                        )
                    }
                } else {
                    fixedPageCompQuestions[sectionNumber]?.questionsList?.let {
                        for (i in it.indices) {
                            it[i] = repository.applyResponsesToList(it[i], body, questionId, sectionNumber)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                submitLoadingLiveData.value = true
            }
        }
    }

    /**
     * Unlike postQuestionResponse, this publishes Loading, Success and Error, and it leaves the
     * question caches alone.
     */
    fun postSectionalOrTestSubmit(questionResponseBody: QuestionResponseBody) {
        viewModelScope.launch {
            try {
                postSubmitResult.value = RequestResult.Loading("")
                val response = repository.postQuestionResponse(testId, questionResponseBody)
                response.data?.remT?.let {
                    if (it.toInt() <= 0) {
                        timeUp = true
                        timeUpLiveData.value = true
                    }
                }
                // The reply's remT is stored in the repository state before updateSectionTime
                // runs; a reply without remT stores null.
                repository.state?.data?.remT = response.data?.remT?.toInt()
                repository.updateSectionTime()
                postSubmitResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                postSubmitResult.value = RequestResult.Error(e)
            }
        }
    }

    fun resumeTest() {
        // Sends a body that holds only the task "resume"; the only effect here is the time-up
        // check, and errors are only printed.
        viewModelScope.launch {
            try {
                val body = QuestionResponseBody()
                body.task = "resume"
                val response = repository.postQuestionResponse(testId, body)
                response.data?.remT?.let {
                    if (it.toInt() <= 0) {
                        timeUp = true
                        timeUpLiveData.value = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
