/*
 * Loads what an educator's profile bottom sheet needs and emits it once as a Success holding an
 * EducatorProfileUiState. That state holds the faculty profile with its follow status, selected
 * goal fields and the goal's purchase state. fetchEducatorProfile returns the same flow cast to
 * that state type.
 */
package app.course.detail

import com.dornerio.tbapp.network.RequestResult
import educator.ui.EducatorProfileUiState
import educator.usecase.GetFacultyProfileWithFollowStatusUseCase
import educator.usecase.GetPurchaseStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mitaro.Educator

class GetEducatorProfileBottomSheetUseCase(
    private val facultyProfileUseCase: GetFacultyProfileWithFollowStatusUseCase,
    val purchaseStateUseCase: GetPurchaseStateUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase
) {
    suspend operator fun invoke(
        educatorId: String,
        goalId: String
    ): Flow<RequestResult<Any>> = flow {
        val components: MutableList<Educator> = arrayListOf()
        // The three fetches run one after another when the flow is collected, not when invoke is
        // called. A failure in any of them reaches the collector, since none is caught here.
        val facultyProfile = facultyProfileUseCase.getFacultyProfileWithFollowStatus(educatorId)
        val goalInfo = goalInfoUseCase.fetchGoalInfo(
            goalId,
            "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1 } } }"
        )
        val purchaseState = purchaseStateUseCase.fetchPurchaseState(goalId)
        // A null profile leaves uiComponents empty, and the state is still emitted with a null
        // facultyBio.
        if (facultyProfile != null) components.add(
            facultyProfile
        )
        emit(RequestResult.Success(
            EducatorProfileUiState(
                facultyBio = facultyProfile,
                goalMeta = goalInfo,
                uiComponents = components,
                purchaseState = purchaseState
            )
        ))
    }

    /** The profile sheet's state, as the profile view model collects it (see [invoke]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchEducatorProfile(
        educatorId: String,
        goalId: String
    ): Flow<RequestResult<EducatorProfileUiState>> =
        invoke(educatorId, goalId) as Flow<RequestResult<EducatorProfileUiState>>
}
