/*
 * Holds the shared state of a screen where a test's questions are reattempted and their solutions
 * browsed, publishing each result through a LiveData that views observe. Most public methods
 * either ask ZentaNoRepo (or CommonFeedbackRepository, for feedback) for data and write the answer
 * into one backing MutableLiveData, or record a choice the user made. Question and language loads
 * run in viewModelScope and emit Loading, then Success or Error, as RequestResult values. Status
 * filtering takes three steps: loadFilterOptions seeds selectedFilterNames, toggleStatusFilter
 * edits that list, and onApplyFiltersClicked hands it to the repository and publishes the filtered
 * data. The analytics methods only build event objects from one question and repository metadata
 * and place them in LiveData.
 */
package app.zentano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.attributes.TestConfig
import analytics.attributes.TestReportInfo
import com.dornerio.tbapp.analytics.AnalysisTimeTracker
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.zentaNo.SolutionLikeDislikedItem
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import com.dornerio.tbapp.repo.repositories.ZentaNoRepo
import com.dornerio.tbapp.volley.VaultApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ReAttemptQuestionsSharedViewModel : ViewModel() {

    init {
        AnalysisTimeTracker(false)
        VaultApi(false)
    }

    /**
     * The repository keeps state between calls, such as selectedFilters, the current data and the
     * overtime flag, so every method must use this same instance; it lives exactly as long as the
     * ViewModel.
     */
    private val repository = ZentaNoRepo()
    private val feedbackRepository = CommonFeedbackRepository()
    private val _allQuestionsState = MutableLiveData<RequestResult<Any>>()
    val allQuestionsState: MutableLiveData<RequestResult<Any>> get() = _allQuestionsState

    private val _reAttemptData = MutableLiveData<ZentaNoData?>()
    val reAttemptData: MutableLiveData<ZentaNoData?> get() = _reAttemptData

    private val _filterApplied = MutableLiveData<Boolean>()
    val filterApplied: MutableLiveData<Boolean> get() = _filterApplied

    private val _questionCount = MutableLiveData<Int>()
    val questionCount: MutableLiveData<Int> get() = _questionCount


    private val _likeDislikeState = MutableLiveData<SolutionLikeDislikedItem?>()
    val likeDislikeState: MutableLiveData<SolutionLikeDislikedItem?> get() = _likeDislikeState

    private val _speedDialogParams = MutableLiveData<SpeedDetailsDialogParams?>()
    val speedDialogParams: MutableLiveData<SpeedDetailsDialogParams?> get() = _speedDialogParams

    private val _filteredList = MutableLiveData<List<Any>>()
    val filteredList: MutableLiveData<List<Any>> get() = _filteredList

    private val _selectedQuestionId = MutableLiveData<String>()
    val selectedQuestionId: MutableLiveData<String> get() = _selectedQuestionId

    private val _navDrawerList = MutableLiveData<List<Any>>()
    val navDrawerList: MutableLiveData<List<Any>> get() = _navDrawerList

    /**
     * Working list of chosen status filter names. loadFilterOptions rebuilds it from the
     * repository and toggleStatusFilter edits it, but the repository only sees it when
     * onApplyFiltersClicked runs.
     */
    val selectedFilterNames: ArrayList<String> = ArrayList()

    private val _hasActiveFilters = MutableLiveData<Boolean>()
    val hasActiveFilters: MutableLiveData<Boolean> get() = _hasActiveFilters

    private val _savedReAttemptData = MutableLiveData<ZentaNoData?>()
    val savedReAttemptData: MutableLiveData<ZentaNoData?> get() = _savedReAttemptData

    private val _likeDisliked = MutableLiveData<String?>()
    val likeDisliked: MutableLiveData<String?> get() = _likeDisliked

    /**
     * Plain copy of the last value passed to setFilterApplied, so callers can read it at once
     * without observing filterApplied.
     */
    var isFirstPage = true

    private val _languageChangeState = MutableLiveData<RequestResult<Any>>()
    val languageChangeState: MutableLiveData<RequestResult<Any>> get() = _languageChangeState

    private val _filterDialogVisible = MutableLiveData<Boolean>()
    val filterDialogVisible get() = _filterDialogVisible

    private val _resetTrigger = MutableLiveData<Boolean>()
    val resetFilterTrigger: MutableLiveData<Boolean> get() = _resetTrigger

    private val _hasBookmarks = MutableLiveData<Boolean>()
    val hasBookmarks: MutableLiveData<Boolean> get() = _hasBookmarks

    private val _analyticsEvent = MutableLiveData<TestConfig?>()
    val analyticsEvent: MutableLiveData<TestConfig?> get() = _analyticsEvent

    private val _speedAnalyticsEvent = MutableLiveData<TestReportInfo?>()
    val speedAnalyticsEvent: MutableLiveData<TestReportInfo?> get() = _speedAnalyticsEvent

    /**
     * Carries either a Feedbacks on success or the Throwable on failure, so observers must check
     * the runtime type before using it.
     */
    private val _feedbackEvent = MutableLiveData<Any?>()
    val feedbackEvent: MutableLiveData<Any?> get() = _feedbackEvent

    //START---------------------------------Feedback Start-------------------------------------------
    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // If getFeedbacks returns null, the safe-call chain subscribes to nothing and
        // feedbackEvent keeps its old value. The request runs on an IO thread, and results come
        // back on the main thread because postFeedbacks and postError use the value setter, which
        // LiveData only allows on the main thread.
        feedbackRepository.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { postFeedbacks(it) },
                { postError(it) })
    }

    private fun postError(result: Throwable) {
        feedbackEvent.value = result
    }

    private fun postFeedbacks(feedback: Feedbacks) {
        feedbackEvent.value = feedback
    }
    //END---------------------------------Feedback End-------------------------------------------

    fun onBookmarkToggled(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        // The repository applies the bookmark change and returns the list to show, and that list
        // replaces filteredList whole.
        val zentaNoQuestionItemToremove =
            repository.onBookmarkToggled(savedQuestionBookmarkUnbookmarkEvent)
        _filteredList.value = zentaNoQuestionItemToremove
    }

    fun isBookmarkAvailable(): Boolean = repository.isAsm()

    /**
     * viewModelScope runs on the main dispatcher, so setting value directly is allowed, and the
     * job is cancelled when the ViewModel is cleared. Calls are not serialized: two overlapping
     * calls each emit their own Loading and their own result, in whatever order they finish.
     */
    fun getAllTestQuestions(
        testId: String,
        filter: String,
        projection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        viewModelScope.launch {
            try {
                _allQuestionsState.value = RequestResult.Loading("loading")
                val data = repository.getTestAllQuestions(
                    testId,
                    filter,
                    projection,
                    selectedLang,
                    parentId,
                    parentType,
                    lessonId
                )
                _allQuestionsState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                _allQuestionsState.value = RequestResult.Error(e)
            }
        }
    }

    fun getChangedLanguageList(
        lang: String,
        testId: String,
        projection: String,
        data: ZentaNoData?,
        parentId: String,
        parentType: String,
        lessonId: String,
    ) {
        viewModelScope.launch {
            try {
                _languageChangeState.value = RequestResult.Loading("loading")
                val updatedData = repository.getLanguageWiseChangedData(
                    lang,
                    testId,
                    projection,
                    data,
                    parentId,
                    parentType,
                    lessonId,
                )
                // Only a non-null result is published and followed by a refresh of filteredList
                // from the repository's section items; with null, neither step happens and no
                // Success or Error is emitted.
                if (updatedData != null) {
                    _languageChangeState.value = RequestResult.Success(updatedData)
                    updateFilteredList()
                }
            } catch (e: Exception) {
                _languageChangeState.value = RequestResult.Error(e)
            }
        }
    }

    fun applyFilter(filterName: String, data: ZentaNoData?) {
        try {
            // If filtering throws, the exception is dropped and _reAttemptData keeps its previous
            // value, so observers see no change.
            val filteredData = repository.filterBySection(filterName, data)
            _reAttemptData.value = filteredData
        } catch (e: Exception) {
        }
    }

    fun loadSpeedDetails(question: Question, answer: Answer, quesNum: String) {
        try {
            // Same handling as applyFilter: when the build fails, no new dialog params are
            // published.
            val params = repository.buildSpeedDialogParams(question, answer, quesNum)
            _speedDialogParams.value = params
        } catch (e: Exception) {
        }
    }

    fun setLikeDislike(like: Int, dislike: Int) {
        _likeDislikeState.value = SolutionLikeDislikedItem(like,dislike)
    }

    /**
     * Reads the flag that setShowSolutionsPref writes into the repository. hasBookmarks does not
     * change when that flag is set; it only changes when this method is called.
     */
    fun updateHasBookmarks() {
        _hasBookmarks.value = repository.isOvertimeOnly()
    }
    fun setShowSolutionsPref(show: Boolean) {
        repository.setOvertimeOnly(show)
    }

    fun setSelectedQuestionId(questionId: String) {
        _selectedQuestionId.value = questionId
    }
    /**
     * Writes the same flag to both the field and the LiveData, so the two always agree after a
     * call.
     */
    fun setFilterApplied(isFirstPage: Boolean, position: Int) {
        this.isFirstPage = isFirstPage
        _filterApplied.value = isFirstPage
    }
    fun resetFilter() {
        // Sets true on every call, and LiveData sends each set to active observers even when the
        // value is unchanged, so every call acts as a new trigger. Nothing in this class sets it
        // back to false.
        _resetTrigger.value = true
    }

    /**
     * Call this before toggleStatusFilter, so edits start from the repository's current selection.
     * Entries from getSelectedFilters that are not Strings are skipped.
     */
    fun loadFilterOptions() {
        _navDrawerList.value = repository.getAttemptStatusFilters()
        selectedFilterNames.clear()
        repository.getSelectedFilters().forEach {
            if (it is String)
                selectedFilterNames.add(it)
        }
    }

    fun updateFilteredList() {
        _filteredList.value = repository.getSectionNavItems()
    }

    /**
     * The repository's previous selection is cleared before the new names are passed, so the
     * applied set is exactly selectedFilterNames. hasActiveFilters is set at once, before the
     * coroutine fetches the filtered questions.
     */
    fun onApplyFiltersClicked() {
        repository.selectedFilters.clear()
        repository.applyFilters(selectedFilterNames)
        _hasActiveFilters.value = repository.described()
        viewModelScope.launch {
            try {

                // A null result leaves savedReAttemptData unchanged, and any exception is dropped
                // in the same way.
                repository.getFilteredQuestions()?.let {
                    _savedReAttemptData.value = it
                }
            } catch (_: Exception) {
            }
        }
    }
    /**
     * hasActiveFilters becomes false even when getCurrentData returns null and nothing new is
     * published.
     */
    fun clearFilters() {
        repository.clearFilters()
        repository.getCurrentData()?.let {
            _savedReAttemptData.value = it
        }
        _hasActiveFilters.value = false
    }

    fun filterBySection(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, status: Boolean) {
        val questionList = repository.toggleSection(testSolutionNavDrawerSectionItem, status)
        _filteredList.value = questionList
    }

    /**
     * Only the local list changes here. For example, selecting "A" twice keeps a single "A"
     * because of the contains check, and deselecting an absent name does nothing.
     */
    fun toggleStatusFilter(attemptStatusFilterItem: AttemptStatusFilterItem, isSelected: Boolean) {
        if (isSelected) {
            if (!selectedFilterNames.contains(attemptStatusFilterItem.filterName)) {
                selectedFilterNames.add(
                    attemptStatusFilterItem.filterName
                )
            }
        } else {
            if (selectedFilterNames.contains(attemptStatusFilterItem.filterName)) {
                selectedFilterNames.remove(
                    attemptStatusFilterItem.filterName
                )
            }
        }
    }

    fun submitLikeDislikeFeedback(
        questionId: String,
        state: String,
        selectedLang: String,
    ) {
        // _likeDisliked is set only after the post returns without throwing. On failure the stack
        // trace is printed and the previous state stays, so likeDislikeStatus keeps showing the
        // earlier choice.
        viewModelScope.launch {
            try {
                repository.postLikeDislikeFeedback(
                    questionId,
                    state,
                    selectedLang,
                )
                _likeDisliked.value = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun prepareQuestionAnalytics(zentaNoData: ZentaNoData, position: Int, selectedLang: String, timeSpent : Long) {
        // Guards the index. For a list of 5, positions 0 to 4 emit an event, while -1 or 5 emit
        // nothing and leave analyticsEvent unchanged.
        if (position > -1 && position < zentaNoData.questionsList.size) {
            val metadata =
                repository.buildTestDetailsEvent()
            // The cast assumes every entry in questionsList at a valid index is a
            // ZentaNoQuestionItem; any other row type at this position throws
            // ClassCastException, which is not caught here.
            val questionObj = zentaNoData.questionsList[position]
            // Fields are filled as listed: fixed strings for categoryName and sectionName,
            // repository metadata, the question's own values, the chosen language, and the
            // caller's timeSpent.
            val testConfig = TestConfig().apply {
                categoryName = "Test Solutions"
                author = questionObj.sectionName
                subject = metadata.testName
                sectionName = "Test"
                chapter = metadata.type
                title = metadata.testId
                description = metadata.target
                imageUrl = questionObj.questionId
                level = selectedLang
                allowRetake = metadata.isFree
                showResults = metadata.isLive
                endTime = questionObj.response.studentResponse.time.toLong()
                startTime = timeSpent
                this.language = questionObj.response.studentResStatus
            }
            _analyticsEvent.value = testConfig
        }
    }

    fun prepareSpeedAnalytics(zentaNoData: ZentaNoData, position: Int, selectedLang: String) {
        // Uses the same bounds check as prepareQuestionAnalytics, so an out-of-range position
        // publishes nothing to speedAnalyticsEvent.
        if (position > -1 && position < zentaNoData.questionsList.size) {
            val metadata = repository.buildTestDetailsEvent()
            val questionObj = zentaNoData.questionsList[position]
            val testConfig = TestReportInfo().apply {
                reportTitle = "Test Solutions"
                pdfUrl = questionObj.sectionName
                fileName = metadata.testId
                label = metadata.target
                fileId = metadata.testName
                fileUrl = metadata.type
                sectionName = questionObj.questionId
                testType = "Test"
                questionSetName = selectedLang
                questionSetId = questionObj.response.studentResStatus
                // Both times come from the question's response: the average time from its stats
                // and the student's own time, each converted with toLong.
                startTimeMillis = questionObj.response.stats.averageTime.toLong()
                endTimeMillis = questionObj.response.studentResponse.time.toLong()
            }
            _speedAnalyticsEvent.value = testConfig
        }
    }

    // The reattempt screen (QuestionsReAttemptFragment) calls the members above by these names.

    fun loadAllTestQuestions(
        testId: String, filter: String, projection: String, selectedLang: String,
        parentId: String, parentType: String, lessonId: String
    ) = getAllTestQuestions(testId, filter, projection, selectedLang, parentId, parentType, lessonId)

    fun loadChangedLanguageList(
        lang: String, testId: String, projection: String, data: ZentaNoData?,
        parentId: String, parentType: String, lessonId: String
    ) = getChangedLanguageList(lang, testId, projection, data, parentId, parentType, lessonId)

    /** Forgets the last questions result once handled, so an observer that comes later does not get it again. */
    fun resetState() {
        // Observers that are active at this point receive null, so they must allow a null value
        // even though the declared type is non-null.
        _allQuestionsState.value = null
    }

    /**
     * The like or dislike ("1" or "-1") that the server took for the shown question, as the
     * reattempt screen reads it; "0" stands for none.
     */
    val likeDislikeStatus: LiveData<String> = _likeDisliked.map { it ?: "0" }

    /** Applies the chosen status filters (the filter sheet's apply button). */
    fun applyFilters() = onApplyFiltersClicked()
}
