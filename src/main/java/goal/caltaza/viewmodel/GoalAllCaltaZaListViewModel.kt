/*
 * Drives a goal's series listing screen. loadAllCaltaZaPageData sets caltaZaState to Loading, Data
 * or Error from the list use case, and selectTag rewrites the tag list inside that Data. Per-tag
 * series go through a separate flow, caltaZaByTagState, backed by caltaZaByTagMap, so a tag that
 * loaded successfully is then served from memory. The join-lead and selected-goal posts run on
 * viewModelScope and only print exceptions. selectTag needs the page state to already be Data, so
 * call it only after loadAllCaltaZaPageData has succeeded.
 */
package goal.caltaza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import caltaza.goal.GetGoalCaltaZaByTagUseCase
import caltaza.goal.GetGoalCaltaZaListUseCase
import app.ixnorel.GoalTitleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import goal.model.GoalCaltaZaUIModel
import app.masterclass.allseries.AllMasterclassSeriesViewModel
import app.gallavex.CaltaZaState
import app.goal.model.TagStatsModel
import app.tags2.markTagSelected
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo

class GoalAllCaltaZaListViewModel(
    val getAllCaltaZaUseCase: GetGoalCaltaZaListUseCase,
    val getGoalCaltaZaByTagUseCase: GetGoalCaltaZaByTagUseCase
) : AllMasterclassSeriesViewModel(AllMasterclassSeriesRepo()) {

    private val caltaZaState: MutableStateFlow<CaltaZaState> = MutableStateFlow(CaltaZaState.Loading)
    /**
     * Exposes the same mutable flow rather than a read-only view, so outside code can also write
     * the page state.
     */
    public val publicCaltaZaState: MutableStateFlow<CaltaZaState> = caltaZaState
    val isLoadingState = MutableLiveData(false)
    val goalStore = SuperCommonRepo()
    var goalTitle = ""
    val goalTitleLiveData = MutableLiveData("")
    /**
     * Holds only successful results, so a later call with a tag that failed fetches it again.
     */
    val caltaZaByTagMap = mutableMapOf<String, List<GoalCaltaZaUIModel>>()
    private val caltaZaByTagState = MutableStateFlow(CaltaZaByTagUiState())
    val caltaZaByTagFlow: StateFlow<CaltaZaByTagUiState>
        get() = caltaZaByTagState


    fun loadAllCaltaZaPageData(goalId: String) {

        viewModelScope.launch {
            // The use case is awaited before the branch runs, so the initial Loading comes from
            // the field's starting value, not from this branch.
            val result = getAllCaltaZaUseCase(goalId)
            when (result) {
                is RequestResult.Loading -> {
                    caltaZaState.value = CaltaZaState.Loading
                }
                is RequestResult.Success -> {
                    caltaZaState.value = CaltaZaState.Data(result.data)
                }
                is RequestResult.Error -> {
                    caltaZaState.value = CaltaZaState.Error(result.throwable)
                }
            }
        }
    }

    /**
     * Builds a new repository and use case on each call and returns the title; it does not set
     * goalTitle or goalTitleLiveData.
     */
    suspend fun fetchGoalTitle(goalId: String): String {
        return GoalTitleUseCase(AlnoLiaPageRepo()).getTitle(goalId)
    }

    fun loadCaltaZaByTag(tag: String, goalId: String) {
        // Resets to loading with a null list before the coroutine starts, so the previous tag's
        // list is never shown while switching tags, even on a cache hit.
        caltaZaByTagState.update { CaltaZaByTagUiState() }
        viewModelScope.launch {
            try {
                if (caltaZaByTagMap.containsKey(tag)) {
                    caltaZaByTagState.update {
                        CaltaZaByTagUiState(
                            isLoading = false,
                            caltaZa = caltaZaByTagMap[tag]
                        )
                    }
                } else {
                    val seriesList = getGoalCaltaZaByTagUseCase(tag, goalId)
                    caltaZaByTagState.update {
                        // Writing the map inside update's lambda means a retried update writes the
                        // same entry again.
                        caltaZaByTagMap[tag] = seriesList
                        CaltaZaByTagUiState(
                            isLoading = false,
                            caltaZa = seriesList
                        )
                    }
                }

            } catch (e: Exception) {
                // On failure loading stops and no series are shown
                caltaZaByTagState.update {
                    CaltaZaByTagUiState(
                        isLoading = false,
                        caltaZa = null
                    )
                }
            }
        }
    }

    fun selectTag(selectedTag: TagStatsModel) {
        // The cast throws ClassCastException if the page state is Loading or Error. tagList is
        // read once here and reused in the update below.
        val tagList = (caltaZaState.value as CaltaZaState.Data).allCaltaZaPageModel.tagList

        caltaZaState.update {
            val currentData = (caltaZaState.value as CaltaZaState.Data).allCaltaZaPageModel
            CaltaZaState.Data(
                currentData.copy(tagList = tagList?.let { it.markTagSelected(selectedTag) })
            )
        }
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalStore.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                // The failure is only printed, so callers get no signal.
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // Posts the goal under the fixed key "currentActiveGoal". Failures are only
                // printed.
                goalStore.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The join-sheet request flag under the name the live series screens and dialog read it by. */
    val isLoadingLiveData: MutableLiveData<Boolean>
        get() = isLoadingState
}
