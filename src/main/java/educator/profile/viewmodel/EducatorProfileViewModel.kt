/*
 * Holds the educator profile bottom-sheet state in a StateFlow and changes it from actions
 * launched in viewModelScope. A profile load first resets the state to a loading state. Each
 * result the profile flow emits then either replaces the whole state or merges an error into it.
 * Following calls the follow use case and, only if that returns without throwing, sets isFollowing
 * on the current facultyBio. Goal selection goes to a repository the view model creates itself,
 * and its exceptions are printed rather than put into state.
 */
package educator.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.detail.GetEducatorProfileBottomSheetUseCase
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import educator.ui.EducatorProfileUiState
import educator.usecase.EducatorFollowStatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EducatorProfileViewModel(
    val educatorProfileBottomSheetUseCase: GetEducatorProfileBottomSheetUseCase,
    val educatorFollowUseCase: EducatorFollowStatusUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(EducatorProfileUiState())
    /**
     * The same flow is exposed under a read-only type, so observers can collect it but only this
     * class can set it.
     */
    val uiState: StateFlow<EducatorProfileUiState> = mutableState
    val preferenceRepository = SuperCommonRepo()


    fun loadEducatorProfile(
        educatorId: String,
        goalId: String
    ) {
        // Assigning a fresh state instead of copying drops any earlier profile or error, so a
        // repeat call never shows stale data while it loads.
        mutableState.value = EducatorProfileUiState(showLoading = true)
        viewModelScope.launch {
            educatorProfileBottomSheetUseCase.fetchEducatorProfile(
                educatorId,
                goalId
            ).collect {
                // Any result other than Success or Error leaves the state as it is.
                when (it) {
                    is RequestResult.Success -> {
                        // Success carries a complete EducatorProfileUiState, so it replaces
                        // everything, including showLoading.
                        mutableState.value = it.data
                    }
                    is RequestResult.Error -> {
                        // An error keeps whatever state is current, adds the message and clears
                        // the loading flag.
                        mutableState.value = uiState.value.copy(error = it.throwable.message, showLoading = false)
                    }
                    else -> {}
                }
            }
        }
    }

    fun postSelectedGoal(goalId : String) {
        viewModelScope.launch {
            try {
                // The goal id is sent together with the fixed string "currentActiveGoal".
                preferenceRepository.postSelectedGoal(goalId,"currentActiveGoal")
            }catch (e : Exception){
                e.printStackTrace()
            }

        }
    }

    fun followEducator(isFollowing: Boolean, educatorId: String) {
        viewModelScope.launch {
            try {
                educatorFollowUseCase.getFollowStatus(isFollowing, educatorId)
                mutableState.update {
                    // If facultyBio is null it stays null, so the flag change is lost rather than
                    // creating a bio.
                    it.copy(facultyBio = mutableState.value.facultyBio?.copy(isFollowing = isFollowing))
                }
            } catch (e: Exception) {
                // Failures are ignored; the state stays unchanged.
            }
        }

    }
}
