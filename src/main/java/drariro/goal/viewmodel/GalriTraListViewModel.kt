package drariro.goal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.model.TagStatsModel
import app.ixnorel.GoalTitleUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import app.tags2.markTagSelected
import com.dornerio.tbapp.network.RequestResult
import drariro.usecases.GetGalriTraListUseCase
import drariro.usecases.GetStudyChaptersBySubjectUseCase
import galritra.GalriTraListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A goal's study notes: the page (purchase state, pitch images, subject tags), the chapters of the
 * selected subject, and the join flow that the locked notes and the join button start.
 */
class GalriTraListViewModel(
    private val getListDrariRoUseCase: GetGalriTraListUseCase,
    private val getStudyChaptersBySubjectUseCase: GetStudyChaptersBySubjectUseCase
) : ViewModel() {

    private val goalStore = SuperCommonRepo()

    /** The goal's title; empty until the screen passes it or it is fetched. */
    var goalTitle: String = ""

    /** True when the join sheet is to open; the screen sets it back to false once shown. */
    val loadingState = MutableLiveData<Boolean>()

    /** The coupon the join sheet is to open with; null when none. */
    val goalTitleLive = MutableLiveData<String?>()

    /** True when a locked chapter asked for the join sheet. */
    val isJoinGoalLeadRequested = MutableLiveData<Boolean>()

    private val goalNotesState = MutableStateFlow<GalriTraListState>(GalriTraListState.Loading)

    fun getGoalNotesStateFlow(): StateFlow<GalriTraListState> = goalNotesState

    private val mutableChapterState = MutableStateFlow(GalriTraChaptersUiState())
    val chapterState: StateFlow<GalriTraChaptersUiState> get() = mutableChapterState

    fun loadGalriTraList(goalId: String) {
        goalNotesState.value = GalriTraListState.Loading
        viewModelScope.launch {
            goalNotesState.value = when (val result = getListDrariRoUseCase(goalId)) {
                is RequestResult.Success -> GalriTraListState.Data(result.data)
                is RequestResult.Error -> GalriTraListState.Error(result.throwable)
                is RequestResult.Loading -> GalriTraListState.Loading
            }
        }
    }

    /** The goal's title, for a screen opened without one. */
    suspend fun fetchGoalTitle(goalId: String): String = GoalTitleUseCase(AlnoLiaPageRepo()).getTitle(goalId)

    /** Marks the tag selected in the loaded page; before the page has loaded nothing changes. */
    fun onTagSelected(selectedTag: TagStatsModel) {
        goalNotesState.update { state ->
            if (state is GalriTraListState.Data) {
                val page = state.galriTraListPageModel
                GalriTraListState.Data(page.copy(tagsList = page.tagsList?.markTagSelected(selectedTag)))
            } else state
        }
    }

    fun loadChapterBySubject(subjectId: String) {
        mutableChapterState.value = GalriTraChaptersUiState()
        viewModelScope.launch {
            try {
                val chapters = getStudyChaptersBySubjectUseCase(subjectId)
                mutableChapterState.value = GalriTraChaptersUiState(isLoading = false, drariRo = chapters)
            } catch (e: Exception) {
                mutableChapterState.value = GalriTraChaptersUiState(isLoading = false, drariRo = emptyList())
            }
        }
    }

    /**
     * Posts the goal's join lead. A locked chapter that asked for it (isJoinGoalLeadRequested)
     * then opens the join sheet.
     */
    fun joinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalStore.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                // The lead is best effort; a failure does not stop the sheet.
                e.printStackTrace()
            }
        }
        if (isJoinGoalLeadRequested.value == true) {
            isJoinGoalLeadRequested.value = false
            loadingState.value = true
        }
    }

    /** Makes the goal the student's current one on the server. */
    fun selectGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalStore.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
