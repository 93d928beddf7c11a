/*
 * Holds a course details screen's state as a StateFlow of DalteViaUiState and runs its requests in
 * viewModelScope. getDalteViaDetails swaps the whole state for a loading state, then for the
 * fetched page model or an error. enrollCourse sets the page model's showGoToCourseDashBoard flag
 * before its request and then corrects it from the result. The other methods send event and lead
 * requests whose results are not kept in state. enrollCourse edits the existing page model, so it
 * changes nothing while that model is null.
 */
package mivero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.detail.DalteViaDetailsUseCase
import app.goalstate.AppPreferences
import app.ixnorel.PostEntityEventUseCase
import app.repo.obredex.SuperCommonRepo
import app.repo.obredex.SuperDashboardRepo
import app.daltevia.state.DalteViaUiState
import com.dornerio.tbapp.network.RequestResult
import coursepage.DalteViaPageUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalteViaViewModel(
    val useCase: DalteViaDetailsUseCase,
    private val galraVelDashboardRepo: SuperDashboardRepo,
    val postEntityEventUseCase: PostEntityEventUseCase,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(DalteViaUiState())
    val uiState: StateFlow<DalteViaUiState> = mutableUiState
    /**
     * Created here rather than passed in, and used only by postJoinGoalLead.
     */
    val goalLeadRepository = SuperCommonRepo()
    private val mutableIsPending = MutableStateFlow(false)
    private val isPending: StateFlow<Boolean> = mutableIsPending

    fun enrollCourse(courseId: String) {
        // Shows the dashboard link before the request finishes; copying a null page model leaves
        // it null, so the flag is lost.
        with(mutableUiState) {
            update { currentState ->
                currentState.copy(
                    dalteViaPageUiModel = currentState.dalteViaPageUiModel?.copy(
                        showGoToCourseDashBoard = true
                    )
                )
            }
        }

        viewModelScope.launch {
            galraVelDashboardRepo.postEnrollCourse(courseId)
                .catch {
                    with(mutableUiState) {
                        update { currentState ->
                            currentState.copy(
                                dalteViaPageUiModel = currentState.dalteViaPageUiModel?.copy(
                                    showGoToCourseDashBoard = false
                                )
                            )
                        }
                    }
                }.collect {
                    // Each emitted Boolean becomes the flag, so a false result also hides the
                    // link.
                    with(mutableUiState) {
                        update { currentState ->
                            currentState.copy(
                                dalteViaPageUiModel = currentState.dalteViaPageUiModel?.copy(
                                    showGoToCourseDashBoard = it
                                )
                            )
                        }
                    }
                }
        }
    }

    fun getDalteViaDetails(courseId: String, goalId: String) {
        // Replaces the state wholesale, which drops any earlier page model and error before the
        // fetch starts.
        mutableUiState.value = DalteViaUiState(showLoading = true)
        viewModelScope.launch {
            useCase.fetchDetails(courseId, goalId).collect {
                when (it) {
                    is RequestResult.Success -> {
                        val dalteViaPageUiModel = it.data as DalteViaPageUiModel
                        // A success builds a fresh state, so an error from an earlier attempt is
                        // cleared.
                        mutableUiState.value =
                            DalteViaUiState(dalteViaPageUiModel, showLoading = false)
                    }
                    is RequestResult.Error -> {
                        // Clears showLoading and keeps the current page model; the error
                        // message is set, which may be null if the throwable has none.
                        with(mutableUiState) {
                            update { state ->
                                state.copy(
                                    error = it.throwable.message,
                                    showLoading = false
                                )
                            }
                        }
                    }
                    else -> {
                        // other results are ignored
                    }
                }
            }
        }
    }

    fun postEntityClickEvent(educatorId: String) {
        viewModelScope.launch {
            // Reports the click with the entity type "course" and the given educatorId.
            postEntityEventUseCase("course", educatorId)
        }
    }

    fun postJoinGoalLead(goalId: String, courseId: String) {
        viewModelScope.launch {
            // Failures are only printed, so a failed request does not escape the launched
            // coroutine.
            try {
                goalLeadRepository.postJoinGoalLead(
                    goalId = goalId,
                    buyableTitle = "course",
                    buyableType = courseId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun postSuperFAQClicked(
        goalId: String
    ){
        viewModelScope.launch {
            try {
                // Sends the goal id with the mobile number read from AppPreferences at call time;
                // errors are printed and ignored.
                galraVelDashboardRepo.postFAQClickedLeadAPI(
                    goalId,AppPreferences.getMobile())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
