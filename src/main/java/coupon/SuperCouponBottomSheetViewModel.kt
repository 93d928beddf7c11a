/*
 * Backs a coupon bottom sheet by loading a goal's title into goalTitle, running the curtain use
 * case and posting its state (or a state carrying the error) to uiState, and marking the curtain
 * popup as shown. The popup is marked both in the local settings store and through the repository.
 * Each call launches its own coroutine in viewModelScope, so pending work stops when the view
 * model is cleared.
 */
package coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.obredex.SuperCommonRepo
import app.zaltetia.ui.SettingsStore
import app.zaltetia.ui.SuperModule
import app.toast.SingleLiveEvent
import kotlinx.coroutines.launch

class SuperCouponBottomSheetViewModel(
    val getTestSeriesBottomCurtainUseCase: TestSeriesBottomCurtainUseCase
) : ViewModel() {

    /**
     * This is null when the application object is not a SettingsStore, and then the local flag is
     * skipped.
     */
    val popupPreferences: SettingsStore? =
        SuperModule.application as? SettingsStore
    val couponRepository = SuperCommonRepo()

    val goalTitle = MutableLiveData<String>()

    val uiState = SingleLiveEvent<TestSeriesBottomCurtainUiState>()

    fun getGoalTitle(goalId: String) {
        viewModelScope.launch {
            try {
                val goalResponse = couponRepository.getGoalTitle(
                    goalId,
                    goalQuery = getGoalQuery()
                )
                // A missing goalProperties or title yields an empty string, so observers never
                // receive null.
                val title = goalResponse.data.goal.goalProperties?.title.orEmpty()
                goalTitle.value = title
            } catch (e: Exception) {
                // The title is left unchanged when it cannot be loaded
            }
        }
    }

    fun getTestSeriesBottomCurtainData(goalId: String) {
        viewModelScope.launch {
            try {
                val state = getTestSeriesBottomCurtainUseCase.execute(goalId)
                uiState.value = state
            } catch (error: Exception) {
                // On failure, observers get a state with only error set and with coupon and
                // promoItem left null.
                uiState.value = TestSeriesBottomCurtainUiState(error = error)
            }
        }
    }

    fun setTestSeriesBottomCurtainPopupShown() {
        viewModelScope.launch {
            // The local flag is set before the network call, so it stays set even if the
            // repository call throws.
            popupPreferences?.setEnabled(true)
            try {
                couponRepository.setTestSeriesBottomCurtainPopupShown()
            } catch (e: Exception) {
                // The server flag is left unset when the call cannot be completed
            }
        }
    }

    private fun getGoalQuery() = "{\"goal\":{\"properties\":{\"title\":1}}}"
}
