/*
 * Holds the state of a goal's educators screen. One flow carries the page data loaded by the page
 * use case, and a second carries one subject's educator list, cached by subject id. LiveData and
 * plain fields carry the join flag, subject id and goal title. Each remote call runs in
 * viewModelScope and silently drops thrown exceptions, so a failure leaves the last state in
 * place. selectTag reads the page data back, so it needs a loaded Data state first.
 */
package app.educators.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garlaNix.GarlaNixPageUseCase
import garlaNix.EducatorsBySubjectsUseCase
import app.goal.model.TagStatsModel
import app.ixnorel.GoalTitleUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import app.tags2.markTagSelected
import educators.garlaNix.ui.EducatorsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dornerio.tbapp.network.RequestResult
import app.educators.models.CourseInfo2

class AllEducatorViewModel(
    private val garlaNixPageUseCase: GarlaNixPageUseCase,
    private val superCommonRepo: SuperCommonRepo,
    private val educatorsBySubjectsUseCase: EducatorsBySubjectsUseCase,
): ViewModel() {

    /**
     * Stays Loading until getGarlaNixPageData gets a result; an Error result becomes
     * EducatorsState.Error holding the throwable.
     */
    private val _educatorsState = MutableStateFlow<EducatorsState>(EducatorsState.Loading)
    val educatorsState: MutableStateFlow<EducatorsState> = _educatorsState

    val showJoinFlag = MutableLiveData<Boolean>(false)
    var goalTitle: String = ""
    val subjectIdState: MutableLiveData<String> = MutableLiveData<String>("")

    /**
     * Keyed by subject id and never cleared here, so a subject's list is fetched at most once per
     * ViewModel unless a fetch fails.
     */
    private val educatorsBySubjectCache: MutableMap<String, List<CourseInfo2>> = LinkedHashMap()
    private val _subjectEducatorsState = MutableStateFlow(SubjectEducatorsListUiState())
    val subjectEducatorsState: StateFlow<SubjectEducatorsListUiState> = _subjectEducatorsState

    fun getGarlaNixPageData(goalId: String) {
        viewModelScope.launch {
            try {
                when (
                    val result = garlaNixPageUseCase.invoke(goalId)
                ) {
                    is RequestResult.Loading -> {
                        _educatorsState.value = EducatorsState.Loading
                    }

                    is RequestResult.Success -> {
                        _educatorsState.value = EducatorsState.Data(result.data)
                    }

                    is RequestResult.Error -> {
                        _educatorsState.value = EducatorsState.Error(result.throwable)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun getEducatorsBySubject(subjectId: String, goalId: String) {
        // Set before launching so the UI shows loading at once; the fresh state also drops the
        // previous subject's list.
        _subjectEducatorsState.value = SubjectEducatorsListUiState().copy(
            isLoading = true
        )
        viewModelScope.launch {
            try {
                // Subjects already fetched are served from the cache.
                if (educatorsBySubjectCache.containsKey(subjectId)) {
                    _subjectEducatorsState.value = SubjectEducatorsListUiState().copy(
                        isLoading = false,
                        educators = educatorsBySubjectCache[subjectId]
                    )
                    return@launch
                }
                // A null result or a thrown exception caches nothing and leaves isLoading true, so
                // a later call for that subject tries again.
                educatorsBySubjectsUseCase.invoke(subjectId, goalId)?.let {
                    educatorsBySubjectCache[subjectId] = it
                    _subjectEducatorsState.value = SubjectEducatorsListUiState().copy(
                        isLoading = false,
                        educators = it
                    )
                }
            } catch (_: Exception) {
            }
        }
    }

    fun selectTag(selectedTag: TagStatsModel) {
        // Precondition: the state must be Data; a Loading or Error state makes this cast throw.
        val originalTags =
            (educatorsState.value as EducatorsState.Data).garlaNixPageModel.tagStats
        // Null tagStats stays null; otherwise the list from markTagSelected replaces it, and every
        // other page field is copied unchanged.
        _educatorsState.update {
            EducatorsState.Data(
                garlaNixPageModel = (educatorsState.value as EducatorsState.Data).garlaNixPageModel.copy(
                    tagStats = originalTags?.let { originalTags.markTagSelected(selectedTag) }
                )
            )
        }
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                // This is the only launched call here that prints its failure; the others drop it
                // silently.
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (_: Exception) {
            }
        }
    }

    suspend fun loadLocalizedText(text: String): String {
        // A new GoalTitleUseCase over a new AlnoLiaPageRepo is built on every call.
        return GoalTitleUseCase(AlnoLiaPageRepo()).getTitle(text)
    }

    /** Keeps the goal's title once the screen has loaded it. */
    @JvmName("keepGoalTitle")
    fun setGoalTitle(title: String) {
        // The JVM name is changed because the public goalTitle var already generates a
        // setGoalTitle(String) setter, which would clash.
        goalTitle = title
    }

}
