/*
 * Runs an all-courses screen for a goal. getAllCoursesPageData loads the page into uiState, and
 * that page's tag list then drives per-tag course loading into allCoursesStateFlow.
 * getTagsByLanguage replaces the tag list for a language, selects the first tag and reloads its
 * courses. getCoursesByTag fetches the courses for a tag index and caches them by tag id in
 * coursesByTag. Both tag methods read the tags from uiState, so the page must have loaded as
 * Success first. The other methods post goal choices through SuperCommonRepo or fetch a goal
 * title.
 */
package courses.allcourses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.courses.usecase.GetAllCoursesUseCase
import app.courses.usecase.GetCoursesByTagIdUseCase
import app.courses.usecase.GetTagsUseCase
import app.ixnorel.GoalTitleUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mitaro.CourseItem
import obredex.allcourses.AllCoursesState

class GoalAllCoursesViewModel(
    val getAllCoursesUseCase: GetAllCoursesUseCase,
    val getCoursesByTagIdUseCase: GetCoursesByTagIdUseCase,
    val getTagsUseCase: GetTagsUseCase
) : ViewModel() {

    /**
     * Page-level state: Loading until getAllCoursesPageData returns; the tag methods later rewrite
     * only its tag list.
     */
    private val _uiState = MutableStateFlow<AllCoursesState>(AllCoursesState.Loading)
    val uiState: MutableStateFlow<AllCoursesState> = _uiState

    val loadingLiveData = MutableLiveData(false)

    val goalPrefs = SuperCommonRepo()

    var goalTitle: String = ""

    val goalTitleLive = MutableLiveData<String>("")

    /**
     * Courses per tag id for the current language; getTagsByLanguage empties it because the keys
     * carry no language.
     */
    val coursesByTag = mutableMapOf<String, List<CourseItem>>()

    /**
     * Courses under the selected tag; starts as loading with no list until getCoursesByTag
     * finishes.
     */
    private val _allCoursesStateFlow: MutableStateFlow<AllSuperCoursesUiState> =
        MutableStateFlow(AllSuperCoursesUiState())
    val allCoursesStateFlow: StateFlow<AllSuperCoursesUiState> get() = _allCoursesStateFlow

    var langId = ""
        private set

    /**
     * The tag load in flight, kept so that a newer selection can cancel it.
     */
    private var tagJob: Job? = null

    fun getAllCoursesPageData(goalId: String) {
        viewModelScope.launch {
            // Each call starts its own coroutine with no cancellation, so when calls overlap, the
            // last one to finish sets the state.
            when (val result = getAllCoursesUseCase.invoke(goalId)) {
                is RequestResult.Loading -> _uiState.value = AllCoursesState.Loading
                is RequestResult.Success -> {
                    _uiState.value = AllCoursesState.Success(result.data)
                }
                is RequestResult.Error -> _uiState.value = AllCoursesState.Error(result.throwable)
            }
        }
    }

    fun getCoursesByTag(selectedTagIndex: Int, goalId: String) {
        // Cancelling first stops an older, slower request from overwriting the courses of the tag
        // chosen now.
        tagJob?.cancel()
        // Clearing the courses at once keeps the previous tag's list off screen while the new one
        // loads.
        _allCoursesStateFlow.update { it.copy(isLoading = true, courses = null) }
        tagJob = viewModelScope.launch {
            try {
                // Needs the page loaded: if uiState is not Success, the cast throws and the catch
                // below ends loading with no courses.
                val tagList = (_uiState.value as AllCoursesState.Success).page.tagList
                // An index outside the list also throws and lands in the catch; a null tag list or
                // tagId just stops, with isLoading set back to false.
                val tagId = tagList?.get(selectedTagIndex)?.tagId ?: run {
                    _allCoursesStateFlow.update { it.copy(isLoading = false) }
                    return@launch
                }

                // A hit skips the network; for example, going back to tag 0 after tag 1 reuses tag
                // 0's list until the language changes.
                if (coursesByTag.containsKey(tagId)) {
                    // If data exists in cache, use it
                    _allCoursesStateFlow.update {
                        AllSuperCoursesUiState(
                            isLoading = false,
                            courses = coursesByTag[tagId]
                        )
                    }
                    return@launch
                }

                // Uses the language last stored by getTagsByLanguage.
                val courses = getCoursesByTagIdUseCase.invoke(targetId = goalId, tagId = tagId, language = langId)
                _allCoursesStateFlow.update {
                    coursesByTag[tagId] = courses
                    AllSuperCoursesUiState(
                        isLoading = false,
                        courses = courses
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from a newer call is not handled as a failure, which
                // would set isLoading to false under the newer load.
                throw e
            } catch (e: Exception) {
                // Any other failure ends loading with no list; nothing is cached, so choosing the
                // tag again retries the request.
                _allCoursesStateFlow.update { it.copy(isLoading = false, courses = null) }
            }
        }
    }

    /**
     * Builds a new use case and repo on every call; the title is only returned, not stored in
     * goalTitle or goalTitleLive.
     */
    suspend fun fetchGoalTitle(goalId: String): String {
        return GoalTitleUseCase(AlnoLiaPageRepo()).getTitle(goalId)
    }

    /**
     * Stores the language even before the page has loaded; tags are fetched only once uiState is
     * Success.
     */
    fun getTagsByLanguage(langId: String, goalId: String) {
        this.langId = langId
        if (_uiState.value is AllCoursesState.Success) {
            this.langId = langId
            viewModelScope.launch {
                val newTags = getTagsUseCase.invoke(targetId = goalId, language = langId)?.toMutableList()
                // The first tag starts out selected
                if (!newTags.isNullOrEmpty()) {
                    newTags[0] = newTags.first().copy(isSelected = true)
                }
                _uiState.update {
                    coursesByTag.clear()
                    val page = (_uiState.value as AllCoursesState.Success).page.copy(tagList = newTags)
                    AllCoursesState.Success(page)
                }
                // Runs after the new tags are in uiState, because getCoursesByTag reads the tag id
                // from there; index 0 matches the tag marked selected above.
                getCoursesByTag(0, goalId)
            }
        }
    }

    /**
     * Errors from the repo are only printed and no state reports them; postSelectedGoal below
     * works the same way.
     */
    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalPrefs.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalPrefs.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the isSelected flags change and no courses load; for example, tags [A, B, C] with index
     * 1 leave only B selected, and an index past the end clears every flag.
     */
    fun selectTag(selectedTagIndex: Int) {
        if (_uiState.value is AllCoursesState.Success) {
            _uiState.update {
                val updatedTags = (_uiState.value as AllCoursesState.Success).page.tagList?.toMutableList()?.apply {
                    for (i in indices) {
                        this[i] = this[i].copy(isSelected = i == selectedTagIndex)
                    }
                }
                AllCoursesState.Success(
                    (_uiState.value as AllCoursesState.Success).page.copy(tagList = updatedTags)
                )
            }
        }
    }
}
