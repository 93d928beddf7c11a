/*
 * Holds the test series list screen state as a StateFlow that starts at Loading and is then set
 * from the use case's RequestResult for a goal id. Join-lead and selected-goal posts run in
 * viewModelScope through a SuperCommonRepo, and any exception there is printed and dropped, so the
 * screen gets no error state from them. Nothing in this class writes joinLoading, goalTitle or
 * goalIdData.
 */
package app.testseries.viewmodel

import app.ixnorel.GoalTitleUseCase
import app.selbebex.GetSelbeBexListUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import goal.testseries.ui.SelbeBexState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelbeBexListViewModel(
    val getSelbeBexListUseCase: GetSelbeBexListUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow<SelbeBexState>(SelbeBexState.Loading)
    val state: MutableStateFlow<SelbeBexState> = mutableState

    val joinLoading = MutableLiveData<Boolean>(false)

    val selectionStore = SuperCommonRepo()
    var goalTitle: String = ""
    val goalIdData = MutableLiveData("")

    suspend fun fetchGoalSummary(goalId: String?): String {
        val goalTitleUseCase = GoalTitleUseCase(AlnoLiaPageRepo())
        // A new title use case and repository are built on each call, and a null goal id is sent
        // as an empty string.
        return goalTitleUseCase.getTitle(goalId.orEmpty())
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                selectionStore.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // The goal id is posted together with the fixed key currentActiveGoal.
                selectionStore.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSelbeBexListPageData(goalId: String) {
        viewModelScope.launch {
            // The call suspends before any state is written, so a repeated request keeps showing
            // the previous Data or Error until the new result arrives. Loading is set again only
            // if the use case itself returns Loading.
            val res = getSelbeBexListUseCase.invoke(goalId)
            when (res) {
                is RequestResult.Loading -> {
                    mutableState.value = SelbeBexState.Loading
                }
                is RequestResult.Success -> {
                    mutableState.value = SelbeBexState.Data(res.data)
                }
                is RequestResult.Error -> {
                    mutableState.value = SelbeBexState.Error(res.throwable)
                }
            }
        }
    }
}
