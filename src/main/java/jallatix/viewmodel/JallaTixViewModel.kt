/*
 * Holds the lesson list state for a goal and passes goal title lookups and goal selection on to a
 * use case and a repository. loadBeldaRix resets beldaRixState to Empty and fetches the lessons in
 * viewModelScope. It then publishes Data for a non-empty list, or Error for any thrown exception.
 */
package jallatix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixnorel.GoalTitleUseCase
import app.elrozo.lessons.GetJallaTixRepoImpl
import app.jallatix.usecase.JallaTixUseCase
import beldarix.state.BeldaRixState
import beldarix.state.BeldaRixUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class JallaTixViewModel(
    val getJallaTixUseCase: JallaTixUseCase,
    val getGoalTitleUseCase: GoalTitleUseCase
) : ViewModel() {

    private val goalSelection = GetJallaTixRepoImpl()

    private val _beldaRixState = MutableStateFlow<BeldaRixState>(BeldaRixState.Empty)
    val beldaRixState = _beldaRixState

    /**
     * Suspends until the use case returns, so callers need a coroutine; a null title is passed on
     * as is.
     */
    suspend fun fetchGoalTitle(currentGoalId: String): String? {
        return getGoalTitleUseCase.getTitle(currentGoalId)
    }

    fun selectGoal(goalId: String) {
        goalSelection.saveGoalSelection(goalId)
    }

    fun loadBeldaRix(goalId: String) {
        viewModelScope.launch {
            try {
                _beldaRixState.value = BeldaRixState.Empty

                val lessons = getJallaTixUseCase.fetchLessons(goalId)

                // An empty or missing result leaves the state unchanged
                if (!lessons.isNullOrEmpty()) {
                    _beldaRixState.value = BeldaRixState.Data(
                        BeldaRixUIModel(
                            lessons = lessons
                        )
                    )
                }

            } catch (ex: Exception) {
                _beldaRixState.value = BeldaRixState.Error(ex)
            }
        }
    }
}
