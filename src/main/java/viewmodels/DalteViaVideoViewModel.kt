/*
 * Backs a course screen by keeping separate StateFlows for course details, a tab-screen model, an
 * educator's course list, a boolean flag and whether the video tab is selected, plus LiveData for
 * a page position and a rating value. Each fetch first sets its state's showLoading to true, then
 * launches a coroutine in viewModelScope that writes the result or error message back and clears
 * the flag. fetchCourses reads the educator id out of the course-details state, so it only loads
 * anything after fetchCourseDetails has stored a payload with an educator profile. Lead-posting
 * calls go through repoState and change no UI state.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import educator.usecase.GetEducatorCoursesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repo.obredex.SuperCommonRepo
import app.calnorel.GetZalteTiaTabScreenUseCase
import app.calnorel.ZalteTiaUiModel
import app.calnorel.DalteViaVideoUseCase
import uistate.CoursesListUiState
import uistate.ZalteTiaCoursePitchScreenUiState
import uistate.DalteViaVideoUiState

class DalteViaVideoViewModel(
    val useCase: DalteViaVideoUseCase, val zalteTiaTabScreenUseCase: GetZalteTiaTabScreenUseCase,
    val getEducatorCoursesUseCase: GetEducatorCoursesUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(DalteViaVideoUiState())
    val courseStateFlow: StateFlow<DalteViaVideoUiState> = _uiState

    private val zalteTiaUiState = MutableStateFlow(ZalteTiaCoursePitchScreenUiState())
    val zalteTiaStateFlow: StateFlow<ZalteTiaCoursePitchScreenUiState> = zalteTiaUiState

    private val otherUiState = MutableStateFlow(CoursesListUiState())
    val lessonsStateFlow: StateFlow<CoursesListUiState> = otherUiState

    private val flagUiState = MutableStateFlow(false)
    val flagStateFlow: StateFlow<Boolean> = flagUiState

    private val videoTabUiState = MutableStateFlow(false)
    val videoTabStateFlow: StateFlow<Boolean> = videoTabUiState

    val repoState = SuperCommonRepo()

    /**
     * Only position 2 marks the video tab as selected, so position 1 sets false and position 2
     * sets true.
     */
    fun setVideoTab(position: Int) {
        videoTabUiState.value =
            position == 2
    }

    /**
     * Loads the educator's courses only while coursesList is null; once a list is stored, later
     * calls just set and then clear the loading flag. When course details carry no educator
     * profile id, the loading flag is cleared at once and nothing is requested.
     */
    fun fetchCourses(id: String, goalId: String) {
        otherUiState.value = otherUiState.value.copy(showLoading = true)
        val currentState = otherUiState.value

        if (currentState.coursesList == null) {
            try {

                _uiState.value.educatorProfile?.id?.let { educatorId ->
                    viewModelScope.launch {
                        // Passes the educator id, the goal id, the literal "0" and "" arguments,
                        // and a JSON string naming which class fields to return.
                        val educatorCoursesResponse = getEducatorCoursesUseCase.getEducatorCourses(
                            educatorId,
                            goalId, "0", "",
                            "{ \"classes\": {\"coachingName\":1,\"_id\": 1,\"titles\": 1,\"courseLogo\": 1,\"classInfo\":{\"classFeature\":{\"features\":{\"type\":1,\"count\":1}}}}}"
                        )
                        // Only a non-null response is stored; a null response leaves coursesList
                        // and the loading flag as they were.
                        educatorCoursesResponse?.let {
                            otherUiState.update { _ ->
                                otherUiState.value.copy(
                                    coursesList = it, showLoading = false
                                )
                            }
                        }
                    }
                } ?: otherUiState.update { it.copy(showLoading = false) }
            } catch (e: Exception) {

                otherUiState.update { otherUiState.value.copy(showLoading = false) }
            }

        } else {
            otherUiState.value = otherUiState.value.copy(showLoading = false)

        }

    }

    fun fetchCourseDetails(
        lessonId: String?,
        courseId: String,
        entityId: String,
        goalId: String?,
        parentType: String
    ) {

        // The loading flag is set before launching, so the screen shows progress before the first
        // emission arrives.
        _uiState.value = _uiState.value.copy(showLoading = true)

        viewModelScope.launch {
            useCase(
                entityId = entityId,
                goalId = goalId ?: "",
                courseId = courseId,
                productId = lessonId,
                subjectId = parentType
            ).collect { result: RequestResult<Any> ->
                when (result) {

                    is RequestResult.Success -> {

                        // Assumes the use case emits a DalteViaVideoUiState on success. Any
                        // other payload type throws ClassCastException inside the coroutine.
                        val data = result.data as DalteViaVideoUiState

                        // On success the whole state is replaced by the emitted payload, so fields
                        // of the previous state, such as an earlier error, survive only if the
                        // payload carries them.
                        _uiState.value =
                            data.copy(
                                showLoading = false
                            )
                    }

                    is RequestResult.Error -> {

                        // On error the previous details are kept and only the message and loading
                        // flag change; other result kinds fall into the empty branch and leave the
                        // state untouched.
                        _uiState.value =
                            _uiState.value.copy(
                                error = result.throwable.message,
                                showLoading = false
                            )
                    }

                    else -> {}
                }
            }
        }
    }

    fun fetchZalteTiaDetails(entityId: String?) {
        zalteTiaUiState.value = zalteTiaUiState.value.copy(showLoading = true)
        // A stored uiModel acts as a cache: a repeat call only clears the loading flag. After an
        // error uiModel is null, so the next call fetches again.
        if (zalteTiaUiState.value.uiModel == null) {
            viewModelScope.launch {
                zalteTiaTabScreenUseCase.fetchTabScreen(
                    entityId
                ).collect {
                    when (it) {
                        is RequestResult.Success -> {
                            val uiModel = it.data as ZalteTiaUiModel
                            zalteTiaUiState.update {
                                zalteTiaUiState.value.copy(
                                    uiModel = uiModel,
                                    showLoading = false
                                )
                            }
                        }

                        is RequestResult.Error -> {
                            zalteTiaUiState.value =
                                zalteTiaUiState.value.copy(
                                    uiModel = null,
                                    error = it.throwable.message,
                                    showLoading = false
                                )
                        }

                        else -> {}
                    }

                }
            }
        } else {
            zalteTiaUiState.value = zalteTiaUiState.value.copy(showLoading = false)
        }
    }


    /**
     * Holds the selected page position; setPage assigns value directly, which LiveData allows only
     * on the main thread.
     */
    val zalteTiaPageState = MutableLiveData<Int>()
    fun setPage(position: Int) {
        zalteTiaPageState.value = position
    }


    /**
     * Runs in the background without touching any state; a thrown exception is printed and
     * otherwise ignored.
     */
    fun postCourseCurriculumDownloadedLead(goalId: String) {
        viewModelScope.launch {
            try {
                repoState.postDownloadCourseCurriculumDownloaded(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postJoinGoalLead(
        goalId: String,
        courseId: String
    ) {
        viewModelScope.launch {
            try {
                // Sends the literal "course" as the entity type together with the goal and course
                // ids.
                repoState.postJoinGoalLead(
                    goalId,
                    "course",
                    courseId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the flag exposed through flagStateFlow.
     */
    fun setFlag(isFlag: Boolean) {
        flagUiState.value = isFlag
    }

    /** The rating (1 to 5) the learner gave this class, which the rating row shows selected. */
    val zalteTiaFlow = MutableLiveData<Int>()
}
