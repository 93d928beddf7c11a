/*
 * Drives the individual educator page state through a full load, course paging, following and two
 * posts whose results are never read. A load resets the state and then streams each result into
 * the StateFlow. Paging shares that state: it appends fetched courses to the list already in
 * educatorCourses, so it does nothing until a load has put a list there. Following changes only
 * facultyBio.isFollowing, and only after the follow call returns without throwing. Every action
 * runs in viewModelScope, so its coroutine ends when the view model is cleared.
 */
package educator.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixnorel.PostEntityEventUseCase
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import educator.ui.IndividualEducatorPageUiState
import educator.usecase.EducatorFollowStatusUseCase
import educator.usecase.GetEducatorCoursesUseCase
import educator.usecase.GetIndividualEducatorScreenUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mitaro.CoursesData

class IndividualEducatorViewModel(
    val getIndividualEducatorUseCase: GetIndividualEducatorScreenUseCase,
    val getEducatorCoursesUseCase: GetEducatorCoursesUseCase,
    val educatorFollowUseCase: EducatorFollowStatusUseCase,
    val postEntityEventUseCase: PostEntityEventUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(IndividualEducatorPageUiState())
    val uiState: StateFlow<IndividualEducatorPageUiState> = mutableState
    val preferenceRepository = SuperCommonRepo()


    fun loadIndividualEducator(
        educatorId: String,
        goalId: String
    ) {
        // The fresh state clears earlier data, so paging before the new load succeeds finds no
        // course list and does nothing.
        mutableState.value = IndividualEducatorPageUiState(showLoading = true)
        viewModelScope.launch {
            getIndividualEducatorUseCase(
                educatorId = educatorId,
                goalId = goalId
            ).collect {
                when (it) {
                    is RequestResult.Success -> {
                        // Success data replaces the whole page state, including showLoading and
                        // any course list appended earlier.
                        mutableState.value = it.data
                    }
                    is RequestResult.Error -> {
                        // The error is set and the loading flag cleared; earlier data is kept.
                        mutableState.value = uiState.value.copy(error = it.throwable.message, showLoading = false)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Besides the caller's skip value, the use case always receives the literal "4" and a fixed
     * JSON string.
     */
    fun loadMoreCourses(id: String, goalId: String, skip: String) {
        viewModelScope.launch {
            val courses = getEducatorCoursesUseCase.getEducatorCourses(
                id,
                goalId,
                skip,
                "4",
                "{ \"classes\": {\"coachingName\":1,\"_id\": 1,\"titles\": 1,\"courseLogo\": 1,\"classInfo\":{\"classFeature\":{\"features\":{\"type\":1,\"count\":1}}}}}"
            )

            // A null result from the use case leaves the state unchanged.
            courses?.let { listOfCourses ->
                val mutableList = mutableState.value.educatorCourses?.courses?.toMutableList()
                mutableList?.addAll(listOfCourses)
                mutableList?.let {
                    mutableState.update {
                        // copy keeps every other field, so only educatorCourses changes.
                        it.copy(educatorCourses = CoursesData(mutableList))
                    }
                }
            }
        }

    }

    fun postEntityClickEvent(educatorId: String) {
        viewModelScope.launch {
            // The entity type is the fixed string "educator", and whatever the call returns is
            // discarded.
            postEntityEventUseCase("educator", educatorId)
        }
    }

    fun postJoinGoalLead(goalId: String, facultyId: String) {
        viewModelScope.launch {
            try {
                // Failures are printed only and never reach the UI state.
                preferenceRepository.postJoinGoalLead(goalId,"educator",facultyId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun followEducator(isFollowing: Boolean, educatorId: String) {
        viewModelScope.launch {
            try {
                educatorFollowUseCase.getFollowStatus(isFollowing, educatorId)
                mutableState.update {
                    // A null facultyBio stays null, so nothing changes on screen even though the
                    // follow call succeeded.
                    it.copy(facultyBio = mutableState.value.facultyBio?.copy(isFollowing = isFollowing))
                }
            } catch (e: Exception) {
                // Failures are ignored; the state stays unchanged.
            }
        }
    }
}
