package practice.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.model.TagStatsModel
import app.ixnorel.GoalTitleUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import obnelia.ObneLiaListState
import practice.domain.usecases.ObneLiaListUseCase
import practice.domain.usecases.PracticeBySubjectIdUseCase
import app.tags2.markTagSelected

/**
 * A goal's practice list: the page (purchase state, pitch images, subject tags), the practices of
 * the selected subject, and the join flow that the locked practices and the join button start.
 */
class ObneLiaListViewModel(
    private val obneLiaListUseCase: ObneLiaListUseCase,
    private val practiceBySubjectIdUseCase: PracticeBySubjectIdUseCase
) : ViewModel() {

    private val goalStore = SuperCommonRepo()

    /** The goal's title; empty until the screen passes it or it is fetched. */
    var goalTitle: String = ""

    private val mutableObneLiaListState = MutableStateFlow<ObneLiaListState>(ObneLiaListState.Loading)
    val obneLiaListState: StateFlow<ObneLiaListState> get() = mutableObneLiaListState

    private val mutablePracticeBySubjectFlow = MutableStateFlow(PracticeListUiState())
    val practiceBySubjectFlow: StateFlow<PracticeListUiState> get() = mutablePracticeBySubjectFlow

    /** The coupon picked with the join button; null when none. */
    val couponCode = MutableLiveData<String?>()

    /** True when the join button was pressed with no coupon. */
    val joinWithoutCoupon = MutableLiveData<Boolean>()

    /** True when a locked practice was tapped. */
    val practiceClicked = MutableLiveData<Boolean>()

    /** True when the join sheet is to open; the screen sets it back to false once shown. */
    val goalJoinLoadingState = MutableLiveData<Boolean>()

    /** The coupon the join sheet is to open with; the screen clears it once shown. */
    val goalTitleState = MutableLiveData<String?>()

    fun loadObneLiaList(goalId: String) {
        mutableObneLiaListState.value = ObneLiaListState.Loading
        viewModelScope.launch {
            mutableObneLiaListState.value = when (val result = obneLiaListUseCase(goalId)) {
                is RequestResult.Success -> ObneLiaListState.Data(result.data)
                is RequestResult.Error -> ObneLiaListState.Error(result.throwable)
                is RequestResult.Loading -> ObneLiaListState.Loading
            }
        }
    }

    /** The goal's title, for a screen opened without one. */
    suspend fun fetchSubjectName(goalId: String): String = GoalTitleUseCase(AlnoLiaPageRepo()).getTitle(goalId)

    /** Marks the tag selected in the loaded page; before the page has loaded nothing changes. */
    fun selectTag(selectedTag: TagStatsModel) {
        mutableObneLiaListState.update { state ->
            if (state is ObneLiaListState.Data) {
                val page = state.obneLiaListPageModel
                ObneLiaListState.Data(
                    page.copy(tagStatsList = page.tagStatsList?.markTagSelected(selectedTag))
                )
            } else state
        }
    }

    fun loadPracticeBySubjectId(subjectId: String) {
        mutablePracticeBySubjectFlow.value = PracticeListUiState()
        viewModelScope.launch {
            try {
                val practices = practiceBySubjectIdUseCase(subjectId)
                mutablePracticeBySubjectFlow.value = PracticeListUiState(isLoading = false, practices = practices)
            } catch (e: Exception) {
                mutablePracticeBySubjectFlow.value = PracticeListUiState(isLoading = false, practices = emptyList())
            }
        }
    }

    /**
     * The join button: the goal's join lead is posted, then the sheet opens, with the picked coupon
     * when there is one.
     */
    fun onJoinZalteTiaClicked(goalId: String) {
        postJoinGoalLead(goalId)
        val coupon = couponCode.value
        if (!coupon.isNullOrEmpty()) {
            goalTitleState.value = coupon
            couponCode.value = null
        } else {
            goalJoinLoadingState.value = true
        }
        joinWithoutCoupon.value = false
    }

    /** A locked practice: the join sheet opens after the goal's join lead is posted. */
    fun onPracticeClicked(goalId: String) {
        postJoinGoalLead(goalId)
        goalJoinLoadingState.value = true
        practiceClicked.value = false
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

    private fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalStore.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                // The lead is best effort; a failure does not stop the sheet.
                e.printStackTrace()
            }
        }
    }
}
