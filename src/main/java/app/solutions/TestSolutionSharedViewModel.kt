/*
 * Holds the test-solutions screen state as MutableLiveData that screens observe, with
 * TestSolutionsRepo as the place all data comes from. The fetch methods run repository calls in
 * viewModelScope and wrap outcomes in RequestResult, mostly posting Loading first and then Success
 * or Error. The load methods read the repository synchronously and publish what it returns. The
 * set methods push user choices into LiveData or forward them to the repository, and the bookmark
 * and drawer actions republish the list the repository returns through items.
 */
package app.solutions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.AnalysisTimeTracker
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSolutionsRepo
import com.dornerio.tbapp.volley.VaultApi
import kotlinx.coroutines.launch

class TestSolutionSharedViewModel : ViewModel() {

    /**
     * One repository per view model instance; every read and update in this class goes through it,
     * so its state lives as long as this view model.
     */
    private val repository = TestSolutionsRepo()

    // Internal mutable live data objects
    private val filterItem = MutableLiveData<FilterItem>()
    private val searchQuery = MutableLiveData<String>()
    /**
     * questionsResult, testResult, analysisResult, sectionAnalysis and leaderBoardResult carry
     * RequestResult<Any>, so observers must check the state and cast the payload themselves.
     */
    private val questionsResult = MutableLiveData<RequestResult<Any>>()
    private val queryText = MutableLiveData<String>()
    private val items = MutableLiveData<List<Any>>()
    private val questionIdState = MutableLiveData<String>()
    private val testResult = MutableLiveData<RequestResult<Any>>()
    private val sectionNames = MutableLiveData<List<String>>()
    private val sectionIndex = MutableLiveData<Int>()
    private val bookmarkList = MutableLiveData<List<Any>>()
    private val filterType = MutableLiveData<QuestionTypeFiltersItem>()
    private val allQuestionsFlag = MutableLiveData<Boolean>()
    private val questionIdValue = MutableLiveData<String>()
    private val analysisResult = MutableLiveData<RequestResult<Any>>()
    private val submittedFlag = MutableLiveData<Boolean>()
    private val loadingFlag = MutableLiveData<Boolean>()
    private val languageList = MutableLiveData<ArrayList<String>>()
    private val refreshFlag = MutableLiveData<Boolean>()
    private val language = MutableLiveData<String>()
    private val rankItem = MutableLiveData<LeaderBoardRankItem>()
    private val sectionAnalysis = MutableLiveData<RequestResult<Any>>()
    private val leaderBoardResult = MutableLiveData<RequestResult<Any>>()

    // Constructed for their side effects only; the instances are not kept.
    init {
        AnalysisTimeTracker(false)
        VaultApi(false)
    }

    /**
     * The getters hand out the mutable objects themselves, so any caller can both observe and set
     * these values.
     */
    fun getLeaderBoardResult(): MutableLiveData<RequestResult<Any>> = leaderBoardResult

    fun getRankItemFlow(): MutableLiveData<LeaderBoardRankItem> = rankItem

    fun getSubmittedFlag(): MutableLiveData<Boolean> = submittedFlag

    fun getLanguageList(): MutableLiveData<ArrayList<String>> = languageList

    fun getRefreshFlag(): MutableLiveData<Boolean> = refreshFlag

    fun getLanguage(): MutableLiveData<String> = language

    fun getSectionIndex(): MutableLiveData<Int> = sectionIndex

    fun getSectionAnalysis(): MutableLiveData<RequestResult<Any>> = sectionAnalysis

    fun getSearchQuery(): MutableLiveData<String> = searchQuery

    fun getQuestionsResult(): MutableLiveData<RequestResult<Any>> = questionsResult

    fun getQueryText(): MutableLiveData<String> = queryText

    fun getItems(): MutableLiveData<List<Any>> = items

    fun getQuestionIdState(): MutableLiveData<String> = questionIdState

    fun getTestResult(): MutableLiveData<RequestResult<Any>> = testResult

    fun getSectionNames(): MutableLiveData<List<String>> = sectionNames

    fun getBookmarkList(): MutableLiveData<List<Any>> = bookmarkList

    fun getFilterType(): MutableLiveData<QuestionTypeFiltersItem> = filterType

    fun getAllQuestionsFlag(): MutableLiveData<Boolean> = allQuestionsFlag

    fun getQuestionIdValue(): MutableLiveData<String> = questionIdValue

    fun getAnalysisResult(): MutableLiveData<RequestResult<Any>> = analysisResult

    fun getLoadingFlag(): MutableLiveData<Boolean> = loadingFlag

    fun getPercentileSection(): PercentileSectionResponse? = repository.getPercentileSection()

    /**
     * A null exam id becomes an empty string, so callers always get a non-null String.
     */
    fun getGoalId(): String = repository.getExamId().orEmpty()

    fun getFilterItem(): MutableLiveData<FilterItem> = filterItem

    /**
     * Last filter applied by setQuestionTypeFilter, compared by filterId to drop repeated
     * selections; null until the first one.
     */
    private var selectedFilter: QuestionTypeFiltersItem? = null

    /**
     * Loading is posted before the suspend call so observers can show progress, and any Exception
     * from getRankerList is published as Error. The coroutine is cancelled when the view model is
     * cleared.
     */
    fun fetchLeaderBoard(testId: String, sectionData: SectionViewData) {
        viewModelScope.launch {
            try {
                leaderBoardResult.value = RequestResult.Loading("loading")
                val result =
                    repository.getRankerList(testId = testId, topperData = sectionData)
                leaderBoardResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                leaderBoardResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes only a non-null result and posts no Loading or Error, so until data arrives
     * observers keep whatever sectionAnalysis last held.
     */
    fun fetchSectionAnalysis(sectionViewData: SectionViewData?) {
        viewModelScope.launch {
            repository.getTestAnalysisData(topperData = sectionViewData)?.let {
                sectionAnalysis.value = RequestResult.Success(it)
            }
        }
    }

    /**
     * A null result and a caught exception both leave analysisResult as it was; nothing is posted
     * on failure.
     */
    fun fetchPreparedAnalysis() {
        viewModelScope.launch {
            try {
                repository.getTestAnalysisData()?.let {
                    analysisResult.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts Loading to analysisResult, but a completed call posts no Success there; completion
     * shows only as submittedFlag turning true, and only when the repository returns true. An
     * exception becomes Error on analysisResult.
     */
    fun fetchTestAnalysis(
        testId: String,
        testsProjection: String,
        testAnalysisProjection: String,
        testRecommendCourseProjection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        viewModelScope.launch {
            try {
                analysisResult.value = RequestResult.Loading("loading")
                val result = repository.getTestAnalysis(
                    testId,
                    testAnalysisProjection,
                    testsProjection,
                    testRecommendCourseProjection,
                    selectedLang,
                    parentId,
                    parentType,
                    lessonId
                )
                if (result) {
                    submittedFlag.value = true
                }
            } catch (e: Exception) {
                analysisResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Success is posted only after the saved-language check, so queryText is already updated when
     * questionsResult observers see the questions.
     */
    fun fetchTestQuestions(
        testId: String,
        filter: String,
        answerProject: String?,
        projection: String,
        selectedLang: String,
        saved: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String,
        boolean: Boolean
    ) {
        viewModelScope.launch {
            try {
                questionsResult.value = RequestResult.Loading("loading")
                val result = repository.getTestQuestions(
                    testId, filter, answerProject,
                    projection, selectedLang, saved, parentId, parentType, lessonId, boolean
                )
                val testLang = repository.getSavedTestLang()
                // With saved true, or a null or empty saved language, queryText is left unchanged
                // and onLoadingChanged is not called.
                if (!testLang.isNullOrEmpty() && !saved) {
                    queryText.value = testLang
                    onLoadingChanged(true)
                }
                questionsResult.value = RequestResult.Success(result)
                // searchQuery receives the test name from the repository only after the questions
                // have loaded.
                searchQuery.value = repository.getTestName2()
            } catch (e: Exception) {
                questionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The load methods run synchronously on the calling thread and assign value directly, which
     * LiveData allows only on the main thread.
     */
    fun loadSectionNames() {
        repository.getSubjectFilters2().also {
            sectionNames.value = it
        }
    }

    fun loadLanguages() {
        repository.getLanguages().also {
            languageList.value = it
        }
    }

    /**
     * Loading is posted first; if the repository returns no cached data, sectionAnalysis stays in
     * Loading.
     */
    fun loadCachedAnalysis() {
        sectionAnalysis.value = RequestResult.Loading("loading")
        repository.getAnalysisData()?.let {
            sectionAnalysis.value = RequestResult.Success(it)
        }
    }

    fun loadRankItem() {
        repository.getLeaderBoardRank().also {
            rankItem.value = it
        }
    }

    fun loadBookmarks() {
        repository.getSectionItems().also {
            items.value = it
        }
    }

    fun hasSavedFilter(): Boolean {
        return repository.isAsm2()
    }

    /**
     * Runs synchronously, unlike the fetch methods. A null response leaves the Loading state in
     * place, and on an exception the Error carries a new empty Exception rather than the caught
     * one.
     */
    fun loadTestSolutions() {
        testResult.value = RequestResult.Loading("loading")
        try {
            repository.getTestSolutionsResponse()?.let {
                testResult.value = RequestResult.Success(it)
            }
        } catch (e: Exception) {
            testResult.value = RequestResult.Error(Exception())
        }
    }

    /**
     * Only repository state changes here; no LiveData is updated, so observers are not notified.
     */
    fun markQuestionViewed(questionId: String) {
        repository.markQuestionBookmarked(questionId)
    }

    fun setFilterItem(filterItem: FilterItem) {
        this.filterItem.value = filterItem
    }

    fun setBookmarkState(isBookmarked: Boolean, quesId: String) {
        repository.updateQuestionBookmark(isBookmarked, quesId)
    }

    fun setCategory(category: String) {
        repository.onCategorySelected(category)
    }

    fun isDataLoaded(): Boolean {
        return repository.isNoOverallAnalysis()
    }

    /**
     * The repository toggles the section and returns the list to show; publishing it through items
     * redraws the drawer list. allCollapsed is passed through unchanged.
     */
    fun filterNavDrawer(
        testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem,
        allCollapsed: Boolean
    ) {
        repository.toggleSection(testSolutionNavDrawerSectionItem, allCollapsed).also {
            items.value = it
        }
    }

    fun setQuestionId(questionId: String) {
        questionIdValue.value = questionId
    }

    /**
     * Only ever set to true in this class; nothing here resets it.
     */
    fun markRefresh() {
        refreshFlag.value = true
    }

    fun setQuestionIdState(questionId: String) {
        questionIdState.value = questionId
    }

    fun setLanguage(lang: String) {
        language.value = lang
    }

    /**
     * As with markQuestionViewed, only repository state changes and nothing is published.
     */
    fun toggleBookmark(questionId: String) {
        repository.markQuestionUnbookmarked(questionId)
    }

    /**
     * Example: picking filter id 3 twice posts once, while picking a different id posts again. An
     * item named "All Questions" sets allQuestionsFlag to true instead of updating filterType, so
     * filterType keeps the previous specific filter.
     */
    fun setQuestionTypeFilter(questionTypeFiltersItem: QuestionTypeFiltersItem) {
        // On the first call selectedFilter is null, so the safe call yields null and the new item
        // is applied.
        if (selectedFilter?.filterId != questionTypeFiltersItem.filterId) {
            selectedFilter = questionTypeFiltersItem
            if (questionTypeFiltersItem.filterName == "All Questions") {
                allQuestionsFlag.value = true
            } else {
                filterType.value = questionTypeFiltersItem
            }
        }
    }

    /**
     * If the repository finds no index for the name, sectionIndex keeps its previous value.
     */
    fun setSectionIndex(sectionName: String) {
        repository.getSectionIndex(sectionName)?.let {
            sectionIndex.value = it
        }
    }

    /**
     * The repository applies the bookmark event and returns the updated list, which replaces
     * items.
     */
    fun onBookmarkChanged(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        repository.updateBookmark(savedQuestionBookmarkUnbookmarkEvent).also {
            items.value = it
        }
    }

    fun onLoadingChanged(isLoading: Boolean) {
    }
}
